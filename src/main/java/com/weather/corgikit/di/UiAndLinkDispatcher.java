/*
 * Shares one Function2 class across thirty unrelated targets. These are definitions taking a Koin
 * Scope and a ParametersHolder, composable bodies taking a Composer and an Integer, and
 * feature-override callbacks taking a Boolean with a String or FeatureData. The rest are a
 * two-String profile call, a deep-link conversion and a paywall call. The caseIndex fixed at
 * construction decides both the target and how the two Object arguments are cast, so a caller must
 * pass the types its branch expects.
 */
package com.weather.corgikit.di;

import android.content.Intent;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.featureoverride.ComposableSingletons$FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideViewModel;
import com.weather.corgikit.diagnostics.ui.home.ComposableSingletons$HomeDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.home.ComposableSingletons$LiveStreamTestKt;
import com.weather.corgikit.diagnostics.ui.profile.ComposableSingletons$ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.ComposableSingletons$SduiNodeInspectorKt;
import com.weather.corgikit.navigation.MainDeepLinkConverter;
import com.weather.corgikit.navigation.RevCatPaywallRouter;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Shared two-argument lambda; caseIndex picks which body runs and how the arguments are typed.
public final class UiAndLinkDispatcher implements Function2 {
    /**
     * Values 0 to 28 pick named branches; 29 and any other value, negatives included, reach the
     * paywall call in default.
     */
    public final int caseIndex;

    public UiAndLinkDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Casts differ per branch, so passing a Scope where a branch expects a Composer, for example,
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseIndex) {
            case 0:
                return CorgiDiModuleKt.u3((Scope) first, (ParametersHolder) second);
            case 1:
                return CorgiDiModuleKt.v2((Scope) first, (ParametersHolder) second);
            case 2:
                return CorgiDiModuleKt.r5((Scope) first, (ParametersHolder) second);
            case 3:
                return CorgiDiModuleKt.p5((Scope) first, (ParametersHolder) second);
            case 4:
                return CorgiDiModuleKt.d6((Scope) first, (ParametersHolder) second);
            // Cases 5 to 7 switch to PrivacyDiModuleKt while keeping the same Scope and
            // ParametersHolder argument shape.
            case 5:
                return PrivacyDiModuleKt.b((Scope) first, (ParametersHolder) second);
            case 6:
                return PrivacyDiModuleKt.c((Scope) first, (ParametersHolder) second);
            case 7:
                return PrivacyDiModuleKt.d((Scope) first, (ParametersHolder) second);
            // From here the arguments leave the Scope and ParametersHolder pattern: cases 8, 13 to
            // 22 and 24 to 27 expect a Composer first and an Integer second.
            case 8:
                return ComposableSingletons$FeatureFilterOverrideKt.a((Composer) first, (Integer) second);
            case 9:
                // first is unboxed with booleanValue, so a null there throws NullPointerException
                // here and in cases 10 to 12.
                return FeatureFilterOverrideKt.q(((Boolean) first).booleanValue(), (FeatureFilterOverrideViewModel.FeatureData) second);
            case 10:
                // Argument order is swapped for the call: the String from second is passed first
                // and the Boolean from first is passed second, as also in case 12.
                return FeatureFilterOverrideKt.k((String) second, ((Boolean) first).booleanValue());
            case 11:
                return FeatureFilterOverrideKt.G(((Boolean) first).booleanValue(), (FeatureFilterOverrideViewModel.FeatureData) second);
            case 12:
                return FeatureFilterOverrideKt.c((String) second, ((Boolean) first).booleanValue());
            case 13:
                return ComposableSingletons$HomeDiagnosticsKt.e((Composer) first, (Integer) second);
            case 14:
                return ComposableSingletons$HomeDiagnosticsKt.a((Composer) first, (Integer) second);
            case 15:
                return ComposableSingletons$LiveStreamTestKt.a((Composer) first, (Integer) second);
            case 16:
                return ComposableSingletons$ProfileDiagnosticsPageKt.a((Composer) first, (Integer) second);
            case 17:
                return ComposableSingletons$ProfileDiagnosticsPageKt.b((Composer) first, (Integer) second);
            case 18:
                return ComposableSingletons$ProfileDiagnosticsPageKt.g((Composer) first, (Integer) second);
            case 19:
                return ComposableSingletons$ProfileDiagnosticsPageKt.f((Composer) first, (Integer) second);
            case 20:
                return ComposableSingletons$ProfileDiagnosticsPageKt.k((Composer) first, (Integer) second);
            case 21:
                return ComposableSingletons$ProfileDiagnosticsPageKt.j((Composer) first, (Integer) second);
            case 22:
                return ComposableSingletons$ProfileDiagnosticsPageKt.l((Composer) first, (Integer) second);
            case 23:
                // This is the only branch taking two Strings, both forwarded in the order
                // received.
                return ProfileDiagnosticsPageKt.l((String) first, (String) second);
            case 24:
                return ComposableSingletons$SduiNodeInspectorKt.b((Composer) first, (Integer) second);
            case 25:
                return ComposableSingletons$SduiNodeInspectorKt.a((Composer) first, (Integer) second);
            case 26:
                return ComposableSingletons$SduiNodeInspectorKt.c((Composer) first, (Integer) second);
            case 27:
                return ComposableSingletons$SduiNodeInspectorKt.d((Composer) first, (Integer) second);
            case 28:
                // Expects a String first and an Intent second, forwarding both to the static m of
                // MainDeepLinkConverter.
                return MainDeepLinkConverter.m((String) first, (Intent) second);
            // Index 29 and every unmatched value end here. An unexpected index therefore calls
            // showPaywall with the arguments cast to ApplicationModal and String, failing with
            // ClassCastException if they are other types.
            default:
                return RevCatPaywallRouter.showPaywall((ApplicationModal) first, (String) second);
        }
    }
}
