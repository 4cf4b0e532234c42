package com.valnetra.videoplayer.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetra.videoplayer.AppTest;
import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.utils.Video;
import com.valnetra.videoplayer.utils.VideoQuery;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoActivityTest extends AppTest {

    private VideoBrowserActivity browser;
    private Intent detailsIntent;

    /** Opens the browser and, from the info box of the grid's first video, its details. */
    private InfoActivity detailsFromBrowser() {
        VideoBrowserActivity.startScreenVideo = true;
        browser = start(VideoBrowserActivity.class, new Intent());
        GridView grid = browser.findViewById(R.id.gridview);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.infobox).performClick();
        detailsIntent = nextStarted(browser);
        return start(InfoActivity.class, detailsIntent);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Hands the result of the details to the browser, and reads the grid it shows then. */
    private String gridTitlesAfter(InfoActivity info) {
        shadowOf(browser).receiveResult(detailsIntent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        return titles(browser.findViewById(R.id.gridview));
    }

    @Test
    public void detailsShowTheVideoAndAnEditIsSavedAndListed() {
        insertVideo("/sdcard/Movies/holiday.final.mp4", 95000, "1920x1080");
        InfoActivity info = detailsFromBrowser();
        assertEquals("holiday.final", text(info, R.id.label));
        assertEquals("01:35", text(info, R.id.labeltimer));
        assertEquals("/sdcard/Movies/holiday.final.mp4", text(info, R.id.labelpath));
        assertEquals("1920x1080", text(info, R.id.labelresolution));
        assertTrue(text(info, R.id.labeldate).endsWith(", 2023"));
        assertTrue(text(info, R.id.labeddatedaytime).matches("[A-Z][a-z]+day \\d\\d:\\d\\d"));
        assertEquals("2.5 MB", text(info, R.id.labelsize));
        assertEquals(View.GONE, info.findViewById(R.id.tagsbox).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.fabplaynow).getVisibility());

        shadowOf(info).clickMenuItem(R.id.edit);
        idle();
        assertEquals("holiday.final", text(info, R.id.editlabel));
        assertEquals(View.GONE, info.findViewById(R.id.fabplaynow).getVisibility());
        type(info, R.id.editlabel, "trip");
        type(info, R.id.editlabelartist, "Ann");
        type(info, R.id.editlabeltags, "sea");
        type(info, R.id.editlabelcat, "travel");
        shadowOf(info).clickMenuItem(R.id.save);
        assertTrue(info.isFinishing());
        Video saved = VideoQuery.findVideo(app, null, "/sdcard/Movies/holiday.final.mp4");
        assertEquals("trip.mp4 Ann sea travel", String.join(" ", saved.displayName, saved.artist, saved.tags, saved.category));
        assertEquals("trip.mp4", gridTitlesAfter(info));
        assertEquals("Videos: 1", ((Toolbar) browser.findViewById(R.id.toolbar)).getSubtitle().toString());

        InfoActivity again = start(InfoActivity.class, new Intent(app, InfoActivity.class).putExtra("currentvideoplaying", saved));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tagsbox).getVisibility());
        assertEquals("Ann", text(again, R.id.labelartist));
    }

    @Test
    public void emptyFieldsKeepTheOldValuesAndOnlyTheLastDotSplits() {
        insertVideo("/sdcard/Movies/a.b.mp4", 95000, "1920x1080");
        InfoActivity info = detailsFromBrowser();
        shadowOf(info).clickMenuItem(R.id.edit);
        idle();
        assertEquals("a.b", text(info, R.id.editlabel));
        type(info, R.id.editlabel, "");
        type(info, R.id.editlabelartist, "Ann");
        shadowOf(info).clickMenuItem(R.id.save);
        Video saved = VideoQuery.findVideo(app, null, "/sdcard/Movies/a.b.mp4");
        assertEquals("a.b.mp4", saved.displayName);
        assertEquals("Ann", saved.artist);
    }

    @Test
    public void deleteAsksThenRemovesTheVideo() {
        insertVideo("/sdcard/Movies/cat.mp4", 95000, "1920x1080");
        insertVideo("/sdcard/Movies/dog.mp4", 95000, "1920x1080");
        InfoActivity info = detailsFromBrowser();
        shadowOf(info).clickMenuItem(R.id.delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete cat.mp4 from this device?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(null, VideoQuery.findVideo(app, null, "/sdcard/Movies/cat.mp4"));
        assertTrue(info.isFinishing());
        assertEquals("dog.mp4", gridTitlesAfter(info));
    }

    @Test
    public void fromThePlayerOnlyShareIsOfferedAndItSendsTheContentUri() {
        Uri row = insertVideo("/sdcard/Movies/cat.mp4", 95000, "1920x1080");
        Video video = VideoQuery.findVideo(app, null, "/sdcard/Movies/cat.mp4");
        InfoActivity info = start(InfoActivity.class, new Intent(app, InfoActivity.class).putExtra("currentvideoplaying", video));
        Menu menu = ((Toolbar) info.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.share).isVisible());
        assertFalse(menu.findItem(R.id.edit).isVisible() || menu.findItem(R.id.delete).isVisible()
                || menu.findItem(R.id.save).isVisible());
        assertEquals(View.GONE, info.findViewById(R.id.fabplaynow).getVisibility());

        shadowOf(info).clickMenuItem(R.id.share);
        Intent chooser = nextStarted(info);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
