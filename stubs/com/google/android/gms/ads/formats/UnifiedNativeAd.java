// Stand-in for the Google Mobile Ads SDK: none is served here, and ad services are not rebuilt.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {
    private final String body;
    private final AdListener adListener;

    public UnifiedNativeAd(String body, AdListener adListener) {
        this.body = body;
        this.adListener = adListener;
    }

    public String getBody() {
        return body;
    }

    /** A tap on the view that shows this ad: its loader's listener hears of it. */
    void click() {
        adListener.onAdClicked();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
