/*
 * Produces the OkHttp client by passing the Cache and Preferences from its providers to
 * NetworkModule.provideOkHttpClient. The client's interceptor captures that Preferences object and
 * reads it on every request, so it decides the bearer token for the life of the client.
 */
package com.alnotor.addme.di;

import com.alnotor.addme.data.prefs.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<Cache> cacheProvider;
    private final Provider<Preferences> configProvider;

    public OkHttpClientFactory(
            NetworkModule module,
            Provider<Cache> cacheProvider,
            Provider<Preferences> configProvider) {
        assert module != null;
        this.module = module;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public OkHttpClient get() {
        // Each get pulls a cache and builds a new client; a null result raises
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideOkHttpClient(cacheProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(
            NetworkModule module,
            Provider<Cache> cacheProvider,
            Provider<Preferences> configProvider) {
        return new OkHttpClientFactory(module, cacheProvider, configProvider);
    }
}
