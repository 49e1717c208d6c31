// Stand-in for the rewarded ad: ads are not served here, so it shows none and pays no reward by itself.
package com.google.android.gms.internal.ads;

public final class RewardedAd {
    public h4.l_2 callback;

    public void show(h4.l_2 callback) {
        this.callback = callback;
    }
}
