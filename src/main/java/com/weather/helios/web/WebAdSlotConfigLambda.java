/*
 * Captures two ints and two objects for a one-argument callback that either sizes an ad slot or
 * configures a map vector source. Kind 0 combines a Context, an AdSlot, the index and the count
 * with an incoming TwcAdSize. Kinds 1 and 2 pass the index, the count, a String or a List payload
 * and a TileScheme to an incoming VectorSource.Builder.
 */
package com.weather.helios.web;

import android.content.Context;

import com.mapbox.maps.extension.style.sources.generated.VectorSource;
import com.weather.helios.config.AdSlot;
import com.weather.helios.config.TwcAdSize;
import com.weather.pangea.geography.TileScheme;
import com.weather.pangea.mapbox.internal.AndroidMapboxStyleSourceExtKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WebAdSlotConfigLambda implements Function1 {
    public final int index;
    public final int count;
    public final Object payload;
    public final Object target;
    public final int kind;

    /**
     * Intended for the vector-source branches: payload must be a String when kind is 1 and a List
     * for any higher kind. Passing 0 here would make invoke cast the payload to Context and the
     * scheme to AdSlot.
     */
    public WebAdSlotConfigLambda(int index, int count, Object payload, TileScheme scheme, int kind) {
        this.kind = kind;
        this.index = index;
        this.count = count;
        this.payload = payload;
        this.target = scheme;
    }

    /**
     * Fixes kind to 0 and stores the Context in payload and the slot in target, matching the casts
     * of the ad-size branch.
     */
    public WebAdSlotConfigLambda(Context context, AdSlot slot, int index, int count) {
        this.kind = 0;
        this.payload = context;
        this.target = slot;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return WebAdSlotConfigFactoryKt.adSizeFor(
                        (Context) this.payload,
                        (AdSlot) this.target,
                        this.index,
                        this.count,
                        (TwcAdSize) value
                );
            case 1:
                return AndroidMapboxStyleSourceExtKt.applyVectorSourceUrl(
                        this.index,
                        this.count,
                        (String) this.payload,
                        (TileScheme) this.target,
                        (VectorSource.Builder) value
                );
            default:
                return AndroidMapboxStyleSourceExtKt.applyVectorSourceTiles(
                        this.index,
                        this.count,
                        (List) this.payload,
                        (TileScheme) this.target,
                        (VectorSource.Builder) value
                );
        }
    }
}
