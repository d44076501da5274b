/*
 * Checks the splash activity's requested orientation and its two ways out. OrientationUtil saves
 * the orientation against the application context, starts at sensor portrait and flips on each
 * toggle. The splash requests whatever was saved when it is created. Ending the splash starts the
 * game's activity by class name and finishes, while back is expected to end the process, which
 * ProxyPluginTest.exits catches.
 */
package com.prilelor.mumu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.prilelor.mumu.utils.OrientationUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private int splashOrientation() {
        // create() alone is enough, since the orientation is already requested once onCreate has
        // run.
        return Robolectric.buildActivity(SplashActivity.class).create().get().getRequestedOrientation();
    }

    @Test
    public void splashRequestsTheSavedOrientation() {
        // Each test begins with nothing saved, so portrait is the default.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, splashOrientation());
        OrientationUtil.toggleOrientation(context);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, splashOrientation());
    }

    @Test
    public void toggleFlipsTheSavedOrientationBackAndForth() {
        OrientationUtil.toggleOrientation(context);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, OrientationUtil.getOrientation(context));
        OrientationUtil.toggleOrientation(context);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, OrientationUtil.getOrientation(context));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, splashOrientation());
    }

    @Test
    public void splashEndStartsTheGameAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of fake clock lets the splash timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("com.jyslh5.web.jyslsdkactivityweb",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashQuitFinishesAndEndsTheProcess() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Back on the splash is expected to call System.exit and to finish the activity.
        assertTrue(ProxyPluginTest.exits(splash::onBackPressed));
        assertTrue(splash.isFinishing());
    }
}
