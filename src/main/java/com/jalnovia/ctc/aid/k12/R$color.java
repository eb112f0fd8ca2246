package com.jalnovia.ctc.aid.k12;

/**
 * These are color resource IDs, not ARGB values. Resolve them through Resources.getColor before
 * drawing, because handing the ID itself to a color setter paints an unrelated color. The 39 IDs
 * cover 0x7f070000 to 0x7f070026 without gaps.
 */
public final class R$color {
    public static final int alpha=0x7f070009;
    public static final int bg_all=0x7f070008;
    public static final int btn_gray_normal=0x7f07000d;
    public static final int common_bg=0x7f07000e;
    public static final int orange=0x7f07000f;
    public static final int grid_state_pressed=0x7f070010;
    public static final int grid_state_focused=0x7f070011;
    public static final int caldroid_white=0x7f070012;
    public static final int caldroid_black=0x7f070013;
    public static final int caldroid_transparent=0x7f070014;
    public static final int caldroid_lighter_gray=0x7f070015;
    public static final int caldroid_gray=0x7f070016;
    public static final int caldroid_darker_gray=0x7f070017;
    public static final int caldroid_holo_blue_light=0x7f070018;
    public static final int caldroid_holo_blue_dark=0x7f070019;
    public static final int caldroid_sky_blue=0x7f07001a;
    public static final int green=0x7f07001b;
    public static final int blue=0x7f07001c;
    public static final int white=0x7f07001d;
    public static final int btn_grey=0x7f07001e;
    public static final int item_list_bg=0x7f07001f;
    public static final int item_list_bg_c=0x7f070020;
    public static final int red_caldroid=0x7f070021;
    public static final int fb_tribe=0x7f070022;
    public static final int confirm_text=0x7f070023;
    public static final int tab_text_color_top=0x7f070024;
    public static final int tab_text_green_top=0x7f070025;
    public static final int tab_text_selector=0x7f070026;
    public static final int gray_normal=0x7f07000c;
    public static final int top_bar_normal_bg=0x7f07000b;
    public static final int navpage=0x7f07000a;
    /**
     * The button and item colors declared last hold the lowest IDs, 0x7f070000 to 0x7f070007.
     * Declaration order says nothing about numeric order.
     */
    public static final int green_btn_n=0x7f070000;
    public static final int green_btn_p=0x7f070001;
    public static final int green_btn_d=0x7f070002;
    public static final int red_btn_n=0x7f070003;
    public static final int red_btn_p=0x7f070004;
    public static final int white_btn_p=0x7f070005;
    public static final int white_item_n=0x7f070006;
    public static final int white_item_p=0x7f070007;
}
