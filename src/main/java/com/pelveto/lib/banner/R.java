package com.pelveto.lib.banner;

public final class R {

    public static final class layout {
        public static final int banner_viewpager = 2131361884;
    }

    public static final class id {
        public static final int pager = 2131231137;
        public static final int point_container = 2131231151;
    }

    public static final class string {
        public static final int app_name = 2131558545;
    }
}
