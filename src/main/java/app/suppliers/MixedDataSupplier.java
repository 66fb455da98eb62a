/*
 * Dispatches an integer id to thirty static factories from unrelated sources: VideoTagsViewData,
 * the radar schema sections, UtcOffsetJvmKt and YearMonthJvmKt from kotlinx.datetime, and
 * LifecycleManager. Like the other suppliers, it fixes the id in the constructor, and invoke()
 * returns the chosen factory's result as Object.
 */
package app.suppliers;

import com.moengage.core.internal.lifecycle.LifecycleManager;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoTagsViewData;
import com.weather.pangea.source.radar.schema.ProductSection;
import com.weather.pangea.source.radar.schema.SweepSection;
import com.weather.pangea.source.radar.schema.VolumeSection;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.UtcOffsetJvmKt;
import kotlinx.datetime.YearMonthJvmKt;

public final class MixedDataSupplier implements Function0 {
    // Selects which factory invoke() calls.
    public final int id;

    /**
     * The id is stored unchecked and never changes after construction.
     */
    public MixedDataSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The targets come from different libraries, so the returned Object has a different type
        // per id and callers must cast it accordingly.
        switch (this.id) {
            case 0:
                return VideoTagsViewData.jsonElementListSerializerSecond();
            case 1:
                return VideoTagsViewData.jsonElementListSerializerFirst();
            case 2:
                return VideoTagsViewData.stringListSerializer();
            case 3:
                return VideoTagsViewData.jsonElementListSerializer();
            case 4:
                return ProductSection.a();
            case 5:
                return SweepSection.a();
            case 6:
                return VolumeSection.a();
            case 7:
                return UtcOffsetJvmKt.a();
            case 8:
                return UtcOffsetJvmKt.b();
            case 9:
                return UtcOffsetJvmKt.c();
            case 10:
                return YearMonthJvmKt.a();
            case 11:
                // Ids 11 to 28 and the default all call LifecycleManager methods, so most of this
                // supplier's range goes to that one class.
                return LifecycleManager.P();
            case 12:
                return LifecycleManager.s();
            case 13:
                return LifecycleManager.u();
            case 14:
                return LifecycleManager.r();
            case 15:
                return LifecycleManager.R();
            case 16:
                return LifecycleManager.y();
            case 17:
                return LifecycleManager.B();
            case 18:
                return LifecycleManager.M();
            case 19:
                return LifecycleManager.J();
            case 20:
                return LifecycleManager.A();
            case 21:
                return LifecycleManager.Q();
            case 22:
                return LifecycleManager.b();
            case 23:
                return LifecycleManager.L();
            case 24:
                return LifecycleManager.H();
            case 25:
                return LifecycleManager.c();
            case 26:
                return LifecycleManager.D();
            case 27:
                return LifecycleManager.x();
            case 28:
                return LifecycleManager.w();
            // Any id outside 0 to 28, such as 29 or -1, ends here and calls LifecycleManager.h().
            default:
                return LifecycleManager.h();
        }
    }
}
