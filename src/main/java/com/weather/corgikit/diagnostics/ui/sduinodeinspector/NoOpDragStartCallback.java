/*
 * Bundles the arguments of one of four composable calls into a single two-argument Kotlin function
 * that takes a Composer and an Integer. Each constructor fixes a variant and stores its arguments
 * in shared, loosely typed fields. Variant 0 forwards to the inspector scaffold, 1 to a card
 * stack, 2 to the hourly pollen gated overlay and 3 to the travel destination search content.
 * invoke unpacks the fields with the casts its variant needs, then appends the Composer and the
 * unboxed Integer as the last two arguments.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HourlyPollenGatedOverlayKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchContentKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelPlaceWeatherData;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class NoOpDragStartCallback implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int styleFlags;
    /**
     * title, body, content and extra are typed Object because their types differ per variant. For
     * example, title is a String in variants 0 and 3, a Function1 in variant 1 and an
     * ImmutableList in variant 2.
     */
    public final Object title;
    public final Object body;
    public final Function0 onAction;
    public final Object content;
    public final Object extra;
    /**
     * changedFlags and defaultFlags pass through unchanged as the two ints just before the
     * Composer in every branch.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public NoOpDragStartCallback(Modifier modifier, int styleFlags, String title, Function2 body, Function0 onAction, Function1 content, Function2 extra, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.styleFlags = styleFlags;
        this.title = title;
        this.body = body;
        this.onAction = onAction;
        this.content = content;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 1 stores its List in body and its Logger in extra, and the card stack branch reads
     * them back in that order.
     */
    public NoOpDragStartCallback(Modifier modifier, int styleFlags, Function0 onAction, Function1 content, Function1 title, List body, Logger extra, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.styleFlags = styleFlags;
        this.onAction = onAction;
        this.content = content;
        this.title = title;
        this.body = body;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * This constructor appears before the variant 2 constructor but sets variant 3. Here the
     * modifier is taken last rather than first.
     */
    public NoOpDragStartCallback(String title, int styleFlags, String body, TravelPlaceWeatherData extra, Function0 onAction, String content, Modifier modifier, int changedFlags, int defaultFlags) {
        this.variant = 3;
        this.title = title;
        this.styleFlags = styleFlags;
        this.body = body;
        this.extra = extra;
        this.onAction = onAction;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 2 puts its first ImmutableList in title and its second in extra, matching the first
     * two arguments of the overlay call.
     */
    public NoOpDragStartCallback(ImmutableList title, ImmutableList extra, int styleFlags, Function2 body, Function0 onAction, Function0 content, Modifier modifier, int changedFlags,
            int defaultFlags) {
        this.variant = 2;
        this.title = title;
        this.extra = extra;
        this.styleFlags = styleFlags;
        this.body = body;
        this.onAction = onAction;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Any variant other than 0, 1 or 2 falls to the travel search branch. Only the
        // constructors assign variant, and they use only the values 0 to 3.
        switch (this.variant) {
            case 0:
                return SduiNodeInspectorKt.inspectorScaffold(this.modifier, this.styleFlags, (String) this.title, (Function2) this.body, this.onAction, (Function1) this.content, (Function2) this.extra, this.changedFlags, this.defaultFlags, composer, intValue);
            case 1:
                return CardStackKt.cardStack(this.modifier, this.styleFlags, this.onAction, (Function1) this.content, (Function1) this.title, (List) this.body, (Logger) this.extra, this.changedFlags, this.defaultFlags, composer, intValue);
            case 2:
                return HourlyPollenGatedOverlayKt.invokeHourlyPollenGatedOverlay((ImmutableList) this.title, (ImmutableList) this.extra, this.styleFlags, (Function2) this.body, this.onAction, (Function0) this.content, this.modifier, this.changedFlags, this.defaultFlags, composer, intValue);
            default:
                return TravelDestinationSearchContentKt.travelDestinationSearchContent((String) this.title, this.styleFlags, (String) this.body, (TravelPlaceWeatherData) this.extra, this.onAction, (String) this.content, this.modifier, this.changedFlags, this.defaultFlags, composer, intValue);
        }
    }
}
