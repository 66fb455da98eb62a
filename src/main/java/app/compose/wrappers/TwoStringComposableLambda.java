/*
 * Carries two strings into a two-argument function whose arguments mean different things by case.
 * Cases 0 and 1 treat them as a Composer and a boxed Integer for composable targets. Any other
 * caseIndex treats them as a Koin Scope and ParametersHolder and calls provideAppInfoProvider.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletGridSkeletonKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightEntryFormKt;
import com.weather.upsx.UpsxDiModuleKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Passes two captured strings to the target selected by caseIndex.
public final class TwoStringComposableLambda implements Function2 {

    /**
     * Supplied by the caller, so any value besides 0 and 1 selects the Koin branch.
     */
    public final int caseIndex;

    public final String firstString;

    public final String secondString;

    public TwoStringComposableLambda(String firstString, String secondString, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstString = firstString;
        this.secondString = secondString;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) p0;
                // Unboxing throws NullPointerException if p1 is null.
                int changed = ((Integer) p1).intValue();
                return TravelChicletGridSkeletonKt.invokeLoadingCellContent(this.firstString, this.secondString, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return TravelFlightEntryFormKt.recomposeFlightEntryForm(this.firstString, this.secondString, composer, changed);
            }
            default: {
                // A Composer passed here, or a Scope passed to cases 0 and 1, fails the cast with
                // ClassCastException.
                Scope scope = (Scope) p0;
                ParametersHolder parametersHolder = (ParametersHolder) p1;
                return UpsxDiModuleKt.provideAppInfoProvider(this.firstString, this.secondString, scope, parametersHolder);
            }
        }
    }
}
