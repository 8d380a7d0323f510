package com.solrovex.addons.all.pe.glgl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * A native ad card: the ad's body inside the ads view, so a tap on the card is a click on the ad.
 */
public class TemplateView extends FrameLayout {
    private final UnifiedNativeAdView adView;
    private final TextView body;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adView = new UnifiedNativeAdView(context);
        body = new TextView(context);
        adView.addView(body);
        addView(adView);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        body.setText(nativeAd.getBody());
        adView.setNativeAd(nativeAd);
    }
}
