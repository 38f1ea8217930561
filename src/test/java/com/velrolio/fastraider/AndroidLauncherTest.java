/*
 * Boots AndroidLauncher under Robolectric and checks that its game view fills the content view. It
 * then drives the rewarded-video and game-over ad flows. The main looper is drained after each
 * request so that the work the launcher posts there has run before the checks.
 */
package com.velrolio.fastraider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Android start, with Robolectric as its host, and the ad flows it serves. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void launcherShowsGameViewAndServesAds() throws Exception {
        // setup() takes the activity through create, start and resume.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertNotNull(launcher.gameView);
        assertSame(launcher.gameView.getParent(),
                ((android.view.ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0));
        // Reads the launcher's private field by reflection, through DesktopGame.field.
        GameStateManager gsm = DesktopGame.field(launcher, "gameStateManager");
        assertTrue(launcher.isInterstitialLoaded());

        // The rewarded video plays on request and its reward revives the run once.
        BatGameClass run = mock(BatGameClass.class);
        gsm.setClass(run);
        launcher.showAds(true);
        // Requests are posted to the main thread; idling the looper runs them before the
        // verifications.
        shadowOf(Looper.getMainLooper()).idle();
        verify(run).reanimateHandler();
        assertFalse(gsm.canReward);
        assertTrue("the next video loads after closing", launcher.isInterstitialLoaded());

        // The game-over ad loads on the first request and shows on the next.
        Field goField = AndroidLauncher.class.getDeclaredField("interstitialAdGameOver");
        goField.setAccessible(true);
        // A Mockito spy copies the ad's fields, its listener and loaded flag included. It is
        // written back so that the launcher's later calls reach it and are counted.
        InterstitialAd gameOverAd = spy((InterstitialAd) goField.get(launcher));
        goField.set(launcher, gameOverAd);
        assertFalse(launcher.isInterstitialGameOverLoaded());
        launcher.showGOAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        verify(gameOverAd).loadAd(any());
        verify(gameOverAd, never()).show();
        assertTrue(launcher.isInterstitialGameOverLoaded());
        launcher.showGOAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        verify(gameOverAd).show();
        // The test expects a reload once the shown ad closes: two loads in all, and an ad that is
        // ready again.
        verify(gameOverAd, times(2)).loadAd(any());
        assertTrue(launcher.isInterstitialGameOverLoaded());
    }
}
