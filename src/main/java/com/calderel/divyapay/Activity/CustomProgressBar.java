package com.calderel.divyapay.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "please wait" dialog of a screen; the caller dismisses it through the dialog field.
 */
public class CustomProgressBar {

    public Dialog dialog;

    public Dialog show(Context context, String title) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(title);
        progressDialog.setCancelable(false);
        progressDialog.show();
        dialog = progressDialog;
        return dialog;
    }
}
