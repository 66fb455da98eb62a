/*
 * Captures a color, a text style, a content lambda and a changed mask, so that a composable call
 * can be handed on as a two-argument Function2 taking a Composer and a flags int. Each invoke()
 * unboxes those two arguments and calls either ProvideContentColorTextStyleKt or TextFieldImplKt
 * with the captured values. Selector 0 chooses ProvideContentColorTextStyleKt.
 */
package app.compose2;

import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class ContentColorTextStyleFunction implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int kind;

    public final Function2 content;
    /**
     * Stored at construction and kept apart from the flags int that arrives with invoke(); both
     * values are passed on to the target.
     */
    public final int changed;
    public final TextStyle textStyle;
    public final long color;

    public ContentColorTextStyleFunction(long color, TextStyle textStyle, Function2 function2, int changed, int kind) {
        this.kind = kind;
        this.color = color;
        this.textStyle = textStyle;
        this.content = function2;
        this.changed = changed;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                Composer composer = (Composer)composerArg;
                // The second argument is unboxed from Integer. A null here throws
                // NullPointerException, and a value of another type throws ClassCastException.
                int flags = (Integer)changedArg;
                return TextFieldImplKt.e(this.color, this.textStyle, this.content, this.changed, composer, flags);
            }
            case 0: 
        }
        Composer composer = (Composer)composerArg;
        int flags = (Integer)changedArg;
        return ProvideContentColorTextStyleKt.a(this.color, this.textStyle, this.content, this.changed, composer, flags);
    }
}
