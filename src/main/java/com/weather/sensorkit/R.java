package com.weather.sensorkit;

public final class R {
    private R() {}

    public static final class color {

        public static int black = 2131099688;

        public static int purple_200 = 2131100540;

        public static int purple_500 = 2131100541;

        public static int purple_700 = 2131100542;

        public static int teal_200 = 2131100564;

        public static int teal_700 = 2131100565;

        public static int white = 2131100576;

        private color() {}
    }

    public static final class drawable {

        public static int ic_launcher_background = 2131231236;

        public static int ic_launcher_foreground = 2131231237;

        private drawable() {}
    }

    public static final class mipmap {

        public static int ic_launcher = 2131755008;

        public static int ic_launcher_round = 2131755009;

        private mipmap() {}
    }

    public static final class string {

        public static int app_name = 2131951657;

        private string() {}
    }

    public static final class style {

        public static int Theme_B2candroid = 2132017838;

        private style() {}
    }
}
