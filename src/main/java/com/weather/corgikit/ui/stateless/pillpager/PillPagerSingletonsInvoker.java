/*
 * Routes one Compose Function2 to one of thirty fixed content functions, drawn from the pill
 * pager, places and settings singleton holders, so a single class can stand in for many
 * parameterless composable lambdas. The caller fixes the selector at construction. Each later
 * invoke unpacks the Composer and the changed-flags integer and passes both unchanged to the
 * chosen function, returning whatever that function returns. The final selector is the only state,
 * so repeated calls on one instance always reach the same target.
 */
package com.weather.corgikit.ui.stateless.pillpager;

import com.weather.corgikit.ui.stateless.places.ComposableSingletons$CurrentLocationCardKt;
import com.weather.corgikit.ui.stateless.places.ComposableSingletons$MyPlacesHeaderKt;
import com.weather.corgikit.ui.stateless.places.ComposableSingletons$PlaceSearchResultsKt;
import com.weather.corgikit.ui.stateless.places.ComposableSingletons$PlacesSearchFieldKt;
import com.weather.corgikit.ui.stateless.places.ComposableSingletons$PlacesSearchScreenKt;
import com.weather.corgikit.ui.stateless.places.ComposableSingletons$SavedPlacesEmptyCardKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$AboutThisAppScreenKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$AccountDetailsScreenKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$AdditionalResourcesScreenKt;

// Shared composable lambda body; the selector picks which singleton content to render.
public final class PillPagerSingletonsInvoker implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the target content function and never changes after construction. Values 0 to 28 match
     * explicit cases, and every other value, negatives and large numbers included, falls to the
     * default branch.
     */
    public final int selector;

    /**
     * The selector is not range-checked here, so an out-of-range index is not rejected; invoke
     * maps it to the default target instead.
     */
    public PillPagerSingletonsInvoker(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object composer, Object changedNum) {
        // These casts throw ClassCastException if the caller passes anything other than a Composer
        // and an Integer. Unboxing a null second argument throws NullPointerException.
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        int i = (Integer) changedNum;
        // Plain switch on the selector. For example, selector 4 forwards to the MyPlacesHeader
        // content function, while selectors 29 and 99 both reach the default.
        switch (this.selector) {
            case 0:
                // Case 0 is the only target in this package; cases 1 to 19 come from places
                // holders and 20 onward from settings holders.
                return ComposableSingletons$PillPagerContainerKt.pillPagerContainerContent(c, i);
            case 1:
                return ComposableSingletons$CurrentLocationCardKt.currentLocationCardContent(c, i);
            case 2:
                return ComposableSingletons$CurrentLocationCardKt.currentLocationCardLeadingContent(c, i);
            case 3:
                return ComposableSingletons$CurrentLocationCardKt.currentLocationCardTrailingContent(c, i);
            case 4:
                return ComposableSingletons$MyPlacesHeaderKt.myPlacesHeaderContent(c, i);
            case 5:
                return ComposableSingletons$MyPlacesHeaderKt.myPlacesHeaderLeadingContent(c, i);
            case 6:
                return ComposableSingletons$MyPlacesHeaderKt.myPlacesHeaderTrailingContent(c, i);
            case 7:
                return ComposableSingletons$PlaceSearchResultsKt.placeSearchResultsContent(c, i);
            case 8:
                return ComposableSingletons$PlaceSearchResultsKt.placeSearchResultsLeadingContent(c, i);
            case 9:
                return ComposableSingletons$PlaceSearchResultsKt.placeSearchResultsTrailingContent(c, i);
            case 10:
                return ComposableSingletons$PlacesSearchFieldKt.placesSearchFieldContent(c, i);
            case 11:
                return ComposableSingletons$PlacesSearchFieldKt.placesSearchFieldLeadingIcon(c, i);
            case 12:
                return ComposableSingletons$PlacesSearchFieldKt.placesSearchFieldTrailingIcon(c, i);
            case 13:
                return ComposableSingletons$PlacesSearchScreenKt.placesSearchScreenContent(c, i);
            case 14:
                return ComposableSingletons$PlacesSearchScreenKt.placesSearchScreenHeaderContent(c, i);
            case 15:
                return ComposableSingletons$PlacesSearchScreenKt.placesSearchScreenLeadingContent(c, i);
            case 16:
                return ComposableSingletons$PlacesSearchScreenKt.placesSearchScreenTrailingContent(c, i);
            case 17:
                return ComposableSingletons$SavedPlacesEmptyCardKt.savedPlacesEmptyCardContent(c, i);
            case 18:
                return ComposableSingletons$SavedPlacesEmptyCardKt.savedPlacesEmptyCardLeadingContent(c, i);
            case 19:
                return ComposableSingletons$SavedPlacesEmptyCardKt.savedPlacesEmptyCardTrailingContent(c, i);
            case 20:
                return ComposableSingletons$AboutThisAppScreenKt.aboutThisAppScreenContent(c, i);
            case 21:
                return ComposableSingletons$AboutThisAppScreenKt.aboutThisAppScreenLeadingContent(c, i);
            case 22:
                return ComposableSingletons$AboutThisAppScreenKt.aboutThisAppScreenTrailingContent(c, i);
            case 23:
                return ComposableSingletons$AccountDetailsScreenKt.accountDetailsScreenContent(c, i);
            case 24:
                return ComposableSingletons$AccountDetailsScreenKt.accountDetailsScreenHeaderContent(c, i);
            case 25:
                return ComposableSingletons$AccountDetailsScreenKt.accountDetailsScreenLeadingContent(c, i);
            case 26:
                return ComposableSingletons$AccountDetailsScreenKt.accountDetailsScreenTrailingContent(c, i);
            case 27:
                return ComposableSingletons$AdditionalResourcesScreenKt.additionalResourcesScreenContent(c, i);
            case 28:
                return ComposableSingletons$AdditionalResourcesScreenKt.additionalResourcesScreenLeadingContent(c, i);
            // This is the thirtieth target, and as the default it also absorbs any unmatched
            // selector. A new target therefore needs its own explicit case, or its index would
            // silently render this content.
            default:
                return ComposableSingletons$AdditionalResourcesScreenKt.additionalResourcesScreenTrailingContent(c, i);
        }
    }
}
