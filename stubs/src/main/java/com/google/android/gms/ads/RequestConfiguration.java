/*
 * Stand-in for the Google Mobile Ads API class of the same name (play-services-ads-api, which no
 * registry here serves), with only the members the app calls. No ad is ever loaded: loads end in
 * onAdFailedToLoad with ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public static final String MAX_AD_CONTENT_RATING_UNSPECIFIED = "";
    public static final String MAX_AD_CONTENT_RATING_G = "G";
    public static final String MAX_AD_CONTENT_RATING_PG = "PG";
    public static final String MAX_AD_CONTENT_RATING_T = "T";
    public static final String MAX_AD_CONTENT_RATING_MA = "MA";

    private final String maxAdContentRating;
    private final List<String> testDeviceIds;

    private RequestConfiguration(String maxAdContentRating, List<String> testDeviceIds) {
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
    }

    public String getMaxAdContentRating() { return maxAdContentRating; }

    public List<String> getTestDeviceIds() { return new ArrayList<>(testDeviceIds); }

    public Builder toBuilder() {
        return new Builder().setMaxAdContentRating(maxAdContentRating).setTestDeviceIds(testDeviceIds);
    }

    public static class Builder {
        private String maxAdContentRating = MAX_AD_CONTENT_RATING_UNSPECIFIED;
        private List<String> testDeviceIds = new ArrayList<>();

        public Builder setMaxAdContentRating(String rating) {
            this.maxAdContentRating = rating == null ? MAX_AD_CONTENT_RATING_UNSPECIFIED : rating;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            this.testDeviceIds = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(maxAdContentRating, testDeviceIds);
        }
    }
}
