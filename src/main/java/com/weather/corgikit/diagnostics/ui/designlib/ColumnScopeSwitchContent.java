/*
 * Adapts a numbered set of gallery column-content functions to the three-argument Kotlin function
 * interface, so one class can stand in for any of them. The constructor fixes an integer variant.
 * Each invoke call casts its three untyped arguments and forwards them to the function that
 * variant selects, returning that function's result. The instance holds no other state, so the
 * same object can be invoked repeatedly with different arguments.
 */
package com.weather.corgikit.diagnostics.ui.designlib;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class ColumnScopeSwitchContent implements Function3 {
    /**
     * Fixed at construction and never reassigned, so an instance's target cannot change. Values 0
     * through 28 pick a specific case, and any other value, including a negative one, falls to the
     * default branch.
     */
    public final int variant;

    /**
     * No range check is done here. An out-of-range selector is accepted and only shows its effect
     * when invoke routes it to the default target.
     */
    public ColumnScopeSwitchContent(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // For cases 0 through 17 the target number runs one ahead of the selector: variant
                // 5 reaches galleryColumnContent6.
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent1((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent2((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent3((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent4((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent5((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent6((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent7((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent8((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent9((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent10((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent11((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent12((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent13((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent14((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent15((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent16((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent17((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent18((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                // This is the one case whose first argument is cast to Modal rather than
                // ColumnScope, so a caller using variant 18 must pass a Modal receiver.
                return ComposableSingletons$DesignLibGalleryKt.galleryModalBody((Modal) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                // After the Modal case the numbering lines up with the selector instead: variant
                // 19 reaches galleryColumnContent19 and variant 28 reaches galleryColumnContent28.
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent19((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent20((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent21((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent22((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent23((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent24((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent25((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent26((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent27((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent28((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Catches every selector outside 0 to 28, so variant 29 and variant -1 both end up
                // rendering galleryColumnContent29.
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent29((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
