// Stand-in for the Google Mobile Ads SDK: none is served here, and ad services are not rebuilt.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
