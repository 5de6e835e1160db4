/*
 * Supplies the application object held by the module as the Context, so every get() returns that
 * same long-lived instance.
 */
package factory;

import android.content.Context;

import di.ApplicationModule;

import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {
    private final ApplicationModule module;

    public ContextFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.application;
    }
}
