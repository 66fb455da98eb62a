/*
 * Gathers thirty unrelated no-argument static calls behind one Function0, selected by an index
 * fixed at construction. It holds no target object, so every case calls a static method directly.
 * Cases 0 to 4 call into in-app, Ktor plugin and de-initialisation classes. Cases 5 to 16 call
 * InitConfig. Cases 17 onward return serializers from AlmanacOneDayParams and
 * AlmanacOneDayViewData. Each invoke repeats the call, so whether the result is shared or newly
 * built depends on the called routine.
 */
package dispatch.core;

import com.moengage.core.internal.inapp.InAppManager;
import com.moengage.core.internal.initialisation.DeInitialisationHandler;
import com.moengage.core.internal.initialisation.InitConfig;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlmanacOneDayParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlmanacOneDayViewData;

import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;

import kotlin.jvm.functions.Function0;

public final class CoreSettingsSupplier implements Function0 {
    /**
     * This is the only state. The meaningful range is 0 to 29, and index 29, like every value
     * outside 0 to 28, selects nullableIntListSerializerOne.
     */
    public final int index;

    public CoreSettingsSupplier(int i) {
        index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The serializer cases follow the callers' numbering, not the suffix in the method name.
        // For example, index 20 returns the Five serializer and index 28 the Zero one. Renumbering
        // cases would silently change which serializer a caller receives.
        switch (this.index) {
            case 0:
                return InAppManager.a();
            case 1:
                return ClientPluginBuilder.a();
            case 2:
                return ClientPluginInstance.a();
            case 3:
                return CreatePluginUtilsKt.a();
            case 4:
                return DeInitialisationHandler.j();
            case 5:
                return InitConfig.e();
            case 6:
                return InitConfig.d();
            case 7:
                return InitConfig.l();
            case 8:
                return InitConfig.k();
            case 9:
                return InitConfig.h();
            case 10:
                return InitConfig.f();
            case 11:
                return InitConfig.b();
            case 12:
                return InitConfig.c();
            case 13:
                return InitConfig.i();
            case 14:
                return InitConfig.g();
            case 15:
                return InitConfig.j();
            case 16:
                return InitConfig.a();
            case 17:
                // Only cases 17 and 18 come from AlmanacOneDayParams; every later case comes from
                // AlmanacOneDayViewData.
                return AlmanacOneDayParams.listSerializer();
            case 18:
                return AlmanacOneDayParams.nullableListSerializer();
            case 19:
                return AlmanacOneDayViewData.nullableStringListSerializer();
            case 20:
                return AlmanacOneDayViewData.nullableDoubleListSerializerFive();
            case 21:
                return AlmanacOneDayViewData.nullableStringListSerializerSix();
            case 22:
                return AlmanacOneDayViewData.nullableStringListSerializerSeven();
            case 23:
                return AlmanacOneDayViewData.nullableIntListSerializerEight();
            case 24:
                return AlmanacOneDayViewData.nullableIntListSerializerNine();
            case 25:
                return AlmanacOneDayViewData.nullableIntListSerializerTen();
            case 26:
                return AlmanacOneDayViewData.nullableIntListSerializerEleven();
            case 27:
                return AlmanacOneDayViewData.nullableIntListSerializerTwelve();
            case 28:
                return AlmanacOneDayViewData.nullableStringListSerializerZero();
            default:
                return AlmanacOneDayViewData.nullableIntListSerializerOne();
        }
    }
}
