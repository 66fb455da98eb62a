/*
 * Supplies Koin definition lambdas. invoke receives the Koin Scope and ParametersHolder and
 * forwards them, with the captured Function1 block, to the purchases, billing or UPSX definition
 * function that kind selects.
 */
package app.purchases.gate;

import com.weather.purchases.api.PurchasesDiModuleKt;
import com.weather.upsx.UpsxDiModuleKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PurchasesModuleFactory implements Function2 {
    // Selects which Koin definition runs.
    public final int kind;
    /**
     * The same block is passed unchanged to whichever definition runs.
     */
    public final Function1 block;

    public PurchasesModuleFactory(Function1 function1, int n) {
        this.kind = n;
        this.block = function1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 builds the purchases definition, 1 builds the billing definition, and anything
        // else builds the UPSX definition. The casts throw ClassCastException if the arguments are
        // not a Scope and a ParametersHolder.
        switch (this.kind) {
            case 0: {
                Scope scope = (Scope)object;
                ParametersHolder parametersHolder = (ParametersHolder)object2;
                return PurchasesDiModuleKt.purchasesDefinition(this.block, scope, parametersHolder);
            }
            case 1: {
                Scope scope = (Scope)object;
                ParametersHolder parametersHolder = (ParametersHolder)object2;
                return PurchasesDiModuleKt.billingDefinition(this.block, scope, parametersHolder);
            }
        }
        Scope scope = (Scope)object;
        ParametersHolder parametersHolder = (ParametersHolder)object2;
        return UpsxDiModuleKt.upsxDefinition(this.block, scope, parametersHolder);
    }
}
