/*
 * Tests the set-as-wallpaper and share actions on both screens: the index's long-press menu, where
 * group 1 sets the wallpaper and group 3 shares, and the viewer's menu and long-press on its
 * photo. Setting a wallpaper needs write permission, requested with code 2, after a rationale
 * dialog when one is due. Once allowed, it copies the photo into a Pictures folder, broadcasts a
 * media scan and offers the media row through an ATTACH_DATA chooser; without such an app, a
 * SET_WALLPAPER handler or WallpaperManager takes the photo. Sharing sends the photo's provider
 * URI as image/jpeg.
 */
package com.mivorio.dev660614.app799215;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAndShareTest {
    private static final String PHOTOS = "Gallery152165/gallery_799215_660614_152165/";
    private Application app;
    private File folder;
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty MediaRows.
     */
    private final MediaRows media = new MediaRows();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HD Sonic Wallpaper");
        // Resolver calls to the media store authority now go to media, which records the inserted
        // paths.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    private Gallery152165 index() throws Exception {
        return (Gallery152165) TestSupport.launch().get();
    }

    private static View cell(Gallery152165 index, int position) {
        return ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(position);
    }

    /**
     * Builds the viewer straight from an intent carrying index_position, without going through the
     * index.
     */
    private static Gallery152165_Content viewer(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery152165_Content.class)
                .putExtra("index_position", position);
        return Robolectric.buildActivity(Gallery152165_Content.class, intent).setup().get();
    }

    private static View photo(Gallery152165_Content viewer) {
        return viewer.adapter.fragmentRefs.get(viewer.pager.getCurrentItem()).get().getView().findViewById(R.id.photo);
    }

    /**
     * Checks that the next started activity is a chooser wrapping an intent with that action, and
     * returns the wrapped intent.
     */
    private static Intent chosen(Activity activity, String action) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    private void assertShared(Activity activity, String photo) {
        Intent send = chosen(activity, Intent.ACTION_SEND);
        assertEquals("image/jpeg", send.getType());
        // The expected URI is the provider authority followed by the photo's asset path.
        assertEquals(Uri.parse("content://com.mivorio.dev660614.app799215.provider.FileAssetProvider/" + PHOTOS + photo),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private byte[] asset(String photo) throws Exception {
        InputStream in = app.getAssets().open(PHOTOS + photo);
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        in.close();
        return bytes;
    }

    @Test
    public void setAsWallpaperFromTheIndexCopiesThePhotoAndOffersSetAs() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery152165 index = index();
        // Cell 1 shows green.jpg, and group 1 of its long-press menu sets the wallpaper.
        index.onContextItemSelected(TestSupport.longPressItem(cell(index, 1), 1));

        // The folder holds no copy yet, so the first one is named wallpaper.jpg.
        File copy = new File(folder, "wallpaper.jpg");
        assertArrayEquals(asset("green.jpg"), Files.readAllBytes(copy.toPath()));
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getPath(), scan.getData().getPath());
        Intent attach = chosen(index, Intent.ACTION_ATTACH_DATA);
        // The data is the media row URI carrying the id that MediaRows gave the copy's path on
        // insert.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                media.ids.get(copy.getPath())), attach.getData());
        assertEquals("image/*", attach.getType());
    }

    @Test
    public void setAsWallpaperFromTheViewerMenusTakesTheNextFreeNameAndAFoundRow() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Seeding row 7 for wallpaper.jpg makes the first action find that row by query instead of
        // inserting one.
        media.ids.put(new File(folder, "wallpaper.jpg").getAbsolutePath(), 7L);
        Gallery152165_Content viewer = viewer(2);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals("content://media/external/images/media/7",
                chosen(viewer, Intent.ACTION_ATTACH_DATA).getData().toString());
        // The second set finds wallpaper.jpg taken and writes wallpaper1.jpg; both copies hold
        // blue.jpg, the photo at position 2.
        viewer.onContextItemSelected(TestSupport.longPressItem(photo(viewer), 1));
        chosen(viewer, Intent.ACTION_ATTACH_DATA);
        assertArrayEquals(asset("blue.jpg"), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
        assertArrayEquals(asset("blue.jpg"), Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
    }

    @Test
    public void withoutPermissionItIsRequestedAndADenialDoesNothing() throws Exception {
        Gallery152165 index = index();
        index.onContextItemSelected(TestSupport.longPressItem(cell(index, 0), 1));
        // No permission is granted, so the action asks for it with request code 2.
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
        // Empties the started-activity queue so that the null check below sees only what the
        // denial starts.
        shadowOf(index).getNextStartedActivity();
        index.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial creates no folder and starts nothing.
        assertFalse(folder.exists());
        assertNull(shadowOf(index).getNextStartedActivity());

        // A grant goes on to set the wallpaper.
        index.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        chosen(index, Intent.ACTION_ATTACH_DATA);
    }

    @Test
    public void rationaleDialogRequestsOnlyFromItsPositiveButton() {
        // With a rationale due, set as wallpaper first shows a dialog instead of requesting.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Gallery152165_Content viewer = viewer(0);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle runs what the dialog click posted to the main looper.
        TestSupport.idle();
        assertNull(shadowOf(viewer).getLastRequestedPermission());

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withoutASetAsAppTheWallpaperHandlerOrWallpaperManagerTakesThePhoto() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, only intents the package manager resolves can start. No
        // activity is registered here, so nothing starts and WallpaperManager receives the photo.
        shadowOf(app).checkActivities(true);
        Gallery152165 index = index();
        index.onContextItemSelected(TestSupport.longPressItem(cell(index, 3), 1));
        assertNull(shadowOf(index).getNextStartedActivity());
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The success toast appears only after the wallpaper-changed broadcast is delivered and
        // the looper has run.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        TestSupport.idle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "wallpaper.handler";
        handler.activityInfo.name = "wallpaper.handler.Set";
        // Once a handler resolves SET_WALLPAPER, the viewer starts that intent instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), handler);
        Gallery152165_Content viewer = viewer(3);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    @Test
    public void sharingFromEitherScreenOffersThePhotoThroughTheProvider() throws Exception {
        Gallery152165 index = index();
        // Group 3 of the long-press menu shares, and cell 2 is blue.jpg.
        index.onContextItemSelected(TestSupport.longPressItem(cell(index, 2), 3));
        assertShared(index, "blue.jpg");

        Gallery152165_Content viewer = viewer(1);
        // Position 1 is green.jpg, shared the same way from the menu and from a long-press on the
        // photo.
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertShared(viewer, "green.jpg");
        viewer.onContextItemSelected(TestSupport.longPressItem(photo(viewer), 3));
        assertShared(viewer, "green.jpg");
    }
}
