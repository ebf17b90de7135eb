/*
 * Starts the app as the launcher would and checks the photo index. Its action bar title must be
 * "Photos", and the grid must have one adapter item and one laid-out child per entry of the photo
 * file array. Each child's thumbnail must get a drawable once the main looper has run the image
 * loads.
 */
package com.mivorio.dev660614.app799215;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {

    @Test
    public void launcherOpensTheIndexWithItsTitleAndOneLoadedThumbnailPerEntry() throws Exception {
        final Gallery152165 index = (Gallery152165) TestSupport.launch().get();
        assertEquals("Photos", index.getSupportActionBar().getTitle().toString());
        final RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
        int entries = index.getResources().getStringArray(R.array.Gallery152165_photo_index_files).length;
        assertEquals(entries, grid.getAdapter().getItemCount());
        // An equal child count means every entry is laid out at once on the test screen.
        assertEquals(entries, grid.getChildCount());
        // waitFor runs the main looper between checks, because the loaded images are delivered
        // there.
        assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < grid.getChildCount(); i++) {
                    if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            }
        }));
    }
}
