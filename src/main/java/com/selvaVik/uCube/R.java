package com.selvaVik.uCube;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int rotate = 2130772010;

        private anim() {
        }
    }

    public static final class color {
        public static final int colorLightBlue = 2131099710;
        public static final int colorPrimary = 2131099713;
        public static final int colorPrimaryDark = 2131099715;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_spinner = 2131231024;
        public static final int rounded_bottom_light = 2131231165;
        public static final int rounded_button_dark = 2131231166;
        public static final int rounded_top_dark = 2131231167;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keystore = 2131820545;
        public static final int ucube_strings = 2131820548;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886129;

        private string() {
        }
    }
}
