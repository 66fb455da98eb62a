// R of the content feed SDK's Deeper Dive sheet (the SDK and its resources are not served): the
// layout, drawables and ids are written in src/main/res (dialog_fragment_deeper_dive, tbl_*), with
// these ids fixed in res/values/public_taboola.xml.
package com.taboola.android;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int tbl_deeper_dive_bottom_sheet_background_dark = 0x7f082000;
        public static final int tbl_deeper_dive_bottom_sheet_background_light = 0x7f082001;
        public static final int tbl_deeper_dive_tooltip_background_dark = 0x7f082002;
        public static final int tbl_deeper_dive_tooltip_background_light = 0x7f082003;
        public static final int tbl_ic_deeper_dive_close_dark = 0x7f082004;
        public static final int tbl_ic_deeper_dive_close_light = 0x7f082005;

        private drawable() {}
    }

    public static final class id {
        public static final int deeper_dive_beta_badge = 0x7f0a2000;
        public static final int deeper_dive_close_button = 0x7f0a2001;
        public static final int deeper_dive_content_lyt = 0x7f0a2002;
        public static final int deeper_dive_explore_more_btn = 0x7f0a2003;
        public static final int deeper_dive_main_lyt = 0x7f0a2004;
        public static final int deeper_dive_tooltip_card = 0x7f0a2005;
        public static final int deeper_dive_tooltip_close_button = 0x7f0a2006;
        public static final int deeper_dive_tooltip_description = 0x7f0a2007;

        private id() {}
    }

    public static final class layout {
        public static final int dialog_fragment_deeper_dive = 0x7f0d2000;

        private layout() {}
    }
}
