/*
 * Captures two objects and two ints into a two-argument function. When called with a Composer and
 * an int, it forwards everything to one of seven composable functions. The selector stored in
 * $arity is set once: the general constructor takes it as its last argument, and the
 * PagerLazyLayoutItemProvider constructor fixes it at 6. Both captured ints travel with every
 * call, normally right after the captured objects.
 */
package app.composable;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.selection.SimpleLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.AlternateSignUpSeparatorKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SignUpSeparatorVariant;
import com.weather.corgikit.sdui.designlib.utils.elements.DividerStyle;
import com.weather.corgikit.sdui.designlib.utils.elements.ListsKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoViewModel;
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChart;
import com.weather.corgikit.viewmodel.SduiViewModelKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LayoutComposableInvoker implements Function2 {
    public final int $arity;
    public final int $changed;
    /**
     * Second captured int, passed right after $changed in every branch.
     */
    public final int defaults;
    public final Object first;
    public final Object second;

    /**
     * Argument order differs from field order: i goes to $changed, i2 to defaults and i3 to the
     * selector. For example, (5, modifier, content, 0, 0) makes invoke call
     * SimpleLayoutKt.a(modifier, content, 5, 0, composer, n).
     */
    public LayoutComposableInvoker(int i, Object obj, Object obj2, int i2, int i3) {
        this.$arity = i3;
        this.first = obj;
        this.second = obj2;
        this.$changed = i;
        this.defaults = i2;
    }

    /**
     * The fixed selector 6 matches no case, so these instances always reach the default branch.
     */
    public LayoutComposableInvoker(PagerLazyLayoutItemProvider pagerLazyLayoutItemProvider, int i, Object obj, int i2) {
        this.$arity = 6;
        this.first = pagerLazyLayoutItemProvider;
        this.$changed = i;
        this.second = obj;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$arity) {
            case 0:
                return SimpleLayoutKt.a((Modifier) this.first,
                        (Function2) this.second,
                        this.$changed,
                        this.defaults,
                        (Composer) obj,
                        ((Integer) obj2).intValue()
                );
            case 1:
                return AlternateSignUpSeparatorKt.a((Modifier) this.first,
                        (SignUpSeparatorVariant) this.second,
                        this.$changed,
                        this.defaults,
                        (Composer) obj,
                        ((Integer) obj2).intValue()
                );
            case 2:
                return ListsKt.a((Modifier) this.first,
                        (DividerStyle) this.second,
                        this.$changed,
                        this.defaults,
                        (Composer) obj,
                        ((Integer) obj2).intValue()
                );
            case 3:
                return DailyMosquitoModuleKt.d((DailyMosquitoViewModel.Header) this.first,
                        (ResourceProvider) this.second,
                        this.$changed,
                        this.defaults,
                        (Composer) obj,
                        ((Integer) obj2).intValue()
                );
            case 4:
                return BarChart.p((BarChart) this.first,
                        (AnalyticsLogger) this.second,
                        this.$changed,
                        this.defaults,
                        (Composer) obj,
                        ((Integer) obj2).intValue()
                );
            case 5:
                // first is passed without a cast, so this branch accepts any object type for it.
                return SduiViewModelKt.f(this.first,
                        (Function3) this.second,
                        this.$changed,
                        this.defaults,
                        (Composer) obj,
                        ((Integer) obj2).intValue()
                );
            default:
                // Unlike the other branches, $changed comes before the second object here. The
                // default branch also catches any selector above 6 or below 0.
                return PagerLazyLayoutItemProvider.b((PagerLazyLayoutItemProvider) this.first,
                        this.$changed,
                        this.second,
                        this.defaults,
                        (Composer) obj,
                        ((Integer) obj2).intValue()
                );
        }
    }
}
