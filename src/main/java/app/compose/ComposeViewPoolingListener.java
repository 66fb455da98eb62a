/*
 * Disposes the composition of one AbstractComposeView when its pooling container releases it.
 */
package app.compose;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainerListener;

public final class ComposeViewPoolingListener implements PoolingContainerListener {
    public final AbstractComposeView view;

    public ComposeViewPoolingListener(AbstractComposeView abstractComposeView) {
        this.view = abstractComposeView;
    }

    @Override
    public void onRelease() {
        // Once disposed, the composition is rebuilt only if the view is composed again.
        view.disposeComposition();
    }
}
