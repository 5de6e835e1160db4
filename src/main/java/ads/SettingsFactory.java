/*
 * Supplies the app settings: each get() builds a new AppSettings over the application object that
 * the module holds.
 */
package ads;

import app.crossword.AppSettings;

import di.ApplicationModule;

import javax.inject.Provider;

public final class SettingsFactory implements Provider<AppSettings> {
    private final ApplicationModule module;

    public SettingsFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public AppSettings get() {
        return new AppSettings(module.application);
    }
}
