/*
 * Builds the HTTP stack for the AddMe API. It sets up a 10 MiB disk cache and an OkHttp client
 * with 60-second timeouts that adds a bearer token to each request. Two Retrofit instances are
 * built on that kind of client and on Gson and differ only in base URL. Each Retrofit yields an
 * AddMeService, and the session manager is assembled from preferences, Gson and a context.
 */
package com.alnotor.addme.di;

import android.app.Application;
import android.content.Context;

import com.alnotor.addme.common.StringUtil;
import com.alnotor.addme.data.prefs.Preferences;
import com.alnotor.addme.model.AddMeService;
import com.alnotor.addme.model.data.SessionManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    final String baseUrl;
    final String altBaseUrl;

    public NetworkModule(String baseUrl, String altBaseUrl){
        this.baseUrl = baseUrl;
        this.altBaseUrl = altBaseUrl;
    }


    AddMeService provideAddMeService(Retrofit retrofit){
        return retrofit.create(AddMeService.class);
    }

    SessionManager provideAddMeRepository(Preferences preferences, Gson gson,
                                                 Context context){
        return new SessionManager(preferences, gson, context);
    }

    Cache provideCache(Application application){
        // 10 * 1024 * 1024 = 10,485,760 bytes, stored under the app's cache directory.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    OkHttpClient provideOkHttpClient(Cache cache, final Preferences preferences){
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        okHttpClientBuilder.cache(cache);
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The token is read on every request rather than once, so a token saved or cleared
                // in preferences applies to the next call without rebuilding the client.
                final String token = preferences.getString("access_token", null);
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .method(original.method(), original.body())
                        ;

                // If StringUtil.isNotEmpty rejects the token, no Authorization header is added; a
                // token abc gives the header Bearer abc, which replaces any Authorization header
                // the request already carried.
                if (StringUtil.isNotEmpty(token)) {
                    requestBuilder.header("Authorization", String.format("Bearer %s", token));
                }

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        return okHttpClientBuilder
                .build();
    }

    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient){
        // baseUrl is fixed at construction, and Retrofit requires a valid URL whose path ends in a
        // slash, failing at build time otherwise.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    rx.g.b_2 provideRxHelper(){
        return new rx.g.b_2();
    }

    AddMeService provideAltAddMeService(Retrofit retrofit) {
        return retrofit.create(AddMeService.class);
    }

    Retrofit provideAltRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Same setup as provideRetrofit except for the base URL, so both share the timeouts,
        // cache, token header and JSON rules of the client and Gson passed in.
        return new Retrofit.Builder()
                .baseUrl(altBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

}
