/*
 * Provides one Function0 class for thirty no-argument calls across the subscription, radar,
 * recommended list and routines packages, with the call chosen by the variant passed to the
 * constructor. Most targets are ignore, no-op or empty actions held in ComposableSingletons
 * classes. Others return a default airports configuration from RecommendedListViewModel and three
 * lazy converters from RoutinesTypeConverters. invoke returns whatever the chosen call returns,
 * and any variant outside 0 to 28 reaches the suggested time section's empty action.
 */
package com.weather.corgikit.sdui.rendernodes.profile.subscription;

import com.weather.corgikit.sdui.rendernodes.radar.ComposableSingletons$LayerChickletRowKt;
import com.weather.corgikit.sdui.rendernodes.radar.ComposableSingletons$RadarAddOnToggleColumnKt;
import com.weather.corgikit.sdui.rendernodes.radar.LayerChickletRowKt;
import com.weather.corgikit.sdui.rendernodes.radar.tooltip.ComposableSingletons$RadarMapMenuTooltipKt;
import com.weather.corgikit.sdui.rendernodes.recommended.ComposableSingletons$RecommendedListModuleKt;
import com.weather.corgikit.sdui.rendernodes.recommended.RecommendedListViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesTypeConverters;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeChartKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeSectionKt;

import kotlin.jvm.functions.Function0;

public final class SubscriptionPreviewSupplier implements Function0 {
    /**
     * Values are not in name order: 0 is the third limited-offer action and 7 the first, while 4
     * and 5 swap the second and first redeem-offer actions. Look the value up here rather than
     * inferring it from the names.
     */
    public final int variant;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$SpotifyPromotionModuleKt.ignoreLimitedOfferThird();
            case 1:
                return ComposableSingletons$SpotifyPromotionModuleKt.ignorePremiumFirst();
            case 2:
                return ComposableSingletons$SpotifyPromotionModuleKt.ignorePremiumSecond();
            case 3:
                return ComposableSingletons$SpotifyPromotionModuleKt.ignorePremiumThird();
            case 4:
                return ComposableSingletons$SpotifyPromotionModuleKt.ignoreRedeemOfferSecond();
            case 5:
                return ComposableSingletons$SpotifyPromotionModuleKt.ignoreRedeemOfferFirst();
            case 6:
                return ComposableSingletons$SpotifyPromotionModuleKt.ignoreRedeemOfferThird();
            case 7:
                return ComposableSingletons$SpotifyPromotionModuleKt.ignoreLimitedOfferFirst();
            case 8:
                // 8 and 9 are the two subscription plan card actions, with Premium Pro before
                // Premium.
                return ComposableSingletons$SubscriptionPlanCardModuleKt.ignorePlanCardPremiumProAction();
            case 9:
                return ComposableSingletons$SubscriptionPlanCardModuleKt.ignorePlanCardPremiumAction();
            case 10:
                // 10 to 16 come from the radar layer row and add-on toggle column singletons.
                return ComposableSingletons$LayerChickletRowKt.ignoreRadar72hrAction();
            case 11:
                return ComposableSingletons$LayerChickletRowKt.ignoreRadarAction();
            case 12:
                return ComposableSingletons$LayerChickletRowKt.ignoreTemperatureAction();
            case 13:
                return ComposableSingletons$RadarAddOnToggleColumnKt.ignoreLightningWindAction();
            case 14:
                return ComposableSingletons$RadarAddOnToggleColumnKt.ignoreSampleAddOnsAction();
            case 15:
                return ComposableSingletons$RadarAddOnToggleColumnKt.ignoreSampleColumnAction();
            case 16:
                return ComposableSingletons$RadarAddOnToggleColumnKt.ignoreWildfireWindstreamAction();
            case 17:
                // 17 and 18 call LayerChickletRowKt directly, not its singletons holder.
                return LayerChickletRowKt.noOpAction();
            case 18:
                return LayerChickletRowKt.emptyUnitAction();
            case 19:
                // 19 to 21 return the three empty actions of the radar map menu tooltip.
                return ComposableSingletons$RadarMapMenuTooltipKt.invokeLambda460963554Empty();
            case 20:
                return ComposableSingletons$RadarMapMenuTooltipKt.invokeLambda1678617071Empty();
            case 21:
                return ComposableSingletons$RadarMapMenuTooltipKt.invokeLambda1402026739Empty();
            case 22:
                // 22 and 23 are the recommended list item click and action handlers.
                return ComposableSingletons$RecommendedListModuleKt.onItemClick();
            case 23:
                return ComposableSingletons$RecommendedListModuleKt.onItemAction();
            case 24:
                // 24 returns the default airports configuration rather than an action's result.
                return RecommendedListViewModel.getDefaultAirportsConfig();
            case 25:
                // 25 to 27 are the lazy converters, with 26 mapped to the third and 27 to the
                // second.
                return RoutinesTypeConverters.lazyConverterFirst();
            case 26:
                return RoutinesTypeConverters.lazyConverterThird();
            case 27:
                return RoutinesTypeConverters.lazyConverterSecond();
            case 28:
                // 28 and the default case both come from the suggested time code, the chart and
                // the section respectively.
                return SuggestedTimeChartKt.doNothing();
            default:
                return SuggestedTimeSectionKt.emptyUnitAction();
        }
    }

    /**
     * Any int is accepted, and values below 0 or above 28 select the default branch.
     */
    public SubscriptionPreviewSupplier(int i) {
        this.variant = i;
    }
}
