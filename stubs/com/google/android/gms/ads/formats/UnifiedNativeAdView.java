// Stand-in for the Google Mobile Ads SDK: none is served here, and ad services are not rebuilt.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

/** The view an ad is shown in: a tap on it is a click on the ad it was last given. */
public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        setOnClickListener(view -> ad.click());
    }
}
