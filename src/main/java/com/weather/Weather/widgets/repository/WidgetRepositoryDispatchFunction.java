/*
 * Packs an int and a selector into one Function1 that many unrelated call sites share. Its targets
 * include widget and alert-subscription DAO calls, Compose semantics and list builders, a radar
 * state update, tile index wrapping, GeoJSON appending and overlay filtering. invoke casts its
 * single argument to the type the selected static helper expects and passes number along with it.
 * Each kind must therefore be paired with the matching argument type.
 */
package com.weather.Weather.widgets.repository;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao_Impl;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.ui.impl.radar.RadarPageViewModel;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.pangea.geography.MercatorTileGrid;
import com.weather.pangea.mapbox.overlay.GeoJsonKt;
import com.weather.pangea.mapbox.overlay.MapboxShapeAdapter;
import com.weather.pangea.overlay.Overlay;

import kotlin.jvm.functions.Function1;

public final class WidgetRepositoryDispatchFunction implements Function1 {
    /**
     * Chooses the target in invoke: 0 through 9 name specific helpers, and any other value,
     * including negatives, falls through to MapboxShapeAdapter.filterOverlay.
     */
    public final int kind;
    /**
     * First argument to every target; its meaning depends on the target, such as the id passed to
     * the DAO delete and lookup calls.
     */
    public final int number;

    /**
     * The first parameter is number and the second is kind, so (42, 0) later calls
     * deleteWidgetDataById(42, connection).
     */
    public WidgetRepositoryDispatchFunction(int i, int i2) {
        this.kind = i2;
        this.number = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                result = WidgetDataDao_Impl.deleteWidgetDataById(this.number, (SQLiteConnection) obj);
                break;
            case 1:
                result = AlertSubscriptionDao_Impl.deleteSubscriptionById(this.number, (SQLiteConnection) obj);
                break;
            case 2:
                result = AlertSubscriptionDao_Impl.getSubscriptionById(this.number, (SQLiteConnection) obj);
                break;
            case 3:
                result = SkinHealthModuleKt.skinHealthItemSemantics(this.number, (SemanticsPropertyReceiver) obj);
                break;
            case 4:
                result = RadarPageViewModel.withSelectedIndex(this.number, (AppState) obj);
                break;
            case 5:
                result = DailyScreenPreviewFakesKt.previewListContent(this.number, (LazyListScope) obj);
                break;
            case 6:
                result = LandingPageKt.tabBarCollectionSemantics(this.number, (SemanticsPropertyReceiver) obj);
                break;
            case 7:
                result = LandingPageKt.tabCollectionItemSemantics(this.number, (SemanticsPropertyReceiver) obj);
                break;
            case 8:
                // Only this branch expects a boxed Integer rather than a connection, scope or
                // receiver.
                result = MercatorTileGrid.wrapIndex(this.number, (Integer) obj);
                break;
            case 9:
                result = GeoJsonKt.appendGeoJson(this.number, (StringBuilder) obj);
                break;
            default:
                // When kind is out of range, the argument must be an Overlay, or this cast throws
                // ClassCastException.
                result = MapboxShapeAdapter.filterOverlay(this.number, (Overlay) obj);
                break;
        }
        return result;
    }
}
