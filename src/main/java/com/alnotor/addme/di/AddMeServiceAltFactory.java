/*
 * Produces an AddMeService by handing the Retrofit from its provider to
 * NetworkModule.provideAltAddMeService, which creates the interface implementation on that
 * Retrofit. The endpoint the service reaches is the base URL of whichever Retrofit provider is
 * passed in, and each get call creates a new service.
 */
package com.alnotor.addme.di;

import com.alnotor.addme.model.AddMeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddMeServiceAltFactory implements Factory<AddMeService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public AddMeServiceAltFactory(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AddMeService get() {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideAltAddMeService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddMeService> create(
            NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        return new AddMeServiceAltFactory(module, retrofitProvider);
    }
}
