/*
 * Produces a configured GsonBuilder by giving the boolean adapter from its provider to
 * GsonModule.createGsonBuilder, which sets snake_case field naming and registers the boolean and
 * date adapters.
 */
package com.alnotor.addme.di;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonBuilderFactory implements Factory<GsonBuilder> {
    private final GsonModule module;
    private final Provider<GsonModule.BooleanTypeAdapter> booleanAdapterProvider;

    public GsonBuilderFactory(
            GsonModule module, Provider<GsonModule.BooleanTypeAdapter> booleanAdapterProvider) {
        assert module != null;
        this.module = module;
        assert booleanAdapterProvider != null;
        this.booleanAdapterProvider = booleanAdapterProvider;
    }

    @Override
    public GsonBuilder get() {
        // Each call pulls a new adapter and returns a new builder, so changes a caller makes to
        // one builder do not carry into later ones; a null result raises NullPointerException.
        return Preconditions.checkNotNull(
                module.createGsonBuilder(booleanAdapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GsonBuilder> create(
            GsonModule module, Provider<GsonModule.BooleanTypeAdapter> booleanAdapterProvider) {
        return new GsonBuilderFactory(module, booleanAdapterProvider);
    }
}
