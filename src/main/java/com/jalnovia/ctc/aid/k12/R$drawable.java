package com.jalnovia.ctc.aid.k12;

/**
 * Drawable resource IDs for images, shapes and selectors: 299 entries from 0x7f020000 to
 * 0x7f02012a. They are compile-time constants inlined into their callers, so callers must be
 * rebuilt whenever the values change.
 */
public final class R$drawable {
    public static final int a_round_gre_btn_selector=0x7f020000;
    public static final int a_sharp_round_e2=0x7f020001;
    public static final int a_sharp_round_gre_n=0x7f020002;
    public static final int a_sharp_round_gre_p=0x7f020003;
    public static final int a_sharp_round_green=0x7f020004;
    public static final int a_sharp_round_white=0x7f020005;
    public static final int a_system_msg_btn_gre_selector=0x7f020006;
    public static final int actionbar_camera_icon=0x7f020007;
    public static final int add_img=0x7f020008;
    public static final int add_mem_btn_selector=0x7f020009;
    public static final int add_pic_growup=0x7f02000a;
    public static final int app_panel_video_icon=0x7f02000b;
    public static final int arrow=0x7f02000c;
    public static final int arrow_c=0x7f02000d;
    public static final int arrow_down=0x7f02000e;
    public static final int arrow_menu=0x7f02000f;
    public static final int arrow_selector=0x7f020010;
    public static final int arrow_up=0x7f020011;
    public static final int arrowleft=0x7f020012;
    public static final int arrowleft_c=0x7f020013;
    public static final int arrowright=0x7f020014;
    public static final int arrowright_c=0x7f020015;
    public static final int back=0x7f020016;
    public static final int back_c=0x7f020017;
    public static final int back_selector=0x7f020018;
    public static final int back_title=0x7f020019;
    public static final int button_green_disable_selecotr=0x7f02001a;
    public static final int button_green_selecotr=0x7f02001b;
    public static final int button_grey_selecotr=0x7f02001c;
    public static final int button_white_selecotr=0x7f02001d;
    public static final int calendar_next_arrow=0x7f02001e;
    public static final int calendar_prev_arrow=0x7f02001f;
    public static final int camera_switch_normal=0x7f020020;
    public static final int camera_switch_pressed=0x7f020021;
    public static final int camera_switch_selector=0x7f020022;
    public static final int campus_book=0x7f020023;
    public static final int campus_d=0x7f020024;
    public static final int campus_d_c=0x7f020025;
    public static final int campus_default=0x7f020026;
    public static final int campus_fly=0x7f020027;
    public static final int campus_fruits=0x7f020028;
    public static final int campus_notice=0x7f020029;
    public static final int campus_pen=0x7f02002a;
    public static final int cell_bg=0x7f02002b;
    public static final int chat_file_normal=0x7f02002c;
    public static final int chat_file_pressed=0x7f02002d;
    public static final int chat_file_selector=0x7f02002e;
    public static final int chat_image_normal=0x7f02002f;
    public static final int chat_image_pressed=0x7f020030;
    public static final int chat_image_selector=0x7f020031;
    public static final int chat_item_file=0x7f020032;
    public static final int chat_location_noraml=0x7f020033;
    public static final int chat_location_pressed=0x7f020034;
    public static final int chat_location_selector=0x7f020035;
    public static final int chat_press_speak_btn=0x7f020036;
    public static final int chat_send_btn_selector=0x7f020037;
    public static final int chat_takepic_normal=0x7f020038;
    public static final int chat_takepic_pressed=0x7f020039;
    public static final int chat_takepic_selector=0x7f02003a;
    public static final int chat_video_call_normal=0x7f02003b;
    public static final int chat_video_call_receive=0x7f02003c;
    public static final int chat_video_call_self=0x7f02003d;
    public static final int chat_video_mask_to=0x7f02003e;
    public static final int chat_video_normal=0x7f02003f;
    public static final int chat_video_pressed=0x7f020040;
    public static final int chat_video_selector=0x7f020041;
    public static final int chat_voice_call_normal=0x7f020042;
    public static final int chat_voice_call_pressed=0x7f020043;
    public static final int chat_voice_call_receive=0x7f020044;
    public static final int chat_voice_call_selector=0x7f020045;
    public static final int chat_voice_call_self=0x7f020046;
    public static final int chatfrom_bg=0x7f020047;
    public static final int chatfrom_bg_focused=0x7f020048;
    public static final int chatfrom_bg_normal=0x7f020049;
    /**
     * The playing frames f1 to f3 that follow are consecutive, 0x7f02004b to 0x7f02004d. The
     * unsuffixed chatfrom_voice_playing is a separate ID just before them.
     */
    public static final int chatfrom_voice_playing=0x7f02004a;
    public static final int chatfrom_voice_playing_f1=0x7f02004b;
    public static final int chatfrom_voice_playing_f2=0x7f02004c;
    public static final int chatfrom_voice_playing_f3=0x7f02004d;
    public static final int chatting_biaoqing_btn_enable=0x7f02004e;
    public static final int chatting_biaoqing_btn_normal=0x7f02004f;
    public static final int chatting_setmode_keyboard_btn=0x7f020050;
    public static final int chatting_setmode_keyboard_btn_normal=0x7f020051;
    public static final int chatting_setmode_keyboard_btn_pressed=0x7f020052;
    public static final int chatting_setmode_voice_btn=0x7f020053;
    public static final int chatting_setmode_voice_btn_normal=0x7f020054;
    public static final int chatting_setmode_voice_btn_pressed=0x7f020055;
    public static final int chatto_bg=0x7f020056;
    public static final int chatto_bg_focused=0x7f020057;
    public static final int chatto_bg_normal=0x7f020058;
    /**
     * As with the incoming set, chatto_voice_playing_f1 to f3 are consecutive, 0x7f02005a to
     * 0x7f02005c.
     */
    public static final int chatto_voice_playing=0x7f020059;
    public static final int chatto_voice_playing_f1=0x7f02005a;
    public static final int chatto_voice_playing_f2=0x7f02005b;
    public static final int chatto_voice_playing_f3=0x7f02005c;
    public static final int checkbox=0x7f02005d;
    public static final int checkbox_c=0x7f02005e;
    public static final int close=0x7f02005f;
    public static final int close_c=0x7f020060;
    public static final int close_icon=0x7f020061;
    public static final int close_selector=0x7f020062;
    public static final int comment=0x7f020063;
    public static final int comment_c=0x7f020064;
    public static final int common_tab_bg=0x7f020065;
    public static final int context_menu_item_bg=0x7f020066;
    public static final int default_fd_image=0x7f020067;
    public static final int default_image=0x7f020068;
    public static final int delect=0x7f020069;
    public static final int delete_expression=0x7f02006a;
    public static final int disable_cell=0x7f02006b;
    /**
     * The ee_ IDs follow the text order of the names, not their numbers. ee_1 is 0x7f02006c, ee_10
     * is 0x7f02006d and ee_2 is 0x7f020077. Code that picks ee_N by adding N-1 to ee_1 gets the
     * wrong image, so look each one up by name or keep an explicit table of all 35.
     */
    public static final int ee_1=0x7f02006c;
    public static final int ee_10=0x7f02006d;
    public static final int ee_11=0x7f02006e;
    public static final int ee_12=0x7f02006f;
    public static final int ee_13=0x7f020070;
    public static final int ee_14=0x7f020071;
    public static final int ee_15=0x7f020072;
    public static final int ee_16=0x7f020073;
    public static final int ee_17=0x7f020074;
    public static final int ee_18=0x7f020075;
    public static final int ee_19=0x7f020076;
    public static final int ee_2=0x7f020077;
    public static final int ee_20=0x7f020078;
    public static final int ee_21=0x7f020079;
    public static final int ee_22=0x7f02007a;
    public static final int ee_23=0x7f02007b;
    public static final int ee_24=0x7f02007c;
    public static final int ee_25=0x7f02007d;
    public static final int ee_26=0x7f02007e;
    public static final int ee_27=0x7f02007f;
    public static final int ee_28=0x7f020080;
    public static final int ee_29=0x7f020081;
    public static final int ee_3=0x7f020082;
    public static final int ee_30=0x7f020083;
    public static final int ee_31=0x7f020084;
    public static final int ee_32=0x7f020085;
    public static final int ee_33=0x7f020086;
    public static final int ee_34=0x7f020087;
    public static final int ee_35=0x7f020088;
    public static final int ee_4=0x7f020089;
    public static final int ee_5=0x7f02008a;
    public static final int ee_6=0x7f02008b;
    public static final int ee_7=0x7f02008c;
    public static final int ee_8=0x7f02008d;
    public static final int ee_9=0x7f02008e;
    public static final int empty_photo=0x7f02008f;
    public static final int fd_comment_btn_selector=0x7f020090;
    public static final int fw=0x7f020091;
    public static final int fw_s=0x7f020092;
    public static final int gre_point=0x7f020093;
    public static final int growup_num=0x7f020094;
    public static final int heart=0x7f020095;
    public static final int ic_action_search=0x7f020096;
    public static final int icon=0x7f020097;
    public static final int icon_child=0x7f020098;
    public static final int icon_class=0x7f020099;
    public static final int icon_class_q=0x7f02009a;
    public static final int icon_group_q=0x7f02009b;
    public static final int icon_login_head=0x7f02009c;
    public static final int icon_marka=0x7f02009d;
    public static final int icon_nochoise=0x7f02009e;
    public static final int icon_save_q=0x7f02009f;
    public static final int img_process=0x7f0200a0;
    public static final int input_bar_bg_active=0x7f0200a1;
    public static final int input_bar_bg_normal=0x7f0200a2;
    public static final int item_click_selecotr=0x7f0200a3;
    public static final int item_list_bg=0x7f0200a4;
    public static final int left_arrow=0x7f0200a5;
    public static final int line=0x7f0200a6;
    public static final int list_alpha_selector=0x7f0200a7;
    public static final int loading_logo=0x7f0200a8;
    public static final int loading_txt=0x7f0200a9;
    public static final int location_msg=0x7f0200aa;
    public static final int lxr=0x7f0200ab;
    public static final int lxr_s=0x7f0200ac;
    public static final int main_click_bg=0x7f0200ad;
    public static final int menu_bg=0x7f0200ae;
    public static final int menu_icon_about=0x7f0200af;
    public static final int menu_icon_setting=0x7f0200b0;
    public static final int menu_icon_share=0x7f0200b1;
    public static final int menu_icon_suggest=0x7f0200b2;
    public static final int menubar_bg=0x7f0200b3;
    public static final int mm_listitem_pressed=0x7f0200b4;
    public static final int msg_state_fail_resend=0x7f0200b5;
    public static final int msg_state_fail_resend_pressed=0x7f0200b6;
    public static final int msg_state_failed_resend=0x7f0200b7;
    public static final int new_mem=0x7f0200b8;
    public static final int no_group=0x7f0200b9;
    public static final int no_message=0x7f0200ba;
    public static final int open_icon=0x7f0200bb;
    public static final int photo_detail_layout=0x7f0200bc;
    public static final int photogrid_list_selector=0x7f0200bd;
    public static final int pp_account=0x7f0200be;
    public static final int pp_card_bg=0x7f0200bf;
    public static final int pp_classes=0x7f0200c0;
    public static final int pp_email=0x7f0200c1;
    public static final int pp_exit_selector=0x7f0200c2;
    public static final int pp_telephone=0x7f0200c3;
    public static final int pull_arrow=0x7f0200c4;
    /**
     * The record_animate frames use two-digit suffixes, so text order equals frame order. The
     * fourteen IDs are consecutive from 0x7f0200c5 to 0x7f0200d2, and 01 plus 13 gives 14.
     */
    public static final int record_animate_01=0x7f0200c5;
    public static final int record_animate_02=0x7f0200c6;
    public static final int record_animate_03=0x7f0200c7;
    public static final int record_animate_04=0x7f0200c8;
    public static final int record_animate_05=0x7f0200c9;
    public static final int record_animate_06=0x7f0200ca;
    public static final int record_animate_07=0x7f0200cb;
    public static final int record_animate_08=0x7f0200cc;
    public static final int record_animate_09=0x7f0200cd;
    public static final int record_animate_10=0x7f0200ce;
    public static final int record_animate_11=0x7f0200cf;
    public static final int record_animate_12=0x7f0200d0;
    public static final int record_animate_13=0x7f0200d1;
    public static final int record_animate_14=0x7f0200d2;
    public static final int recording_hint_bg=0x7f0200d3;
    public static final int recording_text_hint_bg=0x7f0200d4;
    public static final int red_border=0x7f0200d5;
    public static final int red_border_gray_bg=0x7f0200d6;
    public static final int red_button_selecotr=0x7f0200d7;
    public static final int red_circle_gray_bg=0x7f0200d8;
    public static final int red_circle_red_bg=0x7f0200d9;
    public static final int red_pic_selector=0x7f0200da;
    public static final int refresh_loading=0x7f0200db;
    public static final int right_arrow=0x7f0200dc;
    public static final int right_group=0x7f0200dd;
    public static final int right_person=0x7f0200de;
    /**
     * s1, s2 and s3 are consecutive, 0x7f0200df to 0x7f0200e1.
     */
    public static final int s1=0x7f0200df;
    public static final int s2=0x7f0200e0;
    public static final int s3=0x7f0200e1;
    public static final int sc_publish_spinner_temp=0x7f0200e2;
    public static final int schoole=0x7f0200e3;
    public static final int search=0x7f0200e4;
    public static final int shape_big_rectangle=0x7f0200e5;
    public static final int shape_line=0x7f0200e6;
    public static final int shape_rectangle_growup_pic_c=0x7f0200e7;
    public static final int shape_rectangle_growup_pic_n=0x7f0200e8;
    public static final int shape_red_circle=0x7f0200e9;
    public static final int shape_v_line=0x7f0200ea;
    public static final int sharp_circle_blue=0x7f0200eb;
    public static final int sharp_circle_green=0x7f0200ec;
    public static final int sharp_circle_light_blue=0x7f0200ed;
    public static final int sharp_circle_light_green=0x7f0200ee;
    public static final int sharp_circle_n=0x7f0200ef;
    public static final int sharp_circle_orange=0x7f0200f0;
    public static final int sharp_circle_p=0x7f0200f1;
    public static final int sharp_circle_pink=0x7f0200f2;
    public static final int sharp_circle_tab_noti=0x7f0200f3;
    public static final int sharp_circle_yellow=0x7f0200f4;
    public static final int sharp_letter_bg=0x7f0200f5;
    public static final int sharp_login_circle_bg=0x7f0200f6;
    public static final int sharp_pp_exit_n=0x7f0200f7;
    public static final int sharp_pp_exit_p=0x7f0200f8;
    public static final int sharp_process_bg=0x7f0200f9;
    public static final int sharp_rectangle=0x7f0200fa;
    public static final int sharp_search_text_bg=0x7f0200fb;
    public static final int sharp_system_msg_btn_gre=0x7f0200fc;
    public static final int sharp_system_msg_btn_nor=0x7f0200fd;
    public static final int sharp_tab_left_radios_bg=0x7f0200fe;
    public static final int sharp_tab_right_radios_bg=0x7f0200ff;
    public static final int sharp_tab_unread_msg_toast=0x7f020100;
    public static final int sharp_voice_unread=0x7f020101;
    public static final int show_head_toast_bg=0x7f020102;
    public static final int sidebar_background_pressed=0x7f020103;
    public static final int signin_local_gallry=0x7f020104;
    public static final int slidetab_bg_press=0x7f020105;
    public static final int star=0x7f020106;
    public static final int star_c=0x7f020107;
    public static final int star_selector=0x7f020108;
    public static final int start_btn=0x7f020109;
    public static final int start_btn_c=0x7f02010a;
    public static final int start_btn_selector=0x7f02010b;
    public static final int tab_bar_bg=0x7f02010c;
    public static final int tab_icon_contact_selector=0x7f02010d;
    public static final int tab_icon_conversation_selector=0x7f02010e;
    public static final int tab_icon_leba_selector=0x7f02010f;
    public static final int tab_left_bg_selector=0x7f020110;
    public static final int tab_right_bg_selector=0x7f020111;
    public static final int tab_top_green_selector=0x7f020112;
    public static final int talk=0x7f020113;
    public static final int talk_c=0x7f020114;
    public static final int talk_selector=0x7f020115;
    public static final int timestampe_bg=0x7f020116;
    public static final int title_camera=0x7f020117;
    public static final int title_person=0x7f020118;
    public static final int toast=0x7f020119;
    public static final int type_select_btn=0x7f02011a;
    public static final int type_select_btn_nor=0x7f02011b;
    public static final int type_select_btn_pressed=0x7f02011c;
    public static final int unread_count_bg=0x7f02011d;
    public static final int video_download_btn_nor=0x7f02011e;
    public static final int video_recorder_start_btn=0x7f02011f;
    public static final int video_recorder_stop_btn=0x7f020120;
    public static final int voice_unread=0x7f020121;
    public static final int xx=0x7f020122;
    public static final int xx_s=0x7f020123;
    public static final int zan=0x7f020124;
    public static final int zan_c=0x7f020125;
    public static final int zan_selector=0x7f020126;
    /**
     * The last four entries break name order. sc_trans is 0x7f02012a, the highest ID, yet it is
     * declared before preview_btn_bg_press at 0x7f020129, so the last line is not the largest
     * value.
     */
    public static final int silver=0x7f020127;
    public static final int trans=0x7f020128;
    public static final int sc_trans=0x7f02012a;
    public static final int preview_btn_bg_press=0x7f020129;
}
