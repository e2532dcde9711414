/*
 * Supplies the hosting activity as a Context, plus one loading dialog with a transparent,
 * title-free window that the back button cannot dismiss; the dialog is built on the first request
 * and that same instance is returned afterwards.
 */
package com.alnotor.addme.di;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.signatic.findfriends.R;

public class ActivityDialogModule {

    private Activity activity;
    private Dialog dialog;

    public ActivityDialogModule(Activity activity){
        this.activity = activity;
    }

    Context getContext(){
        return activity;
    }

    Dialog getDialog(){
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // Must run before setContentView, because Android rejects window feature requests once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
        }
        return dialog;
    }
}
