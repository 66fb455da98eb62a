/*
 * Stand-in for AppsFlyer's licence verification library (com.appsflyer.lvl), which the AppsFlyer SDK
 * calls and no registry here serves. Only the members the SDK calls. The licence check always
 * refuses: the licensing service of the Play Store is not on this host, so the listener hears of
 * a failure and the SDK goes on without a licence result.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Licence check refused: no licensing service (nonce " + nonce + ")"));
    }
}
