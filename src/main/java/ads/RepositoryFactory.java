/*
 * Supplies the event hub: each get() builds a new Repository from the application and settings
 * providers. Every Repository appends a tracker to the shared static listener list, so each call
 * adds one more.
 */
package ads;

import android.app.Application;

import analytics.Repository;

import app.crossword.AppSettings;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<Repository> {
    private final Provider<Application> application;
    private final Provider<AppSettings> settings;

    public RepositoryFactory(Provider<Application> application, Provider<AppSettings> settings) {
        this.application = application;
        this.settings = settings;
    }

    @Override
    public Repository get() {
        return new Repository(application.get(), settings.get());
    }
}
