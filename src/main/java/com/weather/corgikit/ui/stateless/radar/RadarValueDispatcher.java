/*
 * Maps a variant number to one of thirty one-argument targets, so many small callbacks share one
 * Function1 class. Each invoke casts its single argument to the type that variant's target
 * expects, such as Offset, String, a semantics receiver, Boolean, Integer, Float or an immutable
 * list. It then returns the target's result. The targets sit across the popup frame, chiclet row,
 * timeline, legend, drawer, floating buttons, map menu and popup code.
 */
package com.weather.corgikit.ui.stateless.radar;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class RadarValueDispatcher implements Function1 {
    /**
     * Fixed at construction. Values 0 to 28 each name one target, and any other value runs the
     * default, noOpPreviewHeightAction.
     */
    public final int variant;

    public RadarValueDispatcher(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast is chosen per case, so each variant must be paired with an argument of the
        // matching type, for example variant 11 with a String and variant 21 with a Float. A
        // mismatch throws ClassCastException at invoke time, while null passes the reference cast
        // and reaches the target as is.
        switch (this.variant) {
            case 0:
                return RadarPopupFrameKt$RadarPopupFrame$1$1$2$1.onPointerTapIgnored((Offset) obj);
            case 1:
                return ComposableSingletons$RadarLayerChicletRowKt.noOpRadarSelect((String) obj);
            case 2:
                return ComposableSingletons$RadarLayerChicletRowKt.noOpRadar72hrSelect((String) obj);
            case 3:
                return ComposableSingletons$RadarLayerChicletRowKt.noOpTemperatureSelect((String) obj);
            case 4:
                return ComposableSingletons$RadarTimelineKt.ignoreSpeedSelection((RadarTimelineSpeed) obj);
            case 5:
                return RadarCollapsibleLegendKt.invokeHeadingSemantics((SemanticsPropertyReceiver) obj);
            case 6:
                return RadarDrawerKt.invokeDrawerModuleHeading((SemanticsPropertyReceiver) obj);
            case 7:
                return RadarDrawerKt.invokeMergedForTalkBack((SemanticsPropertyReceiver) obj);
            case 8:
                return RadarDrawerKt.invokeNoOp((Boolean) obj);
            case 9:
                return RadarFloatingButtonsKt.addOnToggleKey((RadarAddOnToggleData) obj);
            case 10:
                return RadarLayerChicletRowKt.chicletKey((RadarChicletData) obj);
            case 11:
                return RadarMapMenuKt.overlayKey((String) obj);
            case 12:
                return RadarMapMenuKt.applyHeadingSemantics((SemanticsPropertyReceiver) obj);
            case 13:
                return RadarMapMenuKt.addOnItemKey((RadarAddOnItemData) obj);
            case 14:
                // Cases 14 to 21 all go to RadarMapMenuPreviewFakes but take String, theme, list
                // and Float arguments, so one class serves callbacks with different parameter
                // types.
                return RadarMapMenuPreviewFakes.keepLabel((String) obj);
            case 15:
                return RadarMapMenuPreviewFakes.withLongTranslation((String) obj);
            case 16:
                return RadarMapMenuPreviewFakes.onThemeSelected((RadarMenuTheme) obj);
            case 17:
                return RadarMapMenuPreviewFakes.onOverlaySelected((String) obj);
            case 18:
                return RadarMapMenuPreviewFakes.onMapTypeSelected((String) obj);
            case 19:
                return RadarMapMenuPreviewFakes.onLayerSelected((String) obj);
            case 20:
                return RadarMapMenuPreviewFakes.onLayersReordered((ImmutableList) obj);
            case 21:
                return RadarMapMenuPreviewFakes.onOpacityChanged((Float) obj);
            case 22:
                return RadarPopupFrameKt.invokeFieldSemantics((SemanticsPropertyReceiver) obj);
            case 23:
                return RadarPopupSevereKt.ignoreStringCallback((String) obj);
            case 24:
                return RadarPopupSevereKt.ignoreIntValue((Integer) obj);
            case 25:
                return RadarPopupSevereKt.headingSemantics((SemanticsPropertyReceiver) obj);
            case 26:
                return RadarPopupSevereKt.severeRingSemantics((SemanticsPropertyReceiver) obj);
            case 27:
                return RadarPopupSevereKt.hideSevereRingFromAccessibility((SemanticsPropertyReceiver) obj);
            case 28:
                return RadarPopupSevereKt.hideRingGaugeFromAccessibility((SemanticsPropertyReceiver) obj);
            // Any variant outside 0 to 28 lands here and has its argument cast to Integer. For
            // example, variant 29 with the value 5 calls noOpPreviewHeightAction with 5, while
            // variant 29 given a String throws ClassCastException.
            default:
                return RadarPopupStormCellKt.noOpPreviewHeightAction((Integer) obj);
        }
    }
}
