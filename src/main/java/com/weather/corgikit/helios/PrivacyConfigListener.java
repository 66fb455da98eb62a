/*
 * Captures a privacy config and a killswitch flag at construction. Each time it is invoked with a
 * HeliosConfig, it passes all three values to applyPrivacyConfig and returns the result. Both
 * captured values are final, so every call applies the same privacy config and flag to whichever
 * HeliosConfig arrives.
 */
package com.weather.corgikit.helios;

import com.weather.helios.config.HeliosConfig;

import kotlin.jvm.functions.Function1;

public final class PrivacyConfigListener implements Function1 {
    public final boolean $killswitch;
    public final HeliosConfig.PrivacyConfig $this_apply;

    public PrivacyConfigListener(HeliosConfig.PrivacyConfig privacyConfig, boolean killswitch) {
        this.$this_apply = privacyConfig;
        this.$killswitch = killswitch;
    }

    @Override
    public final Object invoke(Object value) {
        boolean killswitch = this.$killswitch;
        return HeliosConfigUpdaterProvider$initListeners$2$11.applyPrivacyConfig(this.$this_apply, killswitch, (HeliosConfig) value);
    }
}
