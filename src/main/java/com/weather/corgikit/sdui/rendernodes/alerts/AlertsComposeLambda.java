/*
 * Holds the arguments of one of seven composables in a single callback object, so invoking it with
 * a Composer and an int re-runs that composable with the captured values. The kind field picks the
 * target. Each constructor either fixes kind itself or takes it from the caller, and stores its
 * arguments into the shared Object-typed fields state, content and callback. invoke then casts
 * those fields back to the types its target needs, so an instance only works when its kind matches
 * the constructor that filled it.
 */
package com.weather.corgikit.sdui.rendernodes.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails;
import com.weather.corgikit.sdui.rendernodes.onboarding.LoginCommonKt;
import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.ui.impl.onboarding.LoginFormFieldsKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupFrameKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupThreatAnalysisKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupTropicalKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupWildfireKt;
import com.weather.corgikit.ui.stateless.radar.RadarStormCellThreatAnalysisData;
import com.weather.corgikit.ui.stateless.radar.RadarTropicalPopupData;
import com.weather.corgikit.ui.stateless.radar.RadarWildfirePopupData;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AlertsComposeLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 government alert, 1 and 2 login form fields, 3 radar popup
     * frame, 4 storm-cell threat analysis, 5 tropical popup, and any other value the wildfire
     * popup.
     */
    public final int kind;
    public final float weight;
    /**
     * Typed as Object because it holds a different type per kind. For example, it is an
     * AlertDetails for kind 0, a LoginViewModel for kinds 1 and 2, and a Function1 for kind 3.
     */
    public final Object state;
    public final Object content;
    public final Modifier modifier;
    public final Object callback;
    /**
     * changedFlags and extraFlags are passed through unchanged to every target, always as the two
     * arguments right after the weight.
     */
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Always produces kind 3. That target receives the weight first, then state, content, modifier
     * and callback.
     */
    public AlertsComposeLambda(float weight, Function1 state, String content, Modifier modifier, Function3 callback, int changedFlags, int extraFlags) {
        this.kind = 3;
        this.weight = weight;
        this.state = state;
        this.content = content;
        this.modifier = modifier;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each branch casts the shared fields to the types its kind expects. If the fields were
        // filled by a constructor meant for another kind, a cast throws ClassCastException. For
        // example, kind 4 built through the LoginViewModel constructor would try to cast a String
        // content to Function0.
        switch (this.kind) {
            case 0:
                {
                    AlertDetails state = (AlertDetails) this.state;
                    Function0 callback = (Function0) this.callback;
                    String content = (String) this.content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return GovernmentIssuedAlertModuleKt.recomposeGovernmentIssuedAlertModule(state, this.modifier, callback, content, this.weight, this.changedFlags, this.extraFlags, composer, intValue);
                }
            case 1:
                {
                    String content = (String) this.content;
                    LoginViewModel state = (LoginViewModel) this.state;
                    // Kinds 1 and 2 differ in which ErrorMessages type the callback is cast to.
                    // Kind 1 expects the profile package's ErrorMessages and kind 2 the onboarding
                    // one, so the caller must pass the matching kind.
                    ErrorMessages callback = (ErrorMessages) this.callback;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return LoginCommonKt.passwordUiRestart(this.modifier, content, state, callback, this.weight, this.changedFlags, this.extraFlags, composer, intValue);
                }
            case 2:
                {
                    String content = (String) this.content;
                    LoginViewModel state = (LoginViewModel) this.state;
                    com.weather.corgikit.ui.impl.onboarding.ErrorMessages callback = (com.weather.corgikit.ui.impl.onboarding.ErrorMessages) this.callback;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return LoginFormFieldsKt.loginFormFieldsRestart(this.modifier, content, state, callback, this.weight, this.changedFlags, this.extraFlags, composer, intValue);
                }
            case 3:
                {
                    Function1 state = (Function1) this.state;
                    String content = (String) this.content;
                    Function3 callback = (Function3) this.callback;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // The argument order here differs from the other kinds: the weight leads
                    // instead of following the modifier.
                    return RadarPopupFrameKt.invokeFrameRecompose(this.weight, state, content, this.modifier, callback, this.changedFlags, this.extraFlags, composer, intValue);
                }
            case 4:
                {
                    RadarStormCellThreatAnalysisData state = (RadarStormCellThreatAnalysisData) this.state;
                    Function0 callback = (Function0) this.callback;
                    // For kind 4, content is a Function0, while kind 5 and the default cast it to
                    // Function1. The shared constructor accepts any Function, so only the kind the
                    // caller passes decides which shape is valid.
                    Function0 content = (Function0) this.content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return RadarPopupThreatAnalysisKt.stormCellThreatAnalysisContent(state, callback, content, this.modifier, this.weight, this.changedFlags, this.extraFlags, composer, intValue);
                }
            case 5:
                {
                    RadarTropicalPopupData state = (RadarTropicalPopupData) this.state;
                    Function0 callback = (Function0) this.callback;
                    Function1 content = (Function1) this.content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return RadarPopupTropicalKt.radarTropicalPopupRecomposeLambda(state, callback, content, this.modifier, this.weight, this.changedFlags, this.extraFlags, composer, intValue);
                }
            default:
                {
                    RadarWildfirePopupData state = (RadarWildfirePopupData) this.state;
                    Function0 callback = (Function0) this.callback;
                    Function1 content = (Function1) this.content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return RadarPopupWildfireKt.radarWildfirePopupRecomposeLambda(state, callback, content, this.modifier, this.weight, this.changedFlags, this.extraFlags, composer, intValue);
                }
        }
    }

    /**
     * Used for kinds 1 and 2. The callback parameter is Object so either ErrorMessages type can be
     * stored, and invoke picks the cast from kind.
     */
    public AlertsComposeLambda(Modifier modifier, String content, LoginViewModel state, Object callback, float weight, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.state = state;
        this.callback = callback;
        this.weight = weight;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Always produces kind 0, the government-issued alert module.
     */
    public AlertsComposeLambda(AlertDetails state, Modifier modifier, Function0 callback, String content, float weight, int changedFlags, int extraFlags) {
        this.kind = 0;
        this.state = state;
        this.modifier = modifier;
        this.callback = callback;
        this.content = content;
        this.weight = weight;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Takes kind from the caller and serves kind 4 and above. Here state is the popup data object,
     * callback a Function0, and content a function whose arity depends on kind.
     */
    public AlertsComposeLambda(Object state, Function0 callback, Function content, Modifier modifier, float weight, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
        this.content = content;
        this.modifier = modifier;
        this.weight = weight;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
}
