/*
 * Binds an HtmlNudgeViewEngine to an androidx Insets value so a later invoke can give both to one
 * of two static engine helpers and return the result.
 */
package inapp;

import androidx.core.graphics.Insets;

import com.moengage.inapp.internal.engine.HtmlNudgeViewEngine;

import kotlin.jvm.functions.Function0;

public final class HtmlNudgeInsetsCall implements Function0 {
    public final HtmlNudgeViewEngine engine;
    public final Insets insets;
    public final int kind;

    public HtmlNudgeInsetsCall(HtmlNudgeViewEngine htmlNudgeViewEngine, Insets insets, int i) {
        this.kind = i;
        this.engine = htmlNudgeViewEngine;
        this.insets = insets;
    }

    @Override
    public final Object invoke() {
        // Kind 0 takes the first helper; every other kind takes the second.
        switch (this.kind) {
            case 0:
                return HtmlNudgeViewEngine.s(this.engine, this.insets);
            default:
                return HtmlNudgeViewEngine.v(this.engine, this.insets);
        }
    }
}
