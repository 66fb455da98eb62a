/*
 * Callback for composable bodies that captured up to five objects and an int flags value. Each
 * kind names a target whose fixed argument list is rebuilt from these captures, and invoke appends
 * the Composer and the unboxed Integer it receives. The targets are a content-card item, an
 * email-preference box, an email-toggle module, a location-selector modal, a diagnostic page and
 * TransitionKt.a. The seven-argument constructor serves every kind, and a second constructor
 * serves only the location-selector case.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.weather.corgikit.analytics.marketing.model.ContentCard;
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceUiState;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLocationSelectorModalKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.upsx.model.Cookies;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

// Shared implementation of several composable lambdas; kind selects which body runs.
public final class ComposableDispatchFunction2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Forwarded unchanged as the int argument just before the Composer in every branch; this class
     * never inspects it.
     */
    public final int flags;

    public ComposableDispatchFunction2(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ContentCardModuleKt.restartContentCardItem$lambda1((ContentCard) this.first, (Function1) this.second, (Function1) this.third, (Logger) this.fourth, (ResourceProvider) this.fifth, this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return SaveMarketingPreferenceModuleKt.emailPreferencesBoxRestart$lambda5((SaveMarketingPreferenceUiState) this.first, (Function1) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.fifth, this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return EmailCommunicationsToggleModuleKt.updateEmailCommunicationsToggleModule$lambda5((String) this.first, (String) this.second, (Modifier) this.third, (String) this.fourth, (ImmutableList) this.fifth, this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                // Kind 3 reads captures out of field order (first, third, fourth, second, fifth)
                // to fit the target's String, String, FocusRequester, Function1, Function0
                // signature.
                return RoutinesLocationSelectorModalKt.renderLocationSelectorModal$lambda3((String) this.first, (String) this.third, (FocusRequester) this.fourth, (Function1) this.second, (Function0) this.fifth, this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return ProfileDiagnosticPageComposablesKt.renderDiagnosticPage$lambda6((Cookies) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, this.flags, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Kind 5 and any other value above 4 reach this branch; third and fourth are
                // passed as plain Objects with no cast, so only first, second and fifth can fail a
                // cast here.
                return TransitionKt.a((Transition) this.first, (Transition.TransitionAnimationState) this.second, this.third, this.fourth, (FiniteAnimationSpec) this.fifth, this.flags, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Dedicated constructor for the location-selector case that fixes kind at 3. It maps its
     * String, String, FocusRequester, Function1, Function0 parameters onto first, third, fourth,
     * second and fifth, which is exactly where the kind 3 branch reads them.
     */
    public ComposableDispatchFunction2(String first, String third, FocusRequester fourth, Function1 second, Function0 fifth, int flags) {
        this.kind = 3;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.flags = flags;
    }
}
