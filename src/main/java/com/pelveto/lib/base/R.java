package com.pelveto.lib.base;

public final class R {
    public static final class color {
        public static final int color_gray_text = 2131034251;
        public static final int color_style = 2131034257;
        public static final int kprogresshud_default_color = 2131034296;
        public static final int kprogresshud_grey_color = 2131034297;
    }
    public static final class drawable {
        public static final int kprogresshud_spinner = 2131165487;
    }
    public static final class id {
        public static final int background = 2131230809;
        public static final int container = 2131230881;
        public static final int details_label = 2131230898;
        public static final int label = 2131231038;
        public static final int tv_empty = 2131231393;
    }
    public static final class layout {
        public static final int kprogresshud_hud = 2131362010;
        public static final int lay_empty = 2131362022;
        public static final int no_more_data = 2131362055;
    }
    public static final class string {
        public static final int app_name = 2131558545;
        public static final int net_error = 2131558659;
        public static final int no_data = 2131558667;
        public static final int no_more_data = 2131558669;
    }
}
