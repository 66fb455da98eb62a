/*
 * Routes a deferred (Composer, Integer) call to one of thirty static recompose or preview
 * functions, chosen by an id fixed at construction. Each instance also captures one int, which
 * every target receives as its first argument, ahead of the composer and the unboxed integer. Ids
 * 0 to 6 reach the simple screen, 7 to 19 the splash and subscriptions screens, and 20 to 28 the
 * customize modal, ad module and shimmer functions. Every other id runs the reorder-list preview.
 */
package com.weather.corgikit.ui.stateless.simplescreen;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.elements.ReorderListCardKt;
import com.weather.corgikit.ui.stateless.splash.NativeSplashScreenKt;
import com.weather.corgikit.ui.stateless.splash.SplashErrorScreenKt;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;
import com.weather.helios.ui.AdModuleKt;
import com.weather.util.ui.compose.ShimmerKt;

import kotlin.jvm.functions.Function2;

public final class SimpleScreenSectionLambdaDispatcher implements Function2 {
    /**
     * Set once in the constructor; the only value invoke branches on.
     */
    public final int functionId;
    /**
     * Passed unchanged as the leading argument of whichever target the id selects.
     */
    public final int changed;

    /**
     * The ints arrive in reverse of field order: the first becomes changed and the second the id.
     * For example, new SimpleScreenSectionLambdaDispatcher(1, 22) calls adModuleRecompose with 1.
     */
    public SimpleScreenSectionLambdaDispatcher(int i, int i2) {
        this.functionId = i2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.functionId) {
            case 0:
                // obj must be a Composer and obj2 a non-null Integer; otherwise the cast throws
                // ClassCastException or the unboxing throws NullPointerException.
                return SimpleScreenKt.invokePreviewSimpleScreenPreview$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SimpleScreenKt.simpleScreenRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SimpleScreenKt.simpleScreenContentRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SimpleScreenKt.simpleScreenHeaderRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return SimpleScreenKt.simpleScreenBodyRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return SimpleScreenKt.simpleScreenFooterRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return SimpleScreenKt.simpleScreenButtonRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                // Cases 7 to 9 reach native-splash preview bodies, and cases 10 to 12 reach
                // splash-error ones.
                return NativeSplashScreenKt.altBackgroundPreviewContent$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return NativeSplashScreenKt.entryPreviewContent$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return NativeSplashScreenKt.previewContent$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return SplashErrorScreenKt.offlinePreviewContent$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return SplashErrorScreenKt.refreshingPreviewContent$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return SplashErrorScreenKt.networkFailPreviewContent$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                // The numeric suffixes on these subscriptions targets do not follow the case
                // order; for instance, case 13 reaches $8 and case 16 reaches $0. The mapping is
                // fixed by each case label alone.
                return SubscriptionsScreenKt.singleTabPreviewUpdate$lambda$8(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return SubscriptionsScreenKt.pushedPreviewUpdate$lambda$6(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return SubscriptionsScreenKt.unpricedPreviewUpdate$lambda$2(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return SubscriptionsScreenKt.previewUpdate$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return SubscriptionsScreenKt.previewLegalFooterUpdate$lambda$10(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return SubscriptionsScreenKt.signInLinePreviewUpdate$lambda$12(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return SubscriptionsScreenKt.adFreePreviewUpdate$lambda$4(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                // Cases 20 and 21 dispatch into the customize-forecast modal, and case 22
                // dispatches into the ad module.
                return CustomizeYourForecastModalKt.emptyCustomizeYourForecastModalLayoutContent$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return CustomizeYourForecastModalKt.previewCustomizeYourForecastModalBase$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return AdModuleKt.adModuleRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                // Cases 23 to 28 cover the shimmer recompose functions.
                return ShimmerKt.shimmerRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ShimmerKt.shimmerBoxRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ShimmerKt.shimmerLineRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ShimmerKt.shimmerCircleRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ShimmerKt.shimmerTextRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ShimmerKt.shimmerCardRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Reached for id 29 and for any id outside 0 to 28, including negative ones.
            default:
                return ReorderListCardKt.changeReorderListItemsPreview$lambda$0(this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
