/*
 * A RelativeLayout that inflates the homescreen chart layout into itself and sizes the inner chart
 * view to given pixel dimensions. Every constructor inflates the layout. setHeightWidth then
 * remembers the last size so the layout is only redone when the size changes, but it notifies the
 * registered width-and-height listeners on every call.
 */
package com.weather.Weather.daybreak.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.anchor.HomescreenViewUtil;
import com.weather.Weather.daybreak.interfaces.DimensionsUpdateView;
import com.weather.Weather.daybreak.interfaces.WidthAndHeightUpdateListener;
import com.weather.baselib.util.validation.TwcPreconditions;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.ui.Dimension;
import com.weather.util.ui.UIUtil;

import java.util.Collection;
import java.util.LinkedHashSet;

public class ChartContainerView extends RelativeLayout implements DimensionsUpdateView {

    private RelativeLayout rootLayout;
    private RelativeLayout chart;
    /**
     * The LinkedHashSet drops duplicates and keeps insertion order, so each listener is alerted
     * once per update, in the order it was added.
     */
    private final Collection<WidthAndHeightUpdateListener> updateListeners = new LinkedHashSet<>();

    /**
     * The last size applied to the chart, in pixels. Both start at zero and zero sizes are
     * rejected, so the first valid call always applies the layout.
     */
    private int originalChartWidth;
    private int originalChartHeight;

    public ChartContainerView(final Context context) {
        super(context);
        inflateLayout(context);
    }

    public ChartContainerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ChartContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // If there is no inflater service, the view stays empty and rootLayout and chart remain
        // null.
        if (inflater == null) {
            return;
        }

        // With attachToRoot set to true, the inflated content becomes children of this view, and
        // inflate returns this view itself.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.homescreen_chart_view, this, true);
        TwcPreconditions.checkNotNull(rootLayout);
        chart = (RelativeLayout) rootLayout.findViewById(R.id.dk_chart_view);
    }

    public void setHeightWidth(final int width, final int height) {
        // A zero in either dimension is logged and thrown as IllegalStateException before any
        // stored size changes.
        if (width == 0 || height == 0) {
            LogUtil.e("ChartContainerView", LoggingMetaTags.TWC_UI, "Chart container cannot have a width or height of zero.");
            throw new IllegalStateException(String.format("%s: Chart container cannot have a width or height of zero.", "ChartContainerView"));
        }

        // Example: calling 1080x600 twice resizes the chart on the first call only. The second
        // call skips the layout work but still alerts listeners.
        if (originalChartWidth != width || originalChartHeight != height) {
            originalChartWidth = width;
            originalChartHeight = height;

            HomescreenViewUtil.updateContainerDimensions(chart, width, height);
            HomescreenViewUtil.refreshLayoutContainer(rootLayout);
        }
        // The first argument reaches listeners unchanged as their uiComponent code.
        alertAllListeners(1, new Dimension(width, height));
        LogUtil.d("devlog", LoggingMetaTags.TWC_UI, "Chart height in container = %s px (%s dp)", height, UIUtil.convertPixelToDp(height, getContext()));
    }

    private void alertAllListeners(final int uiComponent, final Dimension dimension) {
        for (final WidthAndHeightUpdateListener listener : updateListeners) {
            listener.onViewWidthAndHeightUpdate(uiComponent, dimension);
        }
    }
}
