/*
 * One run of the whole start path. It prints the stub server's port and the application class,
 * names GameActivity as the main activity, builds the splash and moves the main looper 500 ms at a
 * time until the splash starts the next activity. It then builds GameActivity from that intent and
 * waits for its SDK callback.
 */
package com.rennolia.sdkproxy.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rennolia.sdkproxy.SdkTestSupport;
import com.rennolia.sdkproxy.activity.KaiserActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see the README): Robolectric is the Android host. It starts KaiserApplication from the
 * manifest and the splash KaiserActivity, whose kaiser_main_act names GameActivity, then runs the
 * game against the stand-in servers of stubs/ until the SDK's init callback.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartRun {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in servers on 127.0.0.1:" + SdkTestSupport.server().getPort());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        SdkTestSupport.nameMainActivity(GameActivity.class.getName()); // the game manifest's meta-data

        KaiserActivity splash = Robolectric.buildActivity(KaiserActivity.class).setup().get();
        System.out.println("splash shown: " + String.join(", ", splash.getAssets().list("kaiser/splash")));
        Intent next = null;
        // The loop has no limit of its own; it ends only when the splash starts an activity.
        while (next == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("splash -> " + next.getComponent().getClassName());

        // Built from the splash's own intent, as the next activity would be.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        // Any callback code ends the run, and idleUntil fails after ten seconds without one.
        SdkTestSupport.idleUntil(() -> game.lastCode != 0);
    }
}
