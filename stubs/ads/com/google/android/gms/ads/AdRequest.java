// Stand-in for the ad service's SDK, which no registry here serves: only the members the game
// calls. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
