/*
 * Builds the app-wide AppComponent once per process and hands it out; activities and tests reach
 * every shared object by casting getApplication() and calling getComponent().
 */
package com.alnotor.addme;

import android.app.Application;

import com.alnotor.addme.di.AppComponent;
import com.alnotor.addme.di.ApplicationModule;
import com.alnotor.addme.di.GsonModule;
import com.alnotor.addme.di.NetworkModule;
import com.signatic.findfriends.R;

public class AddMeApp extends Application {
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getComponent returns null, so nothing may ask for the graph before
        // Application.onCreate.
        component = new AppComponent(new ApplicationModule(this), new GsonModule(),
                new NetworkModule(getString(R.string.base_url), getString(R.string.alt_base_url)));
    }

    public AppComponent getComponent() {
        return component;
    }
}
