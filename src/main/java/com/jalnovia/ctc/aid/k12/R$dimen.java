package com.jalnovia.ctc.aid.k12;

/**
 * Dimension resource IDs, 31 of them, from 0x7f080000 to 0x7f08001e. Read the actual size with
 * Resources.getDimension or getDimensionPixelSize.
 */
public final class R$dimen {
    public static final int AppTitleFace=0x7f080000;
    public static final int AppListItemFace=0x7f080001;
    public static final int refresh_header_height=0x7f080002;
    public static final int font_size_extra_large=0x7f080003;
    public static final int font_size_large=0x7f080004;
    public static final int font_size_middle=0x7f080005;
    public static final int font_size_small=0x7f080006;
    public static final int font_size_extra_small=0x7f080007;
    public static final int indicator_right_padding=0x7f080008;
    public static final int indicator_corner_radius=0x7f080009;
    public static final int indicator_internal_padding=0x7f08000a;
    public static final int header_footer_left_right_padding=0x7f08000b;
    public static final int header_footer_top_bottom_padding=0x7f08000c;
    /**
     * padding_top is 0x7f08000e but is declared before padding_left at 0x7f08000d, so look IDs up
     * by name, not by position.
     */
    public static final int padding_top_fd_tribe_comment_home=0x7f08000e;
    public static final int padding_left_fd_tribe_comment_home=0x7f08000d;
    public static final int height_fd_tribe_comment_input=0x7f08000f;
    public static final int height_fd_tribe_comment_emo_pager=0x7f080010;
    /**
     * The number in names like dp_16 is only part of the name. dp_16 is the ID 0x7f080011, not a
     * size of 16, and dp_93 is 0x7f080016; the real size comes from the resource lookup.
     */
    public static final int dp_16=0x7f080011;
    public static final int dp_20=0x7f080012;
    public static final int dp_10=0x7f080013;
    public static final int dp_15=0x7f080014;
    public static final int dp_8=0x7f080015;
    public static final int dp_93=0x7f080016;
    public static final int height_top_bar=0x7f080017;
    public static final int margin_chat_activity=0x7f080018;
    public static final int name_margin_chat_activity=0x7f080019;
    public static final int size_avatar=0x7f08001a;
    public static final int image_thumbnail_size=0x7f08001b;
    public static final int image_thumbnail_spacing=0x7f08001c;
    public static final int del_btn_h=0x7f08001d;
    public static final int del_btn_w=0x7f08001e;
}
