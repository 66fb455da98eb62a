/*
 * Packs several two-argument callbacks into one Function2 class, and an integer variant fixed at
 * construction picks which one runs. Variants 0 to 2 are Compose content slots: invoke receives a
 * Composer and an Integer and forwards them, with the captured prompt, view model, coroutine scope
 * and mutable state, to a dialog button function. The second constructor always sets variant 3,
 * whose default branch instead takes an Integer and a String and forwards them to
 * navigateToChartPage.
 */
package com.weather.corgikit.utils.smartratingsprompt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphModuleKt;
import com.weather.corgikit.staticassets.features.SmartRatingsPrompt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SmartRatingsPromptContentLambda implements Function2 {
    public final int variant;
    /**
     * source, handler and context are typed as Object so both constructors can share them. Each
     * branch casts them back, so a variant must be paired with the constructor that stored
     * matching types, or invoke throws ClassCastException.
     */
    public final Object source;
    public final Object handler;
    public final Object context;
    public final MutableState mutableState;

    public SmartRatingsPromptContentLambda(SmartRatingsPrompt smartRatingsPrompt, SmartRatingsPromptViewModel smartRatingsPromptViewModel, CoroutineScope coroutineScope, MutableState mutableState, int i) {
        this.variant = i;
        this.source = smartRatingsPrompt;
        this.handler = smartRatingsPromptViewModel;
        this.context = coroutineScope;
        this.mutableState = mutableState;
    }

    /**
     * The State is stored in context and the String in source, which matches the casts made in the
     * default branch.
     */
    public SmartRatingsPromptContentLambda(String str, Navigation navigation, MutableState mutableState, State state) {
        this.variant = 3;
        this.source = str;
        this.handler = navigation;
        this.mutableState = mutableState;
        this.context = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return SmartRatingsPromptModuleKt.feedbackDialogNegativeButton((SmartRatingsPrompt) this.source, (SmartRatingsPromptViewModel) this.handler, (CoroutineScope) this.context, this.mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SmartRatingsPromptModuleKt.loveDialogPositiveButton((SmartRatingsPrompt) this.source, (SmartRatingsPromptViewModel) this.handler, (CoroutineScope) this.context, this.mutableState, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SmartRatingsPromptModuleKt.feedbackDialogPositiveButton((SmartRatingsPrompt) this.source, (SmartRatingsPromptViewModel) this.handler, (CoroutineScope) this.context, this.mutableState, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Here obj is an Integer and obj2 a String, the reverse of the Composer-first
                // shape of the other branches. Any variant above 2 lands here.
                return TrendingConditionsGraphModuleKt.navigateToChartPage((String) this.source, (Navigation) this.handler, this.mutableState, (State) this.context, ((Integer) obj).intValue(), (String) obj2);
        }
    }
}
