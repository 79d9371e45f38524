package com.pelveto.pulllayout;

public final class R {
    public static final class attr {
        public static final int SpinKitViewStyle = 2130771969;
        public static final int SpinKit_Color = 2130771970;
        public static final int SpinKit_Style = 2130771971;
        public static final int bottomcircle_x = 2130772071;
        public static final int bottomcircle_y = 2130772072;
        public static final int indicatorArrowColor = 2130772184;
        public static final int loadEndColor = 2130772270;
        public static final int loadStartColor = 2130772271;
        public static final int max_circle_radius = 2130772280;
        public static final int min_circle_radius = 2130772284;
        public static final int pullDownEnable = 2130772360;
        public static final int pullUpEnable = 2130772361;
        public static final int refreshArrowColor = 2130772396;
        public static final int topcircle_x = 2130772558;
        public static final int topcircle_y = 2130772559;
        public static final int waterDropColor = 2130772572;
        public static final int waterdrop_color = 2130772573;
    }

    public static final class color {
        public static final int failed = 2131034275;
        public static final int text_color = 2131034357;
    }

    public static final class dimen {
        public static final int padding = 2131099802;
        public static final int refresh_head_height = 2131099811;
        public static final int text_size = 2131099820;
    }

    public static final class drawable {
        public static final int failed_vector = 2131165466;
        public static final int succeed_vector = 2131165572;
    }

    public static final class id {
        public static final int ChasingDots = 2131230726;
        public static final int Circle = 2131230728;
        public static final int CubeGrid = 2131230730;
        public static final int DoubleBounce = 2131230731;
        public static final int FadingCircle = 2131230734;
        public static final int FoldingCube = 2131230736;
        public static final int MultiplePulse = 2131230742;
        public static final int MultiplePulseRing = 2131230743;
        public static final int Pulse = 2131230745;
        public static final int PulseRing = 2131230746;
        public static final int RotatingCircle = 2131230753;
        public static final int RotatingPlane = 2131230754;
        public static final int ThreeBounce = 2131230763;
        public static final int WanderingCubes = 2131230770;
        public static final int Wave = 2131230771;
        public static final int iv_arrow = 2131231014;
        public static final int menu_pull_down_enable = 2131231089;
        public static final int menu_pull_up_enable = 2131231090;
        public static final int spin_kit = 2131231260;
        public static final int tv_tip = 2131231502;
    }

    public static final class layout {
        public static final int lay_refresh_footer = 2131362035;
        public static final int lay_refresh_head = 2131362036;
        public static final int lay_water_drop_view = 2131362042;
    }

    public static final class menu {
        public static final int options = 2131427328;
    }

    public static final class string {
        public static final int app_name = 2131558545;
        public static final int load_failed = 2131558646;
        public static final int load_succeed = 2131558647;
        public static final int loading = 2131558648;
        public static final int pull_refresh = 2131558692;
        public static final int refresh_failed = 2131558698;
        public static final int refresh_succeed = 2131558699;
        public static final int refreshing = 2131558700;
        public static final int release_refresh = 2131558706;
        public static final int release_to_loading = 2131558708;
        public static final int up_to_loading = 2131558750;
    }

