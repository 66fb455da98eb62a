/*
 * Holds the twelve values a call-to-action button row needs, so the row's content lambda can run
 * later inside a RowScope. They are text, enabled flag, weight, label, style, icon resource,
 * leading and trailing slots, modifier, loading flag, text style and a property map. invoke()
 * casts the receiver to RowScope and the second argument to Composer. It then forwards every field
 * and the unboxed int to the primary or secondary row content function.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CtaButtonRowContent implements Function3 {
    // Selects which row content composable invoke() forwards to.
    public final int kind;

    /**
     * Boxed, so unlike the primitive fields it can hold null.
     */
    public final Integer iconRes;

    public final String label;
    public final boolean loading;

    public final Modifier modifier;

    public final CtaButtonStyle style;
    public final boolean enabled;

    public final String text;
    public final TextStyle textStyle;

    public final float weight;

    public final Function2 leadingContent;
    public final Map properties;

    public final Function2 trailingContent;

    /**
     * kind comes last. Both target functions receive the fields in exactly this constructor order,
     * which differs from the order the fields are declared in.
     */
    public CtaButtonRowContent(String str, boolean z, float f, String str2, CtaButtonStyle ctaButtonStyle, Integer num, Function2 function2, Function2 function22, Modifier modifier, boolean z2, TextStyle textStyle, Map map, int i) {
        this.kind = i;
        this.text = str;
        this.enabled = z;
        this.weight = f;
        this.label = str2;
        this.style = ctaButtonStyle;
        this.iconRes = num;
        this.leadingContent = function2;
        this.trailingContent = function22;
        this.modifier = modifier;
        this.loading = z2;
        this.textStyle = textStyle;
        this.properties = map;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts happen before the switch, so a wrong receiver or Composer fails the same way
        // for both kinds; only the int is unboxed inside each branch.
        int i = this.kind;
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        switch (i) {
            case 0:
                return CtaButtonKt.ctaButtonPrimaryRowContent(this.text, this.enabled, this.weight, this.label, this.style, this.iconRes, this.leadingContent, this.trailingContent, this.modifier, this.loading, this.textStyle, this.properties, rowScope, composer, ((Integer) obj3).intValue());
            // Every kind except 0 selects the secondary content.
            default:
                return CtaButtonKt.ctaButtonSecondaryRowContent(this.text, this.enabled, this.weight, this.label, this.style, this.iconRes, this.leadingContent, this.trailingContent, this.modifier, this.loading, this.textStyle, this.properties, rowScope, composer, ((Integer) obj3).intValue());
        }
    }
}
