/*
 * Holds a long, a boolean and one reference, and on invoke hands them plus the incoming scope to
 * one of three drawing callbacks. Each constructor fixes the selector, and the three constructors
 * are told apart only by parameter order: (long, Function0, boolean) gives 0, (boolean, Function0,
 * long) gives 1, and (State, boolean, long) gives 2.
 */
package app.composable;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawScopeDispatcher implements Function1 {
    public final int $arity;
    public final boolean flag;
    public final Object target;
    /**
     * Passed to every target as a raw long; this class never reads or changes it.
     */
    public final long packedValue;

    public DrawScopeDispatcher(long j, Function0 function0, boolean z) {
        this.$arity = 0;
        this.packedValue = j;
        this.target = function0;
        this.flag = z;
    }

    public DrawScopeDispatcher(State state, boolean z, long j) {
        this.$arity = 2;
        this.target = state;
        this.flag = z;
        this.packedValue = j;
    }

    public DrawScopeDispatcher(boolean z, Function0 function0, long j) {
        this.$arity = 1;
        this.flag = z;
        this.target = function0;
        this.packedValue = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 0:
                // Selector 0 expects a CacheDrawScope and the other two expect a plain DrawScope;
                // a scope of the wrong type throws ClassCastException.
                return AndroidSelectionHandles_androidKt.k(
                        this.packedValue,
                        (Function0) this.target,
                        this.flag,
                        (CacheDrawScope) obj
                );
            case 1:
                return DailyForecastStripKt.s(this.flag,
                        (Function0) this.target,
                        this.packedValue,
                        (DrawScope) obj
                );
            default:
                // Only selector 2 reaches here, since no constructor sets any other value.
                return DynamicSectionsLayoutPageModuleKt.e(
                        (State) this.target, this.flag,
                        this.packedValue,
                        (DrawScope) obj
                );
        }
    }
}
