/*
 * Stand-in for the Google Mobile Ads API class of the same name (play-services-ads-api, which no
 * registry here serves), with only the members the app calls. No ad is ever loaded: loads end in
 * onAdFailedToLoad with ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.ResponseInfo;
import java.util.List;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract Image getIcon();

    public abstract List<Image> getImages();

    public abstract ResponseInfo getResponseInfo();

    public abstract AdChoicesInfo getAdChoicesInfo();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class AdChoicesInfo {
        public abstract CharSequence getText();

        public abstract List<Image> getImages();
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
