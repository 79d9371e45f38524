package com.pelveto.lib.utils;

public final class R {
    public static final class id {
        public static final int id_navigation_view = 2131230977;
        public static final int id_status_view = 2131230982;
    }

    public static final class string {
        public static final int app_name = 2131558545;
    }
}
