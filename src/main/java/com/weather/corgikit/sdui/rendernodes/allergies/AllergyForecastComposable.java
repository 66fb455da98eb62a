/*
 * Holds the full argument set for one of three composables so the chosen one can be restarted
 * later with a Composer and an Integer. Each constructor fixes caseIndex at 0, 1 or 2 and stores
 * its arguments in the same Object-typed slots. invoke switches on caseIndex, casts each slot back
 * to the type that constructor took, and forwards everything plus its own two arguments. Which
 * slot a value lands in depends on the constructor, so a constructor and its matching branch in
 * invoke must always be changed together.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.graphs.GovernmentAlert;
import com.weather.corgikit.sdui.rendernodes.graphs.GraphWithInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.corgikit.staticassets.StaticAssetsRepository;
import com.weather.util.datetime.TimeFormatProvider;
import com.weather.util.logging.Logger;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Recomposition callback shared by several composables; caseIndex selects which one is restarted.
 */
public final class AllergyForecastComposable implements Function2 {
    public final String headerText;
    public final String subtitle;
    public final int caseIndex;
    /**
     * The Object-typed slots below carry a different type per case; for example, logger holds a
     * String in case 0, a Logger in case 1 and a Modal in case 2.
     */
    public final Object logger;
    public final Object analyticsLogger;
    public final String footerText;
    public final Object detailMap;
    public final Object summaryMap;
    /**
     * itemList is an ImmutableList in cases 0 and 1 but a Navigation in case 2.
     */
    public final Object itemList;
    /**
     * refresher is an AllergyLearnMoreReturnRefresher in case 0, a TimeFormatProvider in case 1
     * and a StaticAssetsRepository in case 2.
     */
    public final Object refresher;
    public final Object primaryValue;
    public final Object firstFlag;
    public final Object secondFlag;
    public final String iconUrl;
    public final String actionLabel;
    public final Object governmentAlert;
    /**
     * sizeDp, spacingDp and countLimit are passed through unchanged as the last three ints of
     * every target call, just ahead of the Composer and the Integer.
     */
    public final int sizeDp;
    public final int spacingDp;
    public final int countLimit;
    public final Modifier modifier;

    /**
     * Case 0 constructor. Every Object slot receives a String except itemList, analyticsLogger and
     * refresher. These types must match the casts in the case 0 branch of invoke, or recomposition
     * throws ClassCastException.
     */
    public AllergyForecastComposable(String headerText, Modifier modifier, String subtitle, String iconUrl, String footerText, String actionLabel, String primaryValue, String detailMap, String summaryMap, ImmutableList itemList, AnalyticsLogger analyticsLogger, AllergyLearnMoreReturnRefresher refresher, String firstFlag, String secondFlag, String governmentAlert, String logger, int sizeDp, int spacingDp, int countLimit) {
        super();
        this.caseIndex = 0;
        this.headerText = headerText;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.footerText = footerText;
        this.actionLabel = actionLabel;
        this.primaryValue = primaryValue;
        this.detailMap = detailMap;
        this.summaryMap = summaryMap;
        this.itemList = itemList;
        this.analyticsLogger = analyticsLogger;
        this.refresher = refresher;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.governmentAlert = governmentAlert;
        this.logger = logger;
        this.sizeDp = sizeDp;
        this.spacingDp = spacingDp;
        this.countLimit = countLimit;
    }

    /**
     * Case 1 constructor. primaryValue is an Integer, detailMap and summaryMap are Maps, both
     * flags are Booleans and refresher holds a TimeFormatProvider, mirroring the casts in the case
     * 1 branch.
     */
    public AllergyForecastComposable(String headerText, String subtitle, Modifier modifier, ImmutableList itemList, Integer primaryValue, Map detailMap, Map summaryMap, String iconUrl, Boolean firstFlag, Boolean secondFlag, String footerText, GovernmentAlert governmentAlert, String actionLabel, Logger logger, TimeFormatProvider refresher, AnalyticsLogger analyticsLogger, int sizeDp, int spacingDp, int countLimit) {
        super();
        this.caseIndex = 1;
        this.headerText = headerText;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.itemList = itemList;
        this.primaryValue = primaryValue;
        this.detailMap = detailMap;
        this.summaryMap = summaryMap;
        this.iconUrl = iconUrl;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.footerText = footerText;
        this.governmentAlert = governmentAlert;
        this.actionLabel = actionLabel;
        this.logger = logger;
        this.refresher = refresher;
        this.analyticsLogger = analyticsLogger;
        this.sizeDp = sizeDp;
        this.spacingDp = spacingDp;
        this.countLimit = countLimit;
    }

