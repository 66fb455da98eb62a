/*
 * Function0 that defers one of two UtilsKt helpers taking the stored AddOnFeatures. Kind 0 chooses
 * q, and any other kind chooses t.
 */
package app.deferred;

import com.moengage.pushbase.internal.UtilsKt;
import com.moengage.pushbase.model.AddOnFeatures;

import kotlin.jvm.functions.Function0;

public final class AddOnFeaturesSupplier implements Function0 {
    public final int kind;
    public final AddOnFeatures features;

    public AddOnFeaturesSupplier(AddOnFeatures addOnFeatures, int i) {
        this.kind = i;
        this.features = addOnFeatures;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UtilsKt.q(this.features);
            default:
                return UtilsKt.t(this.features);
        }
    }
}
