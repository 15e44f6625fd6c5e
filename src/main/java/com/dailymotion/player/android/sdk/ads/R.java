package com.dailymotion.player.android.sdk.ads;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int dm_sdk_ads_controls_button_tint = 0x7f06009a;
        public static final int dm_sdk_ads_controls_text_color = 0x7f06009b;
    }

    public static final class dimen {
        private dimen() {}

        public static final int dm_sdk_ads_controls_fullscreen_button_size = 0x7f0700e0;
        public static final int dm_sdk_ads_controls_play_pause_button_size = 0x7f0700e1;
        public static final int dm_sdk_ads_controls_text_size = 0x7f0700e2;
        public static final int dm_sdk_ads_controls_volume_button_size = 0x7f0700e3;
    }

    public static final class drawable {
        private drawable() {}

        public static final int dm_sdk_ads_background_controls_gradient = 0x7f0800e2;
        public static final int dm_sdk_ads_background_progress_bar = 0x7f0800e3;
        public static final int dm_sdk_ads_ic_fullscreen_enter = 0x7f0800e4;
        public static final int dm_sdk_ads_ic_fullscreen_exit = 0x7f0800e5;
        public static final int dm_sdk_ads_ic_pause = 0x7f0800e6;
        public static final int dm_sdk_ads_ic_play = 0x7f0800e7;
        public static final int dm_sdk_ads_ic_volume = 0x7f0800e8;
        public static final int dm_sdk_ads_ic_volume_muted = 0x7f0800e9;
    }

    public static final class id {
        private id() {}

        public static final int adControlsView = 0x7f0b0050;
        public static final int adPodTextView = 0x7f0b0052;
        public static final int countdownTextView = 0x7f0b013b;
        public static final int playPauseButton = 0x7f0b0378;
        public static final int progressBar = 0x7f0b0389;
        public static final int toggleFullscreenButton = 0x7f0b0502;
        public static final int toggleMuteButton = 0x7f0b0503;
        public static final int videoView = 0x7f0b0555;
    }

    public static final class layout {
        private layout() {}

        public static final int dm_sdk_ads_container_view = 0x7f0e00d8;
        public static final int dm_sdk_ads_controls_view = 0x7f0e00d9;
    }

    public static final class raw {
        private raw() {}

        public static final int license = 0x7f130003;
        public static final int omsdk_v1 = 0x7f130004;
    }

    public static final class string {
        private string() {}

        public static final int dm_sdk_ads_countdown_text_format = 0x7f1401ac;
        public static final int dm_sdk_ads_pod_text_format = 0x7f1401ad;
        public static final int dm_sdk_ads_toggle_fullscreen_enter_exit_button = 0x7f1401ae;
        public static final int dm_sdk_ads_toggle_mute_unmute_button = 0x7f1401af;
        public static final int dm_sdk_ads_toggle_play_pause_button = 0x7f1401b0;
    }
}
