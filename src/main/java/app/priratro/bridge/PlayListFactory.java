/*
 * Captures a PlayListViewModel and a mode, and on invoke passes the view model to one of three
 * ArticleVideoKt functions, returning that function's result. Mode 0 calls g, mode 1 calls a, and
 * any other value calls e.
 */
package app.priratro.bridge;

import com.weather.corgikit.media.PlayListViewModel;
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideoKt;

import kotlin.jvm.functions.Function0;

public final class PlayListFactory implements Function0 {
    public final int mode;
    public final PlayListViewModel viewModel;

    @Override
    public Object invoke() {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                return ArticleVideoKt.g(this.viewModel);
            }
            case 1: {
                return ArticleVideoKt.a(this.viewModel);
            }
            // Covers mode 2 and every other value outside 0 and 1, negatives included.
            default: {
                return ArticleVideoKt.e(this.viewModel);
            }
        }
    }

    public PlayListFactory(PlayListViewModel viewModel, int mode) {
        super();
        this.mode = mode;
        this.viewModel = viewModel;
    }
}
