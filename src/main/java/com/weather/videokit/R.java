package com.weather.videokit;

public final class R {
    private R() {
    }

    public static final class id {
        public static int custom_exo_next = 2131362088;
        public static int custom_exo_prev = 2131362089;
        public static int player_view = 2131362523;

        private id() {
        }
    }

    public static final class dimen {
        public static int exo_styled_progress_layout_height = 2131165371;

        private dimen() {
        }
    }

    public static final class layout {
        public static int exo_player_control_view = 2131558761;
        public static int exo_player_view_texture = 2131558763;

        private layout() {
        }
    }
}
