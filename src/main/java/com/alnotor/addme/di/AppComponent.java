/*
 * The constructor wires each module factory to the providers it needs, and the public methods are
 * the only way callers get objects out. Data runs from ApplicationModule's context into
 * Preferences and the Cache, then into the OkHttpClient, then through the shared Gson into two
 * Retrofits and on to the two services. SessionManager draws on the same Preferences and Gson, so
 * the session and the network side share one store. plus opens a separate per-activity graph built
 * only from its own module.
 */
package com.alnotor.addme.di;

import android.content.Context;

import com.alnotor.addme.data.prefs.Preferences;
import com.alnotor.addme.model.AddMeService;
import com.alnotor.addme.model.data.SessionManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Joins the modules' factories into the app's graph. Every object that is shared app-wide is kept
 * once per app: Preferences, Cache (two over one directory clash), Gson, OkHttpClient, both
 * Retrofits, both services and SessionManager.
 */
public final class AppComponent {
    private final Provider<AddMeService> addMeServiceProvider;
    private final Provider<AddMeService> altAddMeServiceProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<rx.g.b_2> rxHelperProvider;

    public AppComponent(ApplicationModule applicationModule, GsonModule gsonModule,
                        NetworkModule networkModule) {
        final Provider<Context> appContextProvider = AppContextFactory.create(applicationModule);
        // Preferences needs only the app context, so a lambda serves as its factory; DoubleCheck
        // then keeps one instance for the OkHttpClient and SessionManager alike.
        Factory<Preferences> preferencesFactory = () -> new Preferences(appContextProvider.get());
        Provider<Preferences> preferencesProvider = DoubleCheck.provider(preferencesFactory);
        // The Cache takes the Application from ApplicationFactory rather than the Context provider
        // above.
        Provider<Cache> cacheProvider = DoubleCheck.provider(
                CacheFactory.create(networkModule, ApplicationFactory.create(applicationModule)));
        Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(
                OkHttpClientFactory.create(networkModule, cacheProvider, preferencesProvider));
        Provider<Gson> gsonProvider = DoubleCheck.provider(GsonFactory.create(gsonModule,
                GsonBuilderFactory.create(gsonModule, BooleanAdapterFactory.create(gsonModule))));
        Provider<Retrofit> retrofitProvider = DoubleCheck.provider(
                RetrofitFactory.create(networkModule, gsonProvider, okHttpClientProvider));
        // Both Retrofits share one Gson and one OkHttpClient, so parsing rules and client settings
        // match on both hosts; they differ only in the factory that builds them.
        Provider<Retrofit> retrofitAltProvider = DoubleCheck.provider(
                RetrofitAltFactory.create(networkModule, gsonProvider, okHttpClientProvider));
        addMeServiceProvider = DoubleCheck.provider(
                AddMeServiceFactory.create(networkModule, retrofitProvider));
        altAddMeServiceProvider = DoubleCheck.provider(
                AddMeServiceAltFactory.create(networkModule, retrofitAltProvider));
        // Kept once per app, so every activity and every caller of sessionManager() sees the same
        // session state.
        sessionManagerProvider = DoubleCheck.provider(AddMeRepositoryFactory.create(
                networkModule, preferencesProvider, gsonProvider, appContextProvider));
        // Unlike every other provider here, this one has no DoubleCheck around it, so each
        // rxHelper() call goes through the factory's get.
        rxHelperProvider = RxHelperFactory.create(networkModule);
    }

    public AddMeService addMeService() {
        return addMeServiceProvider.get();
    }

    /** The service on the alternate host, which serves the app info. */
    public AddMeService altAddMeService() {
        return altAddMeServiceProvider.get();
    }

    public SessionManager sessionManager() {
        return sessionManagerProvider.get();
    }

    public rx.g.b_2 rxHelper() {
        return rxHelperProvider.get();
    }

    /**
     * Each call builds a new ActivityComponent for the given module; no provider from this graph
     * is passed in.
     */
    public ActivityComponent plus(ActivityDialogModule activityDialogModule) {
        return new ActivityComponent(activityDialogModule);
    }
}
