/*
 * Bundles a modifier, a content lambda and two int flag values into a Function2 that takes a
 * Composer and an int, the shape Compose uses to re-run a composable call. On each invoke() the
 * four captured values are forwarded unchanged to one of eight targets picked by caseId. They are
 * followed by the caller's Composer and the unboxed int. Only the Composer and that int vary
 * between calls; the captured flags are fixed at construction.
 */
package composable;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.diagnostics.ui.components.DiagnosticsStyleKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.header.HeaderPreviewFakesKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingShellKt;

import kotlin.jvm.functions.Function2;

public final class LandingPageResetUpdate implements Function2 {
    public final Modifier modifier;
    public final Function2 content;
    /**
     * Passed through as the third argument on every call and never altered after construction.
     */
    public final int changed;
    /**
     * Forwarded right after changed, in the same position for every target.
     */
    public final int defaults;
    // Selects which wrapped lambda invoke() forwards to.
    public final int caseId;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // These three locals only hold the unboxed second argument. Which one a case uses has no
        // effect on the result.
        int intValue;
        int intValue2;
        int intValue3;
        switch (this.caseId) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument must be a non-null Integer; null throws NullPointerException
                // before the target is reached.
                intValue = ((Integer) obj2).intValue();
                return SelectionContainerKt.b(this.modifier, this.content, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                intValue2 = ((Integer) obj2).intValue();
                return DailyScreenPreviewFakesKt.recomposePreviewContainer(this.modifier, this.content, this.changed, this.defaults, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                intValue3 = ((Integer) obj2).intValue();
                return DailyScreenPreviewFakesKt.recomposePreviewSurface(this.modifier, this.content, this.changed, this.defaults, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                intValue2 = ((Integer) obj2).intValue();
                return HeaderPreviewFakesKt.recomposeHeaderPreview(this.modifier, this.content, this.changed, this.defaults, composer4, intValue2);
            case 4:
                Composer composer5 = (Composer) obj;
                intValue3 = ((Integer) obj2).intValue();
                return OnboardingShellKt.recomposeOnboardingShell(this.modifier, this.content, this.changed, this.defaults, composer5, intValue3);
            case 5:
                Composer composer6 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return DiagnosticsStyleKt.recomposeDiagnosticsStyle(this.modifier, this.content, this.changed, this.defaults, composer6, intValue);
            case 6:
                Composer composer7 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return AndroidTextContextMenuToolbarProvider_androidKt.f(this.modifier, this.content, this.changed, this.defaults, composer7, intValue);
            default:
                // Id 7 and every other value, negatives included, end up here.
                Composer composer8 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return PlatformDefaultTextContextMenuProviders_androidKt.d(this.modifier, this.content, this.changed, this.defaults, composer8, intValue);
        }
    }

    /**
     * caseId comes last in the parameter list. For example, new LandingPageResetUpdate(m, c, 1, 0,
     * 3) routes to recomposeHeaderPreview with changed 1 and defaults 0.
     */
    public LandingPageResetUpdate(Modifier modifier, Function2 function2, int i, int i2, int i3) {
        this.caseId = i3;
        this.modifier = modifier;
        this.content = function2;
        this.changed = i;
        this.defaults = i2;
    }
}
