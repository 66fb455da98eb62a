/*
 * Packs thirty no-argument suppliers into one class, where the index set at construction picks
 * which static provider invoke calls. Most providers return an object that is passed back
 * untouched. A few return an int that invoke boxes as Integer, so every path yields an Object. The
 * index is the only captured data, so instances with the same index behave the same and can be
 * created freely.
 */
package com.weather.corgikit.navigation;

import com.weather.corgikit.privacy.ui.ComposableSingletons$TouUpdateNoticeToastKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarouselKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyColumnKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.ComposableSingletons$PrecipRadarCardKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.SunMoonGraphKt;
import com.weather.corgikit.sdui.designlib.lists.modules.AccordionListKt;
import com.weather.corgikit.sdui.designlib.lists.modules.ComposableSingletons$SearchResultListsKt;
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.designlib.location.ComposableSingletons$LocationSelectionModalKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfIconKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfKt;

import kotlin.jvm.functions.Function0;

/** No-argument lambda that forwards to the static target selected by its route index. */
public final class ProviderRouter implements Function0 {
    /**
     * Values 0 to 28 pick named providers. Index 29 and any other value, including negatives,
     * reach the subtab shelf provider instead of failing.
     */
    public final int routeIndex;

    public ProviderRouter(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.routeIndex) {
            case 0:
                return MainDeepLinkConverter.provideFirstValue();
            case 1:
                return MainDeepLinkConverter.provideSecondValue();
            case 2:
                return MainDeepLinkConverter.provideThirdValue();
            case 3:
                // Index 3 reaches the navigation module's default feature config rather than a
                // deep link value.
                return MainNavigation.defaultFeatureConfig();
            case 4:
                return ComposableSingletons$TouUpdateNoticeToastKt.noticeToastAction();
            case 5:
                return ActivityDriverKt.activityDriverAction();
            case 6:
                // Indexes 6, 7, 9 and 14 box an int result. For example, a count of 3 comes back
                // as Integer.valueOf(3), so callers must cast the result to Integer.
                return Integer.valueOf(CardStackKt.firstCardStackCount());
            case 7:
                return Integer.valueOf(CardStackKt.secondCardStackCount());
            case 8:
                return CardStackKt.cardStackAction();
            case 9:
                return Integer.valueOf(InformCarouselKt.informCarouselCount());
            case 10:
                return HourlyDailyColumnKt.firstColumnAction();
            case 11:
                return HourlyDailyColumnKt.secondColumnAction();
            case 12:
                return HourlyDailyColumnKt.thirdColumnAction();
            case 13:
                return ComposableSingletons$PrecipRadarCardKt.precipRadarAction();
            case 14:
                return Integer.valueOf(SunMoonGraphKt.sunMoonGraphValue());
            case 15:
                return AccordionListKt.accordionAction();
            case 16:
                return ComposableSingletons$SearchResultListsKt.firstSearchResultAction();
            case 17:
                return ComposableSingletons$SearchResultListsKt.secondSearchResultAction();
            case 18:
                return LocationSearchKt.locationSearchAction();
            case 19:
                // Indexes 19 to 26 step through eight location selection providers in order, so
                // index 19 maps to the first and index 26 to the eighth.
                return ComposableSingletons$LocationSelectionModalKt.firstLocationSelectionAction();
            case 20:
                return ComposableSingletons$LocationSelectionModalKt.secondLocationSelectionAction();
            case 21:
                return ComposableSingletons$LocationSelectionModalKt.thirdLocationSelectionAction();
            case 22:
                return ComposableSingletons$LocationSelectionModalKt.fourthLocationSelectionAction();
            case 23:
                return ComposableSingletons$LocationSelectionModalKt.fifthLocationSelectionAction();
            case 24:
                return ComposableSingletons$LocationSelectionModalKt.sixthLocationSelectionAction();
            case 25:
                return ComposableSingletons$LocationSelectionModalKt.seventhLocationSelectionAction();
            case 26:
                return ComposableSingletons$LocationSelectionModalKt.eighthLocationSelectionAction();
            case 27:
                // Index 27 is the only target reached through a nested type, the text action of
                // ShelfAction.
                return ShelfAction.TextAction.defaultTextAction();
            case 28:
                return SubtabShelfIconKt.subtabIconAction();
            // Index 29 and every out-of-range index return the subtab shelf action.
            default:
                return SubtabShelfKt.subtabShelfAction();
        }
    }
}
