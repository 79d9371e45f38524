package com.pelveto.lib.loadhelper;

public final class R {
    public static final class id {
        public static final int tv_empty = 2131231393;
    }

    public static final class layout {
        public static final int lay_empty = 2131362022;
    }

    public static final class string {
        public static final int no_data = 2131558667;
        public static final int no_more_data = 2131558669;
    }
}
