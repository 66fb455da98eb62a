/*
 * Holds only an int selector and, when invoked, returns the result of one of thirty argument-free
 * static calls. Ids 0 through 20 call LifecycleManager, and ids 21 and up call
 * AndroidSystemResources, LocalAmplitudeEngagementKt, HttpRequestBuilder and four kotlinx.datetime
 * format files. No object is captured, so every instance with the same kind behaves identically
 * and holds no other state.
 */
package app.lifecycle;

import com.moengage.core.internal.lifecycle.LifecycleManager;
import com.moengage.platform.internal.thread.system.AndroidSystemResources;
import com.weather.corgikit.analytics.compose.LocalAmplitudeEngagementKt;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.format.LocalDateFormatKt;
import kotlinx.datetime.format.LocalDateTimeFormatKt;
import kotlinx.datetime.format.LocalTimeFormatKt;
import kotlinx.datetime.format.UtcOffsetFormatKt;

public final class LifecycleValueSupplier implements Function0 {
    public final int kind;

    /**
     * The selector is stored unchecked, so any value outside 0 through 28 behaves like 29.
     */
    public LifecycleValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Ids 0 to 20 follow no alphabetical or other visible order of the
                // LifecycleManager method names, so mapping an id to its callee means reading the
                // case, not counting.
                return LifecycleManager.E();
            case 1:
                return LifecycleManager.e();
            case 2:
                return LifecycleManager.q();
            case 3:
                return LifecycleManager.S();
            case 4:
                return LifecycleManager.O();
            case 5:
                return LifecycleManager.f();
            case 6:
                return LifecycleManager.g();
            case 7:
                return LifecycleManager.l();
            case 8:
                return LifecycleManager.m();
            case 9:
                return LifecycleManager.F();
            case 10:
                return LifecycleManager.I();
            case 11:
                return LifecycleManager.G();
            case 12:
                return LifecycleManager.K();
            case 13:
                return LifecycleManager.N();
            case 14:
                return LifecycleManager.z();
            case 15:
                return LifecycleManager.o();
            case 16:
                return LifecycleManager.v();
            case 17:
                return LifecycleManager.d();
            case 18:
                return LifecycleManager.n();
            case 19:
                return LifecycleManager.i();
            case 20:
                return LifecycleManager.C();
            case 21:
                // From id 21 onward each case calls a different class, so this is the first id
                // whose result does not come from LifecycleManager.
                return AndroidSystemResources.a();
            case 22:
                return LocalAmplitudeEngagementKt.noOpTrigger();
            case 23:
                return HttpRequestBuilder.a();
            case 24:
                // Ids 24 and 25 both come from LocalDateFormatKt, and ids 28 and 29 both come from
                // UtcOffsetFormatKt, so ids that sit next to each other are still different calls
                // and cannot be swapped.
                return LocalDateFormatKt.d();
            case 25:
                return LocalDateFormatKt.a();
            case 26:
                return LocalDateTimeFormatKt.b();
            case 27:
                return LocalTimeFormatKt.e();
            case 28:
                return UtcOffsetFormatKt.n();
            default:
                return UtcOffsetFormatKt.f();
        }
    }
}
