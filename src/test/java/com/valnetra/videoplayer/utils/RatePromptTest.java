/*
 * Checks when VideoBrowserActivity shows the rate prompt and what its three buttons do, by opening
 * the browser repeatedly within one test. The prompt depends on a weekday stored in the
 * lastwachedvideo preferences, which makeItDue rewrites to yesterday so that the next open counts
 * as a new day.
 */
package com.valnetra.videoplayer.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.valnetra.videoplayer.AppTest;
import com.valnetra.videoplayer.ui.activities.VideoBrowserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RatePromptTest extends AppTest {
    /**
     * The browser opened last, kept so that the store intent can be read from it after a press.
     */
    private VideoBrowserActivity browser;

    /** Starts the browser, and gives the rate prompt it shows, if any. */
    private AlertDialog openBrowser() {
        VideoBrowserActivity.startScreenVideo = true;
        browser = start(VideoBrowserActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** As if the weekday stored were yesterday: the rule asks again. */
    private void makeItDue() {
        app.getSharedPreferences("lastwachedvideo", Context.MODE_PRIVATE).edit()
                .putInt("day", (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1).commit();
    }

    private void press(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        idle();
    }

    @Test
    public void noPromptOnTheFirstRunThenRateNowOpensTheStoreForGood() {
        // The first open never prompts.
        assertNull(openBrowser());
        makeItDue();
        AlertDialog prompt = openBrowser();
        assertNotNull(prompt);
        assertEquals("RATE NOW NEVER LATER", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText() + " "
                + prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + " "
                + prompt.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.valnetra.videoplayer", store.getDataString());
        // Once the user has rated, a new day brings no prompt.
        makeItDue();
        assertNull(openBrowser());
    }

    @Test
    public void neverStopsThePromptAndLaterPutsItOff() {
        assertNull(openBrowser());
        makeItDue();
        press(openBrowser(), DialogInterface.BUTTON_NEGATIVE);
        makeItDue();
        assertNull(openBrowser());

        // With the decision status set to 5, the prompt shows again when due, as the press below
        // needs a dialog.
        AppPreferences.setDecisionStatus(app, 5);
        makeItDue();
        press(openBrowser(), DialogInterface.BUTTON_NEUTRAL);
        // Later puts the prompt off for the rest of the day; it comes back only after makeItDue.
        assertNull(openBrowser());
        makeItDue();
        assertNotNull(openBrowser());
    }
}