    public static final class style {
        public static final int SpinKitView = 2131624145;
        public static final int SpinKitView_ChasingDots = 2131624146;
        public static final int SpinKitView_Circle = 2131624147;
        public static final int SpinKitView_CubeGrid = 2131624148;
        public static final int SpinKitView_DoubleBounce = 2131624149;
        public static final int SpinKitView_FadingCircle = 2131624150;
        public static final int SpinKitView_FoldingCube = 2131624151;
        public static final int SpinKitView_Large = 2131624152;
        public static final int SpinKitView_Large_ChasingDots = 2131624153;
        public static final int SpinKitView_Large_Circle = 2131624154;
        public static final int SpinKitView_Large_CubeGrid = 2131624155;
        public static final int SpinKitView_Large_DoubleBounce = 2131624156;
        public static final int SpinKitView_Large_FadingCircle = 2131624157;
        public static final int SpinKitView_Large_FoldingCube = 2131624158;
        public static final int SpinKitView_Large_MultiplePulse = 2131624159;
        public static final int SpinKitView_Large_MultiplePulseRing = 2131624160;
        public static final int SpinKitView_Large_Pulse = 2131624161;
        public static final int SpinKitView_Large_PulseRing = 2131624162;
        public static final int SpinKitView_Large_RotatingCircle = 2131624163;
        public static final int SpinKitView_Large_RotatingPlane = 2131624164;
        public static final int SpinKitView_Large_ThreeBounce = 2131624165;
        public static final int SpinKitView_Large_WanderingCubes = 2131624166;
        public static final int SpinKitView_Large_Wave = 2131624167;
        public static final int SpinKitView_MultiplePulse = 2131624168;
        public static final int SpinKitView_MultiplePulseRing = 2131624169;
        public static final int SpinKitView_Pulse = 2131624170;
        public static final int SpinKitView_PulseRing = 2131624171;
        public static final int SpinKitView_RotatingCircle = 2131624172;
        public static final int SpinKitView_RotatingPlane = 2131624173;
        public static final int SpinKitView_Small = 2131624174;
        public static final int SpinKitView_Small_ChasingDots = 2131624175;
        public static final int SpinKitView_Small_Circle = 2131624176;
        public static final int SpinKitView_Small_CubeGrid = 2131624177;
        public static final int SpinKitView_Small_DoubleBounce = 2131624178;
        public static final int SpinKitView_Small_FadingCircle = 2131624179;
        public static final int SpinKitView_Small_FoldingCube = 2131624180;
        public static final int SpinKitView_Small_MultiplePulse = 2131624181;
        public static final int SpinKitView_Small_MultiplePulseRing = 2131624182;
        public static final int SpinKitView_Small_Pulse = 2131624183;
        public static final int SpinKitView_Small_PulseRing = 2131624184;
        public static final int SpinKitView_Small_RotatingCircle = 2131624185;
        public static final int SpinKitView_Small_RotatingPlane = 2131624186;
        public static final int SpinKitView_Small_ThreeBounce = 2131624187;
        public static final int SpinKitView_Small_WanderingCubes = 2131624188;
        public static final int SpinKitView_Small_Wave = 2131624189;
        public static final int SpinKitView_ThreeBounce = 2131624190;
        public static final int SpinKitView_WanderingCubes = 2131624191;
        public static final int SpinKitView_Wave = 2131624192;
        public static final int spinKit_style = 2131624384;
    }

    public static final class styleable {
        public static final int[] PullLayout;
        public static final int PullLayout_android_textColor = 0;
        public static final int[] PullLayout_enable;
        public static final int PullLayout_enable_pullDownEnable = 0;
        public static final int PullLayout_enable_pullUpEnable = 1;
        public static final int PullLayout_indicatorArrowColor = 1;
        public static final int PullLayout_loadEndColor = 2;
        public static final int PullLayout_loadStartColor = 3;
        public static final int PullLayout_refreshArrowColor = 4;
        public static final int PullLayout_waterDropColor = 5;
        public static final int[] SpinKitView;
        public static final int SpinKitView_SpinKit_Color = 0;
        public static final int SpinKitView_SpinKit_Style = 1;
        public static final int[] WaterDropView;
        public static final int WaterDropView_bottomcircle_x = 0;
        public static final int WaterDropView_bottomcircle_y = 1;
        public static final int WaterDropView_max_circle_radius = 2;
        public static final int WaterDropView_min_circle_radius = 3;
        public static final int WaterDropView_topcircle_x = 4;
        public static final int WaterDropView_topcircle_y = 5;
        public static final int WaterDropView_waterdrop_color = 6;

        static {
            PullLayout = new int[]{16842904, 2130772184, 2130772270, 2130772271, 2130772396, 2130772572};
            PullLayout_enable = new int[]{2130772360, 2130772361};
            SpinKitView = new int[]{2130771970, 2130771971};
            WaterDropView = new int[]{2130772071, 2130772072, 2130772280, 2130772284, 2130772558, 2130772559, 2130772573};
        }
    }
}
