/*
 * Starts the app in its host here, Robolectric, as a person would on a device: the MediaStore
 * stand-in holds the videos of the list file named by -Dvideos (one a line: path;duration in
 * ms;resolution;size in bytes;date taken in ms), the permission to read them is granted, the
 * manifest's launcher activity is started, and each screen it opens is followed. It prints the
 * screen it lands on: its title and the grid's titles, or its empty-state text.
 */
package com.valnetra.videoplayer.stubs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.utils.Video;
import com.valnetra.videoplayer.utils.VideoQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each intent's activity is set up and the main looper idled so its posted work runs before the
 * next intent it started is followed; the last activity, once none was started, is the one
 * reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("videos", "stubs/videos.txt")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] field = line.split(";");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, field[0]);
            // The display name is the part after the last slash, so "/sdcard/a.mp4" gives "a.mp4",
            // and a path without a slash is kept whole.
            values.put(MediaStore.Video.Media.DISPLAY_NAME, field[0].substring(field[0].lastIndexOf('/') + 1));
            values.put(MediaStore.Video.Media.DURATION, Long.parseLong(field[1]));
            values.put(MediaStore.Video.Media.RESOLUTION, field[2]);
            values.put(MediaStore.Video.Media.SIZE, Long.parseLong(field[3]));
            values.put(MediaStore.Video.Media.DATE_TAKEN, Long.parseLong(field[4]));
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + " \"" + ((AppCompatActivity) activity).getSupportActionBar().getTitle() + "\"");
        GridView grid = activity.findViewById(R.id.gridview);
        if (grid != null && grid.getCount() > 0) {
            for (int i = 0; i < grid.getCount(); i++) {
                Video video = (Video) grid.getItemAtPosition(i);
                System.out.println("  " + video.title + "  " + VideoQuery.formatDuration(video.duration));
            }
        }
        View empty = activity.findViewById(R.id.empty_explorer);
        if (empty != null && empty.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) activity.findViewById(R.id.firstlabel)).getText()
                    + ": " + ((TextView) activity.findViewById(R.id.subtitlelabel)).getText());
        }
    }
}
