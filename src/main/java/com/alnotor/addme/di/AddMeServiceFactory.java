/*
 * Produces an AddMeService through NetworkModule.provideAddMeService, using the Retrofit from its
 * provider. Requests go to that Retrofit's base URL, and every get call builds a new service from
 * a freshly pulled Retrofit.
 */
package com.alnotor.addme.di;

import com.alnotor.addme.model.AddMeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddMeServiceFactory implements Factory<AddMeService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public AddMeServiceFactory(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AddMeService get() {
        // A null from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideAddMeService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddMeService> create(
            NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        return new AddMeServiceFactory(module, retrofitProvider);
    }
}
