/*
 * Answers the wallpaper tests' media store calls from one in-memory map. insert gives a path the
 * id 100 plus the map's current size and returns the table URI with that id appended; the first
 * insert gets 100. query returns that id for the path passed as the first selection argument, or
 * an empty cursor.
 */
package com.mivorio.dev660614.app799215;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/** The media store's image rows, by file path, as the tests' device has them. */
public class MediaRows extends ContentProvider {
    /**
     * Maps each _data path to its row id; a test may put an entry in first so that the path is
     * found by query rather than inserted.
     */
    final Map<String, Long> ids = new HashMap<String, Long>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        if (ids.containsKey(args[0])) {
            cursor.addRow(new Object[]{ids.get(args[0])});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = 100 + ids.size();
        ids.put(values.getAsString("_data"), id);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        // No type is reported, and update and delete always report 0 rows.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
