/*
 * Supplies the Application stored in ApplicationModule on each get call, with no extra
 * construction; the module returns the same object every time, and a null raises
 * NullPointerException with the message below.
 */
package com.alnotor.addme.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final ApplicationModule module;

    public ApplicationFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        return Preconditions.checkNotNull(
                module.getApplication(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Application> create(ApplicationModule module) {
        return new ApplicationFactory(module);
    }
}
