/*
 * Runs the video browser's grid fragment inside VideoBrowserActivity under Robolectric, with rows
 * put into the media store first. It checks listing, the duration filter, search, the empty
 * states, the info box and what a tap does. The static startScreenVideo, set before each start,
 * chooses between starting the player and returning the chosen Video as a result. Intents for
 * other apps go out only once handledElsewhere has registered a handler, and the last test checks
 * that Video keeps every field through a Parcel.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetra.videoplayer.AppTest;
import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.ui.activities.InfoActivity;
import com.valnetra.videoplayer.ui.activities.MainActivity;
import com.valnetra.videoplayer.ui.activities.VideoBrowserActivity;
import com.valnetra.videoplayer.utils.AppPreferences;
import com.valnetra.videoplayer.utils.Video;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowserGridFragmentTest extends AppTest {

    /**
     * true opens the browser as the first screen, where a tap starts the player; false opens it as
     * if from the player, where a tap returns the video.
     */
    private VideoBrowserActivity openBrowser(boolean firstScreen) {
        VideoBrowserActivity.startScreenVideo = firstScreen;
        return start(VideoBrowserActivity.class, new Intent());
    }

    /** As if an app, the intent's package if it names one, handled the intent. */
    private void handledElsewhere(Intent intent) {
        // Without a package, the handler is named other.app; the same name fills both the package
        // and the activity name, which is enough for the package manager to resolve the intent to
        // it.
        String packageName = intent.getPackage() == null ? "other.app" : intent.getPackage();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = info.activityInfo.name = packageName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        // Until this runs, the shadow package manager resolves the intent to nothing, and the
        // browser then starts no activity, as the first camera click shows.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void listsFiltersSearchesAndPlays() {
        insertVideo("/sdcard/Movies/cat.mp4", 12000, "1280x720");
        insertVideo("/sdcard/Movies/beach.mp4", 95000, "3840x2160");
        VideoBrowserActivity browser = openBrowser(true);
        GridView grid = browser.findViewById(R.id.gridview);
        assertEquals("cat.mp4 beach.mp4", titles(grid));
        // Builds row 1's tile straight from the adapter, so its labels can be read without a
        // laid-out grid.
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("beach.mp4", ((TextView) row.findViewById(R.id.videotitle)).getText().toString());
        // 95000 ms is 95 s, shown as 01:35.
        assertEquals("01:35", ((TextView) row.findViewById(R.id.videoduration)).getText().toString());

        SearchView search = (SearchView) ((Toolbar) browser.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // The query bea matches only beach.mp4.
        search.setQuery("bea", false);
        assertEquals("beach.mp4", titles(grid));
        search.setQuery("dog", false);
        assertEquals(0, grid.getCount());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.empty_notfoundbody).getVisibility());
        assertEquals("No video matches \"dog\"", text(browser, R.id.textsearch));
        // Registers a YouTube search handler so the button's intent resolves; its query extra
        // carries the search that found nothing.
        handledElsewhere(new Intent("android.intent.action.SEARCH").setPackage("com.google.android.youtube"));
        browser.findViewById(R.id.youtubevideo).performClick();
        idle(); // ButterKnife's debounce, shared by all buttons, lets clicks through again
        assertEquals("dog", nextStarted(browser).getStringExtra("query"));
        // Clearing the query brings back the full list, so position 1 is beach.mp4 again.
        search.setQuery("", false);

        // On the first screen, a tap starts the player with the chosen Video and finishes the
        // browser.
        grid.performItemClick(grid, 1, 1);
        Intent play = nextStarted(browser);
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("/sdcard/Movies/beach.mp4", ((Video) play.getParcelableExtra("currentvideoplaying")).path);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void theFilterKeepsOnlyLongerVideos() {
        insertVideo("/sdcard/Movies/cat.mp4", 12000, "1280x720");
        insertVideo("/sdcard/Movies/beach.mp4", 95000, "1920x1080");
        // 30000 ms is exactly 30 s and is dropped along with the 12000 ms cat, so the filter keeps
        // only durations longer than the setting, not equal to it.
        insertVideo("/sdcard/Movies/film.mp4", 30000, "1920x1080");
        AppPreferences.setIntSetting(app, "settingsprogress", 30);
        assertEquals("beach.mp4", titles(openBrowser(true).findViewById(R.id.gridview)));
    }

    @Test
    public void openedByThePlayerTheChoiceIsReturned() {
        insertVideo("/sdcard/Movies/cat.mp4", 12000, "1280x720");
        VideoBrowserActivity browser = openBrowser(false);
        GridView grid = browser.findViewById(R.id.gridview);
        // Opened as if from the player, a tap sets RESULT_OK with the video and starts nothing.
        grid.performItemClick(grid, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals("cat.mp4", ((Video) shadowOf(browser).getResultIntent().getParcelableExtra("currentvideoplaying")).title);
        assertEquals(null, nextStarted(browser));
    }

    @Test
    public void theInfoBoxOpensDetailsWhosePlayButtonPlays() {
        insertVideo("/sdcard/Movies/cat.mp4", 12000, "1280x720");
        VideoBrowserActivity browser = openBrowser(true);
        GridView grid = browser.findViewById(R.id.gridview);
        // The info box opens details for a result, with request code 112 and a visible play
        // button.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.infobox).performClick();
        Intent details = nextStarted(browser);
        assertEquals(InfoActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBooleanExtra("fabvisible", false));
        assertEquals(112, shadowOf(browser).getNextStartedActivityForResult().requestCode);

        // The details screen is started with the same intent, and its play button's result is
        // handed back to the browser by hand.
        InfoActivity info = start(InfoActivity.class, details);
        info.findViewById(R.id.fabplaynow).performClick();
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("shouldfinish", false));
        shadowOf(browser).receiveResult(details, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        Intent play = nextStarted(browser);
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("cat.mp4", ((Video) play.getParcelableExtra("currentvideoplaying")).title);
    }

    @Test
    public void noVideosShowsTheEmptyStateWithTheCamera() {
        // The camera button depends on the device having a camera feature, set here on the shadow.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        VideoBrowserActivity browser = openBrowser(true);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.empty_explorer).getVisibility());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.camerabutton).getVisibility());
        browser.findViewById(R.id.camerabutton).performClick();
        // No app handles video capture yet, so the click starts nothing.
        assertEquals(null, nextStarted(browser));
        handledElsewhere(new Intent("android.media.action.VIDEO_CAPTURE"));
        idle();
        browser.findViewById(R.id.camerabutton).performClick();
        assertEquals("android.media.action.VIDEO_CAPTURE", nextStarted(browser).getAction());
        idle(); // ButterKnife's debounce, shared by all buttons, lets clicks through again
        // With the permission but no videos, the subtitle is the empty-state text, not the
        // permission text.
        assertEquals(app.getString(R.string.empty_ve_label_subtitle),
                text(browser, R.id.subtitlelabel));
    }

    @Test
    public void aGridFilledByAReloadPlaysTheVideoTapped() {
        // The browser opens on an empty store and the row is inserted afterwards, so only a reload
        // can show it.
        VideoBrowserActivity browser = openBrowser(true);
        insertVideo("/sdcard/Movies/cat.mp4", 12000, "1280x720");
        // Request code 112 with shouldirefreshlist true reloads the list even though the result is
        // RESULT_CANCELED.
        browser.getSupportFragmentManager().findFragmentById(R.id.browserfragment)
                .onActivityResult(112, Activity.RESULT_CANCELED, new Intent().putExtra("shouldirefreshlist", true));
        GridView grid = browser.findViewById(R.id.gridview);
        // The tap plays the inserted video, so it reads the reloaded list, not the one built at
        // start.
        grid.performItemClick(grid, 0, 0);
        assertEquals("/sdcard/Movies/cat.mp4", ((Video) nextStarted(browser).getParcelableExtra("currentvideoplaying")).path);
    }

    @Test
    public void withoutPermissionTheEmptyStateSaysSo() {
        insertVideo("/sdcard/Movies/cat.mp4", 12000, "1280x720");
        // MediaStoreProvider throws SecurityException when the read permission is denied, so the
        // row exists but cannot be listed.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoBrowserActivity browser = openBrowser(true);
        assertEquals(0, ((GridView) browser.findViewById(R.id.gridview)).getCount());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.empty_explorer).getVisibility());
        assertEquals(app.getString(R.string.permissionProblem),
                text(browser, R.id.subtitlelabel));
        assertEquals(View.GONE, browser.findViewById(R.id.camerabutton).getVisibility());
    }

    @Test
    public void everyVideoFieldSurvivesAParcel() {
        // Every field gets a value unlike the others, so a field that is dropped or written out of
        // order shows in the joined string.
        Video video = new Video("7", "cat.mp4", "/sdcard/cat.mp4", "2026-12-16 10:00:00");
        video.name = "n"; video.displayName = "d"; video.duration = 1; video.dateTaken = 2; video.date = 3;
        video.size = 4; video.resolution = "r"; video.artist = "a"; video.tags = "t"; video.category = "c";
        video.thumbnailPath = "p"; video.seekPosition = 5; video.playingPosition = 6;
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(video, 0);
        // Rewinds the parcel to its start, which must happen before the written data is read back.
        parcel.setDataPosition(0);
        Video copy = parcel.readParcelable(Video.class.getClassLoader());
        assertEquals("7 cat.mp4 /sdcard/cat.mp4 2026-12-16 10:00:00 n d 1 2 3 4 r a t c p 5 6",
                String.join(" ", copy.id, copy.title, copy.path, copy.timestamp, copy.name, copy.displayName,
                        "" + copy.duration, "" + copy.dateTaken, "" + copy.date, "" + copy.size, copy.resolution,
                        copy.artist, copy.tags, copy.category, copy.thumbnailPath, "" + copy.seekPosition,
                        "" + copy.playingPosition));
    }
}
