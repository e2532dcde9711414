/*
 * Takes the dialog from a fresh per-activity ActivityComponent and the session and alternate
 * service from the app graph. It starts the request on the IO scheduler and returns at once, so
 * the reply is handled later on the main thread.
 */
package com.alnotor.addme;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

import com.alnotor.addme.di.ActivityDialogModule;
import com.alnotor.addme.di.AppComponent;
import com.alnotor.addme.model.data.SessionManager;

import rx.schedulers.Schedulers;

/**
 * The launcher: shows the loading dialog while the app info loads from the alternate host, keeps
 * it in the session, then dismisses the dialog, on error too.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = ((AddMeApp) getApplication()).getComponent();
        final Dialog dialog = component.plus(new ActivityDialogModule(this)).dialog();
        final SessionManager sessionManager = component.sessionManager();
        dialog.show();
        component.altAddMeService().getAppInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(getMainLooper())::post))
                .subscribe(response -> {
                    sessionManager.setAppInfo(response.getFindFriends());
                    dialog.dismiss();
                }, error -> dialog.dismiss());
    }
}
