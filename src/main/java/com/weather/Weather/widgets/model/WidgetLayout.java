/*
 * Pairs each widget layout resource ID with the WidgetType it belongs to, so code that holds only
 * a layout ID can get back the enum constant and its widget type. Most resizable sizes have a data
 * layout and a _NO_DATA twin that share one WidgetType, while the two NO_RESIZEABLE layouts map to
 * their own non-resizable types. getWidgetLayout does the reverse lookup by scanning every
 * constant.
 */
package com.weather.Weather.widgets.model;

import com.weather.corgikit.R;

public enum WidgetLayout {


    /**
     * Each LARGE layout shares the WidgetType of the two-row layout of the same width, so
     * FIVE_BY_LARGE and FIVE_BY_TWO both give ResizableWidgetFiveByTwo; a WidgetType alone does
     * not pick out a single layout.
     */
    FIVE_BY_LARGE(R.layout.widget_refresh_5x_large, WidgetType.ResizableWidgetFiveByTwo),
    FIVE_BY_LARGE_NO_DATA(R.layout.widget_refresh_5x_large_no_data, WidgetType.ResizableWidgetFiveByTwo),

    FIVE_BY_TWO(R.layout.widget_refresh_5x2, WidgetType.ResizableWidgetFiveByTwo),
    FIVE_BY_TWO_NO_DATA(R.layout.widget_refresh_5x2_no_data, WidgetType.ResizableWidgetFiveByTwo),

    FIVE_BY_ONE(R.layout.widget_refresh_5x1, WidgetType.ResizableWidgetFiveByOne),
    FIVE_BY_ONE_NO_DATA(R.layout.widget_refresh_5x1_no_data, WidgetType.ResizableWidgetFiveByOne),

    FOUR_BY_LARGE(R.layout.widget_refresh_4x_large, WidgetType.ResizableWidgetFourByTwo),
    FOUR_BY_LARGE_NO_DATA(R.layout.widget_refresh_4x_large_no_data, WidgetType.ResizableWidgetFourByTwo),

    FOUR_BY_TWO(R.layout.widget_refresh_4x2, WidgetType.ResizableWidgetFourByTwo),
    FOUR_BY_TWO_NO_DATA(R.layout.widget_refresh_4x2_no_data, WidgetType.ResizableWidgetFourByTwo),

    FOUR_BY_ONE(R.layout.widget_refresh_4x1, WidgetType.ResizableWidgetFourByOne),
    FOUR_BY_ONE_NO_DATA(R.layout.widget_refresh_4x1_no_data, WidgetType.ResizableWidgetFourByOne),

    THREE_BY_LARGE(R.layout.widget_refresh_3x_large, WidgetType.ResizableWidgetThreeByTwo),
    THREE_BY_LARGE_NO_DATA(R.layout.widget_refresh_3x_large_no_data, WidgetType.ResizableWidgetThreeByTwo),

    THREE_BY_TWO(R.layout.widget_refresh_3x2, WidgetType.ResizableWidgetThreeByTwo),
    THREE_BY_TWO_NO_DATA(R.layout.widget_refresh_3x2_no_data, WidgetType.ResizableWidgetThreeByTwo),

    THREE_BY_ONE(R.layout.widget_refresh_3x1, WidgetType.ResizableWidgetThreeByOne),
    THREE_BY_ONE_NO_DATA(R.layout.widget_refresh_3x1_no_data, WidgetType.ResizableWidgetThreeByOne),

    TWO_BY_LARGE(R.layout.widget_refresh_2x_large, WidgetType.ResizableWidgetTwoByTwo),
    TWO_BY_LARGE_NO_DATA(R.layout.widget_refresh_2x_large_no_data, WidgetType.ResizableWidgetTwoByTwo),

    TWO_BY_TWO(R.layout.widget_refresh_2x2, WidgetType.ResizableWidgetTwoByTwo),
    TWO_BY_TWO_NO_DATA(R.layout.widget_refresh_2x2_no_data, WidgetType.ResizableWidgetTwoByTwo),

    TWO_BY_ONE(R.layout.widget_refresh_2x1, WidgetType.ResizableWidgetTwoByOne),
    TWO_BY_ONE_NO_DATA(R.layout.widget_refresh_2x1_no_data, WidgetType.ResizableWidgetTwoByOne),

    /**
     * Unlike the wider sizes, the one-column LARGE layouts map to ResizableWidgetOneByOne, the
     * same type as ONE_BY_ONE.
     */
    ONE_BY_LARGE(R.layout.widget_refresh_1x_large, WidgetType.ResizableWidgetOneByOne),
    ONE_BY_LARGE_NO_DATA(R.layout.widget_refresh_1x_large_no_data, WidgetType.ResizableWidgetOneByOne),

    ONE_BY_ONE(R.layout.widget_refresh_1x1, WidgetType.ResizableWidgetOneByOne),
    NO_RESIZEABLE_FOUR_BY_TWO(R.layout.widget_4x2, WidgetType.FourByTwo),
    NO_RESIZEABLE_FOUR_BY_ONE(R.layout.widget_4x1, WidgetType.FourByOne),
    /**
     * Declaration order sets the ordinals and the order values() returns, which is also the order
     * getWidgetLayout searches in.
     */
    ONE_BY_ONE_NO_DATA(R.layout.widget_refresh_1x1_no_data, WidgetType.ResizableWidgetOneByOne);
    /**
     * An Android layout resource ID, matched by plain int equality in getWidgetLayout.
     */
    private final int layoutId;
    private final WidgetType widgetType;

    WidgetLayout(int layoutId, WidgetType widgetType) {
        this.layoutId = layoutId;
        this.widgetType = widgetType;
    }


    /**
     * Returns the first constant, in declaration order, whose layout ID equals the argument, and
     * null when no constant has that ID, so callers must handle null; values() builds a new array
     * on every call.
     */
    public static WidgetLayout getWidgetLayout(int layoutId) {
        for (WidgetLayout widgetLayout : WidgetLayout.values()) {
            if (widgetLayout.getLayoutId() == layoutId) {
                return widgetLayout;
            }
        }
        return null;
    }

    public int getLayoutId() {
        return layoutId;
    }
    public WidgetType getWidgetType(){
        return widgetType;
    }
}
