/*
 * Packs many no-argument callbacks into one Function0. The integer given to the constructor fixes
 * which static call invoke() makes, and invoke() returns whatever that call returns. The instance
 * holds no other state, so invoking it repeatedly repeats the same static call. Callers must pass
 * the id of the call they want: ids 0 to 28 each map to one call, and any other value, negatives
 * included, falls to the default branch.
 */
package factories;

import com.moengage.condition.evaluator.internal.model.ArrayFilterType;
import com.moengage.condition.evaluator.internal.model.AttributeFilter;
import com.moengage.condition.evaluator.internal.model.DateValueType;
import com.moengage.condition.evaluator.internal.model.SupportedDataType;
import com.moengage.condition.evaluator.internal.model.SupportedOperator;
import com.moengage.core.internal.model.data.BatchMetaData;
import com.moengage.core.internal.model.data.BatchPayload;
import com.moengage.core.internal.model.data.BatchSource;
import com.moengage.core.internal.model.data.Device;
import com.moengage.core.internal.model.data.DeviceAttributeDataPoint;
import com.moengage.core.internal.model.data.DeviceAttributeType;
import com.moengage.core.internal.model.data.ReportPayload;
import com.moengage.core.internal.model.data.ReportSyncMeta;
import com.moengage.core.internal.model.database.entity.analytics.TrafficSourceEntity;
import com.moengage.core.internal.model.database.entity.analytics.UserSessionEntity;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.core.internal.storage.StorageUtilsKt;
import com.moengage.inapp.internal.model.meta.Rules;

import kotlin.jvm.functions.Function0;

public final class ModelFactory implements Function0 {
    // Selects which factory call invoke() performs.
    public final int lambdaId;

    /**
     * Stores the id without checking its range. An out-of-range id is not rejected here; it is
     * routed to the default branch when invoke() runs.
     */
    public ModelFactory(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Dispatch is a plain switch on the stored id, so each invocation makes its call again and
        // nothing is cached. For example, new ModelFactory(5).invoke() runs Device.a() every time
        // it is called.
        switch (this.lambdaId) {
            case 0:
                return BatchMetaData.c();
            case 1:
                return BatchMetaData.d();
            case 2:
                return BatchMetaData.b();
            case 3:
                return BatchPayload.a();
            case 4:
                return BatchSource.a();
            case 5:
                return Device.a();
            case 6:
                return DeviceAttributeDataPoint.a();
            case 7:
                return DeviceAttributeDataPoint.b();
            case 8:
                return DeviceAttributeType.a();
            case 9:
                return ReportPayload.a();
            case 10:
                return ReportSyncMeta.b();
            case 11:
                return ReportSyncMeta.e();
            case 12:
                return ReportSyncMeta.d();
            case 13:
                return ReportSyncMeta.a();
            case 14:
                return ReportSyncMeta.c();
            case 15:
                return Rules.b();
            case 16:
                return Rules.a();
            case 17:
                return ArrayFilterType.a();
            case 18:
                return AttributeFilter.d();
            case 19:
                return AttributeFilter.b();
            case 20:
                return AttributeFilter.a();
            case 21:
                return AttributeFilter.c();
            case 22:
                return DateValueType.a();
            case 23:
                return SupportedDataType.a();
            case 24:
                return SupportedOperator.a();
            case 25:
                return TrafficSourceEntity.a();
            case 26:
                return UserSessionEntity.a();
            case 27:
                return StorageProvider.b();
            case 28:
                return StorageUtilsKt.b();
            // Every id outside 0 to 28 lands here, so 29, 100 and -1 all call StorageUtilsKt.d().
            // An unknown id never raises an exception.
            default:
                return StorageUtilsKt.d();
        }
    }
}
