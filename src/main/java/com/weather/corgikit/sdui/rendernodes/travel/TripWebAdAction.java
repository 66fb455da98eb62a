/*
 * Holds ten captured values in shared fields. Depending on the variant fixed by its constructor,
 * it forwards them to the trip data input module's second-card helper or to the prepared web ad
 * loader. Each constructor sets its own variant, so the caller picks the target by the constructor
 * it uses. Several fields hold different types in the two variants, and invoke casts them to
 * match.
 */
package com.weather.corgikit.sdui.rendernodes.travel;

import android.content.Context;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel;
import com.weather.helios.core.HeliosCoreService;
import com.weather.helios.web.WebAdPrepared;
import com.weather.helios.web.WebAdScripts;
import com.weather.helios.web.WebAdViewComposeKt;
import com.weather.performance.NewRelicInstance;
import com.weather.util.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

// Callback with ten captured values; variant 0 handles the second input card, variant 1 the web ad.
public final class TripWebAdAction implements Function0 {

    public final int variant;
    public final Object firstArg;
    public final String name;
    public final Object secondArg;
    public final Object thirdArg;
    public final String placement;
    public final String adUnit;
    /**
     * service, monitor and logger change meaning with the variant. In variant 0 they hold a Modal,
     * a list and an AnalyticsLogger. In variant 1 they hold a HeliosCoreService, a monitor
     * instance and a Logger.
     */
    public final Object service;
    public final Object monitor;
    public final Object logger;
    public final String tag;

    /**
     * Variant 0 constructor. invoke passes the ten arguments to onSecondInputCardClick in exactly
     * this order, so the String secondArg and thirdArg become the helper's last two arguments.
     */
    public TripWebAdAction(TravelDataEntryViewModel firstArg, String name, String placement, Modal service, ArrayList monitor, AnalyticsLogger logger, String adUnit, String tag, String secondArg, String thirdArg) {
        this.variant = 0;
        this.firstArg = firstArg;
        this.name = name;
        this.placement = placement;
        this.service = service;
        this.monitor = monitor;
        this.logger = logger;
        this.adUnit = adUnit;
        this.tag = tag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Variant 1 constructor. loadPreparedWebAd receives its parameters in this same order.
     */
    public TripWebAdAction(Context firstArg, String name, WebAdPrepared secondArg, WebAdScripts thirdArg, String placement, String adUnit, HeliosCoreService service, NewRelicInstance monitor, Logger logger, String tag) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.name = name;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.placement = placement;
        this.adUnit = adUnit;
        this.service = service;
        this.monitor = monitor;
        this.logger = logger;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // In this branch, follow the casts rather than the local names. flightForAd holds
                // the AnalyticsLogger, analyticsLogger holds the String from secondArg, and tag
                // holds the String from thirdArg. this.tag is passed eighth.
                TravelDataEntryViewModel firstArg = (TravelDataEntryViewModel) this.firstArg;
                String tabName = this.name;
                String opportunity = this.placement;
                Modal secondArg = (Modal) this.service;
                List thirdArg = (List) this.monitor;
                AnalyticsLogger flightForAd = (AnalyticsLogger) this.logger;
                String analyticsLogger = (String) this.secondArg;
                String tag = (String) this.thirdArg;
                return TripDataInputModuleKt.onSecondInputCardClick(firstArg, tabName, opportunity, secondArg, thirdArg, flightForAd, adUnit, this.tag, analyticsLogger, tag);
            }
            // Every variant other than 0 comes here.
            default: {
                Context firstArg = (Context) this.firstArg;
                String tabName = this.name;
                WebAdPrepared secondArg = (WebAdPrepared) this.secondArg;
                WebAdScripts thirdArg = (WebAdScripts) this.thirdArg;
                String opportunity = this.placement;
                HeliosCoreService flightForAd = (HeliosCoreService) this.service;
                NewRelicInstance analyticsLogger = (NewRelicInstance) this.monitor;
                Logger tag = (Logger) this.logger;
                String analyticsLogger2 = this.tag;
                return WebAdViewComposeKt.loadPreparedWebAd(firstArg, tabName, secondArg, thirdArg, opportunity, adUnit, flightForAd, analyticsLogger, tag, analyticsLogger2);
            }
        }
    }
}
