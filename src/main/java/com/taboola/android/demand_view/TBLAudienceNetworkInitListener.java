/*
 * Tracks whether the Meta Audience Network reported a successful initialization, so callers can
 * check it later through didInitializeMeta, and reports the callback to the Kusto handler.
 */
package com.taboola.android.demand_view;

import com.facebook.ads.AudienceNetworkAds;
import com.taboola.android.Taboola;
import com.taboola.android.global_components.network.requests.kusto.TBLGlobalMessageKustoReport;
import com.taboola.android.utils.TBLLogger;

public class TBLAudienceNetworkInitListener implements AudienceNetworkAds.InitListener {

    /**
     * Becomes true only on a successful result and never goes back to false.
     */
    private boolean mDidInitializeMeta = false;
    private static final String TAG = "TBLAudienceNetworkInitListener";

    public boolean didInitializeMeta () {
        return mDidInitializeMeta;
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        TBLLogger.d(TAG, "Meta AudienceNetwork initialization status " + result.getMessage());
        if (result.isSuccess()) {
            mDidInitializeMeta = true;
        }
        // The report is built and sent after every callback, whether or not the result succeeded,
        // and no completion listener is passed.
        TBLGlobalMessageKustoReport kustoReport = new TBLGlobalMessageKustoReport("AudienceNetwork initialization success");
        Taboola.getTaboolaImpl().getNetworkManager().getKustoHandler().sendEventToKusto(kustoReport, null);
    }
}
