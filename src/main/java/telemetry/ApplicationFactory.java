/*
 * Supplies the Application held by the module, so every get() returns that same object for the
 * app's whole lifetime.
 */
package telemetry;

import android.app.Application;

import di.ApplicationModule;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider<Application> {
    private final ApplicationModule module;

    public ApplicationFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return module.application;
    }
}
