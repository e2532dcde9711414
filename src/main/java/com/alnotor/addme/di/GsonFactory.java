/*
 * Turns the GsonBuilder from its provider into a Gson through GsonModule.createGson, which
 * completes the chain of boolean adapter, then builder, then Gson. Every get call builds a new
 * Gson from a freshly pulled builder; a null result raises NullPointerException with the message
 * below.
 */
package com.alnotor.addme.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
    private final GsonModule module;
    private final Provider<GsonBuilder> gsonBuilderProvider;

    public GsonFactory(GsonModule module, Provider<GsonBuilder> gsonBuilderProvider) {
        assert module != null;
        this.module = module;
        assert gsonBuilderProvider != null;
        this.gsonBuilderProvider = gsonBuilderProvider;
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(
                module.createGson(gsonBuilderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(
            GsonModule module, Provider<GsonBuilder> gsonBuilderProvider) {
        return new GsonFactory(module, gsonBuilderProvider);
    }
}
