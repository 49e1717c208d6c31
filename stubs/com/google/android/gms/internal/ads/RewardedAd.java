// Stand-in for the rewarded ad: ads are not served here, so it shows none and pays no reward by itself.
package com.google.android.gms.internal.ads;

import kotlin.jvm.functions.Function1;

public final class RewardedAd {
    public Function1<Object, Object> callback;

    public void show(Function1<Object, Object> callback) {
        // Only stores the callback and shows no ad.
        this.callback = callback;
    }
}
