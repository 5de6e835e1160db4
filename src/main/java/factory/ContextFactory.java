package factory;

import android.content.Context;

import di.ApplicationModule;

import javax.inject.Provider;

/**
 * The first argument is the component's factory number.
 */
public final class ContextFactory implements Provider<Context> {
    private final ApplicationModule module;

    public ContextFactory(int id, ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.application;
    }
}
