/*
 * Builds the alternate Retrofit by pulling Gson and an OkHttp client from its providers and
 * passing them to NetworkModule.provideAltRetrofit, which targets the module's altBaseUrl. Any
 * AddMeService created from it sends its calls to that URL, using the client's timeouts and bearer
 * token.
 */
package com.alnotor.addme.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitAltFactory implements Factory<Retrofit> {

    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitAltFactory(
            NetworkModule module,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Nothing is cached: every get call pulls both providers and returns a new Retrofit, and a
        // null result raises NullPointerException.
        return Preconditions.checkNotNull(
                module.provideAltRetrofit(gsonProvider.get(), okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(
            NetworkModule module,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new RetrofitAltFactory(module, gsonProvider, okHttpClientProvider);
    }
}
