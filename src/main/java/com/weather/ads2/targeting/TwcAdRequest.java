/*
 * Holds one ad request's targeting key-value pairs and its view count id as a value that cannot
 * change after construction.
 */
package com.weather.ads2.targeting;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.jcip.annotations.Immutable;

@Immutable
public final class TwcAdRequest {
    private final int viewCountId;
    private final Map<String, String> targetingParameters;

    TwcAdRequest(final Map<String, String> targetingParameters, final int viewCountId) {
        this.viewCountId = viewCountId;
        // Copying into an ImmutableMap detaches it from the caller's map and rejects null keys or
        // values with a NullPointerException.
        this.targetingParameters = ImmutableMap.copyOf(targetingParameters);
    }

    /**
     * @return the map of ad targeting parameters.
     */
    public Map<String, String> getTargetingParameters() {
        return targetingParameters;
    }

    /**
     * @return the viewCount id.
     */
    public int getViewCountId() {
        return viewCountId;
    }

}
