/*
 * Lets one object serve as either a billing PurchasesUpdatedListener or a media3 track-info
 * factory, casting its four captured values to whatever the called method needs. create passes
 * them as track-selector parameters, a String, an int array and a Point, plus its own three
 * arguments, to DefaultTrackSelector. onPurchasesUpdated reads the same fields as a Logger, a
 * RealBillingManager and two Function1 callbacks. Which role an instance can fill depends on what
 * its constructor received.
 */
package com.weather.purchases.internal;

import android.graphics.Point;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared holder for two unrelated callbacks; the four captured values mean different things per callback.
public final class PurchaseUpdateAdapter implements PurchasesUpdatedListener, DefaultTrackSelector.TrackInfo.Factory {
    public final Object parameters;
    public final Object tag;
    public final Object overrides;
    public final Object point;

    /**
     * Nothing is cast here; a mismatch surfaces as ClassCastException only once create or
     * onPurchasesUpdated is called.
     */
    public PurchaseUpdateAdapter(Object parameters, Object tag, Object overrides, Object point) {
        this.parameters = parameters;
        this.tag = tag;
        this.overrides = overrides;
        this.point = point;
    }

    @Override
    public List create(int renderIndex, TrackGroup trackGroup, int[] formatSupport) {
        return DefaultTrackSelector.d(
                (DefaultTrackSelector.Parameters) this.parameters,
                (String) this.tag,
                (int[]) this.overrides,
                (Point) this.point,
                renderIndex,
                trackGroup,
                formatSupport);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Field names follow the track-selector use: here parameters is the Logger, tag the
        // manager, and overrides and point the two callbacks, passed in that order ahead of the
        // billing result and purchase list.
        RealBillingManager.onPurchasesUpdated(
                (Logger) this.parameters,
                (RealBillingManager) this.tag,
                (Function1) this.overrides,
                (Function1) this.point,
                billingResult,
                purchases);
    }
}
