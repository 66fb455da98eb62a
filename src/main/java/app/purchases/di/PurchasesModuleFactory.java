/*
 * Adapts a Function1 into the two-argument form Koin uses for definitions. On each invoke it
 * receives the resolving Scope and the ParametersHolder and passes them, with the captured
 * function, to one of three builders: variants 0 and 1 use PurchasesDiModuleKt, and any other
 * value uses UpsxDiModuleKt.
 */
package app.purchases.di;

import com.weather.purchases.api.PurchasesDiModuleKt;
import com.weather.upsx.UpsxDiModuleKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PurchasesModuleFactory implements Function2 {
    // Selects which definition builds the instance.
    public final int variant;
    public final Function1 function;

    public PurchasesModuleFactory(Function1 function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                // The arguments arrive untyped and are cast here, so they must come in Scope,
                // ParametersHolder order.
                return PurchasesDiModuleKt.createScopedInstance(this.function, (Scope) obj, (ParametersHolder) obj2);
            case 1:
                return PurchasesDiModuleKt.createFactoryInstance(this.function, (Scope) obj, (ParametersHolder) obj2);
            default:
                return UpsxDiModuleKt.createUpsxInstance(this.function, (Scope) obj, (ParametersHolder) obj2);
        }
    }
}
