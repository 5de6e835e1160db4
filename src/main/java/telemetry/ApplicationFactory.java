package telemetry;

import android.app.Application;

import di.ApplicationModule;

import javax.inject.Provider;

/**
 * The first argument is the component's factory number.
 */
public final class ApplicationFactory implements Provider<Application> {
    private final ApplicationModule module;

    public ApplicationFactory(int id, ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return module.application;
    }
}
