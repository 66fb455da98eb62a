/*
 * Binds a string to one of two About This App modal content calls, exposed as a Function3 of
 * Modal, Composer and int. Variant 0 picks the first call and any other value the second. The
 * string always goes first, and the third argument is unboxed from a Number.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class AboutModalContentLambda implements Function3 {
    public final int variant;
    public final String text;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return AboutThisAppModuleKt.aboutThisAppModalContentFirst(this.text, (Modal) obj, (Composer) obj2, ((Number) obj3).intValue());
            default:
                return AboutThisAppModuleKt.aboutThisAppModalContentSecond(this.text, (Modal) obj, (Composer) obj2, ((Number) obj3).intValue());
        }
    }

    public AboutModalContentLambda(String str, int i) {
        this.variant = i;
        this.text = str;
    }
}
