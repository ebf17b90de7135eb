/*
 * Tests two base parts. The first is how ColumnGridLayoutManager picks its column count from the
 * display's reference width: before layout, after layout and after reattachment. The second is the
 * audio receiver's rule that only the first Paused broadcast after awaitingAudio is set replaces
 * lastAudioItem.
 */
package com.mivorio.dev660614.app799215;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BasePartsTest {

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void adaptiveGridPicksTheColumnsNearestTheReferenceCellOnceLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColumnGridLayoutManager detached = new ColumnGridLayoutManager(activity, 3);
        // Without a RecyclerView there is no width, so the requested count comes back.
        assertEquals(3, detached.computeColumnCount(3));

        RecyclerView recycler = new RecyclerView(activity);
        ColumnGridLayoutManager grid = new ColumnGridLayoutManager(activity, 3);
        recycler.setLayoutManager(grid);
        activity.setContentView(recycler);
        // Attached before layout: width 0 keeps the span count until the first layout pass.
        assertEquals(3, grid.getSpanCount());
        // The qualifiers give a 640 by 360 display, whose shorter side, 360, is the reference
        // width.
        TestSupport.idle();
        // Reference 360 / 3 = 120 px cells: 640 px fits 5 columns of 128.
        assertEquals(5, grid.getSpanCount());
        // Reattached, it starts again from the requested 3 columns, not from the 5 it picked.
        activity.setContentView(new RecyclerView(activity));
        activity.setContentView(recycler);
        TestSupport.idle();
        assertEquals(5, grid.getSpanCount());
    }

    @Test
    public void audioReceiverRecordsTheItemOfTheFirstPausedStateOnly() {
        // lastAudioItem and awaitingAudio are static, so each step sets or checks them directly.
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        AudioItem before = new AudioItem();
        InterstitialHelperBase.lastAudioItem = before;
        InterstitialHelperBase.awaitingAudio = true;
        // A Playing state leaves the recorded item as it was.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Playing"));
        assertSame(before, InterstitialHelperBase.lastAudioItem);

        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
        // The first Paused clears the waiting flag and records a new item.
        assertFalse(InterstitialHelperBase.awaitingAudio);
        assertNotSame(before, InterstitialHelperBase.lastAudioItem);

        InterstitialHelperBase.lastAudioItem = before;
        // With the flag now false, a further Paused leaves the item untouched.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
        assertSame(before, InterstitialHelperBase.lastAudioItem);
    }
}
