/*
 * Captures the full argument list of one of three composables and replays it on invoke(composer,
 * int): the tooltip popup, a travel chiclet card, or a travel destination entry actions row. Each
 * constructor fixes the selector, and the generic Object fields take a different meaning per
 * selector, so invoke() casts each field by branch. The Modifier, the float and the two trailing
 * ints are forwarded unchanged in every branch.
 */
package com.weather.corgikit.sdui.designlib.tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletSeverity;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletCardKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationEntryActionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TooltipPopupContent implements Function2 {
    // Chooses which composable invoke() recomposes.
    public final int selector;
    /**
     * An AnchorEdge for selector 0, the card's first String for 1, and the second Function0 for 2.
     */
    public final Object anchor;
    public final Modifier modifier;
    /**
     * A TooltipStyle for 0, a ChicletSeverity for 1, and the third Function0 for 2.
     */
    public final Object style;
    /**
     * An EdgePosition for selector 0 and a String for 1 and 2, as is end below.
     */
    public final Object start;
    public final Object end;
    public final float offset;
    public final Function0 onClick;
    /**
     * PopupProperties for 0, the second Function2 for 1, and a String for 2.
     */
    public final Object properties;
    /**
     * The content Function2 for 0, the first Function2 for 1, and a String for 2.
     */
    public final Object content;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Sets selector 0; overload resolution tells this constructor apart by its leading AnchorEdge
     * parameter.
     */
    public TooltipPopupContent(AnchorEdge anchorEdge, Modifier modifier, TooltipStyle style, EdgePosition startEdge, EdgePosition endEdge, float offsetDp, Function0 function0, PopupProperties popupProperties, Function2 function2, int i, int i2) {
        this.selector = 0;
        this.anchor = anchorEdge;
        this.modifier = modifier;
        this.style = style;
        this.start = startEdge;
        this.end = endEdge;
        this.offset = offsetDp;
        this.onClick = function0;
        this.properties = popupProperties;
        this.content = function2;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * Sets selector 2; the three callbacks go to onClick, anchor and style in that order, and
     * invoke() passes them back in the same order.
     */
    public TooltipPopupContent(Function0 function0, Function0 function02, Function0 function03, Modifier modifier, String str, String str2, String str3, String str4, float f, int i, int i2) {
        this.selector = 2;
        this.onClick = function0;
        this.anchor = function02;
        this.style = function03;
        this.modifier = modifier;
        this.start = str;
        this.end = str2;
        this.properties = str3;
        this.content = str4;
        this.offset = f;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * Sets selector 1; the first Function2 lands in content and the second in properties, and
     * invoke() passes content before properties, which keeps the caller's order.
     */
    public TooltipPopupContent(String str, ChicletSeverity chicletSeverity, Modifier modifier, String str2, Function0 function0, float f, String str3, Function2 function2, Function2 function22, int i, int i2) {
        this.selector = 1;
        this.anchor = str;
        this.style = chicletSeverity;
        this.modifier = modifier;
        this.start = str2;
        this.onClick = function0;
        this.offset = f;
        this.end = str3;
        this.content = function2;
        this.properties = function22;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // The argument order mirrors the tooltip constructor; the second invoke argument
                // is unboxed, so it must be a non-null Integer.
                return TooltipPopupKt.tooltipPopupRecompose((AnchorEdge) this.anchor, this.modifier, (TooltipStyle) this.style, (EdgePosition) this.start, (EdgePosition) this.end, this.offset, this.onClick, (PopupProperties) this.properties, (Function2) this.content, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TravelChicletCardKt.invokeTravelChicletCard((String) this.anchor, (ChicletSeverity) this.style, this.modifier, (String) this.start, this.onClick, this.offset, (String) this.end, (Function2) this.content, (Function2) this.properties, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            // Reached only for selector 2, since no constructor sets any value other than 0, 1 or
            // 2.
            default:
                return TravelDestinationEntryActionsKt.travelDestinationEntryActionsRecompose(this.onClick, (Function0) this.anchor, (Function0) this.style, this.modifier, (String) this.start, (String) this.end, (String) this.properties, (String) this.content, this.offset, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
