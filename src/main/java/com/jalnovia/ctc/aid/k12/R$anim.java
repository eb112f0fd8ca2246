package com.jalnovia.ctc.aid.k12;

/**
 * Each value is an Android resource ID, not animation data. Pass it to
 * AnimationUtils.loadAnimation or overridePendingTransition. The fifteen IDs run without gaps from
 * 0x7f040000 to 0x7f04000e.
 */
public final class R$anim {
    public static final int anim_activity_hold=0x7f040000;
    public static final int anim_activity_slide_in_right=0x7f040001;
    public static final int anim_activity_slide_out_right=0x7f040002;
    public static final int list_anim=0x7f040003;
    public static final int list_anim_layout=0x7f040004;
    public static final int slide_in_from_bottom=0x7f040005;
    public static final int slide_in_from_left=0x7f040006;
    public static final int slide_in_from_right=0x7f040007;
    public static final int slide_in_from_top=0x7f040008;
    public static final int slide_out_to_bottom=0x7f040009;
    public static final int slide_out_to_left=0x7f04000a;
    public static final int slide_out_to_right=0x7f04000b;
    public static final int slide_out_to_top=0x7f04000c;
    public static final int voice_from_icon=0x7f04000d;
    public static final int voice_to_icon=0x7f04000e;
}
