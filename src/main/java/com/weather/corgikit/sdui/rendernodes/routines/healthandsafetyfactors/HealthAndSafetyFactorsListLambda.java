/*
 * Captures a Modifier, a string, a list and two int flags. On invoke it casts the arguments to
 * Composer and int and forwards all of them to one of three targets picked by kind, in the order
 * modifier, text, items, changed, changedMask, composer, int. The two constructors differ in
 * parameter order and in how they set kind.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.text.modules.ArticleHighlightsKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for composables taking a modifier, a text and a list; {@code kind} selects the target.
 */
public final class HealthAndSafetyFactorsListLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final List items;
    public final int changed;
    public final int changedMask;

    /**
     * Always sets kind 0, so wrappers built here call the compact card.
     */
    public HealthAndSafetyFactorsListLambda(Modifier modifier, String str, List list, int i, int i2) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = str;
        this.items = list;
        this.changed = i;
        this.changedMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 1 calls the highlights section; any value other than 0 or 1 calls the action
        // section. Every branch passes the captured fields in the same order.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return HealthAndSafetyFactorsCompactCardKt.HealthAndSafetyFactorsCompactCard(this.modifier, this.text, this.items, this.changed, this.changedMask, composer, intValue);
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ArticleHighlightsKt.ArticleHighlightsSection(this.modifier, this.text, this.items, this.changed, this.changedMask, composer2, intValue2);
            }
            default: {
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return ArticleHighlightsKt.ActionSection(this.modifier, this.text, this.items, this.changed, this.changedMask, composer3, intValue3);
            }
        }
    }

    /**
     * Takes text, list and Modifier in that order and reads kind from i3. It is the only
     * constructor that can set kind 1 or higher.
     */
    public HealthAndSafetyFactorsListLambda(String str, List list, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.text = str;
        this.items = list;
        this.modifier = modifier;
        this.changed = i;
        this.changedMask = i2;
    }
}
