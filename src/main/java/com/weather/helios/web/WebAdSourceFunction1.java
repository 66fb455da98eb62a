/*
 * Adapts ad-size and vector-source setup to a one-argument function. Two captured ints and two
 * captured objects are passed along with the call argument. The case id decides how the two
 * objects are cast. Case 0 builds an SDK ad size from a Context, AdSlot and TwcAdSize. The other
 * cases configure a VectorSource.Builder from a URL or from a tile list, together with a
 * TileScheme.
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

public final class WebAdSourceFunction1 implements Function1 {
    public final int caseId;
    public final int firstValue;
    public final int secondValue;
    /**
     * Holds a Context, a String URL or a List, depending on the case id; it is cast on every call.
     */
    public final Object primary;
    /**
     * Holds an AdSlot for case 0 and a TileScheme for the other cases.
     */
    public final Object secondary;

    /**
     * This constructor stores a TileScheme as the secondary value, so it suits only ids other than
     * 0. Case 0 casts that value to AdSlot, which throws ClassCastException for a TileScheme.
     */
    public WebAdSourceFunction1(int firstValue, int secondValue, Object primary, TileScheme tileScheme, int caseId) {
        this.caseId = caseId;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.primary = primary;
        this.secondary = tileScheme;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.caseId) {
            case 0:
                {
                    Context context = (Context) this.primary;
                    AdSlot adSlot = (AdSlot) this.secondary;
                    TwcAdSize size = (TwcAdSize) p1;
                    return WebAdSlotConfigFactoryKt.sdkAdSizeFor(context, adSlot, firstValue, secondValue, size);
                }
            case 1:
                {
                    String url = (String) this.primary;
                    TileScheme tileScheme = (TileScheme) this.secondary;
                    VectorSource.Builder builder = (VectorSource.Builder) p1;
                    // Case 1 and the default branch differ only in whether the primary value is a
                    // URL string or a tile list; both receive the two ints in the same order.
                    return AndroidMapboxStyleSourceExtKt.configureFromUrl(firstValue, secondValue, url, tileScheme,
                            builder);
                }
            default:
                {
                    List tiles = (List) this.primary;
                    TileScheme tileScheme = (TileScheme) this.secondary;
                    VectorSource.Builder builder = (VectorSource.Builder) p1;
                    return AndroidMapboxStyleSourceExtKt.configureFromTiles(firstValue, secondValue, tiles,
                            tileScheme, builder);
                }
        }
    }

    /**
     * Fixes the case id at 0 and stores the Context and AdSlot that case 0 casts back, so this is
     * the constructor that matches the ad-size case.
     */
    public WebAdSourceFunction1(Context context, AdSlot adSlot, int firstValue, int secondValue) {
        this.caseId = 0;
        this.primary = context;
        this.secondary = adSlot;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
