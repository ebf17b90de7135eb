/*
 * Shows a grid of thumbnails for images bundled in the app's assets and lets the user open one,
 * share it, or set it as wallpaper from a long-press context menu. The adapter loads thumbnails
 * through ImageLoader and passes taps to onPhotoSelected. Each context menu item stores the
 * adapter position as its item id and the action as its group id, and onContextItemSelected
 * dispatches on the group. Setting a wallpaper checks the storage permission first and keeps the
 * position in selectedPosition until the result arrives. setWallpaper then either streams the
 * asset to WallpaperManager, or copies it to public Pictures, resolves a MediaStore URI and offers
 * an ATTACH_DATA chooser. The wallpaperPending flag is shared with a receiver that lives from
 * onCreate to onDestroy and shows a success toast when the system reports a wallpaper change.
 */
package com.mivorio.dev660614.app799215;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements PhotoClickListener so the adapter's holders can call back into onPhotoSelected with
 * the tapped position.
 */
public class Gallery152165 extends MivorioActivity implements PhotoClickListener {

    static {
        // Static initializers run in text order, so this block runs before the field declaration
        // below. That declaration has no initializer, so the value set here is kept.
        canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
    }
    private static boolean canSetWallpaper;
    private static boolean canShare = true;
    /**
     * -1 means the theme has not been read yet, and onCreate then loads it from AppConfig.
     */
    int themeId = -1;
    protected RecyclerView recyclerView;
    PhotoAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    private int lastIndex = -1;
    /**
     * Set to true just before a direct setStream call, so the wallpaper-changed broadcast that
     * follows shows the success toast. It is cleared again by the receiver or when setting fails.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    private static AdChecker adChecker = new AdChecker();
    /**
     * Request code handed to requestPermissions from the rationale dialog.
     * onRequestPermissionsResult only handles 2.
     */
    int storagePermissionRequest;

    /**
     * Both this and columnCount are computed once in onCreate from the display size.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * Holds the position across the asynchronous permission request, so setWallpaper can use it
     * when the result comes back.
     */
    private int selectedPosition;
    /**
     * 1 selects a grid with spacing. Any other value gives a single-column list.
     */
    private int layoutStyle = 1;

