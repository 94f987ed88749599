package com.brarefen.modulenet;

/**
 * Wrapper class for the library's attributes, styles etc.
 */
public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131099685;

        public static final int purple_200 = 2131099905;

        public static final int purple_500 = 2131099906;

        public static final int purple_700 = 2131099907;

        public static final int teal_200 = 2131099923;

        public static final int teal_700 = 2131099924;

        public static final int white = 2131099952;
    }
    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher_background = 2131230925;

        public static final int ic_launcher_foreground = 2131230926;
    }
    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131558506;

        public static final int ic_launcher_round = 2131558507;
    }
    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755036;
    }
    public static final class style {
        private style() {
        }

        public static final int Theme_PayTest = 2131821039;
    }
}
