/*
 * Maps an index fixed at construction to a call of one static no-argument method, and returns its
 * result as an Object through the Kotlin no-argument function interface. Indexes 0 to 10 reach
 * serializer factories on the stargazing and video view-data classes. Indexes 11 to 28 and the
 * default branch call static methods on an HTTP request builder class, the date-time format
 * helpers, a retained-values store and a lifecycle class. Those later results are passed back
 * without any cast or check.
 */
package app.viewdata.suppliers;

import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;

import com.moengage.core.internal.lifecycle.LifecycleManager;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.StargazingHourlyForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoContentParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoContentViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoSnapshotViewData;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.format.LocalDateFormatKt;
import kotlinx.datetime.format.LocalDateTimeFormatKt;
import kotlinx.datetime.format.LocalTimeFormatKt;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.datetime.format.YearMonthFormatKt;

// One supplier class shared by several lazily created values; the index picks which one.
public final class StargazingVideoSupplier implements Function0 {
    /**
     * Fixed at creation, so an instance made with 16 reaches the same offset-format call on every
     * invoke.
     */
    public final int index;

    public StargazingVideoSupplier(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        // Each branch returns at once; index 3, for example, yields the UTC valid-time serializer
        // and index 4 the local one.
        switch (index) {
            case 0: return StargazingHourlyForecastViewData.stargazingIndexSerializer();
            case 1: return StargazingHourlyForecastViewData.dayOfWeekSerializer();
            case 2: return StargazingHourlyForecastViewData.dayOrNightSerializer();
            case 3: return StargazingHourlyForecastViewData.validTimeUtcSerializer();
            case 4: return StargazingHourlyForecastViewData.validTimeLocalSerializer();
            case 5: return VideoContentParams.listSerializer();
            case 6: return VideoContentViewData.videoListSerializer();
            case 7: return VideoContentViewData.listForButtonsSerializer();
            case 8: return VideoSnapshotViewData.stringListSerializer();
            case 9: return VideoSnapshotViewData.nullableJsonElementListSerializer();
            case 10: return VideoSnapshotViewData.jsonElementListSerializer();
            case 11: return HttpRequestBuilder.a();
            case 12: return LocalDateFormatKt.d();
            case 13: return LocalDateFormatKt.a();
            case 14: return LocalDateTimeFormatKt.b();
            case 15: return LocalTimeFormatKt.e();
            case 16: return UtcOffsetFormatKt.n();
            case 17: return UtcOffsetFormatKt.f();
            case 18: return UtcOffsetFormatKt.k();
            case 19: return YearMonthFormatKt.b();
            case 20: return LocalRetainedValuesStoreKt.a();
            case 21: return LifecycleManager.g();
            case 22: return LifecycleManager.B();
            case 23: return LifecycleManager.r();
            case 24: return LifecycleManager.s();
            case 25: return LifecycleManager.q();
            case 26: return LifecycleManager.P();
            case 27: return LifecycleManager.w();
            case 28: return LifecycleManager.A();
            // Index 29 and every value outside 0 to 28 reach this call.
            default: return LifecycleManager.J();
        }
    }
}
