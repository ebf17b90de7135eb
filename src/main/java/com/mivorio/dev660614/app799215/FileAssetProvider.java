/*
 * Serves the app's bundled assets through content URIs, taking the URI path without its leading
 * slash as the asset name. The two open methods return asset file descriptors from
 * AssetManager.openFd. query returns a single row with the name, the size when it is known, the
 * type and a _data value. Every URI reports the type image/jpeg whatever the file is. delete and
 * update return 0, and insert and openFile return null.
 */
package com.mivorio.dev660614.app799215;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider
{
    private AssetManager assets;

    /**
     * Formats the URI into a string resource, using the application instance rather than this
     * provider's context.
     */
    private static String buildErrorMessage(Uri uri)
    {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public String getType(Uri uri)
    {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public boolean onCreate()
    {
        // Every other method reads assets through this field.
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
    {
        // Example: the path "/img/a.jpg" gives the asset name "img/a.jpg".
        String fileName = uri.getPath().substring(1);
        if (fileName == null)
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        // Any IOException from openFd, such as an asset that does not exist, is reported as
        // FileNotFoundException.
        try
        {
            return assets.openFd(fileName);
        }
        catch (IOException ex)
        {
        }
        throw new FileNotFoundException(buildErrorMessage(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, final String mode)
    {
        return null;
    }

    /**
     * Ignores the type filter and options, and resolves the asset the same way as openAssetFile.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException
    {
        String fileName = uri.getPath().substring(1);
        if (fileName == null)
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        try
        {
            return assets.openFd(fileName);
        }
        catch (IOException ex)
        {
        }

        throw new FileNotFoundException(buildErrorMessage(uri));
    }

    /**
     * Ignores projection, selection and sort order; the columns depend only on whether the asset's
     * length could be read.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Stays 0 when the asset cannot be opened, which selects the cursor layout without a size
        // column.
        long length = 0;
        String fileName = uri.getPath().substring(1);
        if (fileName != null)
        {
            try
            {
                AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
                if (assetDescriptor != null)
                {
                    length = assetDescriptor.getLength();
                    // The descriptor is opened only to read its length, then closed.
                    assetDescriptor.close();
                }
            }
            catch (IOException e)
            {
            }
        }

        String[] columns;
        MatrixCursor mc;
        if (length == 0)
        {
            // Size unknown: omit the size column.
            columns = new String[]{"_display_name", "mime_type", "_data"};
            mc = new MatrixCursor(columns);
            // Both the name and _data are the last path segment, so "img/a.jpg" gives "a.jpg".
            mc.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        }
        else
        {
            columns = new String[]{"_display_name", "_size", "mime_type", "_data"};
            mc = new MatrixCursor(columns);
            mc.addRow(new Object[]{uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});
        }

        return mc;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
