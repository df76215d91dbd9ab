package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cardBackgroundColor = 0x7f0401c6;
        public static final int cardCornerRadius = 0x7f0401c7;
        public static final int cardElevation = 0x7f0401c8;
        public static final int cardMaxElevation = 0x7f0401ca;
        public static final int cardPreventCornerOverlap = 0x7f0401cb;
        public static final int cardUseCompatPadding = 0x7f0401cc;
        public static final int cardViewStyle = 0x7f0401cd;
        public static final int contentPadding = 0x7f04024c;
        public static final int contentPaddingBottom = 0x7f04024d;
        public static final int contentPaddingLeft = 0x7f04024f;
        public static final int contentPaddingRight = 0x7f040250;
        public static final int contentPaddingTop = 0x7f040252;

        private attr() {}
    }

    public static final class color {
        public static final int cardview_dark_background = 0x7f06008e;
        public static final int cardview_light_background = 0x7f06008f;
        public static final int cardview_shadow_end_color = 0x7f060090;
        public static final int cardview_shadow_start_color = 0x7f060091;

        private color() {}
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7f07005d;
        public static final int cardview_default_elevation = 0x7f07005e;
        public static final int cardview_default_radius = 0x7f07005f;

        private dimen() {}
    }

    public static final class style {
        public static final int Base_CardView = 0x7f120020;
        public static final int CardView = 0x7f1200f7;
        public static final int CardView_Dark = 0x7f1200f8;
        public static final int CardView_Light = 0x7f1200f9;

        private style() {}
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] CardView = {0x0101013f, 0x01010140, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8, 0x7f0401ca,
                0x7f0401cb, 0x7f0401cc, 0x7f04024c, 0x7f04024d, 0x7f04024f, 0x7f040250, 0x7f040252};
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
    }
}
