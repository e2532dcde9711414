/*
 * Supplies the GsonModule boolean deserializer, the type GsonBuilderFactory takes as input. Each
 * get returns a new adapter that holds no state, and a null result raises NullPointerException
 * with the message below.
 */
package com.alnotor.addme.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BooleanAdapterFactory implements Factory<GsonModule.BooleanTypeAdapter> {
    private final GsonModule module;

    public BooleanAdapterFactory(GsonModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GsonModule.BooleanTypeAdapter get() {
        return Preconditions.checkNotNull(
                module.createBooleanAdapter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GsonModule.BooleanTypeAdapter> create(GsonModule module) {
        return new BooleanAdapterFactory(module);
    }
}
