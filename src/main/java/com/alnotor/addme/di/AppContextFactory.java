/*
 * Exposes the Application held by ApplicationModule as a Context, so consumers get an
 * application-wide context rather than an activity one; a null from the module raises
 * NullPointerException with the message below.
 */
package com.alnotor.addme.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public AppContextFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ApplicationModule module) {
        return new AppContextFactory(module);
    }
}
