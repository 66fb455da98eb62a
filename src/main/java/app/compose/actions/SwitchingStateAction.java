/*
 * Holds one MutableState and forwards it to a zero-argument handler chosen by variant, returning
 * whatever that handler returns. Variants 0 to 28 each have a case, and every other value goes to
 * the default handler. Several runs of variants target the same module and differ only in which
 * handler they call: 21 to 24 all go to the trending-graph module and 11 to 15 all go to the
 * dialog module. The variant number is therefore the only thing telling those instances apart.
 */
package app.compose.actions;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.MutableState;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.b$c$a$a;
import com.weather.corgikit.diagnostics.ui.designlib.DesignLibGalleryKt;
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideoKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ComposableSingletons$ModalShelfKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.ComposableSingletons$DialogModalKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebViewPageKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPillPopupKt;
import com.weather.corgikit.sdui.rendernodes.onboarding.RegisterCommonKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;

import kotlin.jvm.functions.Function0;

// Shared no-argument action over a captured state; variant picks the handler.
public final class SwitchingStateAction implements Function0 {
    /**
     * Fixed at construction, so each instance always calls the same handler. Values 0 to 28 map to
     * listed cases and any other goes to the default.
     */
    public final int variant;
    /**
     * The only captured value, handed to whichever handler variant selects; the handler decides
     * what it reads or writes.
     */
    public final MutableState state;

    /**
     * Neither argument is checked, so an out-of-range variant is not rejected here but falls to
     * the default branch when invoked.
     */
    public SwitchingStateAction(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // A run such as 25 to 27 all call into the filter-pill popup module, so changing one
        // number retargets the call to a different handler of the same module.
        switch (variant) {
            case 28: return RegisterCommonKt.onRegisterAction(state);
            case 27: return FilterPillPopupKt.onThirdPopupAction(state);
            case 26: return FilterPillPopupKt.onSecondPopupAction(state);
            case 25: return FilterPillPopupKt.onFirstPopupAction(state);
            case 24: return TrendingConditionsGraphModuleKt.onFourthGraphAction(state);
            case 23: return TrendingConditionsGraphModuleKt.onThirdGraphAction(state);
            case 22: return TrendingConditionsGraphModuleKt.onSecondGraphAction(state);
            case 21: return TrendingConditionsGraphModuleKt.onFirstGraphAction(state);
            case 20: return ExpandableHeaderKt.onSecondHeaderAction(state);
            case 19: return ExpandableHeaderKt.onFirstHeaderAction(state);
            case 18: return BreathingMapKt.onBreathingMapAction(state);
            case 17: return WebViewPageKt.onSecondWebViewAction(state);
            case 16: return WebViewPageKt.onFirstWebViewAction(state);
            case 15: return ComposableSingletons$DialogModalKt.onFifthDialogAction(state);
            case 14: return ComposableSingletons$DialogModalKt.onFourthDialogAction(state);
            case 13: return ComposableSingletons$DialogModalKt.onThirdDialogAction(state);
            case 12: return ComposableSingletons$DialogModalKt.onSecondDialogAction(state);
            case 11: return ComposableSingletons$DialogModalKt.onFirstDialogAction(state);
            case 10: return ComposableSingletons$ModalShelfKt.onModalShelfAction(state);
            // Shares its module with case 10 but calls a separate handler, so variants 9 and 10
            // are not interchangeable.
            case 9: return ComposableSingletons$ModalShelfKt.shuffleTrailingState(state);
            case 8: return SduiNodeInspectorKt.onInspectorAction(state);
            case 7: return ProfileDiagnosticsPageKt.onFourthProfileAction(state);
            case 6: return ProfileDiagnosticsPageKt.onThirdProfileAction(state);
            case 5: return ProfileDiagnosticsPageKt.onSecondProfileAction(state);
            case 4: return ProfileDiagnosticsPageKt.onFirstProfileAction(state);
            case 3: return DesignLibGalleryKt.toggleDarkBackground(state);
            case 2: return b$c$a$a.a(state);
            case 1: return ArticleVideoKt.onArticleVideoClick(state);
            case 0: return BasicTextContextMenuProviderKt.d(state);
            // Handles every variant outside 0 to 28 as well as any value that has no case of its
            // own.
            default: return PremiumOnboardingSignupFormKt.invokeSetGoogleSignInFalse(state);
        }
    }
}
