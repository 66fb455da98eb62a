/*
 * Acts as one Function0 for thirty distinct suppliers, each a call to a static function or getter
 * in the premium perks, subscription, routines, severe, skin health, tabs or travel calendar code.
 * The constructor fixes variant. Each invoke runs the switch and returns whatever the selected
 * call returns, so repeated invokes on one instance always take the same branch. Nothing is stored
 * here apart from variant, so every invoke repeats the call.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks;

import com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SpotifyPromotionModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.ComposableSingletons$SubscriptionPlanCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesTypeConverters;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeChartKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeSectionKt;
import com.weather.corgikit.sdui.rendernodes.severe.ComposableSingletons$TropicalStormSevereAlertModuleKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.tabs.ComposableSingletons$SubTabsKt;
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ComposableSingletons$CalendarFlightChoiceSheetKt;

import kotlin.jvm.functions.Function0;

public final class PremiumPerksSingletonSupplier implements Function0 {
    /**
     * Fixed at construction; it chooses the branch of invoke for the instance's whole life.
     */
    public final int variant;

    public PremiumPerksSingletonSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 28 are listed explicitly. 29 and every value outside that range, including
        // negatives, fall to the default. A new case numbered 29 or higher therefore takes a
        // number that now reaches fourChoiceNoOp, and callers already using that number would
        // change behaviour.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$PremiumPerksCardModuleKt.cardPrimaryNoOp();
            case 1:
                return ComposableSingletons$PremiumPerksCardModuleKt.cardSecondaryNoOp();
            case 2:
                return ComposableSingletons$PremiumPerksParentPageKt.perksPageCloseNoOp();
            case 3:
                return ComposableSingletons$PremiumPerksParentPageKt.perksPageBackNoOp();
            case 4:
                return ComposableSingletons$PremiumPerksParentPageKt.perksPageCtaNoOp();
            case 5:
                return ComposableSingletons$PremiumPerksParentPageKt.perksPageLinkNoOp();
            case 6:
                return ComposableSingletons$PremiumPerksParentPageKt.perksPageDismissNoOp();
            case 7:
                return PremiumPerksParentPageKt.parentPageNoOp();
            case 8:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyClaimNoOp();
            case 9:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyCloseNoOp();
            case 10:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyConnectNoOp();
            case 11:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyDismissNoOp();
            case 12:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyLearnMoreNoOp();
            case 13:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyRedeemNoOp();
            case 14:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyBackNoOp();
            case 15:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyOpenNoOp();
            case 16:
                return ComposableSingletons$SpotifyPromotionModuleKt.spotifyCancelNoOp();
            case 17:
                return ComposableSingletons$SubscriptionPlanCardModuleKt.planSelectNoOp();
            case 18:
                return ComposableSingletons$SubscriptionPlanCardModuleKt.planDetailsNoOp();
            case 19:
                // Cases 19 to 21 return RoutinesTypeConverters getters rather than composable
                // singletons. Their results come back only as Object, so each caller must cast to
                // the type its getter yields, or a ClassCastException surfaces there.
                return RoutinesTypeConverters.getMoshi2();
            case 20:
                return RoutinesTypeConverters.getIntListType2();
            case 21:
                return RoutinesTypeConverters.getIntListAdapter2();
            case 22:
                return SuggestedTimeChartKt.suggestedTimeChartNoOp();
            case 23:
                return SuggestedTimeSectionKt.suggestedTimeSectionNoOp();
            case 24:
                return ComposableSingletons$TropicalStormSevereAlertModuleKt.tropicalStormNoOp();
            case 25:
                // Like 19 to 21, this branch returns a getter's result rather than a
                // ComposableSingletons member, and gets no special handling here.
                return SkinHealthModuleKt.getPagerPageCount();
            case 26:
                return ComposableSingletons$SubTabsKt.subTabNoOp();
            case 27:
                // Unlike the neighbouring tab branch, this calls SubTabsKt directly rather than
                // its ComposableSingletons class.
                return SubTabsKt.unitAction();
            case 28:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.unselectedChoiceNoOp();
            default:
                return ComposableSingletons$CalendarFlightChoiceSheetKt.fourChoiceNoOp();
        }
    }
}
