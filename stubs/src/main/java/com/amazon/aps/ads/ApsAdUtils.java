// Stand-in for the Amazon APS SDK's ApsAdUtils (the APS SDK is not served): argument checks that
// only log, as the SDK's do.
package com.amazon.aps.ads;

import android.util.Log;

public final class ApsAdUtils {
    private ApsAdUtils() {}

    public static void checkNullAndLogInvalidArg(Object arg) {
        if (arg == null) {
            Log.w("ApsAdUtils", "Invalid argument: null");
        }
    }
}
