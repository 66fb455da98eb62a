/*
 * Two composables with ten arguments each are wrapped as one Function2 by reusing the same fields.
 * Each constructor fixes its own branch code. Code 0 calls ChicletDetailSheetsKt.v, with content
 * as a List and extra as a Function0. Code 1 calls AppTextFieldKt.h, with content as a Function1
 * and extra as an AppTextFieldKind. Both calls take the Composer and Integer from invoke last.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.components.AppTextFieldKind;
import com.weather.corgikit.ui.stateless.components.AppTextFieldKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TravelChicletSheetContent implements Function2 {
    public final int switchingField;
    public final int number;
    public final String primaryText;
    public final Object content;
    public final Modifier modifier;
    public final String secondaryText;
    public final String tertiaryText;
    public final String quaternaryText;
    public final Object extra;
    public final int changed;
    public final int defaults;

    /**
     * Fixes code 1. The stored int is the seventh parameter here, and it returns to the seventh
     * position when passed to AppTextFieldKt.h.
     */
    public TravelChicletSheetContent(String str, String str2, Function1 function1, Modifier modifier, AppTextFieldKind appTextFieldKind, String str3, int i, String str4, int i2, int i3) {
        this.switchingField = 1;
        this.primaryText = str;
        this.secondaryText = str2;
        this.content = function1;
        this.modifier = modifier;
        this.extra = appTextFieldKind;
        this.tertiaryText = str3;
        this.number = i;
        this.quaternaryText = str4;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * Fixes code 0. The stored int comes first here, and it is passed first to
     * ChicletDetailSheetsKt.v.
     */
    public TravelChicletSheetContent(int i, String str, List list, Modifier modifier, String str2, String str3, String str4, Function0 function0, int i2, int i3) {
        this.switchingField = 0;
        this.number = i;
        this.primaryText = str;
        this.content = list;
        this.modifier = modifier;
        this.secondaryText = str2;
        this.tertiaryText = str3;
        this.quaternaryText = str4;
        this.extra = function0;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The branch is chosen only by which constructor was used, so the casts below always match
        // the types that were stored.
        switch (this.switchingField) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The second argument is unboxed from Integer, so a null second argument throws
                // NullPointerException.
                return ChicletDetailSheetsKt.v(this.number, this.primaryText, (List) this.content, this.modifier, this.secondaryText, this.tertiaryText, this.quaternaryText, (Function0) this.extra, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // secondaryText here is the second constructor argument, so the two String fields
                // keep their constructor order in this call.
                return AppTextFieldKt.h(this.primaryText, this.secondaryText, (Function1) this.content, this.modifier, (AppTextFieldKind) this.extra, this.tertiaryText, this.number, this.quaternaryText, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