    private Uri copyAssetToPictures(int position, boolean copyingWallpaper) {
        Uri resultUri = null;
        File resultFile = null;
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String originalFile = photoUri.getLastPathSegment();
                // Takes the extension including its dot, for example ".png" from "sky.png".
                String fileName = originalFile.substring(originalFile.lastIndexOf("."));
                if (copyingWallpaper) {
                    if (originalFile != null && !"".equals(originalFile)) {
                        fileName = originalFile.substring(originalFile.lastIndexOf("."));
                        originalFile = "wallpaper";
                    } else {
                        originalFile = "wallpaper";
                        fileName = ".jpg";
                    }
                } else if (originalFile == null || "".equals(originalFile)) {
                    originalFile = "image";
                    fileName = ".jpg";
                }
                File newFile;
                // getExternalStoragePublicDirectory exists from API 8 onward. Older devices build
                // the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "HD Sonic Wallpaper");
                } else {
                    newFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "HD Sonic Wallpaper");
                }
                // Creates the folder and any missing parents on first use.
                if (!newFile.exists()) {
                    newFile.mkdirs();
                }
                String destinationPath = newFile.getAbsolutePath();
                if (destinationPath != null) {
                    destinationPath = uniqueFilePath(destinationPath, originalFile, fileName);
                }
                if (destinationPath != null) {
                    resultUri = Uri.parse(destinationPath);
                    if (resultUri != null) {
                        resultFile = new File(resultUri.getPath());
                    }
                }
                if (resultFile != null) {
                    try {
                        // openFd reads the asset through a file descriptor. AssetManager only
                        // allows that for assets stored uncompressed in the package, and otherwise
                        // throws an IOException, which is handled below.
                        copyStream(getResources().getAssets().openFd(photoPath), resultFile);
                        // Asks the media scanner to index the new file, so gallery apps and the
                        // MediaStore query in setWallpaper can find it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so the caller finds no file to register.
                        resultFile.delete();
                    }
                }
            }
        }
        // On a failed copy the URI is still returned, but its file has been deleted. Callers have
        // to check that the file exists.
        return resultUri;
    }

    private static String uniqueFilePath(String basePath, String baseName, String extension) {
        String newName = baseName + extension;
        File newFile = new File(basePath, newName);
        int fileNumber = 0;
        while (newFile.exists()) {
            fileNumber++;
            newName = baseName + fileNumber + extension;
            newFile = new File(basePath, newName);
        }
        return "file://" + basePath + File.separator + newName;
    }

    /**
     * Copies the asset into dest in 8 KB chunks. Errors are logged and rethrown so
     * copyAssetToPictures can delete the partial file. Closing the buffered output flushes the
     * last bytes, so a failure at that point also surfaces as an IOException.
     */
    private static void copyStream(AssetFileDescriptor src, File dest) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            final byte[] buffer = new byte[8192];
            int length;
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Receives every system wallpaper change, including ones not made by this activity. The toast
     * only appears while wallpaperPending is set.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                final Toast toast = Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
                toast.show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Maps a position to an asset-relative path under the gallery folder, or returns "" when the
     * array entry is blank. An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int index) {
        String[] imageFileList = getResources().getStringArray(R.array.Gallery152165_photo_files);
        if (!"".equals(imageFileList[index])) {
            return "Gallery152165/gallery_799215_660614_152165/" + imageFileList[index];
        }
        return "";
    }

    /**
     * Below Gingerbread (API 9), and when WallpaperHelper needs no chooser, the asset is streamed
     * straight into WallpaperManager. Otherwise it is copied to Pictures, given a MediaStore
     * content URI, and offered to other apps through an ATTACH_DATA chooser.
     */
    private void setWallpaper(int index) {
        if (canSetWallpaper) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.requiresChooser()) {
                String photoPath = getPhotoPath(index);
                if (photoPath != "") {
                    try {
                        // Set before setStream so the broadcast the system sends afterwards finds
                        // it true.
                        wallpaperPending = true;
                        final InputStream imageStream = getResources().getAssets().open(photoPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(imageStream);
                        } finally {
                            imageStream.close();
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                String photoPath = getPhotoPath(index);
                if (photoPath != "") {
                    // canSetWallpaper is always true inside this branch, so the copy is named
                    // wallpaper plus the asset's extension.
                    Uri photoUri = copyAssetToPictures(index, canSetWallpaper);
                    Uri wallpaperUri = null;
                    File wallpaperFile = new File(photoUri.getPath());
                    String photoFilePath = wallpaperFile.getAbsolutePath();
                    // Looks for an existing MediaStore row whose DATA column equals the copy's
                    // absolute path, to reuse its content URI.
                    Cursor cursor = getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.ImageColumns._ID},
                            MediaStore.Images.ImageColumns.DATA + "=? ",
                            new String[]{photoFilePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        wallpaperUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (wallpaperFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, photoFilePath);
                        wallpaperUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (wallpaperUri != null) {
                        // ATTACH_DATA with an image type lets the user choose a "set as" target,
                        // such as the system wallpaper picker.
                        Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        wallpaperIntent.setDataAndType(wallpaperUri, "image/*");
                        wallpaperIntent.putExtra("mimeType", "image/*");
                        // Lets the chosen app open the content URI without its own storage
                        // permission.
                        wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent wallpaperChooserIntent = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
                        // Needed when a chooser is started with flags from a non-activity path. It
                        // is kept here so the chooser opens in its own task.
                        wallpaperChooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(wallpaperChooserIntent);
                        } catch (ActivityNotFoundException e) {
                            // Reached when no app handles ACTION_ATTACH_DATA. Without a wallpaper
                            // picker either, the asset is set directly as in the pre-Gingerbread path.
                            if (WallpaperHelper.hasHandler()) {
                                WallpaperHelper.handle(this);
                            } else {
                                try {
                                    if (photoPath != "") {
                                        try {
                                            wallpaperPending = true;
                                            final InputStream imageStream = getResources().getAssets().open(photoPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(imageStream);
                                            } finally {
                                                imageStream.close();
                                            }
                                        } catch (IOException e2) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException exc) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the full-image screen for the tapped position. The class is looked up by name, and if
     * it cannot be loaded the tap does nothing. CLEAR_TOP reuses an existing instance of that
     * screen in the back stack.
     */
    @Override
    public final void onPhotoSelected(int index) {
		//open full image view here
        Class cls = null;
        try {
            cls = Class.forName("com.mivorio.dev660614.app799215.Gallery152165_Content");
        } catch (ClassNotFoundException ignore) {
            return;
        }
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("index_position", index);
        ActivityLauncher.start(this, intent);
    }

    @Override
    protected final boolean showsBackButton() {
        // The photo index is a top-level screen, so no back button is shown.
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        // Class names the base activity uses to build its navigation, read from a resource array.
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        // Fixed name reported for this screen.
        return "Photo Index";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.Gallery152165_activity_title);
    }

    @Override
    protected final boolean isAdEnabled() {
        // Asks AdChecker whether ads apply here, using the "none" key.
        return adChecker.isAdEnabled(this, "none");
    }

    @Override
    protected final void setupLayout() {
        // Called by the base activity to inflate the layout that holds the recycler and ad
        // containers.
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Provides functionality on the back button of the activity
     */
    @Override
    public void onBackPressed() {
        // Only defers to the base activity.
        super.onBackPressed();
    }

    /**
     * Triggered on selection of a context menu action
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position stored by ThumbnailHolder.onCreateContextMenu, not a
        // resource id.
        final int photoIndex = item.getItemId();
        switch (photoIndex) {
            // The item id carries the adapter position from onCreateContextMenu. NO_POSITION means
            // the holder was not bound when the menu opened.
            case RecyclerView.NO_POSITION:
                return super.onContextItemSelected(item);
        }
        // Group ids match those used in onCreateContextMenu. Group 1 sets the wallpaper, group 3
        // shares, and group 2 is consumed without any action.
        switch (item.getGroupId()) {
            case 1:
                // Set Wallpaper command
                if (canSetWallpaper) {
                    // The position is stored in a field because the permission result arrives
                    // later in onRequestPermissionsResult. The request code must stay 2 to match
                    // that handler.
                    storagePermissionRequest = 2;
                    selectedPosition = photoIndex;
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Show an dialog box asking the user if we can
                            // Need to wait for "thumbs up" by user before asking for permission
                            final String permissionRationale = getString(R.string.file_save_permission_request);

                            final DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {

                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // Uses the request code stored above (2), so the
                                            // result reaches the branch in
                                            // onRequestPermissionsResult.
                                            ActivityCompat.requestPermissions(Gallery152165.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    storagePermissionRequest);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(permissionRationale)
                                    .setPositiveButton(android.R.string.ok,
                                            dialogListener)
                                    .setNegativeButton(android.R.string.cancel,
                                            dialogListener).create()
                                    .show();

                        } else {
                            // Just ask for permission
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    } else {

                        // The permission is already held, so the wallpaper is set at once.
                        setWallpaper(selectedPosition);
                    }
                }
                return true;
            case 2:
                return true;
            case 3:
                // Share image
                if (canShare) {
                    // Shares the asset without copying it: EXTRA_STREAM is a content URI whose
                    // path is the asset path under the app's asset provider. The type is always
                    // declared as image/jpeg.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    String photoPath = getPhotoPath(photoIndex);
                    if (photoPath != "") {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app799215.provider.FileAssetProvider/" + photoPath));
                        shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                    } else {
                        // A blank array entry gives no path, so no chooser is started.
                        shareIntent = null;
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * runs initial creation of the main activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or
        // unregisterReceiver throws or the receiver leaks.
        IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperChangedFilter);

        if (themeId == -1) {
            // Only loaded when the field still has its -1 default.
            themeId = AppConfig.getThemeId(this);
        }

        setupActivity();
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            // Fit as many columns as needed for thumbnails of about a third of the shorter screen side
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Column count fits thumbnails of about a third of the shorter screen side. Example at
            // 1080x1920: min(360, 640)=360, 1080/360=3 exactly, so 3 columns of 360 px. At
            // 1920x1080: min(640, 360)=360, 1920/360=5 but 5 < 5.33, so 6 columns of 320 px.
            int minDimension = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / minDimension;
            if (columnCount < (double) display.getWidth() / minDimension) {
                columnCount++;
            }
            // Thumbnail width divides the screen width evenly among the columns. The decoration
            // spacing is not subtracted here.
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);
            switch (layoutStyle) {
                case 0:
                    // Linear layout
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    // Uses the column count computed above, so grid cells match the thumbnailSize
                    // passed to the adapter.
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    // Linear layout
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutStyle == 1)
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            recyclerView.setAdapter(adapter);
        }
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        // Shows a banner in the content ad container.
        AdBannerHelper.showBanner(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only defers to the base activity.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only defers to the base activity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Only defers to the base activity.
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 2 is the storage permission request made from the wallpaper menu action. Any other
        // code goes to the base activity.
        switch (requestCode) {
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, save the image
                    setWallpaper(selectedPosition);

                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        // Only defers to the base activity.
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Only defers to the base activity.
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Only defers to the base activity.
        super.onStop();
    }

    /**
     * Thumbnail Adapter object
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        /**
         * Thumbnail file names. Positions here are also used to index the full-image array in
         * getPhotoPath, so both arrays must list images in the same order.
         */
        String[] photoFiles;
        int photoArrayId = R.array.Gallery152165_photo_index_files;
        private ImageLoader imageLoader = null;
        private final LayoutInflater inflater;
        Resources resources;
        private int thumbSize;
        private PhotoClickListener listener;

        public PhotoAdapter(Context context, int thumbnailSize, PhotoClickListener listener) {
            inflater = LayoutInflater.from(context);
            // The loader comes from a shared getInstance call, not from a new instance per
            // adapter.
            imageLoader = ImageLoader.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoArrayId);
            thumbSize = thumbnailSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            // One grid cell per entry in the thumbnail array.
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ThumbnailHolder thumbHolder = (ThumbnailHolder) holder;
            if (thumbHolder != null && thumbHolder.thumbnail != null) {
                // Uses the same asset folder prefix as getPhotoPath.
                String url = "Gallery152165/gallery_799215_660614_152165/" + photoFiles[position];
                final ImageLoadRequest request = new ImageLoadRequest(thumbHolder.thumbnail, url);
                // The view is tagged with the URL it is waiting for, and the request carries both.
                // When getBitmap returns a drawable at once, it is shown and the tag is cleared.
                thumbHolder.thumbnail.setTag(url);
                final BitmapDrawable drawable = imageLoader.getBitmap(url, request);
                if (drawable != null) {
                    thumbHolder.thumbnail.setImageDrawable(drawable);
                    thumbHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent's context, shadowing the inflater field.
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.index_grid_entry, parent, false);
            // Each holder gets the square size and the click listener. A fixed size works here
            // because setHasFixedSize was set in onCreate.
            return new ThumbnailHolder(view, thumbSize, this.listener);
        }

        public static final class ThumbnailHolder extends RecyclerView.ViewHolder
                implements
                View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private PhotoClickListener listener = null;

            public ThumbnailHolder(View itemView, int thumbnailSize, PhotoClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                // A context menu is only attached when at least one of its actions is available.
                if (canSetWallpaper || canShare) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Makes each thumbnail a square of the computed size.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // not bound, and that value is passed on unchanged.
                    final int position = this.getAdapterPosition();
                    listener.onPhotoSelected(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The position travels as the menu item id, and the action travels as the group id
                // (1 wallpaper, 3 share) that onContextItemSelected switches on.
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

    }
}
