package com.weather.Weather.widgets.model

/**
 * The kinds of home-screen widget. Each WidgetLayout names the type that shows it; the key goes
 * with the intent that opens the app from a widget, and hasClock tells whether the type's layouts
 * carry a clock (the 1x1, the 2x2 and the two-row forecast widgets have none).
 */
enum class WidgetType(val key: String, private val clock: Boolean) {
    UNKNOWN("unknown", false),
    TwoByTwo("2x2", false),
    FourByOne("4x1", true),
    FourByTwo("4x2", true),
    ResizableWidgetOneByOne("resizable_1x1", false),
    ResizableWidgetTwoByOne("resizable_2x1", true),
    ResizableWidgetTwoByTwo("resizable_2x2", true),
    ResizableWidgetThreeByOne("resizable_3x1", true),
    ResizableWidgetThreeByTwo("resizable_3x2", true),
    ResizableWidgetFourByOne("resizable_4x1", true),
    ResizableWidgetFourByTwo("resizable_4x2", true),
    ResizableWidgetFiveByOne("resizable_5x1", true),
    ResizableWidgetFiveByTwo("resizable_5x2", true),
    ResizableTwoRowsFourByTwo("two_rows_4x2", false),
    ResizableTwoRowsFourByTwoRadar("two_rows_4x2_radar", false),
    ResizableTwoRowsFourByTwoDataWithRadar("two_rows_4x2_data_radar", false);

    fun hasClock(): Boolean = clock
}
