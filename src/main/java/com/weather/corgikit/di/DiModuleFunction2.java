/*
 * Routes two-argument calls to one of many functions, chosen by an integer fixed at construction,
 * so a single Function2 type can serve Koin definitions, composable content and feature-override
 * callbacks. Kinds 0 to 11 expect a Koin Scope and a ParametersHolder. Kinds 12 to 24 and the
 * default expect a Composer and an Integer, and kinds 25 to 28 expect a Boolean paired with
 * feature data or a String. The caller must pass arguments that match the kind, because every
 * branch casts them and a mismatch throws ClassCastException at call time.
 */
package com.weather.corgikit.di;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ComposableSingletons$MainDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.ComposableSingletons$FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideViewModel;
import com.weather.corgikit.diagnostics.ui.home.ComposableSingletons$HomeDiagnosticsKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DiModuleFunction2 implements Function2 {
    /**
     * Selects the branch in invoke and never changes after construction, so one instance always
     * calls the same target.
     */
    public final int kind;

    public DiModuleFunction2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Any kind outside 0 to 28, including a negative value, falls through to the default
        // branch and renders home diagnostics content rather than failing.
        int i = this.kind;
        switch (i) {
            case 0:
                // Kinds 0 to 8 hand the Koin scope and parameters straight to providers in
                // CorgiDiModuleKt and return whatever instance those providers build.
                return CorgiDiModuleKt.provideStaticAssetsActionsRepo((Scope)o, (ParametersHolder)o2);
            case 1:
                return CorgiDiModuleKt.providePageConfigRepository((Scope)o, (ParametersHolder)o2);
            case 2:
                return CorgiDiModuleKt.provideDeepLinkGateFeatureRepository((Scope)o, (ParametersHolder)o2);
            case 3:
                return CorgiDiModuleKt.provideDeferredValue3((Scope)o, (ParametersHolder)o2);
            case 4:
                return CorgiDiModuleKt.provideDeepLinkGateHandler((Scope)o, (ParametersHolder)o2);
            case 5:
                return CorgiDiModuleKt.provideDeepLinkGateDispatcher((Scope)o, (ParametersHolder)o2);
            case 6:
                return CorgiDiModuleKt.provideTestAccountUseCase((Scope)o, (ParametersHolder)o2);
            case 7:
                return CorgiDiModuleKt.provideConsentConflictTestUseCase((Scope)o, (ParametersHolder)o2);
            case 8:
                return CorgiDiModuleKt.provideRoutinesDatabase((Scope)o, (ParametersHolder)o2);
            case 9:
                // Kinds 9 to 11 do the same for the privacy module's providers.
                return PrivacyDiModuleKt.createDefaultJSBridge((Scope)o, (ParametersHolder)o2);
            case 10:
                return PrivacyDiModuleKt.createJSContext((Scope)o, (ParametersHolder)o2);
            case 11:
                return PrivacyDiModuleKt.createJSMessageAdapters((Scope)o, (ParametersHolder)o2);
            case 12:
                // From here through kind 23 the Integer stays boxed, so a null second argument
                // reaches the target unchanged instead of failing here.
                return ComposableSingletons$MainDiagnosticsKt.singletonContent12((Composer)o, (Integer)o2);
            case 13:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent13((Composer)o, (Integer)o2);
            case 14:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent14((Composer)o, (Integer)o2);
            case 15:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent15((Composer)o, (Integer)o2);
            case 16:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent16((Composer)o, (Integer)o2);
            case 17:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent17((Composer)o, (Integer)o2);
            case 18:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent18((Composer)o, (Integer)o2);
            case 19:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent19((Composer)o, (Integer)o2);
            case 20:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent20((Composer)o, (Integer)o2);
            case 21:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent21((Composer)o, (Integer)o2);
            case 22:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent22((Composer)o, (Integer)o2);
            case 23:
                return ComposableSingletons$MainDiagnosticsKt.singletonContent23((Composer)o, (Integer)o2);
            case 24:
                return ComposableSingletons$FeatureFilterOverrideKt.renderFilterOptionsTitle((Composer)o, (Integer)o2);
            case 25:
                // Kinds 25 and 27 keep the Boolean boxed and pass it first, followed by the
                // feature record.
                return FeatureFilterOverrideKt.ignoreOverridePreview((Boolean) o, (FeatureFilterOverrideViewModel.FeatureData) o2);
            case 26:
                // Kinds 26 and 28 swap the order: the String from the second argument goes first
                // and the Boolean is unboxed, so a null first argument throws NullPointerException
                // here.
                return FeatureFilterOverrideKt.ignoreFeatureFlagChangePreview((String) o2, ((Boolean) o).booleanValue());
            case 27:
                return FeatureFilterOverrideKt.callConfigTogglePreviewOverride((Boolean) o, (FeatureFilterOverrideViewModel.FeatureData) o2);
            case 28:
                return FeatureFilterOverrideKt.ignoreFeatureFlagChange((String) o2, ((Boolean) o).booleanValue());
            default:
                return ComposableSingletons$HomeDiagnosticsKt.homeSingletonContent((Composer)o, (Integer)o2);
        }
    }
}
