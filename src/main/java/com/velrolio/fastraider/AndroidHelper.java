/*
 * Contract through which game code asks the platform about ad readiness, requests ads to be shown
 * and grants rewards.
 */
package com.velrolio.fastraider;

public interface AndroidHelper {

    public boolean isInterstitialLoaded();

    public boolean isInterstitialGameOverLoaded();

    boolean rewardPlayer();

    void showAds(boolean show);

    void showGOAds(boolean show);

}
