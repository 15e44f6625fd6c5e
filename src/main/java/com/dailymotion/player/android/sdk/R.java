package com.dailymotion.player.android.sdk;

public final class R {
    private R() {}

    public static final class bool {
        private bool() {}

        public static final int dm_sdk_player_android_sdk_is_tablet_device = 0x7f050019;
    }

    public static final class id {
        private id() {}

        public static final int rootContainer = 0x7f0b03a6;
    }

    public static final class layout {
        private layout() {}

        public static final int dm_sdk_fragment_dialog_fullscreen_player_webview = 0x7f0e00da;
    }
}
