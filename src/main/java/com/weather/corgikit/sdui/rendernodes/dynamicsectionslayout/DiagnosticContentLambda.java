/*
 * Captures four strings and an int into a Function2 so a row of text can be drawn later from a
 * Composer and an Integer; the tag chosen by the caller picks the target among a preview place
 * card, two skin health rows and two diagnostic rows. Every branch passes the four strings in the
 * same order, then the stored int, then the Composer and the unboxed Integer.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;

import kotlin.jvm.functions.Function2;

public final class DiagnosticContentLambda implements Function2 {
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    /**
     * Stored from the constructor's first parameter but passed after the four strings, so its
     * position differs between construction and call.
     */
    public final int changed;

    /**
     * Unlike the classes here that set the tag by overload, the tag is an explicit second
     * parameter, sitting between the stored int and the strings.
     */
    public DiagnosticContentLambda(int i, int kind, String str, String str2, String str3, String str4) {
        this.kind = kind;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return DynamicSectionsLayoutPageModuleKt.previewPlaceCard(this.first, this.second, this.third, this.fourth, this.changed, composer, intValue);
            case 1:
                return SkinHealthModuleKt.skinHealthInfoRow(this.first, this.second, this.third, this.fourth, this.changed, composer, intValue);
            case 2:
                return SkinHealthModuleKt.skinHealthDetailRow(this.first, this.second, this.third, this.fourth, this.changed, composer, intValue);
            case 3:
                return ProfileDiagnosticPageComposablesKt.diagnosticRow(this.first, this.second, this.third, this.fourth, this.changed, composer, intValue);
            // Tag 4 and every value outside 0 to 3 reach diagnosticDetailRow.
            default:
                return ProfileDiagnosticPageComposablesKt.diagnosticDetailRow(this.first, this.second, this.third, this.fourth, this.changed, composer, intValue);
        }
    }
}
