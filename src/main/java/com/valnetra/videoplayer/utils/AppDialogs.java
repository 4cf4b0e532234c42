/*
 * Builds the app's two alert dialogs. The rate dialog appears only when
 * AppPreferences.shouldShowRateDialog allows it. Its buttons feed the answer back into those
 * preferences: never stores -1, and maybe later stores 1 with a fresh timestamp. The not-found
 * dialog has one button that just closes it.
 */
package com.valnetra.videoplayer.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.valnetra.videoplayer.R;

public class AppDialogs {

    public static void showRateDialog(Context context) {

        // On its very first call this check stores the current hour and weekday and returns false,
        // so the dialog never shows then.
        boolean shouldShow = AppPreferences.shouldShowRateDialog(context);
        if (shouldShow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(R.drawable.ic_star);
            builder.setTitle(context.getString(R.string.rate_title));
            builder.setMessage(context.getString(R.string.rate_message));
            builder.setPositiveButton(context.getString(R.string.letrate).toUpperCase(),
                    new RateNowListener(context));
            builder.setNegativeButton(context.getString(R.string.never).toUpperCase(),
                    new NeverRateListener(context));
            builder.setNeutralButton(context.getString(R.string.maybelater).toUpperCase(),
                    new RemindLaterListener(context));
            builder.create();
            builder.show();
        }
    }

    public static void showVideoNotFoundDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.video_not_found_title));
        builder.setMessage(context.getString(R.string.video_not_found_message));
        builder.setPositiveButton("Ok", new DismissListener());
        builder.create();
        builder.show();
    }

}
