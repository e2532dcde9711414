/*
 * Returns the loading dialog from ActivityDialogModule; because the module creates it once and
 * keeps it, every get call on the same module yields the same Dialog instance.
 */
package com.alnotor.addme.di;

import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogFactory implements Factory<Dialog> {
    private final ActivityDialogModule module;

    public DialogFactory(ActivityDialogModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Dialog get() {
        return Preconditions.checkNotNull(
                module.getDialog(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Dialog> create(ActivityDialogModule module) {
        return new DialogFactory(module);
    }
}
