/*
 * Shows a swipeable gallery of photos bundled in the app's assets, with one page fragment for each
 * entry of a photo-file string array, and lets the user share the current photo or set it as
 * wallpaper. onCreate builds the pager and adapter and opens the page given in the launch intent.
 * The context and options menus route to sharing, to the wallpaper flow and to caption toggling.
 * Setting a wallpaper first passes a storage-permission check. It then either streams the asset
 * straight into WallpaperManager, or copies it into public Pictures storage, registers it with
 * MediaStore and opens an attach-data chooser. The captionsShown flag is saved across recreation
 * and pushed into every live page.
 */
package com.mivorio.dev660614.app799215;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery152165_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

  /**
   * Static, so every instance of this activity shares one checker; isAdEnabled asks it with the
   * placement name "none".
   */
  private static MivorioActivity.AdChecker adChecker = new MivorioActivity.AdChecker();
  PhotoViewPager pager;
  PhotoPagerAdapter adapter;
  int initialIndex = -1;

  /**
   * Set to 2 in setWallpaperWithPermission and used as the request code by the rationale dialog,
   * matching the case 2 branch in onRequestPermissionsResult.
   */
  private int storagePermissionRequest;
  /**
   * When true, onCreate opens the page named by the "index_position" intent extra.
   */
  private boolean useIntentIndex = true;
  /**
   * Read once at construction; it gates the wallpaper menu entries and setAsWallpaper itself.
   */
  private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  private boolean shareEnabled = true;
  /**
   * While false, onCreateOptionsMenu removes the captions item, so the user cannot toggle
   * captions.
   */
  private boolean captionsEnabled = false;
  private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperSetReceiver();
  /**
   * Set only around direct WallpaperManager writes, so WallpaperSetReceiver shows its toast only
   * for changes made that way.
   */
  private boolean wallpaperPending = false;
  /**
   * Current caption visibility; getItem passes it to each new page and onSaveInstanceState stores
   * it under "CaptionState".
   */
  private boolean captionsShown = captionsEnabled;
  /**
   * Set in onCreate before the adapter exists, because getItem hands it to every page fragment.
   */
  private ImageLoader imageLoader = null;

  @Override
  protected final String getScreenName() {
    return "Photo";
  }

  @Override
  protected final boolean showsBackButton() {
    return true;
  }

  private Uri copyPhotoToStorage(int index, boolean useExternal) {
    Uri destUri = null;
    File destFile = null;
    String filename;
    String extension;
    String path = getPhotoPath(index);
    if (!"".equals(path)) {
      Uri pathUri = Uri.parse(path);
      if (pathUri != null) {
        String srcPath = pathUri.getLastPathSegment();
        filename = srcPath;
        // The extension keeps its leading dot, taken from the last dot onward.
        extension = srcPath.substring(srcPath.lastIndexOf("."));
        if (useExternal) {
          filename = "wallpaper";
          if (srcPath != null && !"".equals(srcPath)) {
            extension = srcPath.substring(srcPath.lastIndexOf("."));
          } else {
            extension = ".jpg";
          }
        } else if (srcPath == null || "".equals(srcPath)) {
          filename = "image";
          extension = ".jpg";
        }
        File picturesFolder;
        // API 8 and later ask for the public Pictures directory; older releases build the same
        // path under external storage by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          picturesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
              File.separator + "HD Sonic Wallpaper");
        } else {
          picturesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
              + File.separator + "HD Sonic Wallpaper");
        }
        // Creates any missing parent folders before uniqueFilePath probes for a free name.
        if (!picturesFolder.exists()) {
          picturesFolder.mkdirs();
        }
        String destinationPath = picturesFolder.getAbsolutePath();
        if (destinationPath != null) {
          destinationPath = Gallery152165_Content.uniqueFilePath(destinationPath, filename, extension);
        }
        if (destinationPath != null) {
          destUri = Uri.parse(destinationPath);
          if (destUri != null) {
            destFile = new File(destUri.getPath());
          }
        }
        if (destFile != null) {
          try {
            AssetFileDescriptor fd = getResources().getAssets().openFd(path);
            copyAsset(fd, destFile);
            // Broadcast the intent to update the image gallery
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
            return destUri;
          } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed, so the caller finds no file to register.
            destFile.delete();
          }
        }
        // After a failed copy the Uri is still returned. setAsWallpaper then finds neither a
        // MediaStore row nor the file, and does nothing further.
        return destUri;
      }
    }
    return null;
  }

  private static String uniqueFilePath(String path, String startingName, String extension) {
    String availableName = startingName + extension;
    File availableFile = new File(path, availableName);
    int suffix = 0;
    while (availableFile.exists()) {
      suffix++;
      availableName = startingName + suffix + extension;
      availableFile = new File(path, availableName);
    }
    return "file://" + path + File.separator + availableName;
  }

  private void updateFragmentCaptions(int position, boolean shown, boolean animate) {
    // The bounds check drops positions outside the adapter, such as position+1 from onPageScrolled
    // on the last page. instantiateItem returns the fragment already held for that position, or
    // creates one.
    if (position >= 0 && position < adapter.getCount()) {
      PhotoViewerFragment page = (PhotoViewerFragment) adapter.instantiateItem(pager, position);
      if (page != null) {
        page.setCaptionsShown(shown, animate);
      }
    }
  }

  /**
   * Copy the contents of the given asset into the destination file.
   *
   * @param assetFd  Descriptor of the asset to copy.
   * @param destFile File to write to.
   * @throws IOException
   */
  private static void copyAsset(AssetFileDescriptor assetFd, File destFile) throws IOException {

    // Streams the asset in 8 KB chunks until read returns -1. The finally block closes the input,
    // then the output. Any IOException is logged and rethrown to the caller.
    int size = 8192;
    byte[] buffer = new byte[size];
    BufferedInputStream is = null;
    BufferedOutputStream os = null;
    try {
      is = new BufferedInputStream(assetFd.createInputStream());
      os = new BufferedOutputStream(new FileOutputStream(destFile));
      int count = 0;
      while ((count = is.read(buffer)) != -1) {
        os.write(buffer, 0, count);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (is != null) {
          is.close();
        }
        if (os != null) {
          os.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * Returns null when sharing is disabled or the page has no photo path. Otherwise it returns a
   * chooser around an image/jpeg ACTION_SEND whose stream is a content Uri under the app's
   * FileAssetProvider authority, followed by the asset path.
   */
  private Intent createShareIntent(int currentPage) {
    Intent returnIntent = null;
    if (shareEnabled) {
      Intent sendIntent = new Intent(Intent.ACTION_SEND);
      sendIntent.setType("image/jpeg");
      String detailsPath = getPhotoPath(currentPage);
      if (!"".equals(detailsPath)) {
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app799215.provider.FileAssetProvider/" + detailsPath));
      } else {
        sendIntent = null;
      }
      if (sendIntent != null) {
        returnIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
      }
    }
    return returnIntent;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Updates both the page scrolling out and the next one, so a page revealed mid-swipe already
    // matches the caption state.
    updateFragmentCaptions(position, captionsShown, false);
    updateFragmentCaptions(position + 1, captionsShown, false);
  }

  @Override
  public final void onPageSelected(int position) {
    updateFragmentCaptions(position, captionsShown, false);
  }

  @Override
  protected final String getTitleText() {
    return getString(R.string.Gallery152165_activity_title);
  }

  @Override
  public final String[] getActivityClasses() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected final boolean isAdEnabled() {
    return adChecker.isAdEnabled(this, "none");
  }

  @Override
  protected final void setupLayout() {
    setContentView(R.layout.photo_main);
  }

  @Override
  protected final int getThemeStyle() {
    // Swaps each unpinned detail style for its pinned counterpart; any other style is returned
    // unchanged.
    int outStyle = super.getThemeStyle();
    if (outStyle == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      outStyle = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (outStyle == R.style.DetailOverrides_UnpinnedNoImage) {
      outStyle = R.style.DetailOverrides_PinnedNoImage;
    }
    return outStyle;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean returnVal;
    int currentPage = pager.getCurrentItem();
    if (currentPage != -1) {
      // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2
      // is consumed with no action, and unknown groups go to the superclass.
      switch (item.getGroupId()) {
        case 1:
          // Set As
          if (wallpaperEnabled) {
            setWallpaperWithPermission();
          }
          break;
        case 2:
          break;
        case 3:
          if (shareEnabled) {
            Intent sendIntent = createShareIntent(currentPage);
            if (sendIntent != null) {
              startActivity(sendIntent);
            }
          }
          break;
        default:
          returnVal = super.onContextItemSelected(item);
          return returnVal;
      }
      returnVal = true;
    } else {
      returnVal = super.onContextItemSelected(item);
    }
    return returnVal;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupActivity();

    // A restored state brings back the caption flag, defaulting to true when the key is absent; a
    // fresh start uses captionsEnabled.
    if (savedInstanceState != null) {
      captionsShown = savedInstanceState.getBoolean("CaptionState", true);
    } else {
      captionsShown = captionsEnabled;
    }

    imageLoader = ImageLoader.getInstance(this);

    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as the
    // activity.
    registerReceiver(wallpaperChangedReceiver, filter);

    adapter = new PhotoPagerAdapter(getSupportFragmentManager());

    pager = (PhotoViewPager) findViewById(R.id.pager);
    // Converts 16dp to pixels for the current screen density as the gap between pages.
    pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
    pager.setAdapter(adapter);
    pager.setOnPageChangeListener(this);

    if (useIntentIndex) {
      Bundle args = getIntent().getExtras();
      int targetIndex = -1;
      if (args != null) {
        targetIndex = args.getInt("index_position", -1);
      }
      // A missing extra or -1 leaves the pager on page 0; the jump is made without animation.
      if (targetIndex != -1) {
        pager.setCurrentItem(targetIndex, false);
      }
    }

    // Show banner in the content ad layout.
    AdBannerHelper.showBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (wallpaperEnabled) {
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }
    if (shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.photo_viewer_options_menu, menu);
    // Removes the items for disabled features from the inflated menu, then adds share as an
    // always-visible action with an icon.
    if (menu != null) {
      if (!captionsEnabled) {
        menu.removeItem(R.id.captions);
      }
      if (!wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }
    if (shareEnabled) {
      MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
      if (item != null) {
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_share_black_24dp);
      }
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperChangedReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean returnVal = true;
    // Share and wallpaper use the same helpers as the context menu; captions toggles the shared
    // flag.
    switch (item.getItemId()) {
      case R.id.share:
        startActivity(createShareIntent(pager.getCurrentItem()));
        break;
      case R.id.set_as_wallpaper:
        setWallpaperWithPermission();
        break;
      case R.id.captions:
        captionsShown = !captionsShown;
        // Show or hide captions for the current page.
        int currentItem = pager.getCurrentItem();
        // The current page animates its caption change, while the loop below switches every other
        // live page at once.
        updateFragmentCaptions(currentItem, captionsShown, true);
        // Update all the current pages caption views directly.
        for (int i = 0; i < adapter.getCount(); i++) {
          WeakReference<Fragment> fragRef = adapter.fragmentRefs.get(i);
          PhotoViewerFragment page = (PhotoViewerFragment) (fragRef != null ? fragRef.get() : null);
          if (i != currentItem) {
            if (page != null) {
              page.setCaptionsShown(captionsShown, false);
            }
          }
        }
        break;
      default:
        returnVal = super.onOptionsItemSelected(item);
    }
    return returnVal;
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 2:
        // Only the first result is checked because exactly one permission is requested; a denial
        // leaves the wallpaper unset.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setAsWallpaper(pager.getCurrentItem());
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {

    if (savedInstanceState != null) {
      // Uses the same key and default of true as onCreate.
      captionsShown = savedInstanceState.getBoolean("CaptionState", true);
    }
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      outState.putBoolean("CaptionState", captionsShown);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Builds the asset-relative path for a valid index with a non-empty file name, and returns an
   * empty string otherwise. For a file name a.jpg the result is
   * Gallery152165/gallery_799215_660614_152165/a.jpg.
   */
  private String getPhotoPath(int index) {
    String path = "";
    Resources res = getResources();
    String[] imageFileNames = res.getStringArray(R.array.Gallery152165_photo_files);
    if (index >= 0 && index < imageFileNames.length && !"".equals(imageFileNames[index])) {
      path = "Gallery152165" + "/" + "gallery_799215_660614_152165" + "/" + imageFileNames[index];
    }
    return path;
  }

  private void setAsWallpaper(int currentItem) {
    Uri fileUri = null;
    if (wallpaperEnabled) {
      // On releases below Gingerbread where WallpaperHelper needs no chooser, the asset is
      // streamed straight into WallpaperManager.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.requiresChooser()) {
        String path = getPhotoPath(currentItem);
        if (path != "") {
          try {
            // Set before the write so WallpaperSetReceiver toasts the change, and cleared again if
            // the stream fails.
            wallpaperPending = true;
            InputStream is = getResources().getAssets().open(path);
            WallpaperManager wpm = WallpaperManager.getInstance(this);
            try {
              wpm.setStream(is);
            } finally {
              is.close();
            }
          } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      } else {
        String path = getPhotoPath(currentItem);
        if (path != "") {
          // Any other case copies the photo to storage so that another app can receive it through
          // a MediaStore Uri.
          Uri copiedUri = copyPhotoToStorage(currentItem, wallpaperEnabled);
          File imageFile = new File(copiedUri.getPath());
          String imagePath = imageFile.getAbsolutePath();

          ContentResolver cr = getContentResolver();
          // Looks up an existing MediaStore row whose DATA column equals the copy's absolute path,
          // and reuses its id in the Uri.
          Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{imagePath}, null);
          if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            fileUri = Uri.withAppendedPath(baseUri, "" + id);
          } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            fileUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
          }
          if (cursor != null) {
            cursor.close();
          }

          if (fileUri != null) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(fileUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // The grant flags let the chosen app read and write the image behind the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
              startActivity(chooserIntent);
            } catch (ActivityNotFoundException ignored) {

              // When no activity can take the chooser, it uses WallpaperHelper's handler if one
              // exists, or else the same direct stream write as the old-release branch.
              if (WallpaperHelper.hasHandler()) {
                WallpaperHelper.handle(this);
              } else {
                // As there's no chooser available, use the Android method as a fallback.
                try {
                  if (path != "") {
                    try {
                      wallpaperPending = true;
                      InputStream is = getResources().getAssets().open(path);
                      WallpaperManager wpm = WallpaperManager.getInstance(this);
                      try {
                        wpm.setStream(is);
                      } finally {
                        is.close();
                      }
                    } catch (IOException e) {
                      wallpaperPending = false;
                      Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                  }
                } catch (NullPointerException npex) {
                  // Ignored.
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Calls setAsWallpaper at once when storage write access is already granted. Otherwise it asks
   * for the permission, showing a rationale dialog first when the system suggests one. The answer
   * arrives in onRequestPermissionsResult under request code 2.
   */
  private void setWallpaperWithPermission() {
    int permissionCheck;
    storagePermissionRequest = 2;
    permissionCheck = ContextCompat.checkSelfPermission(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this,
          Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // Show an explanation to the user *asynchronously* -- don't block
        // this thread waiting for the user's response! After the user
        // sees the explanation, try again to request the permission.
        String msg = getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            // Only the OK button requests the permission; cancel ends the flow without setting a
            // wallpaper.
            switch (which) {
              case DialogInterface.BUTTON_POSITIVE:
                ActivityCompat.requestPermissions(Gallery152165_Content.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    storagePermissionRequest);
                break;
              default:
                // Nothing to do.
                break;
            }
          }
        };
        new android.support.v7.app.AlertDialog.Builder(this)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener)
            .create().show();
      } else {
        // No explanation is necessary.
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            2);
        // The callback method gets the result of the request.
      }
    } else {
      // Permission has already been granted.
      setAsWallpaper(pager.getCurrentItem());
    }
  }

  /**
   * Shows a success toast for a wallpaper-changed broadcast only while wallpaperPending is set,
   * then clears it so later outside changes stay silent. The chooser path never sets the flag, so
   * it produces no toast.
   */
  private final class WallpaperSetReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  /**
   * Creates one PhotoViewerFragment for each photo entry. It also keeps a weak reference for each
   * position, so the activity can reach live pages without keeping destroyed ones in memory.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // Clears the reference but keeps the map entry; onOptionsItemSelected treats a cleared
      // reference as no page.
      WeakReference<Fragment> fragRef = fragmentRefs.get(Integer.valueOf(position));
      if (fragRef != null) {
        fragRef.clear();
      }
    }

    @Override
    public final int getCount() {
      // Re-read from resources on each call; getPhotoPath indexes the same array.
      return getResources().getStringArray(R.array.Gallery152165_photo_files).length;
    }

    @Override
    public final Fragment getItem(int index) {
      Fragment fragment = null;
      Resources res = getResources();
      if (res != null) {
        String[] imageFileNames = res.getStringArray(R.array.Gallery152165_photo_files);
        String[] imageTitles = res.getStringArray(R.array.Gallery152165_photo_titles);
        String[] imageDescriptions = res.getStringArray(R.array.Gallery152165_photo_captions);
        // Titles and captions are read at the same index as the file name, so both arrays must be
        // at least as long as the file array.
        if (imageFileNames != null && imageTitles != null && imageDescriptions != null) {
          fragment = PhotoViewerFragment.newInstance("Gallery152165" + "/" + "gallery_799215_660614_152165" + "/" + imageFileNames[index], imageTitles[index], imageDescriptions[index], captionsShown, imageLoader);
        }
      }
      return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // The superclass may return a fragment it already holds, so any older reference for the
      // position is cleared and replaced.
      Object o = super.instantiateItem(container, position);
      if (o != null) {
        PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) o;
        WeakReference<Fragment> fragRef = fragmentRefs.get(position);
        if (fragRef != null) {
          fragRef.clear();
        }
        fragmentRefs.put(Integer.valueOf(position), new WeakReference<Fragment>(photoViewerFragment));
      }
      return o;
    }
  }
}
