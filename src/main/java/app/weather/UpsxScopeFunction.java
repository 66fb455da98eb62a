/*
 * Binds a Function1 and a CoroutineScope into a two-argument function for Koin. When invoked with
 * a Scope and a ParametersHolder, it calls UpsxDiModuleKt.l or c, depending on which constructor
 * built it.
 */
package app.weather;

import com.weather.upsx.UpsxDiModuleKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class UpsxScopeFunction implements Function2 {
    public final int kind;
    public final Function1 block;
    public final CoroutineScope scope;

    /**
     * The block-first argument order sets kind 0, which routes to l.
     */
    public UpsxScopeFunction(Function1 block, CoroutineScope scope) {
        this.kind = 0;
        this.block = block;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                return UpsxDiModuleKt.l(block, scope, (Scope) p0, (ParametersHolder) p1);
            default:
                return UpsxDiModuleKt.c(block, scope, (Scope) p0, (ParametersHolder) p1);
        }
    }

    /**
     * The scope-first order sets kind 1, which routes to c, so swapping the arguments at a call
     * site changes the behavior.
     */
    public UpsxScopeFunction(CoroutineScope scope, Function1 block) {
        this.kind = 1;
        this.scope = scope;
        this.block = block;
    }
}
