/*
 * Builds `SplashActivity` under Robolectric with the two networks' static `fill` flags choosing
 * whether each ad load succeeds. Each test then advances the main-looper clock and checks log
 * messages by tag and the intent the splash started. The ad loads answer through main-looper
 * posts, and those answers have already run by the time `setup()` returns, as the first test's
 * failure logs show.
 */
package diy.hightech.greenlight.laser.neon.theme.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Kept so a test can drive `destroy()` on the same activity it launched.
     */
    private ActivityController<SplashActivity> controller;

    /**
     * The flags are static, so they would carry into the next test without this reset.
     */
    @After
    public void resetFill() {
        com.facebook.ads.InterstitialAd.fill = false;
        com.google.android.gms.ads.InterstitialAd.fill = false;
    }

    /**
     * The flags must be set before `setup()`, because the loads start while the activity is
     * created.
     */
    private SplashActivity launch(boolean facebookFill, boolean admobFill) {
        com.facebook.ads.InterstitialAd.fill = facebookFill;
        com.google.android.gms.ads.InterstitialAd.fill = admobFill;
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Message texts for one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Passes only if the splash started `MainActivity` and is finishing itself.
     */
    private static Intent leftForMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void opensWithLayoutDarkStatusBarAndBothAdsLoading() {
        SplashActivity splash = launch(false, false);
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
        int flags = splash.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // With fill off, the Facebook load reports the error text "No fill", which follows the
        // fixed prefix in the log line.
        assertEquals(List.of("fb加载失败No fill"), logs("fb"));
        assertEquals(List.of("ad加载失败"), logs("admob"));
    }

    @Test
    public void countsDownWithoutLeavingBeforeThreeSeconds() {
        SplashActivity splash = launch(false, false);
        // At 2900 ms there are three ticks and no start. Since other tests leave by 3100 ms, the
        // splash leaves between those two times.
        idle(2900);
        assertEquals(List.of("还剩2秒", "还剩1秒", "还剩0秒"), logs("倒计时"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void withoutAdsOpensMainActivity() {
        SplashActivity splash = launch(false, false);
        idle(3100);
        assertTrue(logs("展示").isEmpty());
        Intent next = leftForMain(splash);
        // Confirms the intent the splash built can bring `MainActivity` to `RESUMED`.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(Lifecycle.State.RESUMED, main.getLifecycle().getCurrentState());
    }

    @Test
    public void showsFacebookBeforeAdmobAndLeavesWhenTheShownAdCloses() {
        // With both fills on, only Facebook is shown. Its `show()` calls displayed and then
        // dismissed at once, so the dismissal log comes before leaving.
        assertShownThenLeft(launch(true, true), "fb", "fb dismissed");
        // Clears the logs so the second launch is checked only against its own messages.
        ShadowLog.clear();
        assertShownThenLeft(launch(false, true), "admob", "ad被关闭");
    }

    private static void assertShownThenLeft(SplashActivity splash, String network, String closed) {
        idle(3100);
        assertEquals(List.of(network), logs("展示"));
        assertTrue(logs(network).contains(closed));
        leftForMain(splash);
    }

    @Test
    public void backIsSwallowed() {
        SplashActivity splash = launch(false, false);
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }

    @Test
    public void destroyReleasesFacebookAdAndStopsTheCountdown() {
        // Reads the private field by reflection. Facebook fill is on so a real loaded ad is held.
        com.facebook.ads.InterstitialAd ad = ReflectionHelpers.getField(launch(true, false), "mFbInterstitial");
        controller.destroy();
        assertTrue(ad.isAdInvalidated());
        // Going past three seconds after destroy must start nothing, so the countdown ends with
        // the activity.
        idle(3100);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
