/*
 * Captures the full argument list of one of two composable functions and replays it when invoked
 * with a Composer and an Integer, which are appended as the last two arguments. Each constructor
 * fixes kind: the first sets up a promotional partner offer call with kind 0, and the second a
 * your-plans call with kind 1. Several fields are shared between the two shapes and hold different
 * types in each, so invoke casts them back according to kind. The three trailing ints pass through
 * unchanged in both branches.
 */
package com.weather.corgikit.sdui.rendernodes.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansModuleKt;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.util.android.ApplicationLifeCycleFlow;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class PromotionPlansComposable implements Function2 {
    public final int kind;
    public final String title;
    /**
     * Holds a String for kind 0 and a Modifier for kind 1.
     */
    public final Object modifier;
    public final String subtitle;
    public final String ctaLabel;
    public final String footer;
    public final String badge;
    public final String imageUrl;
    public final String iconUrl;
    public final String actionUrl;
    public final String linkUrl;
    public final String tag;
    /**
     * Holds the StaticAssetsActionsRepo for kind 0 and a Double for kind 1.
     */
    public final Object pricing;
    /**
     * Holds an Integer for kind 0 and a Double for kind 1; Number is the common type that fits
     * both.
     */
    public final Number version;
    public final String disclaimer;
    public final ImmutableList items;
    /**
     * For kind 1 this field and the next two carry ImmutableLists. For kind 0 they hold the
     * AppStateRepository, the PromotionalPartnerOfferViewModel and the ApplicationLifeCycleFlow.
     */
    public final Object appState;
    public final Object offerViewModel;
    public final Object lifecycleFlow;
    public final AnalyticsLogger analytics;
    public final Logger logger;
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;

    /**
     * str11 goes to disclaimer, the repository to pricing, num to version and str12 to modifier,
     * which is the order invoke reads them back for promotionalPartnerOfferModuleRestart.
     */
    public PromotionPlansComposable(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, StaticAssetsActionsRepo staticAssetsActionsRepo, AnalyticsLogger analyticsLogger, Integer num, String str12, ImmutableList immutableList, AppStateRepository appStateRepository, PromotionalPartnerOfferViewModel promotionalPartnerOfferViewModel, ApplicationLifeCycleFlow applicationLifeCycleFlow, Logger logger, int i, int i2, int i3) {
        this.kind = 0;
        this.title = str;
        this.subtitle = str2;
        this.ctaLabel = str3;
        this.footer = str4;
        this.badge = str5;
        this.imageUrl = str6;
        this.iconUrl = str7;
        this.actionUrl = str8;
        this.linkUrl = str9;
        this.tag = str10;
        this.disclaimer = str11;
        this.pricing = staticAssetsActionsRepo;
        this.analytics = analyticsLogger;
        this.version = num;
        this.modifier = str12;
        this.items = immutableList;
        this.appState = appStateRepository;
        this.offerViewModel = promotionalPartnerOfferViewModel;
        this.lifecycleFlow = applicationLifeCycleFlow;
        this.logger = logger;
        this.paddingStart = i;
        this.paddingTop = i2;
        this.paddingEnd = i3;
    }

    /**
     * The two Doubles go to pricing and version and the last three lists to appState,
     * offerViewModel and lifecycleFlow, matching the positions yourPlansModuleRestart reads.
     */
    public PromotionPlansComposable(String str, Modifier modifier, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, Double d, Double d2, String str11, ImmutableList immutableList, ImmutableList immutableList2, ImmutableList immutableList3, ImmutableList immutableList4, AnalyticsLogger analyticsLogger, Logger logger, int i, int i2, int i3) {
        this.kind = 1;
        this.title = str;
        this.modifier = modifier;
        this.subtitle = str2;
        this.ctaLabel = str3;
        this.footer = str4;
        this.badge = str5;
        this.imageUrl = str6;
        this.iconUrl = str7;
        this.actionUrl = str8;
        this.linkUrl = str9;
        this.tag = str10;
        this.pricing = d;
        this.version = d2;
        this.disclaimer = str11;
        this.items = immutableList;
        this.appState = immutableList2;
        this.offerViewModel = immutableList3;
        this.lifecycleFlow = immutableList4;
        this.analytics = analyticsLogger;
        this.logger = logger;
        this.paddingStart = i;
        this.paddingTop = i2;
        this.paddingEnd = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj2 must be a non-null Integer; intValue unboxes it, so null throws
                // NullPointerException.
                return PremiumPromotionModuleKt.promotionalPartnerOfferModuleRestart(this.title, this.subtitle, this.ctaLabel, this.footer, this.badge, this.imageUrl, this.iconUrl, this.actionUrl, this.linkUrl, this.tag, this.disclaimer, (StaticAssetsActionsRepo) this.pricing, this.analytics, (Integer) this.version, (String) this.modifier, this.items, (AppStateRepository) this.appState, (PromotionalPartnerOfferViewModel) this.offerViewModel, (ApplicationLifeCycleFlow) this.lifecycleFlow, this.logger, this.paddingStart, this.paddingTop, this.paddingEnd, (Composer) obj, ((Integer) obj2).intValue());
            // Kind is final and set to 0 or 1 only by the constructors, so this is always the
            // your-plans path.
            default:
                return YourPlansModuleKt.yourPlansModuleRestart(this.title, (Modifier) this.modifier, this.subtitle, this.ctaLabel, this.footer, this.badge, this.imageUrl, this.iconUrl, this.actionUrl, this.linkUrl, this.tag, (Double) this.pricing, (Double) this.version, this.disclaimer, this.items, (ImmutableList) this.appState, (ImmutableList) this.offerViewModel, (ImmutableList) this.lifecycleFlow, this.analytics, this.logger, this.paddingStart, this.paddingTop, this.paddingEnd, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
