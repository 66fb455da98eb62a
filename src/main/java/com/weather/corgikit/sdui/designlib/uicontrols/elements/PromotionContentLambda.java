/*
 * A three-argument lambda that carries either an input field decoration box or a premium
 * promotion's content until Compose calls it. The first runtime argument differs by variant. For
 * variant 0 it is the inner content Function2 that fieldDecorationBox receives. For variant 1 it
 * is the BoxWithConstraintsScope receiver for promotionContent. The second argument is always the
 * Composer and the third a boxed int. Shared fields are typed Object or Function so that both
 * constructors can reuse them.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.subscription.PremiumPromotionModuleKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PromotionContentLambda implements Function3 {
    // Selects the target: 0 input field decoration, 1 premium promotion content.
    public final int variant;
    public final Object content;
    public final boolean selected;
    public final String title;
    /**
     * Typed as Function so it can hold a Function2 for variant 0 and a Function0 for variant 1.
     * invoke casts it to the matching interface.
     */
    public final Function onAction;
    public final Function onDismiss;
    /**
     * Holds a MutableState for variant 0 and a String for variant 1.
     */
    public final Object value;
    public final Object label;
    public final Object subtitle;

    public PromotionContentLambda(Function2 content, boolean selected, String title, MutableState value, Function2 label, Function2 subtitle, Function2 onAction, Function2 onDismiss) {
        this.variant = 0;
        this.content = content;
        this.selected = selected;
        this.title = title;
        this.value = value;
        this.label = label;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    /**
     * Every stored object is a String here except the two callbacks, unlike variant 0, which
     * stores composable lambdas and a MutableState.
     */
    public PromotionContentLambda(String title, String content, String label, String subtitle, boolean selected, Function0 onAction, Function0 onDismiss, String value) {
        this.variant = 1;
        this.title = title;
        this.content = content;
        this.label = label;
        this.subtitle = subtitle;
        this.selected = selected;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                Object fieldContent = this.content;
                Object fieldState = this.value;
                Object fieldLabel = this.label;
                Object fieldSubtitle = this.subtitle;
                Object actionContent = this.onAction;
                Object dismissContent = this.onDismiss;
                boolean isSelected = this.selected;
                String fieldTitle = this.title;
                // p1 is supplied at call time and passed after all the stored fields, just before
                // the Composer and the int.
                return InputFieldsKt.fieldDecorationBox((Function2) fieldContent, isSelected, fieldTitle, (MutableState) fieldState, (Function2) fieldLabel, (Function2) fieldSubtitle, (Function2) actionContent, (Function2) dismissContent, (Function2) p1, (Composer) p2, (Integer) p3);
            default:
                Object promotionContent = this.content;
                Object promotionLabel = this.label;
                Object promotionSubtitle = this.subtitle;
                Object actionCallback = this.onAction;
                Object dismissCallback = this.onDismiss;
                Object promotionValue = this.value;
                boolean promotionSelected = this.selected;
                String promotionTitle = this.title;
                return PremiumPromotionModuleKt.promotionContent(promotionTitle, (String) promotionContent, (String) promotionLabel, (String) promotionSubtitle, promotionSelected, (Function0) actionCallback, (Function0) dismissCallback, (String) promotionValue, (BoxWithConstraintsScope) p1, (Composer) p2, (Integer) p3);

        }
    }
}
