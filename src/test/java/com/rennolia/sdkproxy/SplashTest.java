/*
 * Checks the splash KaiserActivity. The first test expects the splash images to be shown in name
 * order, each for its own time, then the activity named by kaiser_main_act to start and the splash
 * to finish. The image shown is identified by its bitmap width. The times are traced on the paused
 * main looper: the second image shows at 1000 ms, nothing has started at 2900 ms, and the start
 * happens at 3000 ms. The second test expects unreadable assets to lead straight to the main
 * activity.
 */
package com.rennolia.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennolia.sdkproxy.activity.KaiserActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void reset() throws Exception {
        SdkTestSupport.resetSdk();
    }

    /**
     * The image is the first child of the splash root layout.
     */
    private static int shownWidth(KaiserActivity splash) {
        RelativeLayout root = splash.findViewById(R.id.ks_splash_root_layout);
        ImageView image = (ImageView) root.getChildAt(0);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void showsTheImagesInNameOrderThenStartsTheMainActivity() throws Exception {
        SdkTestSupport.nameMainActivity("com.example.GameActivity");
        KaiserActivity splash = Robolectric.buildActivity(KaiserActivity.class).setup().get();

        assertEquals(90, shownWidth(splash)); // a_1000.png
        // The main looper is paused, so idleFor moves its clock and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(72, shownWidth(splash)); // b_2000.png
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // At 2900 ms the second image is still showing.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // At 3000 ms the splash starts the named activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.example.GameActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A splash whose assets can't be read. */
    public static class UnreadableSplash extends KaiserActivity {
        @Override
        public AssetManager getAssets() {
            throw new IllegalStateException("assets unreadable");
        }
    }

    @Test
    public void unreadableSplashImagesStillStartTheMainActivity() throws Exception {
        ActivityController<UnreadableSplash> controller = Robolectric.buildActivity(UnreadableSplash.class);
        // Meta-data belongs to each activity, so it is set on UnreadableSplash's own component
        // before setup runs its lifecycle.
        SdkTestSupport.nameMainActivity(UnreadableSplash.class, "com.example.GameActivity");
        KaiserActivity splash = controller.setup().get();

        // One idle is enough, since no image delay comes first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.GameActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
