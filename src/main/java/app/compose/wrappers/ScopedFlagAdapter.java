/*
 * Adapts one of five scoped composable bodies to Kotlin's three-argument function type, capturing
 * a boolean and one untyped target. invoke() switches on the selector and casts target to the type
 * its case needs: String, Function0, ActivityDriverData, Logger or LandingPageData.TabletLayout.
 * It then forwards the flag with the scope, Composer and int it receives. A target of the wrong
 * type fails only when invoke() runs.
 */
package app.compose.wrappers;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData;
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverKt;
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScopedFlagAdapter implements Function3 {
    public final boolean flag;

    public final Object target;

    // Chooses which composable body invoke() dispatches to.
    public final int selector;

    /**
     * The two constructors differ only in the order of flag and target, and they build identical
     * instances. Both leave the selector to the caller.
     */
    public ScopedFlagAdapter(boolean flag, Object target, int selector){
        this.selector = selector;
        this.flag = flag;
        this.target = target;
    }
    public ScopedFlagAdapter(Object target, boolean flag, int selector) {
        this.selector = selector;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        // In every case p2 is cast to Composer and p3 is unboxed as int, so p3 must be a non-null
        // Integer.
        switch (selector) {
            case 0:
                return ChicletDetailSheetsKt.detailSheetToggleContent(this.flag, (String) this.target, (ColumnScope) p1, (Composer) p2, (int) p3);
            case 1:
                // Unlike the other cases, p1 is passed first and as a Modifier, and target must be
                // a Function0.
                return AndroidSelectionHandles_androidKt.f((Modifier) p1, (Function0) this.target, this.flag, (Composer) p2, (int) p3);
            case 2:
                return ActivityDriverKt.activityDriverContent((ActivityDriverData) this.target, this.flag, (ColumnScope) p1, (Composer) p2, (int) p3);
            case 3:
                // p1 is an AnimatedVisibilityScope here and in the default case, rather than the
                // column scope used by cases 0 and 2.
                return ArticleWebViewKt.articleWebViewContent((Logger) this.target, this.flag, (AnimatedVisibilityScope) p1, (Composer) p2, (int) p3);
            // Selector 4 and any value not matched above reach this case, which needs target to be
            // a LandingPageData.TabletLayout.
            default:
                return LandingPageKt.tabletLayoutContent(this.flag, (LandingPageData.TabletLayout) this.target, (AnimatedVisibilityScope) p1, (Composer) p2, (int) p3);
        }
    }
}
