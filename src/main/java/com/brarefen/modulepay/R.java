package com.brarefen.modulepay;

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

        public static final int aa_vip_common_bg = 2131230730;

        public static final int aa_vip_top_bg = 2131230731;

        public static final int aa_vip_type_normal = 2131230732;

        public static final int aa_vip_type_select = 2131230733;

        public static final int ic_launcher_background = 2131230925;

        public static final int ic_launcher_foreground = 2131230926;

        public static final int vip_bg_1 = 2131231074;
    }
    public static final class id {
        private id() {
        }

        public static final int clSaleContext = 2131296420;

        public static final int clVip = 2131296421;

        public static final int clbottom = 2131296423;

        public static final int clzhifu = 2131296429;

        public static final int constraintLayout3 = 2131296451;

        public static final int constraintLayout7 = 2131296452;

        public static final int imageView12 = 2131296580;

        public static final int imageView14 = 2131296582;

        public static final int include7 = 2131296600;

        public static final int ivBack = 2131296608;

        public static final int linearLayout2 = 2131296682;

        public static final int payll = 2131296818;

        public static final int rvVipContext = 2131296864;

        public static final int textView = 2131296977;

        public static final int tvAliPay = 2131297031;

        public static final int tvPayDetail = 2131297039;

        public static final int tvVipOriginalPrice = 2131297045;

        public static final int tvVipPrice = 2131297046;

        public static final int tvVipStatus = 2131297047;

        public static final int tvVipTypeName = 2131297048;

        public static final int tvWxPay = 2131297049;

        public static final int tv_1 = 2131297050;

        public static final int vipContext = 2131297137;

        public static final int wvContent = 2131297148;
    }
    public static final class layout {
        private layout() {
        }

        public static final int activity_pay_notice = 2131492908;

        public static final int activity_vip = 2131492920;

        public static final int app_product_item = 2131492921;
    }
    public static final class mipmap {
        private mipmap() {
        }

        public static final int aa_pay_bg_left = 2131558411;

        public static final int aa_pay_bg_right = 2131558412;

        public static final int aa_pay_nav_back = 2131558413;

        public static final int aa_pay_title_tips = 2131558414;

        public static final int aa_vip_01 = 2131558430;

        public static final int aa_vip_02 = 2131558431;

        public static final int aa_vip_bg = 2131558432;

        public static final int aa_vip_head = 2131558433;

        public static final int aa_vip_icon = 2131558434;

        public static final int aa_vip_icon_one = 2131558435;

        public static final int aa_vip_icon_two = 2131558436;

        public static final int aa_vip_item_tips = 2131558437;

        public static final int aa_vip_logo_1 = 2131558438;

        public static final int aa_vip_sale_context = 2131558439;

        public static final int aa_vip_scale_tips = 2131558440;

        public static final int aa_vip_status_bg = 2131558441;

        public static final int aa_vip_tool_1 = 2131558442;

        public static final int aa_vip_tool_2 = 2131558443;

        public static final int aa_vip_tool_3 = 2131558444;

        public static final int aa_vip_tool_4 = 2131558445;

        public static final int aa_vip_tool_5 = 2131558446;

        public static final int aa_vip_tool_6 = 2131558447;

        public static final int aa_vip_tool_7 = 2131558448;

        public static final int aa_vip_tool_8 = 2131558449;

        public static final int vip_pay_bg = 2131558559;

        public static final int vip_type_normal = 2131558560;

        public static final int vip_type_select = 2131558561;

        public static final int vip_wx = 2131558562;

        public static final int vip_zfb = 2131558563;
    }
    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755036;
    }
    public static final class style {
        private style() {
        }

        public static final int Theme_Guzheng = 2131820989;
    }
}
