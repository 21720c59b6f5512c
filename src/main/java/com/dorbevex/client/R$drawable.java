/*
 * Holds the int ids of the app's drawable resources as one public static final field per drawable,
 * with no methods, no shared state and no call order. Each value uses Android's resource id
 * layout: the top byte 0x7f is the package, the next byte 0x02 is the type, and the low 16 bits
 * are the entry index. For example, gold_material_button is 0x7f0200d2, which is entry 0xd2, or
 * 210. An id holds no image data. Android resource calls such as Context.getDrawable or
 * ImageView.setImageResource resolve it against the resource table packaged with the app.
 */
package com.dorbevex.client;

/**
 * The class is final and declares no constructor, so only the default one exists, and an instance
 * would hold nothing. Every field has a constant initializer, which makes it a compile-time
 * constant. Javac therefore copies the literal into each class that reads it, and the fields can
 * serve as switch case labels. If a value here changes but the readers are not recompiled, they
 * keep the old number and resolve a different drawable or none.
 */
public final class R$drawable {
    /**
     * The values 0x7f020000 through 0x7f020175 give 374 ids for the 374 fields. For most fields,
     * in name order, the value rises by one per field, so 0x7f020000 is entry 0 and
     * abc_btn_borderless_material, at 0x7f020001, is entry 1.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f020000;
    public static final int abc_btn_borderless_material=0x7f020001;
    public static final int abc_btn_check_material=0x7f020002;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f020004;
    public static final int abc_btn_default_mtrl_shape=0x7f020005;
    public static final int abc_btn_radio_material=0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000a;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02000c;
    public static final int abc_cab_background_internal_bg=0x7f02000d;
    public static final int abc_cab_background_top_material=0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f02000f;
    public static final int abc_dialog_material_background_dark=0x7f020010;
    public static final int abc_dialog_material_background_light=0x7f020011;
    public static final int abc_edit_text_material=0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha=0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha=0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha=0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f02001e;
    public static final int abc_item_background_holo_dark=0x7f02001f;
    public static final int abc_item_background_holo_light=0x7f020020;
    public static final int abc_list_divider_mtrl_alpha=0x7f020021;
    public static final int abc_list_focused_holo=0x7f020022;
    public static final int abc_list_longpressed_holo=0x7f020023;
    public static final int abc_list_pressed_holo_dark=0x7f020024;
    public static final int abc_list_pressed_holo_light=0x7f020025;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light=0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark=0x7f020028;
    public static final int abc_list_selector_disabled_holo_light=0x7f020029;
    public static final int abc_list_selector_holo_dark=0x7f02002a;
    public static final int abc_list_selector_holo_light=0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f02002c;
    public static final int abc_popup_background_mtrl_mult=0x7f02002d;
    public static final int abc_ratingbar_full_material=0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha=0x7f02002f;
    public static final int abc_spinner_textfield_background_material=0x7f020030;
    public static final int abc_switch_thumb_material=0x7f020031;
    public static final int abc_switch_track_mtrl_alpha=0x7f020032;
    public static final int abc_tab_indicator_material=0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha=0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha=0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f020039;
    public static final int abc_textfield_search_material=0x7f02003a;
    /**
     * Numbering runs straight across name prefixes rather than restarting per group.
     * abc_textfield_search_material ends at 0x3a, and bg_frame takes 0x3b, which is entry 59.
     */
    public static final int bg_frame=0x7f02003b;
    public static final int bg_rect_round=0x7f02003c;
    public static final int bg_switchbar=0x7f02003d;
    public static final int bg_tabs=0x7f02003e;
    public static final int blue_btn=0x7f02003f;
    public static final int blue_radius=0x7f020040;
    /**
     * The secure, unsecure and connecting buttons, plus the _ntf forms, are five unrelated ints.
     * Nothing in this class links a button to its _ntf partner, so any code that switches between
     * them must pick each constant by name.
     */
    public static final int btn_connecting=0x7f020041;
    public static final int btn_default_mtrl_shape=0x7f020042;
    public static final int btn_secure=0x7f020043;
    public static final int btn_secure_ntf=0x7f020044;
    public static final int btn_unsecure=0x7f020045;
    public static final int btn_unsecure_ntf=0x7f020046;
    public static final int circle_mask=0x7f020047;
    public static final int common_full_open_on_phone=0x7f020048;
    public static final int common_ic_googleplayservices=0x7f020049;
    /**
     * Each combination of icon or text, dark or light, and state has its own id. That gives 24 ids
     * from 0x4a to 0x61. A caller choosing among them by theme and state must map each case to its
     * field by name, because the values follow name order, not any grid.
     */
    public static final int common_signin_btn_icon_dark=0x7f02004a;
    public static final int common_signin_btn_icon_disabled_dark=0x7f02004b;
    public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02004c;
    public static final int common_signin_btn_icon_disabled_focus_light=0x7f02004d;
    public static final int common_signin_btn_icon_disabled_light=0x7f02004e;
    public static final int common_signin_btn_icon_focus_dark=0x7f02004f;
    public static final int common_signin_btn_icon_focus_light=0x7f020050;
    public static final int common_signin_btn_icon_light=0x7f020051;
    public static final int common_signin_btn_icon_normal_dark=0x7f020052;
    public static final int common_signin_btn_icon_normal_light=0x7f020053;
    public static final int common_signin_btn_icon_pressed_dark=0x7f020054;
    public static final int common_signin_btn_icon_pressed_light=0x7f020055;
    public static final int common_signin_btn_text_dark=0x7f020056;
    public static final int common_signin_btn_text_disabled_dark=0x7f020057;
    public static final int common_signin_btn_text_disabled_focus_dark=0x7f020058;
    public static final int common_signin_btn_text_disabled_focus_light=0x7f020059;
    public static final int common_signin_btn_text_disabled_light=0x7f02005a;
    public static final int common_signin_btn_text_focus_dark=0x7f02005b;
    public static final int common_signin_btn_text_focus_light=0x7f02005c;
    public static final int common_signin_btn_text_light=0x7f02005d;
    public static final int common_signin_btn_text_normal_dark=0x7f02005e;
    public static final int common_signin_btn_text_normal_light=0x7f02005f;
    public static final int common_signin_btn_text_pressed_dark=0x7f020060;
    public static final int common_signin_btn_text_pressed_light=0x7f020061;
    /**
     * These names keep the dgts__ prefix with its double underscore. They occupy ten consecutive
     * ids, 0x62 through 0x6b.
     */
    public static final int dgts__addressbook_header=0x7f020062;
    public static final int dgts__digits_btn=0x7f020063;
    public static final int dgts__digits_btn_default=0x7f020064;
    public static final int dgts__digits_btn_pressed=0x7f020065;
    public static final int dgts__ic_success=0x7f020066;
    public static final int dgts__login_header=0x7f020067;
    public static final int dgts__logo=0x7f020068;
    public static final int dgts__logo_name=0x7f020069;
    public static final int dgts__spinner_dark=0x7f02006a;
    public static final int dgts__spinner_light=0x7f02006b;
    public static final int fab_background=0x7f02006c;
    /**
     * The flag_ block holds 101 fields, sorted by their two-letter suffix. They occupy the
     * contiguous run from flag_ad at entry 0x6d (109) to flag_ye at entry 0xd1 (209). This class
     * has no lookup from a suffix string to its id. Code that picks a flag from text needs its own
     * table or Resources.getIdentifier with the name.
     */
    public static final int flag_ad=0x7f02006d;
    public static final int flag_ae=0x7f02006e;
    public static final int flag_ag=0x7f02006f;
    public static final int flag_am=0x7f020070;
    public static final int flag_ar=0x7f020071;
    public static final int flag_at=0x7f020072;
    public static final int flag_au=0x7f020073;
    public static final int flag_be=0x7f020074;
    public static final int flag_bf=0x7f020075;
    public static final int flag_bg=0x7f020076;
    public static final int flag_bo=0x7f020077;
    public static final int flag_br=0x7f020078;
    public static final int flag_ca=0x7f020079;
    public static final int flag_cd=0x7f02007a;
    public static final int flag_cg=0x7f02007b;
    public static final int flag_ch=0x7f02007c;
    public static final int flag_cl=0x7f02007d;
    public static final int flag_cm=0x7f02007e;
    public static final int flag_cn=0x7f02007f;
    public static final int flag_co=0x7f020080;
    public static final int flag_cz=0x7f020081;
    public static final int flag_de=0x7f020082;
    public static final int flag_dj=0x7f020083;
    public static final int flag_dk=0x7f020084;
    public static final int flag_dz=0x7f020085;
    public static final int flag_ee=0x7f020086;
    public static final int flag_eg=0x7f020087;
    public static final int flag_es=0x7f020088;
    public static final int flag_fl=0x7f020089;
    public static final int flag_fr=0x7f02008a;
    public static final int flag_ga=0x7f02008b;
    public static final int flag_gb=0x7f02008c;
    public static final int flag_gm=0x7f02008d;
    public static final int flag_gt=0x7f02008e;
    public static final int flag_hk=0x7f02008f;
    public static final int flag_hn=0x7f020090;
    public static final int flag_ht=0x7f020091;
    public static final int flag_hu=0x7f020092;
    public static final int flag_id=0x7f020093;
    public static final int flag_ie=0x7f020094;
    public static final int flag_il=0x7f020095;
    public static final int flag_in=0x7f020096;
    public static final int flag_iq=0x7f020097;
    public static final int flag_ir=0x7f020098;
    public static final int flag_it=0x7f020099;
    public static final int flag_jm=0x7f02009a;
    public static final int flag_jo=0x7f02009b;
    public static final int flag_jp=0x7f02009c;
    public static final int flag_kg=0x7f02009d;
    public static final int flag_kn=0x7f02009e;
    public static final int flag_kp=0x7f02009f;
    public static final int flag_kr=0x7f0200a0;
    public static final int flag_kw=0x7f0200a1;
    public static final int flag_kz=0x7f0200a2;
    public static final int flag_la=0x7f0200a3;
    public static final int flag_lb=0x7f0200a4;
    public static final int flag_lc=0x7f0200a5;
    public static final int flag_ls=0x7f0200a6;
    public static final int flag_lu=0x7f0200a7;
    public static final int flag_lv=0x7f0200a8;
    public static final int flag_mg=0x7f0200a9;
    public static final int flag_mk=0x7f0200aa;
    public static final int flag_ml=0x7f0200ab;
    public static final int flag_mm=0x7f0200ac;
    public static final int flag_mt=0x7f0200ad;
    public static final int flag_mx=0x7f0200ae;
    public static final int flag_na=0x7f0200af;
    public static final int flag_ne=0x7f0200b0;
    public static final int flag_ng=0x7f0200b1;
    public static final int flag_ni=0x7f0200b2;
    public static final int flag_nl=0x7f0200b3;
    public static final int flag_no=0x7f0200b4;
    public static final int flag_om=0x7f0200b5;
    public static final int flag_pa=0x7f0200b6;
    public static final int flag_pe=0x7f0200b7;
    public static final int flag_pg=0x7f0200b8;
    public static final int flag_pk=0x7f0200b9;
    public static final int flag_pl=0x7f0200ba;
    public static final int flag_pt=0x7f0200bb;
    public static final int flag_py=0x7f0200bc;
    public static final int flag_qa=0x7f0200bd;
    public static final int flag_ro=0x7f0200be;
    public static final int flag_ru=0x7f0200bf;
    public static final int flag_rw=0x7f0200c0;
    public static final int flag_sa=0x7f0200c1;
    public static final int flag_se=0x7f0200c2;
    public static final int flag_sg=0x7f0200c3;
    public static final int flag_sl=0x7f0200c4;
    public static final int flag_sn=0x7f0200c5;
    public static final int flag_so=0x7f0200c6;
    public static final int flag_sv=0x7f0200c7;
    public static final int flag_td=0x7f0200c8;
    public static final int flag_tj=0x7f0200c9;
    public static final int flag_tl=0x7f0200ca;
    public static final int flag_tr=0x7f0200cb;
    public static final int flag_tz=0x7f0200cc;
    public static final int flag_ua=0x7f0200cd;
    public static final int flag_us=0x7f0200ce;
    public static final int flag_ve=0x7f0200cf;
    public static final int flag_vn=0x7f0200d0;
    public static final int flag_ye=0x7f0200d1;
    /**
     * The in-order count resumes right after flag_ye. gold_material_button is entry 210, one above
     * flag_ye's 209.
     */
    public static final int gold_material_button=0x7f0200d2;
    public static final int gray_radius=0x7f0200d3;
    public static final int green_btn=0x7f0200d4;
    public static final int green_material_button=0x7f0200d5;
    public static final int ic_add_circle_outline_grey600_24dp=0x7f0200d6;
    public static final int ic_add_circle_outline_white_24dp=0x7f0200d7;
    public static final int ic_archive_grey600_24dp=0x7f0200d8;
    public static final int ic_archive_white_24dp=0x7f0200d9;
    public static final int ic_arrow_back_black_24dp=0x7f0200da;
    public static final int ic_check_white_24dp=0x7f0200db;
    public static final int ic_close_white_24dp=0x7f0200dc;
    public static final int ic_content_copy_white_24dp=0x7f0200dd;
    public static final int ic_delete_grey600_24dp=0x7f0200de;
    public static final int ic_delete_white_24dp=0x7f0200df;
    /**
     * This field breaks the in-order count. By name it falls between ic_delete_white_24dp (0xdf)
     * and ic_doc_generic_am (0xe0), yet its id is 0x166, above white_rect's 0x165, the highest
     * in-order id. Sixteen fields do this and hold 0x166 through 0x175. Neither field position nor
     * a neighbour's value therefore predicts an id, so never derive one by offset.
     */
    public static final int ic_dialog_alert=0x7f020166;
    public static final int ic_doc_generic_am=0x7f0200e0;
    public static final int ic_edit_grey600_24dp=0x7f0200e1;
    public static final int ic_edit_white_24dp=0x7f0200e2;
    public static final int ic_filter_list_white_24dp=0x7f0200e3;
    /**
     * The ic_menu_ fields mix both runs in name order. ic_menu_add is 0x167 and ic_menu_add_grey
     * is 0x168, while ic_menu_archive drops back to 0xe4. Sorting these fields by value would not
     * match their name order.
     */
    public static final int ic_menu_add=0x7f020167;
    public static final int ic_menu_add_grey=0x7f020168;
    public static final int ic_menu_archive=0x7f0200e4;
    public static final int ic_menu_close_clear_cancel=0x7f020169;
    public static final int ic_menu_copy=0x7f02016a;
    /**
     * ic_menu_copy (0x16a), ic_menu_copy_holo_dark (0xe5) and ic_menu_copy_holo_light (0xe6) share
     * a stem but come from different runs. Their ids are not adjacent.
     */
    public static final int ic_menu_copy_holo_dark=0x7f0200e5;
    public static final int ic_menu_copy_holo_light=0x7f0200e6;
    public static final int ic_menu_delete=0x7f02016b;
    public static final int ic_menu_delete_grey=0x7f02016c;
    public static final int ic_menu_edit=0x7f02016d;
    public static final int ic_menu_import=0x7f02016e;
    public static final int ic_menu_import_grey=0x7f02016f;
    public static final int ic_menu_log=0x7f0200e7;
    public static final int ic_menu_save=0x7f020170;
    public static final int ic_menu_share=0x7f020171;
    public static final int ic_menu_view=0x7f020172;
    /**
     * These four names differ only in size word. Each is its own id, 0xe8 through 0xeb, in the
     * order listed.
     */
    public static final int ic_plusone_medium_off_client=0x7f0200e8;
    public static final int ic_plusone_small_off_client=0x7f0200e9;
    public static final int ic_plusone_standard_off_client=0x7f0200ea;
    public static final int ic_plusone_tall_off_client=0x7f0200eb;
    public static final int ic_receipt=0x7f020173;
    public static final int ic_receipt_white_24dp=0x7f0200ec;
    public static final int ic_root_folder_am=0x7f0200ed;
    public static final int ic_search_white_24dp=0x7f0200ee;
    public static final int ic_share_white_24dp=0x7f0200ef;
    /**
     * There are four separate status ids, 0xf0 through 0xf3. A caller showing a state must map
     * each state to one of these fields itself.
     */
    public static final int ic_stat_vpn=0x7f0200f0;
    public static final int ic_stat_vpn_empty_halo=0x7f0200f1;
    public static final int ic_stat_vpn_offline=0x7f0200f2;
    public static final int ic_stat_vpn_outline=0x7f0200f3;
    public static final int ic_tweet_action_inline_favorite=0x7f0200f4;
    public static final int ic_tweet_action_inline_favorite_on=0x7f0200f5;
    public static final int ic_tweet_action_inline_share=0x7f0200f6;
    public static final int ic_warning_black_36dp=0x7f0200f7;
    /**
     * icon (0xf8), icon_ad (0xf9) and icon_big (0xfa) share only a name stem. Their ids are
     * related by nothing but sort order.
     */
    public static final int icon=0x7f0200f8;
    public static final int icon_ad=0x7f0200f9;
    public static final int icon_big=0x7f0200fa;
    /**
     * In each coloured and _grey pair, the grey id is one above its partner. For example,
     * icon_bonus_add_device is 0xfb and icon_bonus_add_device_grey is 0xfc. That rule holds only
     * for paired names: icon_bonus_application (0xfd) is followed by icon_bonus_code (0xfe), and
     * icon_bonus_video has no grey field. Reach the grey form through its own field.
     */
    public static final int icon_bonus_add_device=0x7f0200fb;
    public static final int icon_bonus_add_device_grey=0x7f0200fc;
    public static final int icon_bonus_application=0x7f0200fd;
    public static final int icon_bonus_code=0x7f0200fe;
    public static final int icon_bonus_code_grey=0x7f0200ff;
    public static final int icon_bonus_confirm_email=0x7f020100;
    public static final int icon_bonus_confirm_email_grey=0x7f020101;
    public static final int icon_bonus_daily=0x7f020102;
    public static final int icon_bonus_daily_grey=0x7f020103;
    public static final int icon_bonus_fb=0x7f020104;
    public static final int icon_bonus_fb_grey=0x7f020105;
    public static final int icon_bonus_gp=0x7f020106;
    public static final int icon_bonus_gp_grey=0x7f020107;
    public static final int icon_bonus_gplus=0x7f020108;
    public static final int icon_bonus_gplus_grey=0x7f020109;
    public static final int icon_bonus_reg=0x7f02010a;
    public static final int icon_bonus_reg_grey=0x7f02010b;
    public static final int icon_bonus_share_mail=0x7f02010c;
    public static final int icon_bonus_share_mail_grey=0x7f02010d;
    public static final int icon_bonus_twitter=0x7f02010e;
    public static final int icon_bonus_twitter_grey=0x7f02010f;
    public static final int icon_bonus_video=0x7f020110;
    public static final int icon_devices=0x7f020111;
    public static final int icon_location_check=0x7f020112;
    public static final int icon_locations=0x7f020113;
    public static final int icon_login_key=0x7f020114;
    public static final int icon_menu_about=0x7f020115;
    public static final int icon_menu_bonuses=0x7f020116;
    public static final int icon_menu_locations=0x7f020117;
    public static final int icon_menu_profile=0x7f020118;
    public static final int icon_menu_promo=0x7f020119;
    public static final int icon_menu_protection=0x7f02011a;
    public static final int icon_menu_reg=0x7f02011b;
    public static final int icon_menu_settings=0x7f02011c;
    public static final int icon_menu_signin=0x7f02011d;
    public static final int icon_menu_support=0x7f02011e;
    public static final int icon_menu_upgrade=0x7f02011f;
    /**
     * Three premium ids follow icon_notify in name order: icon_premium, icon_premium_done and
     * icon_premium_notif, at 0x121 through 0x123.
     */
    public static final int icon_notify=0x7f020120;
    public static final int icon_premium=0x7f020121;
    public static final int icon_premium_done=0x7f020122;
    public static final int icon_premium_notif=0x7f020123;
    public static final int icon_promo_code=0x7f020124;
    /**
     * The numbered names icon_sign_up_02 and _03, and icon_upgrade_01 to _03, each have their own
     * id. The digits are part of the name only. icon_sign_up_02 is 0x127, not anything computed
     * from 2.
     */
    public static final int icon_registred_done=0x7f020125;
    public static final int icon_sign_in=0x7f020126;
    public static final int icon_sign_up_02=0x7f020127;
    public static final int icon_sign_up_03=0x7f020128;
    public static final int icon_sign_up_freebonuse_01=0x7f020129;
    public static final int icon_speed=0x7f02012a;
    public static final int icon_time=0x7f02012b;
    public static final int icon_upgrade_01=0x7f02012c;
    public static final int icon_upgrade_02=0x7f02012d;
    public static final int icon_upgrade_03=0x7f02012e;
    public static final int icon_welcome_cloud=0x7f02012f;
    public static final int icon_welcome_devices=0x7f020130;
    public static final int icon_welcome_key=0x7f020131;
    public static final int icon_welcome_noadv=0x7f020132;
    public static final int icon_welcome_pins=0x7f020133;
    public static final int icon_welcome_speed=0x7f020134;
    public static final int icon_welcome_wifi=0x7f020135;
    public static final int install_button=0x7f020136;
    /**
     * Each md_ name without _dark is immediately followed by its _dark form, one id higher. For
     * example, md_btn_selected is 0x137 and md_btn_selected_dark is 0x138. md_btn_shape and
     * md_transparent have no _dark form.
     */
    public static final int md_btn_selected=0x7f020137;
    public static final int md_btn_selected_dark=0x7f020138;
    public static final int md_btn_selector=0x7f020139;
    public static final int md_btn_selector_dark=0x7f02013a;
    public static final int md_btn_selector_ripple=0x7f02013b;
    public static final int md_btn_selector_ripple_dark=0x7f02013c;
    public static final int md_btn_shape=0x7f02013d;
    public static final int md_item_selected=0x7f02013e;
    public static final int md_item_selected_dark=0x7f02013f;
    public static final int md_selector=0x7f020140;
    public static final int md_selector_dark=0x7f020141;
    public static final int md_transparent=0x7f020142;
    public static final int menu_bg=0x7f020143;
    /**
     * This field holds 0x175, entry 373, the highest value in the class, even though it is not the
     * last field. The next field, oval_ripple, returns to the in-order run at 0x144.
     */
    public static final int notification_template_icon_bg=0x7f020175;
    public static final int oval_ripple=0x7f020144;
    public static final int progress_dark=0x7f020145;
    public static final int progress_light=0x7f020146;
    public static final int slidingtab_background=0x7f020147;
    public static final int snackbar_background=0x7f020148;
    public static final int star_fill=0x7f020149;
    public static final int star_hole=0x7f02014a;
    /**
     * The tw__ prefix with its double underscore is kept as written. It covers 22 consecutive ids,
     * 0x14b through 0x160.
     */
    public static final int tw__bg_tweet=0x7f02014b;
    public static final int tw__bg_tweet_compact=0x7f02014c;
    public static final int tw__favorite_action=0x7f02014d;
    public static final int tw__ic_logo_blue=0x7f02014e;
    public static final int tw__ic_logo_default=0x7f02014f;
    public static final int tw__ic_logo_white=0x7f020150;
    public static final int tw__ic_retweet_dark=0x7f020151;
    public static final int tw__ic_retweet_light=0x7f020152;
    public static final int tw__ic_tweet_photo_error_dark=0x7f020153;
    public static final int tw__ic_tweet_photo_error_light=0x7f020154;
    public static final int tw__ic_tweet_verified=0x7f020155;
    /**
     * The login button states, with and without _light, are seven distinct ids, 0x156 through
     * 0x15c. The pressed, disabled and default forms are not linked by anything in this class.
     */
    public static final int tw__login_btn=0x7f020156;
    public static final int tw__login_btn_default=0x7f020157;
    public static final int tw__login_btn_default_light=0x7f020158;
    public static final int tw__login_btn_disabled=0x7f020159;
    public static final int tw__login_btn_light=0x7f02015a;
    public static final int tw__login_btn_pressed=0x7f02015b;
    public static final int tw__login_btn_pressed_light=0x7f02015c;
    public static final int tw__login_btn_text_color_light=0x7f02015d;
    public static final int tw__share_action=0x7f02015e;
    public static final int tw__share_email_header=0x7f02015f;
    public static final int tw__transparent=0x7f020160;
    /**
     * This is the last of the sixteen out-of-run fields, at 0x174. The next field,
     * vpn_item_settings, is back in the in-order run at 0x161, so these two neighbouring names are
     * 19 ids apart.
     */
    public static final int vpn_item_edit=0x7f020174;
    public static final int vpn_item_settings=0x7f020161;
    public static final int white_btn=0x7f020162;
    public static final int white_material_button=0x7f020163;
    public static final int white_radius=0x7f020164;
    /**
     * This is the last field and the end of the in-order run, at 0x165, entry 357. The out-of-run
     * values 0x166 to 0x175 sit above it. A new drawable therefore cannot be assumed to take
     * 0x7f020166.
     */
    public static final int white_rect=0x7f020165;

}
