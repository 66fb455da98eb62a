package com.weather.ads2.branded.background;

import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import com.weather.util.ui.Dimension;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A branded background ad: its image (one for each orientation), its click-through url and the
 * urls to call when it has been seen (the delayed impression, a third-party beacon and survey).
 */
public final class BrandedBackground {
    @Nullable private final String portraitImageUrl;
    @Nullable private final String landscapeImageUrl;
    @Nullable private final String clickThroughUrl;
    @Nullable private final String delayedImpression;
    @Nullable private final String beaconUrl;
    @Nullable private final String surveyUrl;

    public BrandedBackground(@Nullable String portraitImageUrl, @Nullable String landscapeImageUrl, @Nullable String clickThroughUrl,
                             @Nullable String delayedImpression, @Nullable String beaconUrl, @Nullable String surveyUrl) {
        this.portraitImageUrl = portraitImageUrl;
        this.landscapeImageUrl = landscapeImageUrl;
        this.clickThroughUrl = clickThroughUrl;
        this.delayedImpression = delayedImpression;
        this.beaconUrl = beaconUrl;
        this.surveyUrl = surveyUrl;
    }

    /**
     * The image of that orientation (Configuration.ORIENTATION_*) cut to the given size: its url
     * with the width and height as "w" and "h" query parameters. Null when the ad has no image for
     * that orientation.
     */
    @CheckForNull
    public String getImageCutUrl(int orientation, Dimension dimension) {
        final String imageUrl = orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeImageUrl : portraitImageUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        return Uri.parse(imageUrl).buildUpon()
                .appendQueryParameter("w", String.valueOf(dimension.getWidth()))
                .appendQueryParameter("h", String.valueOf(dimension.getHeight()))
                .build().toString();
    }

    @Nullable
    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    @Nullable
    public String getDelayedImpression() {
        return delayedImpression;
    }

    @Nullable
    public String getBeaconUrl() {
        return beaconUrl;
    }

    @Nullable
    public String getSurveyUrl() {
        return surveyUrl;
    }

    @Override
    public String toString() {
        return "BrandedBackground:{ portrait=" + portraitImageUrl + ", landscape=" + landscapeImageUrl + ", clickThrough=" + clickThroughUrl + "}";
    }
}
