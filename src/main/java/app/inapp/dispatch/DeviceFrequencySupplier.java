/*
 * Binds one DeviceLevelFrequencyData value and, on invoke(), passes it to v, x or w on
 * FrequencyCappingDataUtilsKt according to kind.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt;
import com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData;

import kotlin.jvm.functions.Function0;

public final class DeviceFrequencySupplier implements Function0 {
    public final int kind;
    public final DeviceLevelFrequencyData data;

    public DeviceFrequencySupplier(DeviceLevelFrequencyData deviceLevelFrequencyData, int i) {
        this.kind = i;
        this.data = deviceLevelFrequencyData;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls v and kind 1 calls x; kind 2 and every other value, negatives included,
        // call w.
        switch (this.kind) {
            case 0:
                return FrequencyCappingDataUtilsKt.v(data);
            case 1:
                return FrequencyCappingDataUtilsKt.x(data);
            default:
                return FrequencyCappingDataUtilsKt.w(data);
        }
    }
}
