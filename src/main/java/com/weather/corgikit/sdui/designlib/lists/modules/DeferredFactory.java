/*
 * Defers a call that pairs a stored int with a stored one-argument function. Nothing runs at
 * construction; each invoke dispatches on kind to one of fifteen top-level selection functions
 * spread across several UI modules, and passes the same two captured values every time. Kinds 0 to
 * 13 each name a target, and any other value, including negative ones, goes to the skin-health
 * forecast day selector. All fields are final, so one instance repeats the identical call on every
 * invoke.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.PaginationCountKt;
import com.weather.corgikit.sdui.designlib.utils.modules.TabBarHostKt;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.AllergyTipsSectionKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthForecastCardKt;
import com.weather.corgikit.sdui.rendernodes.tabs.ChicletSubTabsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.TripHubKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.pillpager.PillPagerContainerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredFactory implements Function0 {
    public final Function1 function;
    /**
     * Passed unchanged as the first argument of every target; whether it acts as an index, a page
     * or a tab depends on the target that kind selects.
     */
    public final int intValue;
    public final int kind;

    /**
     * The parameter order (value, kind, function) differs from the field order, and value and kind
     * are both int. Swapping them still compiles but routes the call to a different target.
     */
    public DeferredFactory(int value, int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
        this.intValue = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccordionListKt.selectAccordionIndex(this.intValue, this.function);
            case 1:
                return SearchResultListsKt.selectSearchResult(this.intValue, this.function);
            case 2:
                return SearchResultListsKt.selectSavedSearchResult(this.intValue, this.function);
            case 3:
                return PaginationCountKt.selectPageFromCount(this.intValue, this.function);
            case 4:
                return PaginationCountKt.selectPageFromIndicator(this.intValue, this.function);
            case 5:
                return TabBarHostKt.selectTab(this.intValue, this.function);
            case 6:
                return BreathingMapKt.selectBreathingMapIndex(this.intValue, this.function);
            case 7:
                return ChicletSubTabsKt.selectChicletSubTab(this.intValue, this.function);
            case 8:
                return YouTabsModuleKt.selectYouTab(this.intValue, this.function);
            case 9:
                return ProfileDiagnosticPageComposablesKt.selectDiagnosticEntry(this.intValue, this.function);
            case 10:
                return LandingPageKt.selectLandingPage(this.intValue, this.function);
            case 11:
                return PillPagerContainerKt.selectPillPage(this.intValue, this.function);
            case 12:
                return TripHubKt.selectTripHubTab(this.intValue, this.function);
            case 13:
                return AllergyTipsSectionKt.selectAllergyTip(this.intValue, this.function);
            // Catch-all: kind 14 and any unlisted code land here, so an out-of-range kind never
            // throws; it calls the skin-health selector instead.
            default:
                return SkinHealthForecastCardKt.selectSkinHealthForecastDay(this.intValue, this.function);
        }
    }
}
