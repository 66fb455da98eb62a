/*
 * Chooses the kill switch status that applies to one feature for a given SDK version. A specific
 * entry whose version equals the SDK version exactly takes priority, and the first such entry in
 * list order wins. Failing that, the all-versions status is used, and null means no rule applies.
 */
package com.taboola.android.kill_switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taboola.android.utils.TBLLogger;

public final class TBLKillSwitchStatusResolver {

    private static final String TAG = TBLKillSwitchStatusResolver.class.getSimpleName();

    
    @Nullable
    public Integer getFeatureKillSwitchActiveStatus(
            @NonNull String feature,
            @NonNull TBLKillSwitchConfiguration featureKillSwitchConfiguration,
            @NonNull String sdkVersion) {
        for (TBLKillSwitchSpecificVersion specificVersion :
                featureKillSwitchConfiguration.getSpecificVersions()) {
            // Plain string equality, so no ranges or prefixes are matched.
            if (sdkVersion.equals(specificVersion.getVersion())) {
                TBLLogger.d(TAG, "KillSwitch | feature=" + feature
                        + " | matched `specific` version=" + sdkVersion
                        + " status=" + specificVersion.getStatus());
                return specificVersion.getStatus();
            }
        }

        Integer allStatus = featureKillSwitchConfiguration.getAllStatus();
        // With a specific entry for version "A" only and all 2, SDK version "B" falls through to
        // here and gets 2.
        if (allStatus != null) {
            TBLLogger.d(TAG, "KillSwitch | feature=" + feature
                    + " | matched `all` status=" + allStatus);
            return allStatus;
        }

        TBLLogger.d(TAG, "KillSwitch | feature=" + feature
                + " | no active status for version=" + sdkVersion);
        return null;
    }
}
