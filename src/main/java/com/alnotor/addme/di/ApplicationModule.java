/*
 * Holds one Application and returns it both as Application and as Context, so both getters yield
 * the same object.
 */
package com.alnotor.addme.di;

import android.app.Application;
import android.content.Context;

public class ApplicationModule {

    protected final Application application;

    public ApplicationModule(Application application){
        this.application = application;
    }

    Application getApplication(){
        return application;
    }

    Context getContext(){
        return application;
    }
}
