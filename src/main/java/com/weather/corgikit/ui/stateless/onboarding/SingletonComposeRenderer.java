/*
 * Wraps 30 parameterless content entry points as two-argument functions of a Composer and a boxed
 * Integer. The single selector is fixed at construction and picks the target. Because no other
 * state is captured, every instance with the same selector behaves the same way. One branch
 * differs from the rest and reads both arguments as Integers.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.pillpager.ComposableSingletons$PillPagerContainerKt;
import com.weather.corgikit.ui.stateless.places.ComposableSingletons$CurrentLocationCardKt;
import com.weather.corgikit.ui.stateless.places.ComposableSingletons$MyPlacesHeaderKt;
import com.weather.corgikit.ui.stateless.places.ComposableSingletons$PlaceSearchResultsKt;
import com.weather.corgikit.ui.stateless.places.ComposableSingletons$PlacesSearchFieldKt;
import com.weather.corgikit.ui.stateless.places.ComposableSingletons$PlacesSearchScreenKt;

import kotlin.jvm.functions.Function2;

public final class SingletonComposeRenderer implements Function2 {
    /**
     * The selector is the only state, so instances keep no reference to a Composer between calls.
     */
    public final int switching_field;

    public SingletonComposeRenderer(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting happens inside each branch rather than before the switch. This is required
        // because selector 3 reads its first argument as an Integer, not a Composer, and a shared
        // Composer cast would make that branch throw.
        switch (this.switching_field) {
            case 0:
                return ComposableSingletons$WelcomeSignInButtonKt.ContinueWithGoogleContent((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$WelcomeSignInButtonKt.ContinueWithEmailContent((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$WelcomeSignInButtonKt.signInButtonColumnContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // Both arguments are unboxed here, so a caller must pass two Integers. For
                // example, invoke(2, 5) calls slidePositionText(2, 5). Passing a Composer as the
                // first argument throws ClassCastException.
                return OnboardingValuePropScreenKt.slidePositionText(((Integer) obj).intValue(), ((Integer) obj2).intValue());
            case 4:
                // Selectors 4 through 14 all reach pill pager preview content.
                return ComposableSingletons$PillPagerContainerKt.previewInfoReadout((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$PillPagerContainerKt.previewPillPagerFull((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$PillPagerContainerKt.previewPillPagerSingle((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$PillPagerContainerKt.previewNewsPage((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$PillPagerContainerKt.previewVideoPage((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$PillPagerContainerKt.previewPhotosPage((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$PillPagerContainerKt.previewAllergyPage((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$PillPagerContainerKt.previewAirQualityPage((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$PillPagerContainerKt.previewUvIndexPage((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$PillPagerContainerKt.previewHealthPage((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$PillPagerContainerKt.previewPillPagerFew((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                // Selectors 15 through 17 reach current-location card previews.
                return ComposableSingletons$CurrentLocationCardKt.previewCurrentLocation((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$CurrentLocationCardKt.previewAtlanta((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$CurrentLocationCardKt.previewWithAlerts((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                // Selectors 18 through 20 reach places header previews.
                return ComposableSingletons$MyPlacesHeaderKt.previewMyPlacesEdit((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$MyPlacesHeaderKt.previewMyPlacesNoActions((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$MyPlacesHeaderKt.previewMyPlacesSpanish((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                // Selectors 21 through 26 reach search result and search field previews.
                return ComposableSingletons$PlaceSearchResultsKt.previewPlaceSearchResults((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$PlaceSearchResultsKt.previewNoResults((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$PlaceSearchResultsKt.previewUseCurrentLocationCallout((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$PlacesSearchFieldKt.previewSearchField((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$PlacesSearchFieldKt.previewSearchFieldPrefilled((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$PlacesSearchFieldKt.previewSearchFieldSpanish((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$PlacesSearchScreenKt.previewDefault((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$PlacesSearchScreenKt.previewManageNotifications((Composer) obj, ((Integer) obj2).intValue());
            // Selector 29, and any value outside 0..28, falls through to this last search screen
            // preview.
            default:
                return ComposableSingletons$PlacesSearchScreenKt.previewEditAction((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
