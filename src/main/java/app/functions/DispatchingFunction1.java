/*
 * Wraps a captured Function0 as a one-argument Kotlin function whose behaviour is fixed by kind
 * when the object is built. Each invoke casts or unboxes the incoming value to the type the chosen
 * target expects. It then passes that value, with the captured function, to one static method and
 * returns that method's result as is. The object holds no other state, so one instance always
 * dispatches the same way. DispatchingFunction passes such instances to static methods in its
 * kinds 0 and 4.
 */
package app.functions;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;
import androidx.sqlite.SQLiteConnection;

import io.ktor.util.collections.ConcurrentMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction1 implements Function1 {

    /**
     * Every target receives this function. Most take it first, but kinds 10 and 18 take the value
     * first and the function second.
     */
    public final kotlin.jvm.functions.Function0 function;
    /**
     * Kinds 0 to 23 each have their own branch; every other value, negatives included, falls
     * through to the SheetState.b branch.
     */
    public final int kind;

    public DispatchingFunction1(Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(Object value) {
        // Each cast runs only inside the chosen branch, so a value of the wrong type throws
        // ClassCastException when invoke runs, never at construction.
        switch (kind) {
            case 0:
                // This is the only branch without a cast, so any object, including null, reaches
                // ConcurrentMap.b.
                return ConcurrentMap.b(function, value);
            case 1:
                return androidx.room.RoomDatabase.a(function, ((SQLiteConnection) value));
            case 2:
                return androidx.compose.foundation.text.selection.SelectionManager_androidKt.e(function, ((Density) value));
            case 3:
                return androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt.d(function, ((Density) value));
            case 4:
                return com.weather.corgikit.analytics.util.PartiallyDisplayedModifierKt.createDisposableEffect(function, ((DisposableEffectScope) value));
            case 5:
                return com.weather.corgikit.context.usecases.notification.NotificationUseCase.createDisposableEffect(function, ((DisposableEffectScope) value));
            case 6: {
                // Unboxing a null Boolean throws NullPointerException, so kinds 6, 9 and 17 need a
                // non-null value even though the cast alone would let null through.
                boolean booleanValue = ((Boolean) value).booleanValue();
                return com.weather.corgikit.diagnostics.ui.DiagnosticsCardKt.onToggleChanged(function, booleanValue);
            }
            case 7:
                return com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeaderKt.applyControlTranslationY(function, ((GraphicsLayerScope) value));
            case 8:
                return com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeaderKt.applyTopNavTranslationY(function, ((GraphicsLayerScope) value));
            case 9: {
                boolean booleanValue = ((Boolean) value).booleanValue();
                return com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarSelectionSheetKt.invokeRowToggle(function, booleanValue);
            }
            case 10:
                return com.weather.corgikit.ui.impl.places.PlacesSearchRouteKt.onSearchTextChanged((String) value, function);
            case 11:
                return com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt.applyLayerAlpha(function, ((GraphicsLayerScope) value));
            case 12:
                return com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt.applyLayerTranslationX(function, ((GraphicsLayerScope) value));
            case 13:
                return com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt.applyLayerTranslationY(function, ((GraphicsLayerScope) value));
            case 14:
                return com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt.applyLayerScaleX(function, ((GraphicsLayerScope) value));
            case 15:
                return com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt.applyLayerScaleY(function, ((GraphicsLayerScope) value));
            case 16:
                return com.weather.corgikit.ui.stateless.header.CompactHeaderKt.applyHeaderLayer(function, ((GraphicsLayerScope) value));
            case 17: {
                boolean booleanValue = ((Boolean) value).booleanValue();
                return com.weather.corgikit.ui.stateless.radar.RadarFloatingButtonsKt.invokeAddOnToggle(function, booleanValue);
            }
            case 18:
                return com.moengage.core.internal.cache.InstanceCacheApi24.a(((String) value), function);
            case 19:
                return androidx.compose.material3.AppBarKt.c(function, ((GraphicsLayerScope) value));
            case 20:
                return androidx.compose.material3.AppBarKt.a(function, ((GraphicsLayerScope) value));
            case 21:
                return androidx.compose.material3.DefaultTwoRowsTopAppBarOverride.g(function, ((DrawScope) value));
            case 22:
                // Kind 22 expects a Throwable, so here the argument is an exception object rather
                // than a drawing or layer scope.
                return androidx.compose.material3.ModalBottomSheetKt.o(function, ((Throwable) value));
            case 23:
                return androidx.compose.material3.ProgressIndicatorKt.e(function, ((SemanticsPropertyReceiver) value));
            default: {
                // The value must be a boxed Float. Passing 1.0 autoboxes to Double and fails the
                // cast, while 1.0f passes and unboxes to 1.0f; null throws on unboxing.
                float floatValue = ((Float) value).floatValue();
                return androidx.compose.material3.SheetState.b(function, floatValue);
            }
        }
    }
}
