/*
 * Builds the OkHttp response cache by passing the Application from its provider to
 * NetworkModule.provideCache, which places a 10 MiB cache in the app's cache directory. Each get
 * call constructs a new Cache object, so repeated calls yield distinct objects over one directory.
 */
package com.alnotor.addme.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;

    public CacheFactory(NetworkModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
        return Preconditions.checkNotNull(
                module.provideCache(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Cache> create(NetworkModule module, Provider<Application> applicationProvider) {
        return new CacheFactory(module, applicationProvider);
    }
}
