/*
 * Supplies the activity held by ActivityDialogModule as a Context, so consumers get an
 * activity-scoped context, unlike AppContextFactory; a null from the module raises
 * NullPointerException with the message below.
 */
package com.alnotor.addme.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ActivityDialogModule module;

    public ContextFactory(ActivityDialogModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ActivityDialogModule module) {
        return new ContextFactory(module);
    }
}
