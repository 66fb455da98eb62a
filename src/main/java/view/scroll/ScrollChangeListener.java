/*
 * Listens for scroll changes in the view tree and, on each change, passes the stored FrameLayout
 * to a static method of the view class that type selects.
 */
package view.scroll;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.mapbox.maps.plugin.indoorselector.IndoorSelectorViewImpl;
import com.vungle.ads.internal.ui.view.d;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    // Selects which view type the layout is handed to.
    public final int type;
    public final FrameLayout layout;

    public ScrollChangeListener(FrameLayout frameLayout, int i) {
        this.type = i;
        this.layout = frameLayout;
    }

    @Override
    public final void onScrollChanged() {
        switch (this.type) {
            case 0:
                // The cast fails when a scroll happens, not at construction, if the layout is not
                // of the class that type expects.
                d.b((d) this.layout);
                return;
            default:
                IndoorSelectorViewImpl.a((IndoorSelectorViewImpl) this.layout);
                return;
        }
    }
}
