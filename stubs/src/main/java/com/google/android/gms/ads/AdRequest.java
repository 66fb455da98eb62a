/*
 * Stand-in for the Google Mobile Ads API class of the same name (play-services-ads-api, which no
 * registry here serves), with only the members the app calls. No ad is ever loaded: loads end in
 * onAdFailedToLoad with ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected final Bundle customTargeting;
    private final Bundle networkExtras;
    private final String contentUrl;

    protected AdRequest(Bundle customTargeting, Bundle networkExtras, String contentUrl) {
        this.customTargeting = customTargeting;
        this.networkExtras = networkExtras;
        this.contentUrl = contentUrl;
    }

    public Bundle getCustomTargeting() { return customTargeting; }

    /** The extras given for the adapter class, or null. */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.getBundle(adapterClass.getName());
    }

    public String getContentUrl() { return contentUrl; }

    public static class Builder {
        protected final Bundle customTargeting = new Bundle();
        protected final Bundle networkExtras = new Bundle();
        protected String contentUrl;

        /** Extras for one mediation adapter, keyed by the adapter's class. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            if (adapterClass != null && networkExtras != null) {
                this.networkExtras.putBundle(adapterClass.getName(), networkExtras);
            }
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(customTargeting, networkExtras, contentUrl);
        }
    }
}
