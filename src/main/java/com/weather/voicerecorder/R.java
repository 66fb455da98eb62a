// R of the voice recorder kit (its resources are written in src/main/res: the recording view's
// layout vrl_voice_recording, its attribute vrl_fileName and the recognizer's error texts), with
// these ids fixed in res/values/public_voicerecorder.xml and also listed in com.weather.Weather.R.
package com.weather.voicerecorder;

public final class R {
    private R() {}

    public static final class attr {
        public static final int vrl_fileName = 0x7f012800;

        private attr() {}
    }

    public static final class id {
        public static final int vrl_animation_view = 0x7f0a2800;

        private id() {}
    }

    public static final class layout {
        public static final int vrl_voice_recording = 0x7f0d2800;

        private layout() {}
    }

    public static final class string {
        public static final int vra_error_audio = 0x7f132800;
        public static final int vra_error_client = 0x7f132801;
        public static final int vra_error_insufficient_permissions = 0x7f132802;
        public static final int vra_error_network = 0x7f132803;
        public static final int vra_error_network_timeout = 0x7f132804;
        public static final int vra_error_no_match = 0x7f132805;
        public static final int vra_error_recognizer_busy = 0x7f132806;
        public static final int vra_error_server = 0x7f132807;
        public static final int vra_error_speech_timeout = 0x7f132808;

        private string() {}
    }

    public static final class styleable {
        public static final int[] VrlVoiceRecognitionView = {
            0x7f012800
        };
        public static final int VrlVoiceRecognitionView_vrl_fileName = 0;

        private styleable() {}
    }
}
