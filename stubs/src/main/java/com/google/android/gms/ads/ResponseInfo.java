/*
 * Stand-in for the Google Mobile Ads API class of the same name (play-services-ads-api, which no
 * registry here serves), with only the members the app calls. No ad is ever loaded: loads end in
 * onAdFailedToLoad with ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.Collections;
import java.util.List;

public final class ResponseInfo {
    public String getResponseId() { return null; }

    public String getMediationAdapterClassName() { return null; }

    public List<Object> getAdapterResponses() { return Collections.emptyList(); }

    public Object getLoadedAdapterResponseInfo() { return null; }

    public Bundle getResponseExtras() { return new Bundle(); }
}
