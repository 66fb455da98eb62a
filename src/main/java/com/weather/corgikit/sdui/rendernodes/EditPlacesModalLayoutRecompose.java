/*
 * Three-argument composable callback that keeps one captured object. It forwards that object,
 * together with the scope or modifier, the Composer and the unboxed Integer that invoke receives,
 * to the body chosen by kind. Kinds 0 to 3 treat the capture as an SduiNodeDefinition for footer
 * content, a header, a nav bar or a header item. Any other kind treats it as a String title.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function3;

// Shared implementation of several composable lambdas; kind selects which body runs.
public final class EditPlacesModalLayoutRecompose implements Function3 {
    public final int kind;
    public final Object captured;

    public EditPlacesModalLayoutRecompose(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p1 is cast to a LazyItemScope for kinds 0 and 3 and the default, but to a Modifier for
        // kinds 1 and 2, so the caller must pass the argument type that matches kind.
        switch (this.kind) {
            case 0:
                return ContentWithFooterKt.renderContentWithFooter$lambda9((SduiNodeDefinition) this.captured, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                return MainExperienceModuleKt.renderHeader$lambda2((SduiNodeDefinition) this.captured, (Modifier) p1, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                return MainExperienceModuleKt.renderNavBar$lambda10((SduiNodeDefinition) this.captured, (Modifier) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return ModuleListKt.renderHeaderItem$lambda8((SduiNodeDefinition) this.captured, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return ContentWithFooterKt.renderContentWithFooterTitle$lambda13((String) this.captured, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
