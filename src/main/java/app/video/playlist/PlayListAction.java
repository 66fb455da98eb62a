/*
 * Turns a playlist step on a PlayListViewModel into a Function0 that calls into ArticleVideoKt
 * when invoked. Selector 0 calls completePlaylistItemFromSlot, 1 calls completePlaylistItem, and
 * any other value calls goToPreviousPlaylistItem; each call's result is returned.
 */
package app.video.playlist;

import com.weather.corgikit.media.PlayListViewModel;
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideoKt;

import kotlin.jvm.functions.Function0;

public final class PlayListAction implements Function0 {
    public final int selector;
    public final PlayListViewModel viewModel;

    public PlayListAction(PlayListViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                return ArticleVideoKt.goToPreviousPlaylistItem(viewModel);
            case 0:
                return ArticleVideoKt.completePlaylistItemFromSlot(viewModel);
            case 1:
                break;
        }
        return ArticleVideoKt.completePlaylistItem(viewModel);
    }
}
