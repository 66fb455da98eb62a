/*
 * Stand-in for the Airlock Android SDK's manager (com.weather.airlock.sdk.AirlockManager), outside
 * code that no registry serves. Only the members the app calls. It reaches no Airlock server and
 * has no cached rules: every feature and entitlement is missing (off, source MISSING, no
 * configuration), so callers take their defaults.
 */
package com.weather.airlock.sdk;

import com.ibm.airlock.common.data.Entitlement;
import com.ibm.airlock.common.data.Feature;

import java.util.Collection;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AirlockManager {

    /** Whether this user is in Airlock's developer groups; never, without a server. */
    public static final AtomicBoolean isDevUser = new AtomicBoolean(false);

    private static final AirlockManager INSTANCE = new AirlockManager();

    private volatile String airlockUserUniqueId = UUID.randomUUID().toString();

    protected AirlockManager() {
    }

    public static AirlockManager getInstance() {
        return INSTANCE;
    }

    public Feature getFeature(String featureName) {
        return new Feature(featureName, false, Feature.Source.MISSING);
    }

    public Entitlement getEntitlement(String entitlementName) {
        return new Entitlement(entitlementName, false, Feature.Source.MISSING);
    }

    public Collection<Entitlement> getEntitlements() {
        return Collections.emptyList();
    }

    public String getAirlockUserUniqueId() {
        return airlockUserUniqueId;
    }

    /** Forgets the user's Airlock id; a new one is made. */
    public void resetAirlockId() {
        airlockUserUniqueId = UUID.randomUUID().toString();
    }

    /** A summary of the Airlock streams' state, for diagnostics: none run here. */
    public String getStreamsSummary() {
        return "";
    }
}
