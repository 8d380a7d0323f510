// Stand-in for the Google Mobile Ads SDK: none is served here, and ad services are not rebuilt.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {
    private final String body;
    private AdListener adListener;

    public UnifiedNativeAd(String body, AdListener adListener) {
        this.body = body;
        this.adListener = adListener;
    }

    public String getBody() {
        return body;
    }

    /** Frees the ad: it hears of no more taps. */
    public void destroy() {
        adListener = null;
    }

    /** A tap on the view that shows this ad: its loader's listener hears of it. */
    void click() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
