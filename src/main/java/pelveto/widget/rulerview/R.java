package pelveto.widget.rulerview;

public final class R {
    public static final class attr {
        public static final int gapBetweenLineAndText = 2130772168;
        public static final int lineCreator = 2130772252;
        public static final int pointerColor = 2130772328;
        public static final int pointerWidth = 2130772330;
        public static final int spaceCount = 2130772453;
        public static final int spaceWidth = 2130772454;
        public static final int startIndex = 2130772485;
    }

    public static final class string {
        public static final int app_name = 2131558545;
    }

    public static final class styleable {
        public static final int RulerView_gapBetweenLineAndText = 0;
        public static final int RulerView_lineCreator = 1;
        public static final int RulerView_pointerColor = 2;
        public static final int RulerView_pointerWidth = 3;
        public static final int RulerView_spaceCount = 4;
        public static final int RulerView_spaceWidth = 5;
        public static final int RulerView_startIndex = 6;

        public static final int[] RulerView = new int[] { attr.gapBetweenLineAndText, attr.lineCreator, attr.pointerColor, attr.pointerWidth, attr.spaceCount, attr.spaceWidth, attr.startIndex };
    }
}
