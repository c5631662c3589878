/*
 * Wraps a platform Dialog whose only content is a ProgressBar on a transparent window, built
 * through create so every instance gets the same setup. show skips when the dialog is already up,
 * and dismiss acts only while it shows, so repeated or unmatched calls do nothing extra.
 */
package com.lanlevio.jadkart.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A non-cancelable dialog showing only a spinning ProgressBar. show and dismiss may be called in
 * any order and any number of times.
 */
public class LoadingDialog {

    private final Dialog dialog;

    private LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Both flags are set so that neither Back nor a tap outside closes the spinner; only
        // dismiss does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // getWindow can return null, hence the check; the transparent background leaves just
            // the spinner visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public void show() {
        Context context = dialog.getContext();
        if (dialog.isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window has already gone with its activity.
            }
        }
    }
}
