/*
 * Static wrappers around two private SharedPreferences stores. "lastwachedvideo" holds both the
 * last played video and the rate-dialog state (decision, hour, weekday). "settingsstorage" holds
 * generic settings under caller-chosen keys. Writes use apply, so they are visible to later reads
 * in the same process at once and reach disk in the background. shouldShowRateDialog reads what
 * setDecisionStatus and its own first-run branch write.
 */
package com.valnetra.videoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class AppPreferences {

    public static void saveLastWatchedVideo(Video video, Context context) {
        SharedPreferences myPrefs =
                context.getSharedPreferences("lastwachedvideo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putString("path", video.path);
        editor.putString("title", video.title);
        editor.putInt("playingposition", video.playingPosition);
        // Marks the store as holding a video; hasLastWatchedVideo reads this flag.
        editor.putBoolean("videostatus", true);
        editor.apply();
    }
    public static Object[] getLastWatchedVideo(
            Context context) {

        SharedPreferences pref = context.getSharedPreferences("lastwachedvideo", Context.MODE_PRIVATE);
        // The order is title, path, position, unlike the save order, and callers index by it. If
        // nothing was ever saved this gives null, null, 0.
        return new Object[] { pref.getString("title", null), pref.getString("path", null),
                pref.getInt("playingposition", 0)};
    }

    public static boolean hasLastWatchedVideo(Context context) {

        SharedPreferences pref = context.getSharedPreferences("lastwachedvideo", Context.MODE_PRIVATE);
        return pref.getBoolean("videostatus", false);
    }

    /**
     * Called with -1 by the never button and with 1 by maybe later; only 1 refreshes the stored
     * hour and weekday.
     */
    public static void setDecisionStatus(Context context, int decision) {
        SharedPreferences myPrefs =
                context.getSharedPreferences("lastwachedvideo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("decision_status", decision);
        if (decision == 1) {
            Calendar calendar = Calendar.getInstance();
            // HOUR_OF_DAY runs 0 to 23, so the stored value runs 1 to 24. At 3 PM it stores 16.
            int time = calendar.get(Calendar.HOUR_OF_DAY) + 1;
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            editor.putInt("time", time);
            editor.putInt("day", day);
        }
        editor.apply();
    }

    public static boolean shouldShowRateDialog(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("lastwachedvideo", Context.MODE_PRIVATE);
        // 70 and 22 lie outside the 1..24 and 1..7 ranges ever stored, so they mark keys never
        // written. They must match the check below.
        int decision = prefs.getInt("decision_status", 5);
        int time = prefs.getInt("time", 70);
        int day = prefs.getInt("day", 22);
        Calendar calendar = Calendar.getInstance();
        // all defaults still in place: first run, remember the current time and do not ask yet
        if (decision == 5 && day == 22 && time == 70) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("time", calendar.get(Calendar.HOUR_OF_DAY) + 1);
            editor.putInt("day", calendar.get(Calendar.DAY_OF_WEEK));
            editor.apply();
            return false;
        }
        // Non-positive decisions, such as -1 from never, stop the dialog for good. Both 1 and the
        // unset default 5 pass once the first-run stamp exists.
        if (decision > 0) {
            boolean showDialog = false;
            int currentTime = calendar.get(Calendar.HOUR_OF_DAY);
            int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
            // Shown on any other weekday than the stored one, or on the same weekday once the
            // current hour exceeds the stored value. Stored 16 (set at 15) shows from hour 17.
            if (day != currentDay) {
                showDialog = true;
            } else if (day >= currentDay && currentTime > time) {
                showDialog = true;
            }
            return showDialog;
        } else {
            return false;
        }
    }

    public static void setBooleanSetting(Context context, String key, boolean value) {
        SharedPreferences myPrefs =
                context.getSharedPreferences("settingsstorage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setIntSetting(Context context, String key, int value) {
        SharedPreferences myPrefs =
                context.getSharedPreferences("settingsstorage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static boolean getBooleanSetting(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("settingsstorage",
                Context.MODE_PRIVATE);
        // Unset keys read as true.
        return prefs.getBoolean(key, true);
    }

    public static int getIntSetting(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("settingsstorage",
                Context.MODE_PRIVATE);
        // Unset keys read as 0.
        return prefs.getInt(key, 0);
    }

    public static void clearPreferences(Context context, String storeName) {
        // Clearing "lastwachedvideo" also resets the rate dialog to its first-run state.
        SharedPreferences myPrefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.clear().apply();
    }

}
