/*
 * Pairs a captured List with a selector id. When invoked with one argument, it passes the list and
 * that argument, cast according to id, to one of twelve target methods and returns the result.
 * Cases 0 to 3 and 5 treat the argument as an AppState, which makes those instances state
 * transforms. The others take a LazyListScope, an Integer index, a semantics receiver, a data
 * buffer builder or a placement scope.
 */
package com.weather.corgikit.context.usecases.location;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.pager.PagerMeasureKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.ui.environments.HostAndEnvironmentsInfoKt;
import com.weather.corgikit.privacy.ConsentSyncHandler;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.TwcLicensesModuleKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;
import com.weather.pangea.core.DataBufferBuilder;
import com.weather.pangea.internal.graphics.DataFilterTextureKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListActionDispatcher implements Function1 {
    public final int id;
    /**
     * Passed on by reference on every call, so changes made to the list elsewhere between invokes
     * are seen by the target.
     */
    public final List list;

    public ListActionDispatcher(List list, int i) {
        this.id = i;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return RemoveLocationUseCase.removeLocations(this.list, (AppState) obj);
            case 1:
                return RemoveLocationUseCase.removeLocationsFromRecents(this.list, (AppState) obj);
            case 2:
                return RemoveRecentLocationUseCase.removeRecentLocations(this.list, (AppState) obj);
            case 3:
                return RemoveSavedLocationsWithTagsUseCase.removeTaggedLocations(this.list, (AppState) obj);
            case 4:
                return HostAndEnvironmentsInfoKt.invokeHostInfoList(this.list, (LazyListScope) obj);
            case 5:
                return ConsentSyncHandler.replacePrivacyConsentConflicts(this.list, (AppState) obj);
            case 6:
                // Cases 6 and 7 unbox the argument to int. A null argument throws
                // NullPointerException, and a value that is not an Integer throws
                // ClassCastException.
                return ModalKt.moveListItem(this.list, ((Integer) obj).intValue());
            case 7:
                return TwcLicensesModuleKt.licenseItemKey(this.list, ((Integer) obj).intValue());
            case 8:
                return RadarMapMenuKt.applyCustomActions(this.list, (SemanticsPropertyReceiver) obj);
            case 9:
                return CustomizeYourForecastModalKt.populateReorderPreviewItems(this.list, (LazyListScope) obj);
            case 10:
                return DataFilterTextureKt.writeFilterData(this.list, (DataBufferBuilder) obj);
            default:
                // Any id outside 0 to 10 lands here, including negative ones.
                return PagerMeasureKt.e(this.list, (Placeable.PlacementScope) obj);
        }
    }
}
