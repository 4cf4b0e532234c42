/*
 * Stand-in for the device's MediaStore, which Robolectric, the app's host here, does not have: a
 * ContentProvider over SQLite for the authority "media" that holds only the videos inserted into
 * it. It serves query, insert, update and delete on external/video/media, query of one row by its
 * id there, and query on external/video/thumbnails. Like the device's, it is not read without the
 * permission to read the storage. The README's start and the tests register it.
 */
package com.valnetra.videoplayer.stubs;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A memory-only database, so rows last only as long as this provider instance; the
        // device's store keeps them on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, "
                + "_display_name TEXT, duration INTEGER, datetaken INTEGER, category TEXT, "
                + "resolution TEXT, _size INTEGER, artist TEXT, tags TEXT)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, "
                + "video_id INTEGER, kind INTEGER)");
        return true;
    }

    /** external/video/media or external/video/thumbnails, with or without a row id. */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3 || !"video".equals(segments.get(1))
                || !("media".equals(segments.get(2)) || "thumbnails".equals(segments.get(2)))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return segments.get(2);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission denial: reading " + uri);
        }
        // A row id replaces any selection the caller gave, whereas the device's provider narrows
        // that selection to the id.
        if (uri.getPathSegments().size() > 3) {
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI, whereas MediaStore gives MIME types.
        return null;
    }
}
