/*
 * Stores watched videos in one History table in a SQLite file that is created on first open.
 * insertHistory adds a row per play, getHistory reads every row back as Video objects, and
 * clearHistory deletes them all. getInstance hands out one shared helper built on the application
 * context.
 */
package com.valnetra.videoplayer.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.valnetra.videoplayer.utils.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Database used for History.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance = null;

    public DatabaseHelper(Context context) {
        super(context, "videoDb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQLite fills in Timestamp with the local time of the insert, so callers only pass id,
        // title and path.
        String table = "create table if not exists History(id integer primary key autoincrement, id_video text not null, " +
                "title text not null, path text not null, Timestamp DATETIME DEFAULT (DATETIME(CURRENT_TIMESTAMP, 'LOCALTIME')));";
        db.execSQL(table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void insertHistory(String id, String name, String path) {

        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            // Only the autoincrement id column is unique and it is not bound here, so each
            // successful call adds a new row.
            SQLiteStatement stmt = db.compileStatement("INSERT OR REPLACE INTO History ( " +
                    "id_video, title, path ) VALUES ( ?, ?, ? )");
            // A video with no MediaStore id (one played from its path alone) keeps "no_id".
            stmt.bindString(1, id != null ? id : "no_id");
            stmt.bindString(2, name);
            stmt.bindString(3, path);
            stmt.execute();
            stmt.clearBindings();
            db.setTransactionSuccessful();
            // The success path ends the transaction here, so the finally check below finds none
            // open; it only ends one left open when a step threw.
            db.endTransaction();

        } catch (Exception e) {
            Log.e("database", "History entry not saved", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    public List<Video> getHistory() {

        SQLiteDatabase db = getWritableDatabase();
        List<Video> videos;

        try {
            db.beginTransaction();

            videos = new ArrayList<>();
            Cursor cursor = db.rawQuery("SELECT * FROM History", null);

            if (cursor.moveToFirst()) {

                do {
                    // Columns 1 to 4 are id_video, title, path and Timestamp in table order; the
                    // row id in column 0 is not read.
                    Video history = new Video(
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4)
                    );

                    videos.add(history);

                } while (cursor.moveToNext());
            }


            cursor.close();
            db.endTransaction();

        } catch (Exception e) {
            e.getStackTrace();
            // A failed read gives null instead of a list, which callers must check.
            return null;
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        return videos;
    }

    public void clearHistory() {

        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL("delete from History");

        } catch (Exception e) {
            Log.e("database", e.getMessage());
            e.getStackTrace();
        }
    }

    public static DatabaseHelper getInstance(Context ctx) {

        if (instance == null) {
            // The application context keeps the cached helper from holding on to whichever
            // activity asked first.
            instance = new DatabaseHelper(ctx.getApplicationContext());
        }
        return instance;
    }
}
