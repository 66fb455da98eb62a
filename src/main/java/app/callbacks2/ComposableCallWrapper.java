/*
 * Captures the arguments of one of twelve composable calls and replays that call later as a Kotlin
 * Function2 taking a Composer and an Integer. Each constructor overload fixes the selector and
 * spreads its arguments over a shared set of untyped slots. invoke() then casts each slot back to
 * the type that overload stored before calling the matching function. Because the layout differs
 * by overload, a slot only has meaning together with the selector.
 */
package app.callbacks2;

import android.webkit.WebView;

import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.lists.elements.ReorderListCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebViewPageKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastItemData;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryTimeModalKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchContentKt;
import com.weather.corgikit.ui.impl.radar.RadarChromeState;
import com.weather.corgikit.ui.impl.radar.RadarKt;
import com.weather.corgikit.ui.impl.radar.RadarMapModel;
import com.weather.corgikit.ui.impl.radar.RadarPageViewModel;
import com.weather.corgikit.ui.impl.radar.RadarSideCardState;
import com.weather.corgikit.ui.impl.radar.map.RadarMapViewKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapLayerItemData;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;
import com.weather.upsx.model.AlertSubscription;
import com.weather.upsx.model.AlertType;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Holds the captured arguments of a composable call and replays it with the given
 * composer; {@code selector} picks which composable is called.
 */
public final class ComposableCallWrapper implements Function2 {
    /**
     * Captured by every constructor as its second-to-last argument and passed back unchanged just
     * before defaultBits on replay.
     */
    public final int changed;
    /**
     * Always the last constructor argument, and forwarded right after changed in every case.
     */
    public final int defaultBits;
    /**
     * Untyped slot. It holds a String for selectors 0, 1, 2, 4, 5, 8 and 11, an AppState.Location
     * for 3, a RadarMapModel for 6 and 7, a SliderState for 9 and a ContextMenuState for 10.
     */
    public final Object first;
    /**
     * The only boolean captured. Every overload takes exactly one boolean, and each replay passes
     * it back in the position it had in the constructor.
     */
    public final boolean flag;
    /**
     * Holds a String for 0 and 4, a WebView for 1, a Function2 for 3, a RadarSideCardState for 6,
     * a Function3 for 9, and a Function0 for 2, 5, 7, 8, 10 and 11.
     */
    public final Object fourth;
    /**
     * Holds a ResourceProvider for 0, 1 and 3, an AnalyticsLogger for 2, an Action for 4, a second
     * Modifier for 8, and a function value for 5, 6, 7, 9, 10 and 11.
     */
    public final Object fifth;
    /**
     * Usually the call's Modifier, but for selector 3 it holds the AlertSubscription, so code must
     * check the selector before treating this slot as a Modifier.
     */
    public final Object modifier;
    /**
     * Set only by the constructors, one number from 0 to 11 per overload. A new overload needs its
     * own number and its own case in invoke(); otherwise its values are read by the default branch
     * written for selector 11, and the casts there throw ClassCastException.
     */
    public final int selector;
    public final Object second;
    /**
     * Holds the third String for 0 and 4, and otherwise whatever the overload stores here, such as
     * the Modal for 1, a List for 2, 8 and 11, the AlertType for 3 and the TravelPlaceItem for 5.
     */
    public final Object third;

    /**
     * Selector 0: the four strings go to first through fourth in order, and the ResourceProvider
     * goes to fifth.
     */
    public ComposableCallWrapper(Modifier modifier, String str, String str2, String str3, String str4, boolean z, ResourceProvider resourceProvider, int i, int i2) {
        this.selector = 0;
        this.modifier = modifier;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.flag = z;
        this.fifth = resourceProvider;
        this.changed = i;
        this.defaultBits = i2;
    }

    /**
     * Selector 1 keeps the Modal in third and the WebView in fourth, while the two strings take
     * first and second. That is why case 1 reads third before first.
     */
    public ComposableCallWrapper(Modifier modifier, Modal modal, String str, String str2, WebView webView, ResourceProvider resourceProvider, boolean z, int i, int i2) {
        this.selector = 1;
        this.modifier = modifier;
        this.third = modal;
        this.first = str;
        this.second = str2;
        this.fourth = webView;
        this.fifth = resourceProvider;
        this.flag = z;
        this.changed = i;
        this.defaultBits = i2;
    }

