/*
 * Defers reading a width from the shared MultiParagraphIntrinsics until invoke is called, picking
 * one of two static accessors by kind and returning the float boxed as a Float.
 */
package app.adapters2;

import androidx.compose.ui.text.MultiParagraphIntrinsics;

import kotlin.jvm.functions.Function0;

// Lazily computes one of the two intrinsic widths, selected by kind.
public final class ParagraphIntrinsicsWidth implements Function0 {
    public final int kind;
    public final MultiParagraphIntrinsics intrinsics;

    public ParagraphIntrinsicsWidth(MultiParagraphIntrinsics intrinsics, int kind) {
        this.kind = kind;
        this.intrinsics = intrinsics;
    }

    @Override
    public final Object invoke() {
        float width;
        // Only kind 0 takes the b accessor; every other value, negative ones included, takes a.
        switch (kind) {
            case 0:
                width = MultiParagraphIntrinsics.b(intrinsics);
                break;
            default:
                width = MultiParagraphIntrinsics.a(intrinsics);
                break;
        }
        return width;
    }
}
