/*
 * Carries the analyzer override block for zero-impl features and registers itself in the feature
 * table under KEY. initFromJSON keeps the zeroImplFeatures object only when it is present and
 * non-empty. The two getters expose it, so callers should check hasZeroImplFeatures or handle a
 * null result.
 */
package com.taboola.android.global_components.monitor;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.taboola.android.utils.TBLLogger;

import org.json.JSONObject;

@Keep
public class TBLZeroImplOverride extends TBLSdkFeature {

    public static final int KEY = 14;
    private static final String TAG = TBLZeroImplOverride.class.getSimpleName();
    private static final String ZERO_IMPL_FEATURES_KEY = "zeroImplFeatures";

    /**
     * Stays null until initFromJSON finds a non-empty block, and a later call that finds none
     * resets it to null, so an older override never lingers.
     */
    private JSONObject mZeroImplFeaturesJson;

    public TBLZeroImplOverride() {
        super(KEY);
    }

    /**
     * Raw zeroImplFeatures JSON block from the analyzer
     * config, or null if not present.
     */
    @Nullable
    public JSONObject getZeroImplFeaturesJson() {
        return mZeroImplFeaturesJson;
    }

    public boolean hasZeroImplFeatures() {
        return mZeroImplFeaturesJson != null;
    }

    @Override
    public void initFromJSON(JSONObject json) {
        // optJSONObject yields null when the key is missing or holds a non-object, so both cases
        // take the same branch as an empty object.
        JSONObject features = json.optJSONObject(ZERO_IMPL_FEATURES_KEY);
        if (features == null || features.length() == 0) {
            mZeroImplFeaturesJson = null;
            TBLLogger.d(TAG, "initFromJSON | no " + ZERO_IMPL_FEATURES_KEY
                    + " block in analyzer override feature");
            return;
        }
        // The object from the config is stored as it is, not copied.
        mZeroImplFeaturesJson = features;
        TBLLogger.d(TAG, "initFromJSON | received analyzer zeroImplFeatures override with "
                + mZeroImplFeaturesJson.length() + " entr(ies)");
    }
}
