/*
 * Wraps MainActivity's banner view and one rewarded ad. setAdsVisible switches the banner between
 * VISIBLE and GONE, so a hidden banner also gives up its layout space. showRewardedAd passes the
 * reward callback straight to the ad.
 */
package app.speech.callbacks;

import android.view.View;

import com.google.android.gms.internal.ads.RewardedAd;

import kotlin.jvm.functions.Function1;

/**
 * Shows or removes the banner slot and shows rewarded ads.
 */
public final class AdsManager {
    public final View banner;
    public final RewardedAd rewardedAd = new RewardedAd();

    public AdsManager(View banner) {
        this.banner = banner;
    }

    public final void setAdsVisible(boolean visible) {
        banner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The reward, if any, goes to rewardCallback as an fd. */
    public final void showRewardedAd(Function1<Object, Object> rewardCallback) {
        rewardedAd.show(rewardCallback);
    }
}