    /**
     * Selector 2 stores the forecast item data in second and its String in first, although the
     * String comes later in the parameter list.
     */
    public ComposableCallWrapper(HealthAllergyTodayForecastItemData healthAllergyTodayForecastItemData, Modifier modifier, ImmutableList immutableList, Function0 function0, String str, AnalyticsLogger analyticsLogger, boolean z, int i, int i2) {
        this.selector = 2;
        this.second = healthAllergyTodayForecastItemData;
        this.modifier = modifier;
        this.third = immutableList;
        this.fourth = function0;
        this.first = str;
        this.fifth = analyticsLogger;
        this.flag = z;
        this.changed = i;
        this.defaultBits = i2;
    }

    /**
     * Selector 3 puts the AlertSubscription in the modifier slot and the Location in first. The
     * AlertType goes to third and the Function2 to fourth.
     */
    public ComposableCallWrapper(AlertSubscription alertSubscription, AppState.Location location, Function0 function0, ResourceProvider resourceProvider, boolean z, AlertType alertType, Function2 function2, int i, int i2) {
        this.selector = 3;
        this.modifier = alertSubscription;
        this.first = location;
        this.second = function0;
        this.fifth = resourceProvider;
        this.flag = z;
        this.third = alertType;
        this.fourth = function2;
        this.changed = i;
        this.defaultBits = i2;
    }

    public ComposableCallWrapper(String str, String str2, String str3, String str4, boolean z, Action action, Modifier modifier, int i, int i2) {
        this.selector = 4;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.flag = z;
        this.fifth = action;
        this.modifier = modifier;
        this.changed = i;
        this.defaultBits = i2;
    }

    /**
     * Example: for selector 5 the TravelPlaceItem lands in third and is read back first by case 5,
     * followed by flag, first, second, fourth, fifth and modifier.
     */
    public ComposableCallWrapper(TravelPlaceItem travelPlaceItem, boolean z, String str, String str2, Function0 function0, Function0 function02, Modifier modifier, int i, int i2) {
        this.selector = 5;
        this.third = travelPlaceItem;
        this.flag = z;
        this.first = str;
        this.second = str2;
        this.fourth = function0;
        this.fifth = function02;
        this.modifier = modifier;
        this.changed = i;
        this.defaultBits = i2;
    }

    public ComposableCallWrapper(RadarMapModel radarMapModel, RadarChromeState radarChromeState, RadarPageViewModel radarPageViewModel, boolean z, RadarSideCardState radarSideCardState, Function0 function0, Modifier modifier, int i, int i2) {
        this.selector = 6;
        this.first = radarMapModel;
        this.second = radarChromeState;
        this.third = radarPageViewModel;
        this.flag = z;
        this.fourth = radarSideCardState;
        this.fifth = function0;
        this.modifier = modifier;
        this.changed = i;
        this.defaultBits = i2;
    }

    public ComposableCallWrapper(RadarMapModel radarMapModel, boolean z, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Modifier modifier, int i, int i2) {
        this.selector = 7;
        this.first = radarMapModel;
        this.flag = z;
        this.second = function1;
        this.third = function12;
        this.fourth = function0;
        this.fifth = function02;
        this.modifier = modifier;
        this.changed = i;
        this.defaultBits = i2;
    }

    /**
     * Selector 8 takes two Modifiers. The first goes to modifier and the second to fifth, and case
     * 8 passes them in that same order.
     */
    public ComposableCallWrapper(RadarMapLayerItemData radarMapLayerItemData, String str, List list, Function0 function0, boolean z, Modifier modifier, Modifier modifier2, int i, int i2) {
        this.selector = 8;
        this.second = radarMapLayerItemData;
        this.first = str;
        this.third = list;
        this.fourth = function0;
        this.flag = z;
        this.modifier = modifier;
        this.fifth = modifier2;
        this.changed = i;
        this.defaultBits = i2;
    }

    /**
     * Selector 9 captures the arguments for SliderKt.b, with the two Function3 values kept in
     * fourth and fifth in parameter order.
     */
    public ComposableCallWrapper(SliderState sliderState, Modifier modifier, boolean z, SliderColors sliderColors, MutableInteractionSource mutableInteractionSource, Function3 function3, Function3 function32, int i, int i2) {
        this.selector = 9;
        this.first = sliderState;
        this.modifier = modifier;
        this.flag = z;
        this.second = sliderColors;
        this.third = mutableInteractionSource;
        this.fourth = function3;
        this.fifth = function32;
        this.changed = i;
        this.defaultBits = i2;
    }

    public ComposableCallWrapper(ContextMenuState contextMenuState, Function0 function0, Function1 function1, Modifier modifier, boolean z, Function0 function02, Function2 function2, int i, int i2) {
        this.selector = 10;
        this.first = contextMenuState;
        this.second = function0;
        this.third = function1;
        this.modifier = modifier;
        this.flag = z;
        this.fourth = function02;
        this.fifth = function2;
        this.changed = i;
        this.defaultBits = i2;
    }

