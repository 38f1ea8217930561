/*
 * Starts the game inside an Android activity and manages two ads around it: a rewarded video and a
 * game-over interstitial. onCreate builds the game view and its GameStateManager, registers the ad
 * listeners and starts the first rewarded load. Game code requests ads only through showAds and
 * showGOAds, which just post message codes. The Handler turns each code into a show when the ad is
 * loaded, or into a new load when it is not. Reward state is kept in two places, this class's
 * canReward and gameStateManager.canReward, and a granted reward calls reanimateGame.
 */
package com.velrolio.fastraider;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AndroidLauncher extends AndroidApplication implements AndroidHelper {


    private static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";

    private static final String AD_UNIT_ID_REWARDED = "ca-app-pub-0000000000000000/0000000000";

    private static final String GAME_OVER_AD = "ca-app-pub-0000000000000000/0000000001";

    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAdGameOver;
    /**
     * Set true only by onRewardedVideoAdLoaded and false by loadRewardedVideoAd; the SHOW_ADS
     * branch uses it to choose between showing and loading.
     */
    boolean isRewardLoaded;

    private GameStateManager gameStateManager;
    protected View gameView;

    /**
     * Message codes carried in Message.what from the show methods to the Handler; HIDE_ADS has no
     * case in the switch, so passing false posts a message that is ignored.
     */
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;
    private final int SHOW_GO_ADS = 2;
    protected Handler handler;
    private Thread thread;

    /**
     * True if the user has awarded a reward.
     */
    boolean canReward;

    private Drop dropGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Created on the thread running onCreate, so handleMessage runs on that thread too; the
        // game never calls the ad objects directly and only posts codes here.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case SHOW_ADS:
                        // When no video is loaded, the request shows nothing and only starts a
                        // load; the player must ask again after onRewardedVideoAdLoaded fires.
                        if (isRewardLoaded)
                            rewardedVideoAd.show();
                        else
                            loadRewardedVideoAd();

                        break;
                    // Same show-or-load choice for the game-over interstitial, but it uses the
                    // ad's own isLoaded instead of a flag.
                    case SHOW_GO_ADS:
                        if (interstitialAdGameOver.isLoaded())
                            interstitialAdGameOver.show();
                        else
                            loadInterstitialGameOverAd();

                }
            }
        };


        // Accelerometer, compass and gyroscope are switched off for the game backend.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useGyroscope = false;


        RelativeLayout layout = new RelativeLayout(this);


        // Do the stuff that initialize() would do for you
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        // Must exist before loadRewardedVideoAd and the reward listener run, since both write
        // gameStateManager.canReward.
        gameStateManager = new GameStateManager(this);
        dropGame = new Drop(gameStateManager);
        // initializeForView returns the game's view instead of setting it as content, so it can be
        // placed in the RelativeLayout that becomes the content at the end of onCreate.
        gameView = initializeForView(dropGame, config);
        layout.addView(gameView);

        MobileAds.initialize(this, APP_ID);

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // A freshly loaded video means no reward is pending yet, so both reward flags are
                // cleared.
                isRewardLoaded = true;
                canReward = false;
                gameStateManager.canReward = false;
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing without onRewarded leaves both flags false; after every close a new
                // video is loaded for the next request.
                canReward = false;
                gameStateManager.canReward = false;
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem item) {
                // Only this callback sets the reward flags true, and it calls reanimateGame
                // directly; onRewardedVideoAdClosed clears both flags again.
                gameStateManager.canReward = true;
                canReward = true;
                gameStateManager.reanimateGame();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });

        loadRewardedVideoAd();

        // No load starts here; the first SHOW_GO_ADS message finds the ad unloaded and loads it,
        // and onAdClosed reloads it after each showing.
        interstitialAdGameOver = new InterstitialAd(this); // создаем объект рекламы
        interstitialAdGameOver.setAdUnitId(GAME_OVER_AD);
        interstitialAdGameOver.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                loadInterstitialGameOverAd();
            }
        });

        setContentView(layout);

    }


    /**
     * Marks the rewarded video as not loaded until onRewardedVideoAdLoaded sets it again. The
     * rewarded load uses the AD_UNIT_ID_REWARDED unit.
     */
    public void loadRewardedVideoAd() {


        isRewardLoaded = false;
        // Also clears the manager's flag, so a reward from an earlier video does not carry over
        // into the next one.
        gameStateManager.canReward = false;
        rewardedVideoAd.loadAd(AD_UNIT_ID_REWARDED, new AdRequest.Builder().build());
    }

    public void loadInterstitialGameOverAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAdGameOver.loadAd(adRequest);
    }


    @Override
    public void showAds(boolean show) {
        // Clears only this class's flag; gameStateManager.canReward keeps its value until a
        // listener or loadRewardedVideoAd changes it.
        canReward = false;
        handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
    }

    @Override
    public void showGOAds(boolean show) {
        handler.sendEmptyMessage(show ? SHOW_GO_ADS : HIDE_ADS);
    }

    @Override
    public boolean isInterstitialLoaded() {
        // Reports the state of the rewarded video, not the game-over interstitial.
        return rewardedVideoAd.isLoaded();
    }

    @Override
    public boolean isInterstitialGameOverLoaded() {
        return interstitialAdGameOver.isLoaded();
    }

    @Override
    public boolean rewardPlayer() {
        // Always returns true after setting canReward; it neither shows an ad nor touches
        // gameStateManager.
        canReward = true;
        return canReward;
    }

    /**
     * Overrides the backend's exit with an empty body, so calling it here does nothing.
     */
    @Override
    public void exit() {

    }


}
