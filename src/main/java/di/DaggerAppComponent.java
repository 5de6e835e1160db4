package di;

import android.app.Application;
import android.content.Context;

import ads.ColorsFactory;
import ads.ConsentFactory;
import ads.GpgFactory;
import ads.RepositoryFactory;
import ads.SettingsFactory;

import analytics.Repository;

import app.crossword.AppSettings;
import app.crossword.ConsentManager;
import app.crossword.GridColors;

import data.DatabaseFactory;

import factory.ContextFactory;

import talnetia.crossword.MyApp;
import talnetia.crossword.db.CrossDatabase;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import telemetry.ApplicationFactory;

public final class DaggerAppComponent implements AppComponent {
    public Provider<Application> applicationProvider;
    public Provider<CrossDatabase> databaseProvider;
    public Provider<GridColors> gridColorsProvider;
    public Provider<Context> contextProvider;
    public Provider<Repository> trackerProvider;
    public Provider<ConsentManager> consentManagerProvider;
    public Provider<AppSettings> preferencesProvider;

    /**
     * Order matters: each provider is built after the ones passed to it, so trackerProvider needs
     * applicationProvider and preferencesProvider first, and consentManagerProvider needs all
     * three of its inputs.
     */
    public DaggerAppComponent(Builder builder) {
        // DoubleCheck.provider wraps each factory so the component keeps one shared provider for
        // it.
        this.contextProvider = DoubleCheck.provider(new ContextFactory(builder.applicationModule));
        this.applicationProvider = DoubleCheck.provider(new ApplicationFactory(builder.applicationModule));
        this.preferencesProvider = DoubleCheck.provider(new SettingsFactory(builder.applicationModule));
        this.trackerProvider = DoubleCheck.provider(new RepositoryFactory(applicationProvider, preferencesProvider));
        this.consentManagerProvider = DoubleCheck.provider(new ConsentFactory(contextProvider, trackerProvider, preferencesProvider));
        // Never null here, since build fills it in when it is unset.
        this.dataModule = builder.dataModule;
        // This provider is created but not kept.
        DoubleCheck.provider(new GpgFactory(contextProvider));
        this.databaseProvider = DoubleCheck.provider(new DatabaseFactory(builder.applicationModule));
        this.gridColorsProvider = DoubleCheck.provider(new ColorsFactory(contextProvider));
    }

    @Override
    public void inject(MyApp application) {
        // Calling get makes the settings provider create its value; the value is not stored.
        preferencesProvider.get();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public DataModule dataModule;

    public static final class Builder {
        public ApplicationModule applicationModule;
        public DataModule dataModule;

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = applicationModule;
            return this;
        }

        public DaggerAppComponent build() {
            // The module is required because the context, application, settings and database
            // factories all read it.
            if (this.applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // The data module is optional; a fresh one is made when none was given.
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            return new DaggerAppComponent(this);
        }
    }
}
