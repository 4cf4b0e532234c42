/*
 * Reads, looks up, updates and deletes rows of the MediaStore external video table, and formats
 * dates, sizes and durations for display. Each matched row is copied field by field into a Video.
 * queryVideos walks every matching row and adds each one's mini thumbnail path; the lookups go
 * through readVideo and keep only the first row. Exceptions are caught inside each data method,
 * which then returns null, the rows read so far, or -1 instead of throwing. The static methods are
 * synchronized on the class lock and queryVideos on the instance, so they do not exclude each
 * other.
 */
package com.valnetra.videoplayer.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoQuery {
    private static final String TAG = VideoQuery.class.getName();
    private static final Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * MIN_DURATION is in seconds and is turned into the table's milliseconds, so 30 becomes
     * duration > 30000. A value of zero or less returns every video.
     */
    public synchronized List<Video> queryVideos(Context context, final long MIN_DURATION) {
        List<Video> videoList = null;
        // If reading throws partway through, the videos added so far are still returned.
        try {
            videoList = new ArrayList<>();
            final Uri thumbsUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
            Cursor videoCursor;
            if (MIN_DURATION > 0) {
                videoCursor = context.getContentResolver()
                        .query(videosUri, null, MediaStore.Video.Media.DURATION + " >?", new String[]{String.valueOf(MIN_DURATION * 1000)}, null);
            } else
                videoCursor = context.getContentResolver()
                        .query(videosUri, null, null, null, null);
            if (videoCursor != null) {
                // Each row becomes one Video; when no row matches, the result is an empty list.
                while (videoCursor.moveToNext()) {
                    Video video = new Video();
                    video.path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    video.displayName = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    // title and name both start out as the display name.
                    video.title = video.name = video.displayName;
                    video.duration = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    video.dateTaken = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    // date mirrors dateTaken, in the same epoch milliseconds.
                    video.date = video.dateTaken;
                    video.category = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.CATEGORY));
                    video.resolution = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                    video.size = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    video.artist = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.ARTIST));
                    video.tags = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.TAGS));
                    video.id = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));

                    // Runs one extra query per video for its mini-kind thumbnail, with the id
                    // written into the selection text.
                    Cursor thumbsCursor = context.getContentResolver()
                            .query(thumbsUri, null, MediaStore.Video.Thumbnails.VIDEO_ID + " = "
                                            + video.id + " AND " + MediaStore.Video.Thumbnails.KIND + " = "
                                            + MediaStore.Video.Thumbnails.MINI_KIND, null, null);
                    if (thumbsCursor != null) {
                        // Only the first thumbnail row is used; a video without one keeps
                        // thumbnailPath unset.
                        if (thumbsCursor.moveToFirst()) {
                            video.thumbnailPath = thumbsCursor.getString(thumbsCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        }
                        thumbsCursor.close();
                    }
                    videoList.add(video);
                }
                videoCursor.close();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        return videoList;
    }

    /**
     * A row must match path, and displayName as well when it is given. A null path returns null
     * without querying.
     */
    public synchronized static Video findVideo(Context context, final String displayName, final String path) {
        Video video = null;

        if (path != null) {
            Cursor videoCursor;
            String selection;
            if (displayName != null) {
                selection = MediaStore.Video.Media.DISPLAY_NAME + " =? AND "
                        + MediaStore.Video.Media.DATA + " =?";

                videoCursor = context.getContentResolver()
                        .query(videosUri, null, selection,
                                new String[]{displayName, path}, null);
            } else {
                selection = MediaStore.Video.Media.DATA + " =?";
                videoCursor = context.getContentResolver()
                        .query(videosUri, null, selection, new String[]{path}, null);
            }

            video = readVideo(selection, videoCursor);
        }
        return video;
    }

    /**
     * Finds a video from a content URI in two steps: it reads the display name and size behind the
     * URI, then looks for a video-table row with both values. Returns null if the URI gives no
     * cursor, either value is empty, no row matches or anything throws.
     */
    public synchronized static Video findVideoByUri(Context context, Uri uri) {
        try {
            Cursor uriCursor = context.getContentResolver()
                    .query(uri, null, null, null, null);

            if (uriCursor != null) {
                final String displayName;
                final String size;
                try {
                    // Reads the first row's name and size. The finally block closes this cursor
                    // before the second query, even when reading throws.
                    uriCursor.moveToFirst();
                    displayName = uriCursor.getString(uriCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    // The size becomes text so it can serve as a selection argument; 1048576
                    // becomes "1048576".
                    size = String.valueOf(uriCursor.getLong(uriCursor.getColumnIndex(MediaStore.Video.Media.SIZE)));
                } finally {
                    uriCursor.close();
                }
                Video video = null;
                // Both values must be present, or the second query is skipped and null is
                // returned.
                if (!TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(size)) {
                    String selection = MediaStore.Video.Media.DISPLAY_NAME + " =? AND "
                            + MediaStore.Video.Media.SIZE + " =?";

                    Cursor videoCursor = context.getContentResolver()
                            .query(videosUri, null, selection, new String[]{displayName, size}, null);
                    video = readVideo(selection, videoCursor);
                }
                return video;
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
            e.getStackTrace();
        }
        return null;
    }

    /**
     * Reads only the first row, then closes the cursor. On an empty result the reads throw, the
     * catch runs, and null is returned.
     */
    private static Video readVideo(String selection, Cursor videoCursor) {
        // A null cursor gives null without reading.
        if (videoCursor != null) {
            try {
                videoCursor.moveToFirst();
                Video video = new Video();

                video.path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                video.displayName = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                video.title = video.name = video.displayName;
                video.duration = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                video.dateTaken = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                video.date = video.dateTaken;
                video.category = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.CATEGORY));
                video.resolution = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                video.size = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                video.artist = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.ARTIST));
                video.tags = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.TAGS));
                video.id = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));

                return video;
            } catch (Exception e) {
                e.getStackTrace();
            } finally {
                videoCursor.close();
            }
        }
        return null;
    }

    /**
     * Deletes rows that match both path and id and returns the resolver's count. -1 means a null
     * context, an empty path or a thrown exception, so it differs from 0, which means nothing
     * matched.
     */
    public synchronized static int deleteVideo(Context context, final String path, final String id) {
        int success = -1;
        if (context != null && !TextUtils.isEmpty(path)) {
            try {
                success = context.getContentResolver().delete(videosUri,
                        MediaStore.Video.Media.DATA + " =? AND "
                                + MediaStore.Video.Media._ID + " =?"
                        , new String[]{path, id});
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        return success;
    }

    /**
     * The stored name is the title with name, its extension, appended ("clip" + ".mp4" gives
     * "clip.mp4"). Rows are matched by path. Returns the rows changed, or -1.
     */
    public synchronized static int updateVideo(Context context, Video video, String name) {
        int success = -1;
        if (context != null && video != null) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, video.title + name);
                values.put(MediaStore.Video.Media.ARTIST, video.artist);
                values.put(MediaStore.Video.Media.CATEGORY, video.category);
                values.put(MediaStore.Video.Media.TAGS, video.tags);
                success = context.getContentResolver().update(videosUri, values,
                        MediaStore.Video.Media.DATA + " =?", new String[]{video.path});
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        return success;
    }

    /**
     * date is in epoch milliseconds, as stored in dateTaken, and is read through a calendar built
     * with the English locale.
     */
    public static String formatDate(long date) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(date);
        return DateFormat.format("MMMM dd, yyyy99313EEEE hh:mm", cal).toString();
    }

    /**
     * si chooses base 1000 with prefixes k to E; otherwise base 1024 with Ki to Ei. Sizes below
     * the base print as bytes, such as "999 B". Otherwise exp is the power of the base the size
     * reaches: 1536 with si false gives exp 1 and 1536 / 1024 = 1.5, so "1.5 KiB" in a locale with
     * a decimal point.
     */
    public static String formatFileSize(long size, boolean si) {
        int unit = si ? 1000 : 1024;
        if (size < unit) return size + " B";
        int exp = (int) (Math.log(size) / Math.log(unit));
        // charAt(exp - 1) maps exp 1 to the kilo letter and exp 6 to E.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", size / Math.pow(unit, exp), pre);
    }

    /**
     * Under an hour this prints mm:ss, and otherwise hh:mm:ss with the hours not wrapped. 125000
     * ms gives "02:05" and 3725000 ms gives "01:02:05".
     */
    public static String formatDuration(long durationInMilis) {
        if (TimeUnit.MILLISECONDS.toMinutes(durationInMilis) >= 60) {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(durationInMilis),
                    TimeUnit.MILLISECONDS.toMinutes(durationInMilis) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(durationInMilis) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(durationInMilis) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(durationInMilis) % TimeUnit.MINUTES.toSeconds(1));
        }
    }
}
