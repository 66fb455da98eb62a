package com.weather.Weather.video.module.thumbnail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.weather.Weather.R;

/**
 * The thumbnail area of a module: the view three_module_content_to_hide_when_invalid_data of the
 * module's layout holds the thumbnails, or the no-data message when there are none.
 */
public class ThumbnailModuleView {

    private final View root;
    @StringRes
    private final int noDataMessage;
    private final ModuleType moduleType;

    public ThumbnailModuleView(View root, @StringRes int noDataMessage, ModuleType moduleType) {
        this.root = root;
        this.noDataMessage = noDataMessage;
        this.moduleType = moduleType;
    }

    public Context getContext() {
        return root.getContext();
    }

    public ModuleType getModuleType() {
        return moduleType;
    }

    public ViewGroup getContainer() {
        return root.findViewById(R.id.three_module_content_to_hide_when_invalid_data);
    }

    /**
     * Puts the no-data message in place of the thumbnails.
     */
    public void showNoData() {
        ViewGroup container = getContainer();
        container.removeAllViews();
        TextView message = new TextView(root.getContext());
        message.setText(noDataMessage);
        container.addView(message);
    }

    public void setVisible(boolean visible) {
        getContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
