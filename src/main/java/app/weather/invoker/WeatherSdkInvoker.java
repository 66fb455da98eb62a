/*
 * Wraps thirty unrelated zero-argument static calls behind one Function0 class, selected by an
 * index fixed at construction. The targets span weather timeline, UV-daypart and alert serializer
 * accessors, a UI state factory, and several short-named static methods from other imported
 * packages. invoke() makes the chosen call each time and returns its result as Object, with
 * nothing cached or shared between instances. Callers must know which index yields which type and
 * cast accordingly.
 */
package app.weather.invoker;

import com.moengage.core.MoESdkStateHelper;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.internal.model.initialisation.InitialisationConfigSource;
import com.moengage.core.internal.model.network.UserIdentifiers;
import com.moengage.core.internal.storage.encrypted.EncryptedStorageManager;
import com.moengage.inapp.internal.model.testinapp.CurrentState;
import com.moengage.inapp.internal.model.testinapp.TestInAppBatch;
import com.moengage.pushbase.internal.observers.GlobalPushBaseStateObserver;
import com.moengage.pushbase.internal.observers.PushBaseStateObserver;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthForecastCardKt;
import com.weather.weatherkit.data.TimelineDayDto;
import com.weather.weatherkit.data.TimelineDto;
import com.weather.weatherkit.data.UvDaypartIndexDto;
import com.weather.weatherkit.data.client.Alerts;

import io.ktor.network.tls.platform.PlatformVersionKt;

import kotlin.jvm.functions.Function0;

public final class WeatherSdkInvoker implements Function0 {
    /**
     * Final, so each instance always makes the same call.
     */
    public final int index;

    /**
     * Stores the index with no range check, since the default branch absorbs every other value.
     */
    public WeatherSdkInvoker(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The number-to-call mapping is positional, so inserting or reordering cases changes what
        // existing callers receive.
        switch (this.index) {
            // Indices 0 and 1 return list serializers from the timeline DTOs.
            case 0:
                return TimelineDayDto.HoursListSerializer11();
            case 1:
                return TimelineDto.DaysListSerializer();
            case 2:
                // Indices 2 through 10 all call accessors on UvDaypartIndexDto.Forecast12HourDto,
                // one per forecast field.
                return UvDaypartIndexDto.Forecast12HourDto.FcstValidSerializer();
            case 3:
                return UvDaypartIndexDto.Forecast12HourDto.FcstLocalValidDatetimeSerializer();
            case 4:
                return UvDaypartIndexDto.Forecast12HourDto.DayIndSerializer();
            case 5:
                return UvDaypartIndexDto.Forecast12HourDto.NumSerializer();
            case 6:
                return UvDaypartIndexDto.Forecast12HourDto.DaypartNameSerializer();
            case 7:
                return UvDaypartIndexDto.Forecast12HourDto.UvDescSerializer();
            case 8:
                return UvDaypartIndexDto.Forecast12HourDto.UvIndexSerializer();
            case 9:
                return UvDaypartIndexDto.Forecast12HourDto.UvIndexRawSerializer();
            case 10:
                return UvDaypartIndexDto.Forecast12HourDto.UvWarningSerializer();
            // From 11 through 19 the cases call short-named static methods on imported classes.
            // Their results are passed straight back unchanged, so the caller's cast must match
            // what each one returns.
            case 11:
                return MoESdkStateHelper.a();
            case 12:
                return MoESdkStateHelper.b();
            case 13:
                return InitialisationConfigSource.a();
            case 14:
                return CurrentState.a();
            case 15:
                return TestInAppBatch.a();
            case 16:
                return GlobalPushBaseStateObserver.Companion.b();
            case 17:
                return GlobalPushBaseStateObserver.Companion.c();
            case 18:
                return GlobalPushBaseStateObserver.Companion.a();
            case 19:
                return ((PushBaseStateObserver.Companion) null).c();
            case 20:
                // Each invoke() makes a fresh createTabIndexState() call, so a caller that needs
                // one shared value must keep the first result rather than invoking again.
                return SkinHealthForecastCardKt.createTabIndexState();
            case 21:
                // Indices 21 to 24 return serializer accessors from the alerts client types.
                return Alerts.IdSerializer();
            case 22:
                return Alerts.Alert.AttributionSerializer();
            case 23:
                return Alerts.Alert.IdSerializer1();
            case 24:
                return Alerts.Alert.ActionListSerializer1();
            case 25:
                return PlatformVersionKt.a();
            case 26:
                return MoEAnalyticsHelper.m();
            case 27:
                return UserIdentifiers.b();
            case 28:
                return UserIdentifiers.a();
            // Any index outside 0–28 ends here, so 29 and -3 both call
            // EncryptedStorageManager.a().
            default:
                return EncryptedStorageManager.a();
        }
    }
}
