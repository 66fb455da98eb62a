/*
 * Binds a stored list to one of twelve callees so that each can be passed around as a Function1,
 * and invoke forwards the list first and the single argument second. The argument type depends on
 * kind: an AppState for kinds 0 to 3 and 5, a LazyListScope for 4, 8 and 9, a boxed Integer for 6
 * and 7, a DataBufferBuilder for 10, and a Placeable.PlacementScope for the default.
 */
package com.weather.corgikit.context.usecases.location;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.pager.PagerMeasureKt;
import androidx.compose.ui.layout.Placeable;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.ui.environments.HostAndEnvironmentsInfoKt;
import com.weather.corgikit.privacy.ConsentSyncHandler;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.TwcLicensesModuleKt;
import com.weather.corgikit.sdui.rendernodes.radar.RadarFifteenMinuteForecastModuleKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;
import com.weather.pangea.core.DataBufferBuilder;
import com.weather.pangea.internal.graphics.DataFilterTextureKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

// One class standing in for several lambdas that capture a list; kind selects the body that runs.
public final class LocationListDispatcher implements Function1 {
    public final int kind;
    /**
     * Kept as passed, with no copy made here, and handed to whichever callee kind selects.
     */
    public final List items;

    public LocationListDispatcher(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object arg1) {
        switch (kind) {
            case 0: return RemoveLocationUseCase.updateSavedLocations(items, (AppState) arg1);
            case 1: return RemoveLocationUseCase.updateRecentLocations(items, (AppState) arg1);
            case 2: return RemoveRecentLocationUseCase.updateRecentLocations(items, (AppState) arg1);
            case 3: return RemoveSavedLocationsWithTagsUseCase.withSavedLocations(items, (AppState) arg1);
            case 4: return HostAndEnvironmentsInfoKt.environmentListItems(items, (LazyListScope) arg1);
            case 5: return ConsentSyncHandler.withPrivacyConsentConflicts(items, (AppState) arg1);
            // intValue unboxes the argument, so a null Integer throws NullPointerException instead
            // of reaching onOptionSelected; kind 7 behaves the same way.
            case 6: return ModalKt.onOptionSelected(items, ((Integer) arg1).intValue());
            case 7: return TwcLicensesModuleKt.onAppLicenseSelected(items, ((Integer) arg1).intValue());
            case 8: return RadarFifteenMinuteForecastModuleKt.radarForecastItems(items, (LazyListScope) arg1);
            case 9: return CustomizeYourForecastModalKt.forecastModuleItems(items, (LazyListScope) arg1);
            case 10: return DataFilterTextureKt.writeFilterRanges(items, (DataBufferBuilder) arg1);
            // Kind 11, and any value outside 0 to 10, lands here.
            default: return PagerMeasureKt.e(items, (Placeable.PlacementScope) arg1);
        }
    }
}
