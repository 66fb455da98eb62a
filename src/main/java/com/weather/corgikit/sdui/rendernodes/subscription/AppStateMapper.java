/*
 * Maps a single argument through one of eleven functions chosen by selector. The argument is cast
 * to AppState, Activity, Diagnostics or ZonedDateTime as the chosen function needs. The mapper
 * keeps no other state, so one selector fixes both the input type it accepts and the function
 * applied.
 */
package com.weather.corgikit.sdui.rendernodes.subscription;

import android.app.Activity;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;

import java.time.ZonedDateTime;

import kotlin.jvm.functions.Function1;

public final class AppStateMapper implements Function1 {
    public final int selector;

    public AppStateMapper(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must match the branch. Selectors 0 to 4 and 7 expect an AppState; 5, 6 and
        // any value above 9 or below 0 expect an Activity; 8 expects a Diagnostics and 9 a
        // ZonedDateTime. A mismatch throws ClassCastException.
        switch (this.selector) {
            case 0:
                return PremiumPromotionModuleKt$PromotionalPartnerOfferModule$2$3$1$1.disableLandingPage((AppState) obj);
            case 1:
                return PremiumPromotionModuleKt$PromotionalPartnerOfferModule$2$3$1$1.enableLandingPage((AppState) obj);
            case 2:
                return PremiumPromotionModuleKt$PromotionalPartnerOfferModule$2$3$1$1.enableLandingPageAgain((AppState) obj);
            case 3:
                return PromotionalPartnerOfferViewModel$2.premiumSubscriptionProductIds((AppState) obj);
            case 4:
                return PromotionalPartnerOfferViewModel$forceReset$2.premiumSubscriptionProductIds((AppState) obj);
            case 5:
                return ComposableSingletons$SubscriptionDetailsViewKt.previewActivityAction((Activity) obj);
            case 6:
                return ComposableSingletons$SubscriptionDetailsViewKt.secondPreviewActivityAction((Activity) obj);
            case 7:
                return PremiumPromotionModuleKt.isUpsxRegistered((AppState) obj);
            case 8:
                return SubscriptionDetailsModuleKt.mapDiagnostics((Diagnostics) obj);
            case 9:
                return SubscriptionDetailsViewModelData.mapDateTime((ZonedDateTime) obj);
            default:
                return SubscriptionDetailsViewModelOverrideKt.overrideActivityAction((Activity) obj);
        }
    }
}
