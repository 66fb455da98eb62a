/*
 * Adapts a fixed set of radar preview composables to the two-argument function shape of a Composer
 * and an Integer. A caller builds one instance with a changed-flags value and a variant number.
 * When invoke is later called with a Composer and an Integer, the variant picks one of thirty
 * static targets. The stored flags, the composer and the unboxed integer are forwarded to that
 * target, and its result is returned unchanged. Targets span map menu, menu sheet, tooltip,
 * severe, storm cell, threat analysis, tropical, wildfire and screen previews.
 */
package com.weather.corgikit.ui.stateless.radar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RadarContentDispatcher implements Function2 {
    /**
     * Selects the target in invoke. Values 0 through 28 each name one target, and every other
     * value, negatives included, falls to the default branch.
     */
    public final int variant;
    /**
     * Passed unchanged as the first argument of every target, so each target receives the value
     * captured at construction rather than anything supplied by the call.
     */
    public final int changedFlags;

    /**
     * Takes the flags first and the variant second, the reverse of the field order. A call site
     * that swapped the two numbers would select a different target and hand it the variant as
     * flags, with no error raised.
     */
    public RadarContentDispatcher(int changedFlags, int variant) {
        this.variant = variant;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before the call: obj must be a Composer and obj2 an Integer. A
        // null obj2 fails with a NullPointerException on unboxing, and a wrong type fails with a
        // ClassCastException, before any target runs.
        switch (this.variant) {
            case 0:
                // Each case returns the target's result directly, so invoke adds no wrapping or
                // post-processing.
                return RadarMapMenuKt.renderLongCopyPreview(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return RadarMapMenuKt.renderPartnerPreview(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return RadarMapMenuSheetKt.radarMapMenuSideCardPremiumProPreviewLambda(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return RadarMapMenuSheetKt.radarMapMenuSheetFreePreviewLambda(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return RadarMapMenuSheetKt.radarMapMenuSideCardFreePreviewLambda(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return RadarMapMenuSheetKt.radarMapMenuSheetPartnerPreviewLambda(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return RadarMapMenuSheetKt.radarMapMenuSideCardSignedOutPreviewLambda(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return RadarMapMenuSheetKt.radarMapMenuSheetLongCopyPreviewLambda(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return RadarMapMenuTooltipKt.previewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return RadarMapMenuTooltipKt.shortCopyPreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return RadarMapMenuTooltipKt.longCopyPreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return RadarPopupSevereKt.urgentAlertPreviewUpdate(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return RadarPopupSevereKt.outlookAlertPreviewUpdate(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return RadarPopupSevereKt.radarSeverePopupAlertPreviewUpdate(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return RadarPopupStormCellKt.recomposeStrongPreview(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return RadarPopupStormCellKt.recomposeMissingFieldsPreview(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return RadarPopupStormCellKt.recomposeTornadoPreview(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return RadarPopupThreatAnalysisKt.upsellPreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return RadarPopupThreatAnalysisKt.premiumPreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return RadarPopupThreatAnalysisKt.partnerPreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return RadarPopupTropicalKt.radarTropicalPopupPreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return RadarPopupTropicalKt.radarTropicalPopupLongNamePreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return RadarPopupTropicalKt.radarTropicalPopupNoTimePreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return RadarPopupWildfireKt.radarWildfirePopupSmallFirePreviewLambda(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return RadarPopupWildfireKt.radarWildfirePopupLargeFirePreviewLambda(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return RadarPopupWildfireKt.radarWildfirePopupMissingFieldsPreviewLambda(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return RadarScreenKt.updatePushedLongCopyPreview(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return RadarScreenKt.updatePremiumProPreview(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return RadarScreenKt.updateFreeWithAdPreview(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            // Catches every variant other than 0 to 28. For example variant 29, or a stray -1 or
            // 100, all end up calling updateTabletLeftPanePreview, so a new target needs its own
            // numbered case rather than relying on the default.
            default:
                return RadarScreenKt.updateTabletLeftPanePreview(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
