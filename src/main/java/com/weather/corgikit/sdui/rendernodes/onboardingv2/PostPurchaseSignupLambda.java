/*
 * Packages the full set of inputs for a post-purchase signup screen into a column-scoped
 * composable callback. The constructor captures a config object, three Function0 callbacks, a
 * scroll state, loading and display flags, an error, two content slots and four Function1
 * handlers. Invoke receives the ColumnScope, the Composer and an int, and forwards everything to
 * one of two postPurchaseSignupContent functions chosen by kind. The config is held as Object
 * because the two branches expect different PostPurchaseRegistrationConfig classes from separate
 * packages.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PostPurchaseSignupLambda implements Function3 {
    public final int kind;
    /**
     * Typed as Object so either config class fits. Each branch casts it to the class its target
     * expects, so a config of the other class throws a ClassCastException when invoked.
     */
    public final Object config;
    public final Function0 onBack;
    public final ScrollState scrollState;
    public final boolean isLoading;
    public final Function0 onSkip;
    public final Function0 onClose;
    public final Throwable error;
    public final Function2 slotContent;
    public final Function4 contentSlot;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean enabled;
    public final boolean showError;
    public final Function1 onEmailChanged;
    public final Function1 onPasswordChanged;
    public final Function1 onNameChanged;
    public final Function1 onSubmit;

    /**
     * Takes eighteen parameters, the last being kind. The four booleans after the Function4 land
     * in showHeader, showFooter, enabled and showError in that order, so swapping them at a call
     * site silently changes which flag is set.
     */
    public PostPurchaseSignupLambda(Object obj, Function0 function0, ScrollState scrollState, boolean z, Function0 function02, Function0 function03, Throwable th, Function2 function2, Function4 function4, boolean z2, boolean z3, boolean z4, boolean z5, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i) {
        this.kind = i;
        this.config = obj;
        this.onBack = function0;
        this.scrollState = scrollState;
        this.isLoading = z;
        this.onSkip = function02;
        this.onClose = function03;
        this.error = th;
        this.slotContent = function2;
        this.contentSlot = function4;
        this.showHeader = z2;
        this.showFooter = z3;
        this.enabled = z4;
        this.showError = z5;
        this.onEmailChanged = function1;
        this.onPasswordChanged = function12;
        this.onNameChanged = function13;
        this.onSubmit = function14;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kind 0 uses the config class and content function from this package. Any other kind uses
        // the ones from the ui.impl.onboarding package, which share the names but are distinct
        // classes.
        switch (this.kind) {
            case 0:
                PostPurchaseRegistrationConfig postPurchaseRegistrationConfig = (PostPurchaseRegistrationConfig) this.config;
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Captured values are passed first in field order, then the three invoke
                // arguments. The content function's return value is handed back unchanged.
                return PremiumOnboardingSignupFormKt.postPurchaseSignupContent(postPurchaseRegistrationConfig, this.onBack, this.scrollState, this.isLoading, this.onSkip, this.onClose, this.error, this.slotContent, this.contentSlot, this.showHeader, this.showFooter, this.enabled, this.showError, this.onEmailChanged, this.onPasswordChanged, this.onNameChanged, this.onSubmit, columnScope, composer, intValue);
            default:
                com.weather.corgikit.ui.impl.onboarding.PostPurchaseRegistrationConfig postPurchaseRegistrationConfig2 = (com.weather.corgikit.ui.impl.onboarding.PostPurchaseRegistrationConfig) this.config;
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.postPurchaseSignupContent(postPurchaseRegistrationConfig2, this.onBack, this.scrollState, this.isLoading, this.onSkip, this.onClose, this.error, this.slotContent, this.contentSlot, this.showHeader, this.showFooter, this.enabled, this.showError, this.onEmailChanged, this.onPasswordChanged, this.onNameChanged, this.onSubmit, columnScope2, composer2, intValue2);
        }
    }
}