    /**
     * Case 2 constructor. Most slots hold Strings, while logger takes the Modal, itemList the
     * Navigation, analyticsLogger the Logger and refresher the StaticAssetsRepository, matching
     * the casts in the default branch.
     */
    public AllergyForecastComposable(String headerText, String subtitle, String iconUrl, String footerText, String actionLabel, String primaryValue, String detailMap, String summaryMap, String firstFlag, String secondFlag, String governmentAlert, Modifier modifier, Modal logger, Navigation itemList, Logger analyticsLogger, StaticAssetsRepository refresher, int sizeDp, int spacingDp, int countLimit) {
        super();
        this.caseIndex = 2;
        this.headerText = headerText;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.footerText = footerText;
        this.actionLabel = actionLabel;
        this.primaryValue = primaryValue;
        this.detailMap = detailMap;
        this.summaryMap = summaryMap;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.governmentAlert = governmentAlert;
        this.modifier = modifier;
        this.logger = logger;
        this.itemList = itemList;
        this.analyticsLogger = analyticsLogger;
        this.refresher = refresher;
        this.sizeDp = sizeDp;
        this.spacingDp = spacingDp;
        this.countLimit = countLimit;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // caseIndex is final and only the constructors set it, to 0, 1 or 2, so the default branch
        // is reached only through the case 2 constructor.
        switch(this.caseIndex) {
            case 0:
            // Arguments follow the case 0 constructor's parameter order, not the order in which
            // the fields are declared.
            return HealthAllergyTodayForecastModuleKt.recomposeHealthAllergyTodayForecastModule(this.headerText, this.modifier, this.subtitle, this.iconUrl, this.footerText, this.actionLabel,(String)this.primaryValue,(String)this.detailMap,(String)this.summaryMap,(ImmutableList)this.itemList,(AnalyticsLogger)this.analyticsLogger,(AllergyLearnMoreReturnRefresher)this.refresher,(String)this.firstFlag,(String)this.secondFlag,(String)this.governmentAlert,(String)this.logger, this.sizeDp, this.spacingDp, this.countLimit,(Composer)object, (Integer)object2);
            case 1:
            // Same pattern for case 1: the slots are read in the case 1 constructor's parameter
            // order.
            return GraphWithInsightModuleKt.recomposeGraphWithInsightModule(this.headerText, this.subtitle, this.modifier,(ImmutableList)this.itemList,(Integer)this.primaryValue,(Map)this.detailMap,(Map)this.summaryMap, this.iconUrl,(Boolean)this.firstFlag,(Boolean)this.secondFlag, this.footerText,(GovernmentAlert)this.governmentAlert, this.actionLabel,(Logger)this.logger,(TimeFormatProvider)this.refresher,(AnalyticsLogger)this.analyticsLogger, this.sizeDp, this.spacingDp, this.countLimit,(Composer)object, (Integer)object2);
            default:
            // Modal, Navigation, Logger and StaticAssetsRepository are read back from logger,
            // itemList, analyticsLogger and refresher, the slots the case 2 constructor put them
            // in.
            return TravelAddFlightModalKt.recomposeTravelAddFlightModal(this.headerText, this.subtitle, this.iconUrl, this.footerText, this.actionLabel,(String)this.primaryValue,(String)this.detailMap,(String)this.summaryMap,(String)this.firstFlag,(String)this.secondFlag,(String)this.governmentAlert, this.modifier,(Modal)this.logger,(Navigation)this.itemList,(Logger)this.analyticsLogger,(StaticAssetsRepository)this.refresher, this.sizeDp, this.spacingDp, this.countLimit,(Composer)object, (Integer)object2);
        }
    }
}
