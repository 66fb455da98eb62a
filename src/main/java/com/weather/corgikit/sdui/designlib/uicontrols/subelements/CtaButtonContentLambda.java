/*
 * Packs the twelve values a CTA button needs, including texts, flags, a float, style, an optional
 * number, two content slots, a modifier, a text style and a map. Together they form one Function3
 * that runs inside a Row's content scope. When Compose invokes it with a RowScope, a Composer and
 * a change mask, it forwards all twelve stored values followed by those three arguments. The kind
 * decides which of two CtaButtonKt functions receives the call.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CtaButtonContentLambda implements Function3 {
    /**
     * Zero picks fifthLambda, and any other value picks seventhLambda.
     */
    public final int kind;
    public final String firstText;
    public final boolean firstFlag;
    public final float value;
    public final String secondText;
    public final CtaButtonStyle style;
    /**
     * The field is boxed, so it may be null. It is forwarded as is, without being unboxed here.
     */
    public final Integer number;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final Modifier modifier;
    public final boolean secondFlag;
    public final TextStyle textStyle;
    public final Map extras;

    public CtaButtonContentLambda(String firstText, boolean firstFlag, float value, String secondText, CtaButtonStyle style,
            Integer number, Function2 firstContent, Function2 secondContent, Modifier modifier, boolean secondFlag,
            TextStyle textStyle, Map extras, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.firstFlag = firstFlag;
        this.value = value;
        this.secondText = secondText;
        this.style = style;
        this.number = number;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.textStyle = textStyle;
        this.extras = extras;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Both casts run before the switch. A non-RowScope or non-Composer argument therefore
        // fails the same way for either kind, while null values pass through.
        RowScope scope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                {
                    // The unboxing throws NullPointerException when the change mask is null.
                    int intValue = (Integer) changedArg;
                    // The stored fields are passed in constructor order, then scope, composer and
                    // the unboxed mask. Both targets receive the same argument list.
                    return CtaButtonKt.fifthLambda(firstText, firstFlag, value, secondText, style, number, firstContent,
                            secondContent, modifier, secondFlag, textStyle, extras, scope, composer, intValue);
                }
            default:
                {
                    int intValue = (Integer) changedArg;
                    return CtaButtonKt.seventhLambda(firstText, firstFlag, value, secondText, style, number, firstContent,
                            secondContent, modifier, secondFlag, textStyle, extras, scope, composer, intValue);
                }
        }
    }
}
