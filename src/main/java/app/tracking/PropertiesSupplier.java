/*
 * Exposes a PropertiesBuilder through Function0, so one of four static PropertiesBuilder methods
 * can be invoked on it later. The method is fixed by taskType at construction.
 */
package app.tracking;

import com.moengage.core.internal.data.PropertiesBuilder;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of one of several {@link PropertiesBuilder} callbacks, chosen by the task type.
 */
public final class PropertiesSupplier implements Function0 {

    public final PropertiesBuilder builder;
    public final int taskType;

    public PropertiesSupplier(PropertiesBuilder builder, int taskType) {
        this.taskType = taskType;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        // 0 maps to a, 1 to b and 2 to d. c is the fallback for every value outside 0 to 2, for
        // example 3 or -1.
        switch (taskType) {
            case 0:
                return PropertiesBuilder.a(builder);
            case 1:
                return PropertiesBuilder.b(builder);
            case 2:
                return PropertiesBuilder.d(builder);
            default:
                return PropertiesBuilder.c(builder);
        }
    }
}
