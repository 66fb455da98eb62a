package com.weather.Weather.video.module.thumbnail;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.weather.Weather.video.module.ModuleHolderClickListener;

/**
 * Shows a module's data as thumbnails: at most the asked number, and never more than the module
 * type holds; the no-data message when the data fills none.
 */
public class ThumbnailModulePresenter<T> implements ModuleHolderClickListener {

    private final ThumbnailModuleView view;
    private final ThumbnailHolderFactory holderFactory;
    private final ThumbnailFiller<T> filler;
    private final ModuleType moduleType;
    private boolean onScreen;

    public ThumbnailModulePresenter(ThumbnailModuleView view, ThumbnailHolderFactory holderFactory,
                                    ThumbnailFiller<T> filler, ModuleType moduleType) {
        this.view = view;
        this.holderFactory = holderFactory;
        this.filler = filler;
        this.moduleType = moduleType;
    }

    public void fill(@Nullable T data, int count) {
        ViewGroup container = view.getContainer();
        container.removeAllViews();
        int shown = data == null ? 0 : Math.min(Math.min(count, moduleType.getCount()), filler.getCount(data));
        if (shown <= 0) {
            view.showNoData();
            return;
        }
        for (int position = 0; position < shown; position++) {
            ThumbnailViewHolder holder = holderFactory.createHolder(container, position);
            filler.fill(holder, data, position);
            container.addView(holder.getItemView());
        }
    }

    public void show(boolean visible) {
        view.setVisible(visible);
    }

    /**
     * The feed stopped scrolling with the module on screen.
     */
    public void onScreenSettle() {
        onScreen = true;
    }

    /**
     * The module left the screen (or its card came down).
     */
    public void onNoLongerVisible() {
        onScreen = false;
    }

    public boolean isOnScreen() {
        return onScreen;
    }

    /**
     * A thumbnail was tapped: its content opens over the feed, so the module is no longer seen.
     */
    @Override
    public void moduleHolderClicked() {
        onScreen = false;
    }

    public void onMoreContentClicked() {
        filler.onMoreContentClicked(view.getContext());
    }
}
