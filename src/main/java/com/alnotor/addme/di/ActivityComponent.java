/*
 * Made by AppComponent.plus for one activity; both of its providers come from the same
 * ActivityDialogModule, and nothing from the app graph flows in.
 */
package com.alnotor.addme.di;

import android.app.Dialog;
import android.content.Context;

import javax.inject.Provider;

/**
 * The activity-level part of the graph: the activity as Context and its loading dialog.
 */
public final class ActivityComponent {
    private final Provider<Context> contextProvider;
    private final Provider<Dialog> dialogProvider;

    ActivityComponent(ActivityDialogModule activityDialogModule) {
        contextProvider = ContextFactory.create(activityDialogModule);
        dialogProvider = DialogFactory.create(activityDialogModule);
    }

    public Context context() {
        return contextProvider.get();
    }

    /**
     * This provider is not wrapped in DoubleCheck, so callers keep the dialog they get, as
     * SplashActivity does.
     */
    public Dialog dialog() {
        return dialogProvider.get();
    }
}
