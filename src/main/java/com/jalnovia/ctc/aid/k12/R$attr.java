package com.jalnovia.ctc.aid.k12;

/**
 * Attribute IDs all start with 0x7f01 and run from 0x7f010000 to 0x7f010024, 37 entries with no
 * gaps. As static final ints they are copied into every class that reads them, so a changed value
 * only takes effect once those classes are recompiled.
 */
public final class R$attr {
    public static final int bodylisttop_bg=0x7f010000;
    public static final int chat_divider=0x7f010001;
    public static final int bottom_bg=0x7f010002;
    public static final int bottombar_send_pic=0x7f010003;
    public static final int bottombar_send_photo=0x7f010004;
    public static final int qq_history_button_bg=0x7f010005;
    public static final int bottombar_2_bg=0x7f010006;
    public static final int ptrRefreshableViewBackground=0x7f010007;
    public static final int ptrHeaderBackground=0x7f010008;
    public static final int ptrHeaderTextColor=0x7f010009;
    public static final int ptrHeaderSubTextColor=0x7f01000a;
    public static final int ptrMode=0x7f01000b;
    public static final int ptrShowIndicator=0x7f01000c;
    public static final int ptrDrawable=0x7f01000d;
    public static final int ptrDrawableStart=0x7f01000e;
    public static final int ptrDrawableEnd=0x7f01000f;
    public static final int ptrOverScroll=0x7f010010;
    public static final int ptrHeaderTextAppearance=0x7f010011;
    public static final int ptrSubHeaderTextAppearance=0x7f010012;
    public static final int ptrAnimationStyle=0x7f010013;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f010014;
    public static final int ptrListViewExtrasEnabled=0x7f010015;
    public static final int ptrRotateDrawableWhilePulling=0x7f010016;
    public static final int ptrAdapterViewBackground=0x7f010017;
    public static final int ptrDrawableTop=0x7f010018;
    public static final int ptrDrawableBottom=0x7f010019;
    /**
     * The six point_ IDs are consecutive, 0x7f01001a to 0x7f01001f, in a_x, a_y, b_x, b_y, c_x,
     * c_y order.
     */
    public static final int point_a_x=0x7f01001a;
    public static final int point_a_y=0x7f01001b;
    public static final int point_b_x=0x7f01001c;
    public static final int point_b_y=0x7f01001d;
    public static final int point_c_x=0x7f01001e;
    public static final int point_c_y=0x7f01001f;
    public static final int stroke=0x7f010020;
    public static final int solid=0x7f010021;
    /**
     * Declaration order does not match ID order here. right_width is 0x7f010023 while stroke_width
     * below is 0x7f010022, so never derive one ID from its neighbour.
     */
    public static final int right_width=0x7f010023;
    public static final int stroke_width=0x7f010022;
    public static final int right_id=0x7f010024;
}
