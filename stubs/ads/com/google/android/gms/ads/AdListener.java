// Stand-in for the ad service's SDK, which no registry here serves: only the members the game
// calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
