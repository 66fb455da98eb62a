package com.weather.pangea.map;

public final class R {

    public static final class attr {
        public static int basemap = 2130968704;
        public static int bearing = 2130968705;
        public static int latitude = 2130969284;
        public static int loadingTimeout = 2130969381;
        public static int locale = 2130969382;
        public static int longitude = 2130969387;
        public static int maximumBounds = 2130969604;
        public static int maximumPitch = 2130969605;
        public static int maximumZoom = 2130969606;
        public static int minimumPitch = 2130969620;
        public static int minimumZoom = 2130969621;
        public static int moveIdleTimeout = 2130969674;
        public static int pitch = 2130969731;
        public static int projection = 2130969778;
        public static int worldView = 2130970212;
        public static int zoomLevel = 2130970216;

        private attr() {
        }
    }

    public static final class id {
        public static int ALL = 2131361792;
        public static int AR = 2131361794;
        public static int CL = 2131361797;
        public static int CN = 2131361798;
        public static int IN = 2131361801;
        public static int JP = 2131361802;
        public static int MA = 2131361803;
        public static int RS = 2131361807;
        public static int RU = 2131361808;
        public static int TR = 2131361816;
        public static int US = 2131361817;
        public static int VN = 2131361818;
        public static int globe = 2131362264;
        public static int mercator = 2131362411;

        private id() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static int pangea_MapView_basemap;
        public static int[] pangea_MapView = {2130968704, 2130968705, 2130969284, 2130969381, 2130969382, 2130969387, 2130969604, 2130969605, 2130969606, 2130969620, 2130969621, 2130969674, 2130969731, 2130969778, 2130970212, 2130970216};
        public static int pangea_MapView_bearing = 1;
        public static int pangea_MapView_latitude = 2;
        public static int pangea_MapView_loadingTimeout = 3;
        public static int pangea_MapView_locale = 4;
        public static int pangea_MapView_longitude = 5;
        public static int pangea_MapView_maximumBounds = 6;
        public static int pangea_MapView_maximumPitch = 7;
        public static int pangea_MapView_maximumZoom = 8;
        public static int pangea_MapView_minimumPitch = 9;
        public static int pangea_MapView_minimumZoom = 10;
        public static int pangea_MapView_moveIdleTimeout = 11;
        public static int pangea_MapView_pitch = 12;
        public static int pangea_MapView_projection = 13;
        public static int pangea_MapView_worldView = 14;
        public static int pangea_MapView_zoomLevel = 15;

        private styleable() {
        }
    }
}
