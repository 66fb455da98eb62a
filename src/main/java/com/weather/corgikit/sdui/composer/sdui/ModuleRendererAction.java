/*
 * Maps an integer id to one of thirty static helpers and casts the single argument to the type
 * that helper expects. The helpers span the repository, DAO implementations that take a
 * SQLiteConnection, and several design-library modules. The instance holds nothing but lambdaId,
 * so the id chosen at construction alone decides the behaviour. The caller must then pass a
 * matching argument to invoke.
 */
package com.weather.corgikit.sdui.composer.sdui;

import androidx.compose.ui.Modifier;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.database.FeatureFlagDao_Impl;
import com.weather.corgikit.sdui.database.SduiConfigDao_Impl;
import com.weather.corgikit.sdui.designlib.carousels.modules.CardGridKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.EditorialCarouselKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarouselKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastItemData;
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphInsetKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphType;
import com.weather.corgikit.sdui.designlib.dataviz.modules.ComposableSingletons$PrecipRadarCardKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.GolfDailyForecastStripKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.SunMoonGraphKt;
import com.weather.corgikit.sdui.designlib.lists.modules.AccordionListKt;
import com.weather.corgikit.sdui.designlib.lists.modules.FilterPillListKt;
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel;
import com.weather.corgikit.sdui.viewdata.ViewData;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ModuleRendererAction implements Function1 {
    /**
     * Selects the branch in invoke. Ids 0 to 28 each have their own case, and any other value runs
     * the final FilterPillListKt.l branch.
     */
    public final int lambdaId;

    /**
     * No range check happens here, so an out-of-range id is accepted and only shows up as the
     * default branch at invoke time.
     */
    public ModuleRendererAction(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch is a cast followed by a call, so an argument of the wrong type throws
        // ClassCastException. A null argument passes the cast and reaches the target method as
        // null.
        switch (this.lambdaId) {
            case 0:
                return MainSduiRepository.e((Map.Entry) obj);
            case 1:
                return SduiRepository.a((ViewData) obj);
            case 2:
                // Cases 2 to 6 all expect a SQLiteConnection, and the id alone decides which DAO
                // helper runs on it. Swapping ids among 3 to 6 therefore changes which helper
                // runs, with no type error to catch it.
                return FeatureFlagDao_Impl.d((SQLiteConnection) obj);
            case 3:
                return SduiConfigDao_Impl.m((SQLiteConnection) obj);
            case 4:
                return SduiConfigDao_Impl.d((SQLiteConnection) obj);
            case 5:
                return SduiConfigDao_Impl.o((SQLiteConnection) obj);
            case 6:
                return SduiConfigDao_Impl.h((SQLiteConnection) obj);
            case 7:
                // From case 7 on the targets are design-library helpers, many taking an Integer.
                // Because the cast is to Integer, a boxed Long or other Number fails here rather
                // than being converted.
                return CardGridKt.c((Integer) obj);
            case 8:
                return CardStackKt.a((Integer) obj);
            case 9:
                return CardStackKt.i((Integer) obj);
            case 10:
                return CardStackKt.o((Integer) obj);
            case 11:
                return EditorialCarouselKt.b((PickedForYouModel) obj);
            case 12:
                return InformCarouselKt.a((Integer) obj);
            case 13:
                return InformCarouselKt.k((Integer) obj);
            case 14:
                // Case 14 expects a SunMoonGraphType and case 15 an AppState, although both target
                // SunMoonGraphInsetKt.
                return SunMoonGraphInsetKt.e((SunMoonGraphType) obj);
            case 15:
                return SunMoonGraphInsetKt.a((AppState) obj);
            case 16:
                return ComposableSingletons$PrecipRadarCardKt.c((Integer) obj);
            case 17:
                // Case 17 is the only branch that takes a Boolean.
                return ComposableSingletons$PrecipRadarCardKt.e((Boolean) obj);
            case 18:
                return GolfDailyForecastStripKt.a((GolfDailyForecastItemData) obj);
            case 19:
                return SunMoonGraphKt.a((Integer) obj);
            case 20:
                return SunMoonGraphKt.g((Integer) obj);
            case 21:
                return AccordionListKt.b((Integer) obj);
            case 22:
                return AccordionListKt.q((AppState) obj);
            case 23:
                // Cases 23 to 28 and the default all target FilterPillListKt. Ids 25 and 26 take a
                // Modifier and the rest take a String.
                return FilterPillListKt.c((String) obj);
            case 24:
                return FilterPillListKt.n((String) obj);
            case 25:
                return FilterPillListKt.j((Modifier) obj);
            case 26:
                return FilterPillListKt.o((Modifier) obj);
            case 27:
                return FilterPillListKt.a((String) obj);
            case 28:
                return FilterPillListKt.p((String) obj);
            default:
                // Reached for id 29 and for any id outside 0 to 28.
                return FilterPillListKt.l((String) obj);
        }
    }
}
