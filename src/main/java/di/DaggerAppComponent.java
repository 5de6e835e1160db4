package di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.l_2;
import androidx.lifecycle.w_2;

import ads.ColorsFactory;
import ads.ConsentFactory;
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

import inject.SingletonProvider;

import provider.Provider;

import telemetry.ApplicationFactory;

public final class DaggerAppComponent implements AppComponent {
    public Provider<Application> applicationProvider;
    public Provider<CrossDatabase> databaseProvider;
    public Provider<GridColors> dataProvider;
    public Provider<Context> contextProvider;
    public Provider<Repository> trackerProvider;
    public Provider<ConsentManager> storageProvider;
    public Provider<AppSettings> preferencesProvider;

    /**
     * Order matters: each provider is built after the ones passed to it, so trackerProvider needs
     * applicationProvider and preferencesProvider first, and storageProvider needs all three of
     * its inputs.
     */
    public DaggerAppComponent(Builder builder) {
        // SingletonProvider.of wraps each factory so the component keeps one shared provider for
        // it.
        this.contextProvider = SingletonProvider.of(new ContextFactory(5, builder.applicationModule));
        this.applicationProvider = SingletonProvider.of(new ApplicationFactory(6, builder.applicationModule));
        this.preferencesProvider = SingletonProvider.of(new SettingsFactory(builder.applicationModule));
        this.trackerProvider = SingletonProvider.of(new RepositoryFactory(applicationProvider, preferencesProvider));
        this.storageProvider = SingletonProvider.of(new ConsentFactory(contextProvider, trackerProvider, preferencesProvider));
        // Never null here, since build fills it in when it is unset.
        this.viewModelStore = builder.viewModelStore;
        // This provider is created but not kept.
        SingletonProvider.of(new l_2(13, contextProvider));
        this.databaseProvider = SingletonProvider.of(new DatabaseFactory(builder.applicationModule));
        this.dataProvider = SingletonProvider.of(new ColorsFactory(8, contextProvider));
    }

    @Override
    public void inject(MyApp application) {
        // Calling get makes the settings provider create its value; the value is not stored.
        AppSettings preferences = preferencesProvider.get();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public w_2 viewModelStore;

    public static final class Builder {
        public ApplicationModule applicationModule;
        public w_2 viewModelStore;

        public void applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = applicationModule;
        }

        public DaggerAppComponent build() {
            // The module is required because the context, application, settings and database
            // factories all read it.
            if (this.applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // A view model store is optional; a fresh one is made when none was given.
            if (this.viewModelStore == null) {
                this.viewModelStore = new w_2();
            }
            return new DaggerAppComponent(this);
        }
    }
}
