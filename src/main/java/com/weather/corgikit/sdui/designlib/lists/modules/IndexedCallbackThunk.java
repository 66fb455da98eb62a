/*
 * Defers a selection or click callback until it is invoked with no arguments. It captures a
 * callback and an item index, then hands both to one of fourteen handlers chosen by variant. The
 * same class serves tab bars, search result and filter tabs, pagination arrows, map and city
 * pickers, pill pagers, trip stops and allergy types. Whatever the chosen handler returns is
 * returned unchanged.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.PaginationCountKt;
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

public final class IndexedCallbackThunk implements Function0 {
    // Selects which callback handler this thunk forwards to.
    public final int variant;
    public final Function1 callback;
    /**
     * The position of the item this thunk was created for. It is fixed at construction, so each
     * list item needs its own instance.
     */
    public final int index;

    /**
     * The argument order is index, variant, callback, which differs from the field order. Swapping
     * the two ints still compiles but routes the call to the wrong handler with the wrong index.
     */
    public IndexedCallbackThunk(int index, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 12 are matched explicitly. Any other value, including negatives or 13 and
        // above, falls through to the skin health forecast tab handler.
        switch (this.variant) {
            case 0:
                Function1 onTabSelected = this.callback;
                // Every branch passes the index first and the callback second. For example,
                // variant 3 built with index 2 calls clickLeft(2, callback).
                return AccordionListKt.selectTab(this.index, onTabSelected);
            case 1:
                Function1 onTabSelected2 = this.callback;
                return SearchResultListsKt.selectResultTab(this.index, onTabSelected2);
            case 2:
                Function1 onTabSelected3 = this.callback;
                return SearchResultListsKt.selectFilterTab(this.index, onTabSelected3);
            case 3:
                Function1 onLeftClick = this.callback;
                return PaginationCountKt.clickLeft(this.index, onLeftClick);
            case 4:
                Function1 onRightClick = this.callback;
                return PaginationCountKt.clickRight(this.index, onRightClick);
            case 5:
                Function1 onMapSelected = this.callback;
                return BreathingMapKt.selectMapIndex(this.index, onMapSelected);
            case 6:
                Function1 onSelectTab = this.callback;
                return ChicletSubTabsKt.selectSubTab(this.index, onSelectTab);
            case 7:
                Function1 controller = this.callback;
                return YouTabsModuleKt.selectYouTab(this.index, controller);
            case 8:
                Function1 onCitySelected = this.callback;
                return ProfileDiagnosticPageComposablesKt.selectCity(this.index, onCitySelected);
            case 9:
                Function1 onTabSelected4 = this.callback;
                return LandingPageKt.selectLandingTab(this.index, onTabSelected4);
            case 10:
                Function1 onSelectionChange = this.callback;
                return PillPagerContainerKt.changePillSelection(this.index, onSelectionChange);
            case 11:
                Function1 onStopSelected = this.callback;
                return TripHubKt.selectStop(this.index, onStopSelected);
            case 12:
                Function1 onAllergyTypeChanged = this.callback;
                return AllergyTipsSectionKt.changeAllergyType(this.index, onAllergyTypeChanged);
            default:
                Function1 onTabSelected5 = this.callback;
                return SkinHealthForecastCardKt.selectForecastTab(this.index, onTabSelected5);
        }
    }
}
