/*
 * Checks the app's asset provider from the outside, through the application's ContentResolver. A
 * content URI made of the provider authority and an asset path must yield a row with the file's
 * name, size and type, and descriptors whose bytes equal the asset read straight from
 * AssetManager. Inserts, updates and deletes are expected to change nothing. A missing asset must
 * fail to open with a message naming its URI, while its query still returns a row that has only a
 * name.
 */
package com.mivorio.dev660614.app799215;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    private static final String ASSET = "Gallery152165/gallery_799215_660614_152165/blue.jpg";
    private static final String AUTHORITY = "content://com.mivorio.dev660614.app799215.provider.FileAssetProvider/";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Reads exactly length bytes, looping because one read may return fewer. It then checks that
     * the stream is at its end, so the descriptor's length must match its content.
     */
    private static byte[] read(InputStream in, int length) throws Exception {
        byte[] bytes = new byte[length];
        int done = 0;
        while (done < length) {
            done += in.read(bytes, done, length - done);
        }
        assertEquals(-1, in.read());
        in.close();
        return bytes;
    }

    @Test
    public void otherAppsGetThePhotoItsDetailsAndItsType() throws Exception {
        Uri uri = Uri.parse(AUTHORITY + ASSET);
        // The expected bytes come from AssetManager directly, not through the provider.
        AssetFileDescriptor asset = RuntimeEnvironment.getApplication().getAssets().openFd(ASSET);
        byte[] photo = read(asset.createInputStream(), (int) asset.getLength());

        Cursor cursor = resolver.query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("blue.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
        assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex("_size")));
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        // _data holds only the last path segment, the same as _display_name.
        assertEquals("blue.jpg", cursor.getString(cursor.getColumnIndex("_data")));

        AssetFileDescriptor file = resolver.openAssetFileDescriptor(uri, "r");
        assertArrayEquals(photo, read(file.createInputStream(), (int) file.getLength()));
        AssetFileDescriptor typed = resolver.openTypedAssetFileDescriptor(uri, "image/*", null);
        assertArrayEquals(photo, read(typed.createInputStream(), (int) typed.getLength()));
        assertEquals("image/jpeg", resolver.getType(uri));

        // Writes change nothing.
        assertNull(resolver.insert(uri, new ContentValues()));
        assertEquals(0, resolver.update(uri, new ContentValues(), null, null));
        assertEquals(0, resolver.delete(uri, null, null));
    }

    @Test
    public void aMissingPhotoFailsNamingItsUriAndHasNoSize() throws Exception {
        Uri missing = Uri.parse(AUTHORITY + "Gallery152165/none.jpg");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The message is "Unable to open " followed by the URI's string form.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
        try {
            resolver.openTypedAssetFileDescriptor(missing, "image/*", null);
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open " + missing, e.getMessage());
        }
        Cursor cursor = resolver.query(missing, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        // A missing asset's row has no _size column at all, so getColumnIndex gives -1.
        assertEquals(-1, cursor.getColumnIndex("_size"));
        assertEquals("none.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
    }
}
