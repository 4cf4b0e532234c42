package com.valnetra.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetra.videoplayer.database.DatabaseHelper;
import com.valnetra.videoplayer.stubs.MediaStoreProvider;
import com.valnetra.videoplayer.ui.activities.MainActivity;
import com.valnetra.videoplayer.utils.Video;
import com.valnetra.videoplayer.utils.VideoQuery;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the MediaStore stand-in registered, the permission to read it granted, and no
 * history database left over from an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected Uri insertVideo(String path, long durationMs, String resolution) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        values.put(MediaStore.Video.Media.RESOLUTION, resolution);
        values.put(MediaStore.Video.Media.SIZE, 2500000L);
        values.put(MediaStore.Video.Media.DATE_TAKEN, 1700000000000L);
        return app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles the grid holds, in its order. */
    protected static String titles(GridView grid) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            titles.append(((Video) grid.getItemAtPosition(i)).title).append(' ');
        }
        return titles.toString().trim();
    }

    /** An intent that opens the player on the MediaStore's video at this path. */
    protected Intent play(String path) {
        return new Intent(app, MainActivity.class)
                .putExtra("currentvideoplaying", VideoQuery.findVideo(app, null, path));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
