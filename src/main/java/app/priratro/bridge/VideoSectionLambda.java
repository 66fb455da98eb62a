/*
 * Captures a title, an ImmutableList and an int, and on invoke forwards them with the Composer and
 * the unboxed second argument to one of four static functions chosen by mode. Modes 0 and 1 call
 * ArticleVideoKt.i and ArticleVideoKt.b, mode 2 calls PrivacyCardModuleKt.a, and any other mode
 * calls VideoModuleKt.a. Each target receives the arguments in the order title, items,
 * changedBits, composer, changed.
 */
package app.priratro.bridge;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideoKt;
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.video.VideoModuleKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class VideoSectionLambda implements Function2 {
    public final int mode;
    public final String title;
    public final ImmutableList items;
    /**
     * Fixed at construction and passed third, before the composer. This is separate from the int
     * that invoke unboxes from p2 on every call.
     */
    public final int changedBits;

    @Override
    public Object invoke(Object p1, Object p2) {
        int i = this.mode;
        Composer composer = (Composer) p1;
        // The cast and unboxing run before the switch, so a null or non-Integer second argument
        // fails for every mode.
        int changed = ((Integer) p2).intValue();
        switch (i) {
            case 0: {
                return ArticleVideoKt.i(this.title, this.items, this.changedBits, composer, changed);
            }
            case 1: {
                return ArticleVideoKt.b(this.title, this.items, this.changedBits, composer, changed);
            }
            case 2: {
                return PrivacyCardModuleKt.a(this.title, this.items, this.changedBits, composer, changed);
            }
            // Reached for mode 3 and for any value outside 0 to 2.
            default: {
                return VideoModuleKt.a(this.title, this.items, this.changedBits, composer, changed);
            }
        }
    }

    public VideoSectionLambda(String title, ImmutableList items, int changedBits, int mode) {
        this.mode = mode;
        this.title = title;
        this.items = items;
        this.changedBits = changedBits;
    }
}
