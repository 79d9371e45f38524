package com.pelveto.lib.imagepicker;

public final class R {

    public static final class attr {
        public static final int maxImageNum = 0x7f010137;
    }

    public static final class drawable {
        public static final int list_pic_pick_cancel_selector = 0x7f070133;
        public static final int list_pic_pick_selector = 0x7f070134;
        public static final int menu_shape = 0x7f070138;
    }

    public static final class id {
        public static final int ll_menu = 0x7f08015b;
        public static final int tv_exitphoto = 0x7f0802a2;
        public static final int tv_myphoto = 0x7f0802d8;
        public static final int tv_takephoto = 0x7f080309;
    }

    public static final class layout {
        public static final int lay_image_pop = 0x7f0a00ee;
    }

    public static final class string {
        public static final int app_name = 0x7f0d0091;
    }

    public static final class styleable {
        public static final int[] ImageLayout = { 0x7f010137 };
        public static final int ImageLayout_maxImageNum = 0;
    }

}