    /**
     * Selector 11 places the List in third and the second String in second, matching the order in
     * which the default branch reads them.
     */
    public ComposableCallWrapper(Modifier modifier, String str, List list, String str2, boolean z, Function0 function0, Function1 function1, int i, int i2) {
        this.selector = 11;
        this.modifier = modifier;
        this.first = str;
        this.third = list;
        this.second = str2;
        this.flag = z;
        this.fourth = function0;
        this.fifth = function1;
        this.changed = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before any selector is checked. A non-Composer first argument throws
        // ClassCastException, and a null second argument throws NullPointerException on unboxing.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // For every selector, the call receives the captured values in the same order the matching
        // constructor received them, followed by changed, defaultBits, the Composer and the int
        // passed to invoke().
        switch (this.selector) {
            case 0:
                return ReorderListCardKt.updateReorderListCard((Modifier) this.modifier, (String) this.first, (String) this.second, (String) this.third, (String) this.fourth, this.flag, (ResourceProvider) this.fifth, this.changed, this.defaultBits, composer, intValue);
            case 1:
                return WebViewPageKt.recomposeWebViewPage((Modifier) this.modifier, (Modal) this.third, (String) this.first, (String) this.second, (WebView) this.fourth, (ResourceProvider) this.fifth, this.flag, this.changed, this.defaultBits, composer, intValue);
            case 2:
                return HealthAllergyTodayForecastModuleKt.composeHealthAllergyTodayForecastCard((HealthAllergyTodayForecastItemData) this.second, (Modifier) this.modifier, (ImmutableList) this.third, (Function0) this.fourth, (String) this.first, (AnalyticsLogger) this.fifth, this.flag, this.changed, this.defaultBits, composer, intValue);
            case 3:
                return AlertsDeliveryTimeModalKt.recomposeModal((AlertSubscription) this.modifier, (AppState.Location) this.first, (Function0) this.second, (ResourceProvider) this.fifth, this.flag, (AlertType) this.third, (Function2) this.fourth, this.changed, this.defaultBits, composer, intValue);
            case 4:
                return PremiumPerksCardModuleKt.recomposePremiumPerksCard((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, this.flag, (Action) this.fifth, (Modifier) this.modifier, this.changed, this.defaultBits, composer, intValue);
            case 5:
                return TravelDestinationSearchContentKt.recomposeDestinationItem((TravelPlaceItem) this.third, this.flag, (String) this.first, (String) this.second, (Function0) this.fourth, (Function0) this.fifth, (Modifier) this.modifier, this.changed, this.defaultBits, composer, intValue);
            case 6:
                return RadarKt.updateRadar((RadarMapModel) this.first, (RadarChromeState) this.second, (RadarPageViewModel) this.third, this.flag, (RadarSideCardState) this.fourth, (Function0) this.fifth, (Modifier) this.modifier, this.changed, this.defaultBits, composer, intValue);
            case 7:
                return RadarMapViewKt.recomposeRadarMapView((RadarMapModel) this.first, this.flag, (Function1) this.second, (Function1) this.third, (Function0) this.fourth, (Function0) this.fifth, (Modifier) this.modifier, this.changed, this.defaultBits, composer, intValue);
            case 8:
                return RadarMapMenuKt.renderMapLayerRow((RadarMapLayerItemData) this.second, (String) this.first, (List) this.third, (Function0) this.fourth, this.flag, (Modifier) this.modifier, (Modifier) this.fifth, this.changed, this.defaultBits, composer, intValue);
            case 9:
                return SliderKt.b((SliderState) this.first, (Modifier) this.modifier, this.flag, (SliderColors) this.second, (MutableInteractionSource) this.third, (Function3) this.fourth, (Function3) this.fifth, this.changed, this.defaultBits, composer, intValue);
            case 10:
                return ContextMenuAreaKt.e((ContextMenuState) this.first, (Function0) this.second, (Function1) this.third, (Modifier) this.modifier, this.flag, (Function0) this.fourth, (Function2) this.fifth, this.changed, this.defaultBits, composer, intValue);
            // The constructors only ever set 0 to 11, so this branch is reached only for selector
            // 11.
            default:
                return WeatherWindowConditionsKt.rerenderWeatherWindowConditions((Modifier) this.modifier, (String) this.first, (List) this.third, (String) this.second, this.flag, (Function0) this.fourth, (Function1) this.fifth, this.changed, this.defaultBits, composer, intValue);
        }
    }
}
