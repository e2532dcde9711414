/*
 * Builds a SessionManager by pulling Preferences, Gson and Context from their providers and
 * passing them to NetworkModule.provideAddMeRepository. Nothing is cached here: every get call
 * pulls all three providers again and, since that module method constructs a new SessionManager,
 * returns a fresh instance.
 */
package com.alnotor.addme.di;

import android.content.Context;

import com.alnotor.addme.data.prefs.Preferences;
import com.alnotor.addme.model.data.SessionManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddMeRepositoryFactory implements Factory<SessionManager> {
    private final NetworkModule module;
    private final Provider<Preferences> configProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Context> contextProvider;

    public AddMeRepositoryFactory(
            NetworkModule module,
            Provider<Preferences> configProvider,
            Provider<Gson> gsonProvider,
            Provider<Context> contextProvider) {
        // These asserts check only when Java assertions are enabled; otherwise a null argument is
        // stored and surfaces later, when get calls the provider.
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SessionManager get() {
        // A null result is turned into a NullPointerException carrying this message rather than
        // being handed to the caller.
        return Preconditions.checkNotNull(
                module.provideAddMeRepository(
                        configProvider.get(), gsonProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SessionManager> create(
            NetworkModule module,
            Provider<Preferences> configProvider,
            Provider<Gson> gsonProvider,
            Provider<Context> contextProvider) {
        return new AddMeRepositoryFactory(module, configProvider, gsonProvider, contextProvider);
    }
}
