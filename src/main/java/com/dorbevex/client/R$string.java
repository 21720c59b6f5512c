/*
 * Gives every string resource the client refers to a name bound to a fixed integer id, held as
 * public static final int constants with no methods or mutable state. None of the values holds
 * text: in Android an id of this kind is turned into text by a resource lookup such as
 * Resources.getString, using the resource table packaged with the app. Every value shares the
 * upper half 0x7f07, so only the low 16 bits tell entries apart. The values are compile-time
 * constants, so javac copies them into each class that reads them, and an edit here reaches only
 * callers that are compiled again.
 */
package com.dorbevex.client;

/**
 * Declared final and made up only of static constants, so nothing is gained by subclassing or
 * creating an instance. The '$' is a legal identifier character, so this is an ordinary top-level
 * class named R$string, and source code must write R$string.about; the dotted form R.string.about
 * would only compile if a separate class R declared a nested class string. Each field is a
 * constant expression, so it can serve as a case label in a switch; two labels with the same value
 * in one switch would not compile.
 */
public final class R$string {
    /**
     * Fields are listed in the order of their names' character codes, and an upper-case letter
     * (0x53 for 'S') has a lower code than any lower-case one, so Search comes before every name
     * starting 'a'. Writing the literal in upper-case hex does not change it: 0x7F0701D8 equals
     * 0x7f0701d8, which is 2131165184 + 0x1d8 (472) = 2131165656.
     */
    public static final int Search = 0x7F0701D8;
    /**
     * The ab_ entries come mostly in pairs, a base name and a name ending in _title. The two
     * halves of a pair need not hold neighbouring values: ab_kitkat_mss is 0x0d9 and its title is
     * 0x0da, while other pairs below are spread across two separate ranges. Code that reaches a
     * title by adding an offset to the base id would therefore give wrong results; each half has
     * to be named on its own.
     */
    public static final int ab_kitkat_mss = 0x7f0700d9;
    public static final int ab_kitkat_mss_title = 0x7f0700da;
    /**
     * ab_kitkat_reconnect holds 0x1d0 but its _title holds 0x1d9, nine entries away.
     * ab_kitkat_mss_title (0x0da) is just above its base value, while ab_lollipop_reinstall_title
     * (0x0db) is far below its base (0x1d1). The gap between two halves is thus not fixed, not
     * even in sign.
     */
    public static final int ab_kitkat_reconnect = 0x7f0701d0;
    public static final int ab_kitkat_reconnect_title = 0x7f0701d9;
    public static final int ab_lollipop_reinstall = 0x7f0701d1;
    public static final int ab_lollipop_reinstall_title = 0x7f0700db;
    public static final int ab_not_route_to_vpn = 0x7f0701d2;
    public static final int ab_not_route_to_vpn_title = 0x7f0700dc;
    public static final int ab_only_cidr = 0x7f0700dd;
    public static final int ab_only_cidr_title = 0x7f0700de;
    /**
     * ab_persist_tun (0x1d7) and ab_persist_tun_title (0x1da) sit next to the values of Search
     * (0x1d8) and ab_kitkat_reconnect_title (0x1d9). Neighbouring values say nothing about related
     * names, because ids are handed out in an order that does not follow the names.
     */
    public static final int ab_persist_tun = 0x7f0701d7;
    public static final int ab_persist_tun_title = 0x7f0701da;
    public static final int ab_proxy = 0x7f0701d3;
    public static final int ab_proxy_title = 0x7f0700df;
    public static final int ab_secondary_users = 0x7f0700e0;
    public static final int ab_secondary_users_title = 0x7f0700e1;
    /**
     * ab_tethering_44 is the only ab_ base name in this class with no matching _title field.
     * ab_vpn_reachability_44, just below, does have one (0x1db), so code that pairs every ab_
     * entry with a title cannot take this one.
     */
    public static final int ab_tethering_44 = 0x7f0700e2;
    public static final int ab_vpn_reachability_44 = 0x7f0701d4;
    public static final int ab_vpn_reachability_44_title = 0x7f0701db;
    /**
     * The abc_ names mostly fill the consecutive values 0x001 to 0x00d in the same order as their
     * names. Four lie outside that run: abc_action_bar_home_description_format (0x1dc),
     * abc_action_bar_home_subtitle_description_format (0x1dd), abc_search_hint (0x1de) and
     * abc_toolbar_collapse_description (0x1df), which form a run of their own.
     */
    public static final int abc_action_bar_home_description = 0x7f070001;
    public static final int abc_action_bar_home_description_format = 0x7f0701dc;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0701dd;
    public static final int abc_action_bar_up_description = 0x7f070002;
    public static final int abc_action_menu_overflow_description = 0x7f070003;
    public static final int abc_action_mode_done = 0x7f070004;
    public static final int abc_activity_chooser_view_see_all = 0x7f070005;
    public static final int abc_activitychooserview_choose_application = 0x7f070006;
    /**
     * abc_search_hint (0x1de) and Search (0x1d8) are distinct ids that differ only in their low
     * bits. Names that look alike are separate resources, so switching one reference for the other
     * changes which text is read.
     */
    public static final int abc_search_hint = 0x7f0701de;
    public static final int abc_searchview_description_clear = 0x7f070007;
    public static final int abc_searchview_description_query = 0x7f070008;
    public static final int abc_searchview_description_search = 0x7f070009;
    public static final int abc_searchview_description_submit = 0x7f07000a;
    public static final int abc_searchview_description_voice = 0x7f07000b;
    public static final int abc_shareactionprovider_share_with = 0x7f07000c;
    public static final int abc_shareactionprovider_share_with_application = 0x7f07000d;
    public static final int abc_toolbar_collapse_description = 0x7f0701df;
    /**
     * about (0x067) is the first name here whose value follows the low block 0x000 to 0x066. That
     * block is taken up entirely by the com_crashlytics_, abc_, common_, dgts__ and tw__ prefixes,
     * so about is where unprefixed names begin in value order.
     */
    public static final int about = 0x7f070067;
    public static final int about_info = 0x7f0701e0;
    public static final int accept = 0x7f0701e1;
    public static final int account_settings = 0x7f0701e2;
    public static final int add = 0x7f0700e3;
    public static final int add_new_vpn_hint = 0x7f0700e4;
    public static final int add_profile = 0x7f070068;
    public static final int add_profile_name_prompt = 0x7f070069;
    public static final int add_remote = 0x7f0700e5;
    public static final int address = 0x7f07006a;
    /**
     * The admob_ fields hold ids of string resources; the text those resources hold is not part of
     * this class. Together with admob_banner_uid, the five admob_il_uid_ names end in back,
     * connect, disconnect, start and stop, and their values run 0x1e3 to 0x1e8 in that name order.
     */
    public static final int admob_banner_uid = 0x7f0701e3;
    public static final int admob_il_uid_back = 0x7f0701e4;
    public static final int admob_il_uid_connect = 0x7f0701e5;
    public static final int admob_il_uid_disconnect = 0x7f0701e6;
    public static final int admob_il_uid_start = 0x7f0701e7;
    public static final int admob_il_uid_stop = 0x7f0701e8;
    public static final int advanced = 0x7f07006b;
    public static final int advanced_settings = 0x7f0700e6;
    public static final int advertisement = 0x7f0701e9;
    public static final int allow_vpn_changes = 0x7f0700e7;
    public static final int allowed_apps = 0x7f0700e8;
    public static final int allowed_vpn_apps_info = 0x7f0700e9;
    public static final int app = 0x7f07006c;
    public static final int app_name = 0x7f0701ea;
    public static final int app_no_longer_exists = 0x7f0700ea;
    public static final int appbar_scrolling_view_behavior = 0x7f0701eb;
    public static final int appbehaviour = 0x7f0700eb;
    /**
     * The appnext_ names take the consecutive values 0x1ec to 0x1f3: two placement_id entries, a
     * banner_uid, then five uid_ entries with the same back, connect, disconnect, start, stop
     * endings as the admob_il_uid_ group. If both groups are looked up with one ending, each group
     * has to be named explicitly, because their values share no fixed offset (for example 0x1e5
     * against 0x1f0 for connect).
     */
    public static final int appnext_api_home_placement_id = 0x7f0701ec;
    public static final int appnext_api_placement_id = 0x7f0701ed;
    public static final int appnext_banner_uid = 0x7f0701ee;
    public static final int appnext_uid_back = 0x7f0701ef;
    public static final int appnext_uid_connect = 0x7f0701f0;
    public static final int appnext_uid_disconnect = 0x7f0701f1;
    public static final int appnext_uid_start = 0x7f0701f2;
    public static final int appnext_uid_stop = 0x7f0701f3;
    public static final int are_you_sure = 0x7f0701f4;
    public static final int auth_dialog_message = 0x7f0700ec;
    public static final int auth_dialog_title = 0x7f0700ed;
    /**
     * These two auth_google_play_services_client_ entries (0x1f5, 0x1f6) lie well away from the
     * common_google_play_services_ run (0x011 to 0x02a). A shared word in a name does not place
     * values next to each other.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f0701f5;
    public static final int auth_google_play_services_client_google_display_name = 0x7f0701f6;
    public static final int auth_pwquery = 0x7f07006d;
    public static final int auth_username = 0x7f07006e;
    public static final int available_now = 0x7f0701f7;
    public static final int available_soon = 0x7f0701f8;
    public static final int back_to_login = 0x7f0701f9;
    public static final int back_to_sign_up = 0x7f0701fa;
    public static final int backup_dns = 0x7f0700ee;
    public static final int basic = 0x7f07006f;
    /**
     * baterry_consumption (0x0ef) and battery_consumption_title (0x070) are separate fields whose
     * spellings differ. A reference compiles only if it matches the declared spelling character
     * for character, so a name copied from its neighbour can point to a missing field.
     */
    public static final int baterry_consumption = 0x7f0700ef;
    public static final int battery_consumption_title = 0x7f070070;
    public static final int blocklocal_summary = 0x7f0700f0;
    public static final int blocklocal_title = 0x7f0700f1;
    public static final int bonus_activated = 0x7f0701fb;
    public static final int bonus_already_activated = 0x7f0701fc;
    public static final int bonus_link_device_text = 0x7f0701fd;
    /**
     * The bonus_text_ suffixes are ordered as strings, not as numbers: "100" comes before "2"
     * because '1' (0x31) is lower than '2' (0x32). The values still follow this string order,
     * running 0x1fe (suffix 0) up to 0x206 (suffix 5).
     */
    public static final int bonus_text_0 = 0x7f0701fe;
    public static final int bonus_text_1 = 0x7f0701ff;
    public static final int bonus_text_100 = 0x7f070200;
    public static final int bonus_text_101 = 0x7f070201;
    public static final int bonus_text_102 = 0x7f070202;
    public static final int bonus_text_103 = 0x7f070203;
    public static final int bonus_text_104 = 0x7f070204;
    public static final int bonus_text_2 = 0x7f070205;
    public static final int bonus_text_5 = 0x7f070206;
    /**
     * bonus_title_ uses the same suffix set as bonus_text_ (0, 1, 100 to 104, 2, 5), and each
     * title value is its text value plus 9. For example text_0 0x1fe becomes title_0 0x207, and
     * text_5 0x206 becomes title_5 0x20f. That offset holds for all nine pairs as written, but it
     * depends only on these literals, so code that relies on it would break if a value were
     * reassigned.
     */
    public static final int bonus_title_0 = 0x7f070207;
    public static final int bonus_title_1 = 0x7f070208;
    public static final int bonus_title_100 = 0x7f070209;
    public static final int bonus_title_101 = 0x7f07020a;
    public static final int bonus_title_102 = 0x7f07020b;
    public static final int bonus_title_103 = 0x7f07020c;
    public static final int bonus_title_104 = 0x7f07020d;
    public static final int bonus_title_2 = 0x7f07020e;
    public static final int bonus_title_5 = 0x7f07020f;
    public static final int bouncy_castle = 0x7f070210;
    public static final int broken_image_cert = 0x7f0700f2;
    public static final int broken_image_cert_title = 0x7f0700f3;
    public static final int broken_images = 0x7f070071;
    public static final int broken_images_faq = 0x7f0700f4;
    public static final int building_configration = 0x7f070072;
    public static final int built_by = 0x7f0700f5;
    public static final int ca_title = 0x7f070073;
    public static final int cancel = 0x7f070074;
    public static final int cancel_connection = 0x7f070075;
    public static final int cancel_connection_long = 0x7f0700f6;
    public static final int cancel_connection_query = 0x7f070076;
    public static final int cannotparsecert = 0x7f0700f7;
    public static final int cant_read_folder = 0x7f0700f8;
    public static final int change = 0x7f070211;
    public static final int change_location = 0x7f070212;
    public static final int check_purchase = 0x7f070213;
    public static final int check_purchases = 0x7f070214;
    public static final int check_remote_tlscert = 0x7f0700f9;
    public static final int check_remote_tlscert_title = 0x7f0700fa;
    public static final int check_update = 0x7f070215;
    public static final int check_your_email = 0x7f070216;
    public static final int chipher_dialog_message = 0x7f0700fb;
    public static final int cipher_dialog_title = 0x7f070077;
    public static final int clear = 0x7f070078;
    public static final int clear_external_apps = 0x7f0700fc;
    public static final int clear_log = 0x7f070079;
    public static final int clear_log_on_connect = 0x7f070217;
    public static final int clearappsdialog = 0x7f0700fd;
    public static final int client_behaviour = 0x7f0700fe;
    public static final int client_certificate_title = 0x7f07007a;
    public static final int client_key_title = 0x7f07007b;
    public static final int client_no_certificate = 0x7f07007c;
    public static final int client_pkcs12_title = 0x7f07007d;
    public static final int close_tips = 0x7f070218;
    /**
     * 0x7f070000 is 2131165184, the lowest value in the class, with a low half of 0. The top byte
     * 0x7f is below 0x80, so every value here fits in a positive int and none of them sign-extends
     * when widened to long.
     */
    public static final int com_crashlytics_android_build_id = 0x7f070000;
    /**
     * The 32 common_ fields take the consecutive values 0x00e to 0x02d in name order, with no
     * other name between them. That is the largest single run of one prefix in the low block of
     * values.
     */
    public static final int common_android_wear_notification_needs_update_text = 0x7f07000e;
    public static final int common_android_wear_update_text = 0x7f07000f;
    public static final int common_android_wear_update_title = 0x7f070010;
    public static final int common_google_play_services_api_unavailable_text = 0x7f070011;
    public static final int common_google_play_services_enable_button = 0x7f070012;
    public static final int common_google_play_services_enable_text = 0x7f070013;
    public static final int common_google_play_services_enable_title = 0x7f070014;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f070015;
    public static final int common_google_play_services_install_button = 0x7f070016;
    public static final int common_google_play_services_install_text_phone = 0x7f070017;
    public static final int common_google_play_services_install_text_tablet = 0x7f070018;
    public static final int common_google_play_services_install_title = 0x7f070019;
    public static final int common_google_play_services_invalid_account_text = 0x7f07001a;
    public static final int common_google_play_services_invalid_account_title = 0x7f07001b;
    public static final int common_google_play_services_needs_enabling_title = 0x7f07001c;
    public static final int common_google_play_services_network_error_text = 0x7f07001d;
    public static final int common_google_play_services_network_error_title = 0x7f07001e;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f07001f;
    public static final int common_google_play_services_notification_ticker = 0x7f070020;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f070021;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f070022;
    public static final int common_google_play_services_unknown_issue = 0x7f070023;
    public static final int common_google_play_services_unsupported_text = 0x7f070024;
    public static final int common_google_play_services_unsupported_title = 0x7f070025;
    public static final int common_google_play_services_update_button = 0x7f070026;
    public static final int common_google_play_services_update_text = 0x7f070027;
    public static final int common_google_play_services_update_title = 0x7f070028;
    public static final int common_google_play_services_updating_text = 0x7f070029;
    public static final int common_google_play_services_updating_title = 0x7f07002a;
    public static final int common_open_on_phone = 0x7f07002b;
    public static final int common_signin_button_text = 0x7f07002c;
    public static final int common_signin_button_text_long = 0x7f07002d;
    public static final int complete_dn = 0x7f0700ff;
    public static final int config_error_found = 0x7f07007e;
    public static final int configuration_changed = 0x7f07007f;
    public static final int configure_the_vpn = 0x7f070080;
    public static final int confirm = 0x7f070219;
    public static final int confirm_email = 0x7f07021a;
    public static final int confirm_email_text = 0x7f07021b;
    public static final int congratulations = 0x7f07021c;
    public static final int conn_to_hn = 0x7f07021d;
    public static final int connected_devices = 0x7f07021e;
    public static final int connected_notify_text = 0x7f07021f;
    public static final int connected_notify_title = 0x7f070220;
    public static final int connecting = 0x7f070221;
    public static final int connection_retries = 0x7f070100;
    public static final int connectretrymessage = 0x7f070101;
    public static final int connectretrywait = 0x7f070102;
    public static final int continue_as_free_user = 0x7f070222;
    public static final int continue_text = 0x7f070223;
    public static final int continue_unregistered = 0x7f070224;
    public static final int converted_profile = 0x7f070081;
    public static final int converted_profile_i = 0x7f070082;
    public static final int copied_entry = 0x7f070083;
    public static final int copy_of_profile = 0x7f070103;
    public static final int copying_log_entries = 0x7f070084;
    public static final int copyright_blinktgui = 0x7f070225;
    public static final int copyright_bouncycastle = 0x7f070226;
    public static final int copyright_file_dialog = 0x7f070227;
    public static final int copyright_guicode = 0x7f070104;
    public static final int copyright_openssl = 0x7f070228;
    public static final int copyright_others = 0x7f070105;
    public static final int crash_toast_text = 0x7f070229;
    public static final int crashdump = 0x7f070106;
    public static final int create_calendar_message = 0x7f07022a;
    public static final int create_calendar_title = 0x7f07022b;
    public static final int crl_file = 0x7f07022c;
    public static final int current_location = 0x7f07022d;
    public static final int current_version = 0x7f07022e;
    public static final int custom_config_summary = 0x7f070107;
    public static final int custom_config_title = 0x7f070108;
    public static final int custom_connection_options = 0x7f070109;
    public static final int custom_connection_options_warng = 0x7f0701d5;
    public static final int custom_option_warning = 0x7f07010a;
    public static final int custom_options_title = 0x7f070085;
    public static final int custom_route_format_error = 0x7f07010b;
    public static final int custom_route_message = 0x7f07010c;
    public static final int custom_route_message_excluded = 0x7f07010d;
    public static final int custom_routes_title = 0x7f070086;
    public static final int custom_routes_title_excluded = 0x7f07010e;
    public static final int daily_bonus_available_now = 0x7f07022f;
    public static final int daily_bonus_title = 0x7f070230;
    public static final int dd = 0x7f070231;
    public static final int debug_build = 0x7f07010f;
    public static final int decline = 0x7f070232;
    public static final int default_route_summary = 0x7f070087;
    public static final int defaultport = 0x7f070233;
    public static final int defaultserver = 0x7f070234;
    /**
     * define_AndroidIconics (0x235) and define_materialdrawer (0x236) carry the same middle tokens
     * as the two library_ groups further down. They are ordinary ids like the rest, and their
     * values sit apart from those groups' 0x29a to 0x2af.
     */
    public static final int define_AndroidIconics = 0x7f070235;
    public static final int define_materialdrawer = 0x7f070236;
    public static final int delete = 0x7f070110;
    public static final int describe_troubles = 0x7f070237;
    public static final int device_specific = 0x7f070111;
    /**
     * 44 of the 45 dgts names fill 0x02e to 0x059 in name order. The three with a single
     * underscore (dgts_pin_code_terms, dgts_verify, dgts_verifying) come last because '_' (0x5f)
     * is lower than 'p' or 'v', so every dgts__ name sorts ahead of them; that explains the ending
     * 0x057 to 0x059.
     */
    public static final int dgts__cancel = 0x7f07002e;
    public static final int dgts__communication_error = 0x7f07002f;
    public static final int dgts__confirmation_code = 0x7f070030;
    public static final int dgts__confirmation_edit_hint = 0x7f070031;
    public static final int dgts__confirmation_error = 0x7f070032;
    public static final int dgts__confirmation_error_alternative = 0x7f070033;
    public static final int dgts__confirmation_expired = 0x7f070034;
    public static final int dgts__confirmation_send_text = 0x7f070035;
    public static final int dgts__confirmation_sending_text = 0x7f070036;
    public static final int dgts__confirmation_sent_text = 0x7f070037;
    public static final int dgts__confirmation_sms = 0x7f070038;
    /**
     * dgts__country_spinner_format holds 0x238, the only dgts name outside the 0x02e to 0x059 run.
     * A check that a dgts id lies in that range would wrongly reject it.
     */
    public static final int dgts__country_spinner_format = 0x7f070238;
    public static final int dgts__create_account_text = 0x7f070039;
    public static final int dgts__creating_account_text = 0x7f07003a;
    public static final int dgts__digits_logo_desc = 0x7f07003b;
    public static final int dgts__digits_logo_name_desc = 0x7f07003c;
    public static final int dgts__dismiss = 0x7f07003d;
    public static final int dgts__find_your_friends = 0x7f07003e;
    public static final int dgts__image_header_description = 0x7f07003f;
    public static final int dgts__login_digits_text = 0x7f070040;
    public static final int dgts__network_error = 0x7f070041;
    public static final int dgts__not_now = 0x7f070042;
    public static final int dgts__okay = 0x7f070043;
    public static final int dgts__phone_number_edit_hint = 0x7f070044;
    public static final int dgts__phone_number_text = 0x7f070045;
    public static final int dgts__pin_code_verification_title = 0x7f070046;
    public static final int dgts__resend = 0x7f070047;
    public static final int dgts__resend_confirmation_text = 0x7f070048;
    public static final int dgts__sign_in = 0x7f070049;
    public static final int dgts__sign_in_error = 0x7f07004a;
    public static final int dgts__sign_in_twitter = 0x7f07004b;
    public static final int dgts__signing_in = 0x7f07004c;
    public static final int dgts__success_desc = 0x7f07004d;
    public static final int dgts__terms_text = 0x7f07004e;
    public static final int dgts__terms_text_create = 0x7f07004f;
    public static final int dgts__terms_text_sign_in = 0x7f070050;
    public static final int dgts__try_again = 0x7f070051;
    public static final int dgts__try_again_confirmation = 0x7f070052;
    public static final int dgts__try_again_phone_number = 0x7f070053;
    public static final int dgts__try_another_phone = 0x7f070054;
    public static final int dgts__upload_contacts = 0x7f070055;
    public static final int dgts__verification_code = 0x7f070056;
    public static final int dgts_pin_code_terms = 0x7f070057;
    public static final int dgts_verify = 0x7f070058;
    public static final int dgts_verifying = 0x7f070059;
    /**
     * diconnecting_state (0x239) is spelled as declared and is not related by value to
     * disconnected_notify_text (0x23a) or disconnected_notify_title (0x23b), even though the three
     * values are neighbours.
     */
    public static final int diconnecting_state = 0x7f070239;
    public static final int disallowed_vpn_apps_info = 0x7f070112;
    public static final int disconnected_notify_text = 0x7f07023a;
    public static final int disconnected_notify_title = 0x7f07023b;
    public static final int dns = 0x7f070088;
    public static final int dns1_summary = 0x7f070089;
    public static final int dns_add_error = 0x7f070113;
    public static final int dns_override_summary = 0x7f070114;
    public static final int dns_server = 0x7f07008a;
    public static final int dns_server_info = 0x7f070115;
    public static final int donatePlayStore = 0x7f070116;
    public static final int donatewithpaypal = 0x7f070117;
    public static final int download_apk = 0x7f07023c;
    public static final int download_this_version = 0x7f07023d;
    public static final int downloaded_data = 0x7f070118;
    public static final int drawer_close = 0x7f07023e;
    public static final int drawer_open = 0x7f07023f;
    /**
     * duplicate_profile_name (0x119), duplicate_profile_title (0x11a) and duplicate_vpn (0x11b)
     * are three consecutive, distinct ids. The word "duplicate" is part of their names and has
     * nothing to do with repeated values.
     */
    public static final int duplicate_profile_name = 0x7f070119;
    public static final int duplicate_profile_title = 0x7f07011a;
    public static final int duplicate_vpn = 0x7f07011b;
    public static final int edit_profile_title = 0x7f07008b;
    public static final int edit_vpn = 0x7f07008c;
    public static final int email = 0x7f070240;
    public static final int email_message = 0x7f070241;
    public static final int email_title = 0x7f070242;
    public static final int encryption = 0x7f07008d;
    public static final int encryption_cipher = 0x7f07011c;
    public static final int enter_tlscn_dialog = 0x7f07011d;
    public static final int enter_tlscn_title = 0x7f07011e;
    /**
     * error itself is 0x08e. The other error_ names run from 0x243 (error_authorization) to 0x276
     * (error_you_have_already_registered) in name order, except for three earlier ids:
     * error_importing_file 0x08f, error_reading_config_file 0x090 and error_rsa_sign 0x11f. Those
     * three keep their name positions but not the run's values.
     */
    public static final int error = 0x7f07008e;
    public static final int error_authorization = 0x7f070243;
    public static final int error_block_service = 0x7f070244;
    public static final int error_bonus_already_obtained = 0x7f070245;
    public static final int error_bonus_not_available = 0x7f070246;
    public static final int error_bonus_not_found = 0x7f070247;
    public static final int error_cannot_send_email = 0x7f070248;
    public static final int error_cant_connect_to_vpn_server = 0x7f070249;
    public static final int error_connection = 0x7f07024a;
    public static final int error_connection_no_internet = 0x7f07024b;
    public static final int error_connection_unknown = 0x7f07024c;
    public static final int error_daily_bonus_already_obtained = 0x7f07024d;
    public static final int error_daily_bonus_is_unavailable = 0x7f07024e;
    public static final int error_dont_select_location = 0x7f07024f;
    public static final int error_email_already_exists = 0x7f070250;
    public static final int error_email_not_allowed = 0x7f070251;
    public static final int error_email_not_found = 0x7f070252;
    public static final int error_firmware = 0x7f070253;
    /**
     * error_h is 0x254 and sits inside the consecutive error_ run between error_firmware (0x253)
     * and error_insufficient_balance (0x255).
     */
    public static final int error_h = 0x7f070254;
    public static final int error_importing_file = 0x7f07008f;
    public static final int error_insufficient_balance = 0x7f070255;
    public static final int error_invalid_input = 0x7f070256;
    public static final int error_invalid_password = 0x7f070257;
    public static final int error_location_not_available = 0x7f070258;
    public static final int error_location_not_found = 0x7f070259;
    public static final int error_many_linked_device = 0x7f07025a;
    public static final int error_many_linked_device_to_owner = 0x7f07025b;
    public static final int error_no_suitable_server_found = 0x7f07025c;
    public static final int error_not_found_web_browser = 0x7f07025d;
    public static final int error_old_user_not_found = 0x7f07025e;
    public static final int error_promo_already_obtained = 0x7f07025f;
    public static final int error_promo_limit_is_over = 0x7f070260;
    public static final int error_promo_not_available = 0x7f070261;
    public static final int error_promo_not_found = 0x7f070262;
    public static final int error_purchase_already_exists = 0x7f070263;
    public static final int error_purchase_not_found = 0x7f070264;
    public static final int error_purchase_validation = 0x7f070265;
    /**
     * error_reading_config_file (0x090) is next to error_importing_file (0x08f) in value but not
     * in position. Sorting the fields by value would therefore regroup them differently from this
     * name order.
     */
    public static final int error_reading_config_file = 0x7f070090;
    public static final int error_referral_owner_not_found = 0x7f070266;
    public static final int error_rsa_sign = 0x7f07011f;
    public static final int error_server_not_found = 0x7f070267;
    public static final int error_server_unknown = 0x7f070268;
    public static final int error_too_many_devices_bound = 0x7f070269;
    public static final int error_unknown = 0x7f07026a;
    public static final int error_user_already_exists = 0x7f07026b;
    public static final int error_user_cannot_be_verified = 0x7f07026c;
    public static final int error_user_must_be_an_owner = 0x7f07026d;
    public static final int error_user_not_found = 0x7f07026e;
    public static final int error_valid_purchase = 0x7f07026f;
    public static final int error_vpn_component_is_missing = 0x7f070270;
    public static final int error_vpn_server_auth_failed = 0x7f070271;
    public static final int error_wrong_email_or_password = 0x7f070272;
    public static final int error_wrong_user_status = 0x7f070273;
    public static final int error_wrong_username_or_password = 0x7f070274;
    public static final int error_you_cannot_use_this_email = 0x7f070275;
    public static final int error_you_have_already_registered = 0x7f070276;
    public static final int export_config_title = 0x7f070120;
    public static final int extracahint = 0x7f070121;
    public static final int faq = 0x7f070091;
    public static final int faq_android_clients = 0x7f0701d6;
    public static final int faq_androids_clients_title = 0x7f070122;
    public static final int faq_copying = 0x7f070123;
    public static final int faq_duplicate_notification = 0x7f070124;
    public static final int faq_duplicate_notification_title = 0x7f070092;
    public static final int faq_hint = 0x7f070125;
    public static final int faq_howto = 0x7f070126;
    public static final int faq_howto_shortcut = 0x7f070127;
    public static final int faq_howto_title = 0x7f070093;
    public static final int faq_routing = 0x7f070128;
    public static final int faq_routing_title = 0x7f070094;
    public static final int faq_security = 0x7f070129;
    public static final int faq_security_title = 0x7f07012a;
    public static final int faq_shortcut = 0x7f070095;
    public static final int faq_system_dialog_xposed = 0x7f07012b;
    public static final int faq_system_dialogs = 0x7f07012c;
    public static final int faq_system_dialogs_title = 0x7f07012d;
    public static final int faq_tap_mode = 0x7f070096;
    public static final int faq_tethering = 0x7f07012e;
    public static final int faq_vpndialog43 = 0x7f07012f;
    public static final int faq_vpndialog43_title = 0x7f070130;
    /**
     * file_dialog (0x277) follows error_you_have_already_registered (0x276) in value, while
     * file_explorer_tab (0x097) and file_icon (0x098) belong to a much lower range. The file_
     * prefix covers several unrelated value ranges.
     */
    public static final int file_dialog = 0x7f070277;
    public static final int file_explorer_tab = 0x7f070097;
    public static final int file_icon = 0x7f070098;
    public static final int file_nothing_selected = 0x7f070131;
    public static final int file_select = 0x7f070099;
    public static final int files_missing_hint = 0x7f070132;
    public static final int float_summary = 0x7f070133;
    public static final int float_title = 0x7f070134;
    public static final int forgot_button = 0x7f070278;
    public static final int forgot_password = 0x7f070279;
    public static final int forgot_password_u = 0x7f07027a;
    public static final int free = 0x7f07027b;
    public static final int free_plan_overall_limit = 0x7f07027c;
    public static final int free_service = 0x7f07027d;
    public static final int full_licenses = 0x7f070135;
    /**
     * ga_tracking_id and gcm_defaultSenderId are resource ids like every other field, so reading
     * them gives 0x27e and 0x27f, not the tracking or sender value. The text has to be fetched
     * through a resource lookup on the id.
     */
    public static final int ga_tracking_id = 0x7f07027e;
    public static final int gcm_defaultSenderId = 0x7f07027f;
    public static final int generalsettings = 0x7f070136;
    public static final int generated_config = 0x7f07009a;
    public static final int generated_config_summary = 0x7f07009b;
    public static final int get_all_premium_service_benefits_now = 0x7f070280;
    public static final int get_configs = 0x7f070281;
    public static final int get_maximum_hours = 0x7f070282;
    public static final int get_more = 0x7f070283;
    public static final int getproxy_error = 0x7f070137;
    public static final int go_to_googleplay = 0x7f070284;
    public static final int go_to_settings = 0x7f070285;
    public static final int go_to_site = 0x7f070286;
    public static final int got_daily_bonus = 0x7f070287;
    /**
     * gplus_1 to gplus_4 take 0x288 to 0x28b, one apart per suffix. Unlike bonus_text_, these
     * suffixes are single digits, so string order and numeric order agree.
     */
    public static final int gplus_1 = 0x7f070288;
    public static final int gplus_2 = 0x7f070289;
    public static final int gplus_3 = 0x7f07028a;
    public static final int gplus_4 = 0x7f07028b;
    public static final int hello_blank_fragment = 0x7f07028c;
    public static final int help_translate = 0x7f070138;
    public static final int hwkeychain = 0x7f070139;
    public static final int i_have_trouble = 0x7f07028d;
    public static final int ics_openvpn_log_file = 0x7f07009c;
    public static final int ignore = 0x7f07009d;
    public static final int ignore_multicast_route = 0x7f07013a;
    public static final int ignore_routes_summary = 0x7f07013b;
    public static final int ignored_pushed_routes = 0x7f07013c;
    public static final int import_config = 0x7f07009e;
    public static final int import_config_error = 0x7f07028e;
    public static final int import_configuration_file = 0x7f07013d;
    public static final int import_content_resolve_error = 0x7f07009f;
    public static final int import_could_not_open = 0x7f07013e;
    public static final int import_done = 0x7f0700a0;
    public static final int import_error_message = 0x7f0700a1;
    public static final int import_log = 0x7f07013f;
    public static final int import_vpn = 0x7f0700a2;
    public static final int import_warning_custom_options = 0x7f070140;
    public static final int imported_from_file = 0x7f070141;
    public static final int importing_config = 0x7f070142;
    public static final int importpkcs12fromconfig = 0x7f070143;
    public static final int inline_file_data = 0x7f0700a3;
    public static final int inline_file_tab = 0x7f0700a4;
    public static final int install = 0x7f07028f;
    public static final int install_free_app = 0x7f070290;
    public static final int install_free_apps = 0x7f070291;
    public static final int install_free_apps_title = 0x7f070292;
    public static final int install_more_free_apps = 0x7f070293;
    public static final int insufficient_balance_error = 0x7f070294;
    public static final int insufficient_balance_pro_error = 0x7f070295;
    public static final int invalid_email = 0x7f070296;
    public static final int ip_add_error = 0x7f070144;
    public static final int ip_looks_like_subnet = 0x7f070145;
    public static final int ip_not_cidr = 0x7f070146;
    public static final int ipdns = 0x7f0700a5;
    public static final int ipv4 = 0x7f0700a6;
    public static final int ipv4_address = 0x7f0700a7;
    public static final int ipv4_dialog_title = 0x7f0700a8;
    public static final int ipv4_format_error = 0x7f070147;
    public static final int ipv6 = 0x7f0700a9;
    public static final int ipv6_address = 0x7f0700aa;
    public static final int ipv6_dialog_tile = 0x7f0700ab;
    public static final int its_may_take_several_seconds = 0x7f070297;
    public static final int jelly_keystore_alphanumeric_bug = 0x7f070148;
    public static final int keep = 0x7f070149;
    public static final int keyChainAccessError = 0x7f07014a;
    public static final int keychain_access = 0x7f07014b;
    public static final int keychain_nocacert = 0x7f07014c;
    public static final int kit_name = 0x7f070298;
    public static final int last_openvpn_tun_config = 0x7f07014d;
    public static final int lastdumpdate = 0x7f070299;
    /**
     * The library_AndroidIconics_ group has eleven fields at 0x29a to 0x2a4. The
     * library_materialdrawer_ group uses the same eleven suffixes in the same order at 0x2a5 to
     * 0x2af, so each materialdrawer value is its AndroidIconics counterpart plus 11. 'A' (0x41)
     * sorts before 'm', which puts AndroidIconics first. isOpenSource and year are string ids
     * here, so their content is text and must be parsed before use as a boolean or number.
     */
    public static final int library_AndroidIconics_author = 0x7f07029a;
    public static final int library_AndroidIconics_authorWebsite = 0x7f07029b;
    public static final int library_AndroidIconics_isOpenSource = 0x7f07029c;
    public static final int library_AndroidIconics_libraryDescription = 0x7f07029d;
    public static final int library_AndroidIconics_libraryName = 0x7f07029e;
    public static final int library_AndroidIconics_libraryVersion = 0x7f07029f;
    public static final int library_AndroidIconics_libraryWebsite = 0x7f0702a0;
    public static final int library_AndroidIconics_licenseId = 0x7f0702a1;
    public static final int library_AndroidIconics_owner = 0x7f0702a2;
    public static final int library_AndroidIconics_repositoryLink = 0x7f0702a3;
    public static final int library_AndroidIconics_year = 0x7f0702a4;
    public static final int library_materialdrawer_author = 0x7f0702a5;
    public static final int library_materialdrawer_authorWebsite = 0x7f0702a6;
    public static final int library_materialdrawer_isOpenSource = 0x7f0702a7;
    public static final int library_materialdrawer_libraryDescription = 0x7f0702a8;
    public static final int library_materialdrawer_libraryName = 0x7f0702a9;
    public static final int library_materialdrawer_libraryVersion = 0x7f0702aa;
    public static final int library_materialdrawer_libraryWebsite = 0x7f0702ab;
    public static final int library_materialdrawer_licenseId = 0x7f0702ac;
    public static final int library_materialdrawer_owner = 0x7f0702ad;
    public static final int library_materialdrawer_repositoryLink = 0x7f0702ae;
    public static final int library_materialdrawer_year = 0x7f0702af;
    /**
     * The limit_ and unlimit_ groups use the same six endings in the same order (bonus, device,
     * hours, location, speed, time). limit_ takes 0x2b0 to 0x2b5 and unlimit_ takes 0x32a to
     * 0x32f, so each unlimit_ value is its limit_ value plus 0x7a (122).
     */
    public static final int limit_bonus = 0x7f0702b0;
    public static final int limit_device = 0x7f0702b1;
    public static final int limit_hours = 0x7f0702b2;
    public static final int limit_location = 0x7f0702b3;
    public static final int limit_speed = 0x7f0702b4;
    public static final int limit_time = 0x7f0702b5;
    public static final int loading = 0x7f07014e;
    public static final int local_ip_info = 0x7f07014f;
    public static final int location = 0x7f0700ac;
    public static final int location_no_available_error = 0x7f0702b6;
    /**
     * logCleared comes before log_no_last_vpn because 'C' (0x43) is lower than '_' (0x5f). In the
     * same way log_verbosity_level comes before login because '_' is lower than 'i' (0x69). Mixed
     * case and underscores therefore break a purely alphabetical reading of the order.
     */
    public static final int logCleared = 0x7f070150;
    public static final int log_no_last_vpn = 0x7f070151;
    public static final int log_verbosity_level = 0x7f0700ad;
    public static final int login = 0x7f0702b7;
    public static final int logout = 0x7f0702b8;
    public static final int logview_options = 0x7f070152;
    public static final int love_dorbevex = 0x7f0702b9;
    public static final int lzo = 0x7f0702ba;
    public static final int lzo_copyright = 0x7f0702bb;
    public static final int main_tap_countdown_timer_to_extend = 0x7f0702bc;
    public static final int make_selection_inline = 0x7f070153;
    public static final int menu_add_profile = 0x7f0700ae;
    public static final int menu_import = 0x7f0700af;
    public static final int menu_import_short = 0x7f0700b0;
    public static final int message_no_user_edit = 0x7f0702bd;
    public static final int minidump_generated = 0x7f070154;
    public static final int mobile_info = 0x7f070155;
    public static final int mobile_info_extended = 0x7f070156;
    public static final int mssfix_checkbox = 0x7f070157;
    public static final int mssfix_dialogtitle = 0x7f070158;
    public static final int mssfix_invalid_value = 0x7f070159;
    public static final int mssfix_value_dialog = 0x7f07015a;
    public static final int need_update_check = 0x7f0702be;
    public static final int need_update_version_message = 0x7f0702bf;
    public static final int need_update_version_title = 0x7f0702c0;
    public static final int netchange = 0x7f0700b1;
    public static final int netchange_summary = 0x7f07015b;
    public static final int netstatus = 0x7f0700b2;
    public static final int no_bind = 0x7f07015c;
    public static final int no_certificate = 0x7f07015d;
    public static final int no_data = 0x7f0700b3;
    public static final int no_error_found = 0x7f0700b4;
    public static final int no_external_app_allowed = 0x7f07015e;
    public static final int no_keystore_cert_selected = 0x7f07015f;
    public static final int no_location = 0x7f0702c1;
    public static final int no_remote_defined = 0x7f070160;
    public static final int no_vpn_profiles_defined = 0x7f0700b5;
    public static final int no_vpn_support_image = 0x7f070161;
    public static final int nobind_summary = 0x7f070162;
    public static final int not_support_version_message = 0x7f0702c2;
    public static final int notif_data_is_not_secured = 0x7f0702c3;
    public static final int notif_tap_to_secury = 0x7f0702c4;
    public static final int notif_tap_to_turn_off = 0x7f0702c5;
    public static final int notif_try_premium = 0x7f0702c6;
    public static final int notif_you_are_secured_now = 0x7f0702c7;
    public static final int notifcation_title = 0x7f070163;
    public static final int notifcation_title_notconnect = 0x7f070164;
    public static final int obscure = 0x7f070165;
    public static final int official_build = 0x7f070166;
    public static final int onbootrestart = 0x7f0700b6;
    public static final int onbootrestartsummary = 0x7f070167;
    public static final int open_vpn_error = 0x7f0702c8;
    public static final int openssl = 0x7f0702c9;
    public static final int opentun_no_ipaddr = 0x7f070168;
    public static final int openvpn = 0x7f0702ca;
    public static final int openvpn_is_no_free_vpn = 0x7f070169;
    public static final int openvpn_log = 0x7f0700b7;
    public static final int opevpn_copyright = 0x7f0702cb;
    public static final int or = 0x7f0702cc;
    public static final int oups_something_wend_wrong = 0x7f0702cd;
    public static final int override_dns = 0x7f07016a;
    public static final int owner_fix = 0x7f0700b8;
    public static final int owner_fix_summary = 0x7f07016b;
    public static final int packet_auth = 0x7f07016c;
    /**
     * parseAppId (0x2ce) and parseClientKey (0x2cf) name string resources. The ints themselves are
     * resource ids, and whatever value the names describe is only in the resource text.
     */
    public static final int parseAppId = 0x7f0702ce;
    public static final int parseClientKey = 0x7f0702cf;
    public static final int pass = 0x7f0702d0;
    public static final int password = 0x7f0700b9;
    /**
     * pauseVPN sorts before payload_options because 'u' (0x75) is lower than 'y' (0x79) at the
     * third character. The upper-case "VPN" comes later in the name and has no effect on its place
     * here.
     */
    public static final int pauseVPN = 0x7f07016d;
    public static final int payload_options = 0x7f07016e;
    public static final int permission_description = 0x7f0702d1;
    public static final int permission_icon_app = 0x7f07016f;
    public static final int persistent_tun_title = 0x7f070170;
    public static final int persisttun_summary = 0x7f070171;
    public static final int pkcs12_file_encryption_key = 0x7f070172;
    public static final int pkcs12pwquery = 0x7f0700ba;
    public static final int please_signup = 0x7f0702d2;
    public static final int please_wait = 0x7f0702d3;
    public static final int port = 0x7f0700bb;
    /**
     * The pref_ names fill 0x2d4 to 0x2d9 in name order. Both _sumary fields keep that spelling,
     * and a reference has to use it as declared.
     */
    public static final int pref_connection_settings = 0x7f0702d4;
    public static final int pref_notifications_settings = 0x7f0702d5;
    public static final int pref_notify_sumary = 0x7f0702d6;
    public static final int pref_notify_title = 0x7f0702d7;
    public static final int pref_security_icon_sumary = 0x7f0702d8;
    public static final int pref_security_icon_title = 0x7f0702d9;
    public static final int premium = 0x7f0702da;
    public static final int premium_plan = 0x7f0702db;
    public static final int premium_plan_user = 0x7f0702dc;
    public static final int premium_service = 0x7f0702dd;
    public static final int private_key_password = 0x7f0700bc;
    public static final int processing = 0x7f0702de;
    public static final int profilename = 0x7f0700bd;
    /**
     * The thirteen promo_ fields fill 0x2df to 0x2eb with no gaps and in name order. This is the
     * only prefix run in this stretch of values that no other name interrupts.
     */
    public static final int promo_activate_now = 0x7f0702df;
    public static final int promo_app_withouts_ads = 0x7f0702e0;
    public static final int promo_code = 0x7f0702e1;
    public static final int promo_code_hint = 0x7f0702e2;
    public static final int promo_code_title = 0x7f0702e3;
    public static final int promo_desktop_apps_unavailable = 0x7f0702e4;
    public static final int promo_enable_now = 0x7f0702e5;
    public static final int promo_get_it_now = 0x7f0702e6;
    public static final int promo_limit_time = 0x7f0702e7;
    public static final int promo_no_premium = 0x7f0702e8;
    public static final int promo_not_premium_btn = 0x7f0702e9;
    public static final int promo_turbo_speed = 0x7f0702ea;
    public static final int promo_unlimit_now = 0x7f0702eb;
    public static final int prompt = 0x7f070173;
    public static final int pull_off_summary = 0x7f070174;
    public static final int pull_on_summary = 0x7f070175;
    public static final int purchase_is_not_valid = 0x7f0702ec;
    public static final int pw_query_hint = 0x7f070176;
    public static final int query_delete_remote = 0x7f070177;
    public static final int random_host_prefix = 0x7f0700be;
    public static final int random_host_summary = 0x7f070178;
    public static final int rate_on_googleplay = 0x7f0702ed;
    public static final int rdn = 0x7f070179;
    public static final int rdn_prefix = 0x7f07017a;
    public static final int reconnection_settings = 0x7f07017b;
    public static final int registered_user = 0x7f0702ee;
    public static final int registration = 0x7f0702ef;
    public static final int remote_no_server_selected = 0x7f07017c;
    public static final int remote_random = 0x7f07017d;
    public static final int remote_tlscn_check_summary = 0x7f07017e;
    public static final int remote_tlscn_check_title = 0x7f07017f;
    public static final int remote_trust = 0x7f070180;
    public static final int remote_warning = 0x7f070181;
    public static final int remotetlsnote = 0x7f070182;
    public static final int remove_connection_entry = 0x7f070183;
    public static final int remove_vpn = 0x7f0700bf;
    public static final int remove_vpn_query = 0x7f070184;
    public static final int restart = 0x7f0700c0;
    public static final int restart_vpn_after_change = 0x7f0700c1;
    public static final int resumevpn = 0x7f070185;
    public static final int retry = 0x7f0702f0;
    public static final int route_not_cidr = 0x7f070186;
    public static final int route_not_netip = 0x7f070187;
    public static final int route_rejected = 0x7f0700c2;
    public static final int routes_debug = 0x7f070188;
    public static final int routes_info_excl = 0x7f070189;
    public static final int routes_info_incl = 0x7f07018a;
    public static final int routing = 0x7f0700c3;
    public static final int save_password = 0x7f07018b;
    public static final int screen_nopersistenttun = 0x7f07018c;
    public static final int screenoff_pause = 0x7f07018d;
    public static final int screenoff_summary = 0x7f07018e;
    public static final int screenoff_title = 0x7f07018f;
    public static final int searchdomain = 0x7f070190;
    public static final int secondary_dns_message = 0x7f070191;
    public static final int select = 0x7f0700c4;
    public static final int select_file = 0x7f0700c5;
    public static final int send = 0x7f0700c6;
    public static final int send_config = 0x7f070192;
    public static final int send_logfile = 0x7f0700c7;
    public static final int send_minidump = 0x7f070193;
    public static final int send_minidump_summary = 0x7f070194;
    public static final int server_list = 0x7f070195;
    public static final int server_not_found = 0x7f0702f1;
    public static final int service_restarted = 0x7f0702f2;
    public static final int session_ipv4string = 0x7f070196;
    public static final int session_ipv6string = 0x7f070197;
    public static final int setting_loadtun = 0x7f070198;
    public static final int setting_loadtun_summary = 0x7f070199;
    public static final int settings_auth = 0x7f0700c8;
    public static final int shortcut_profile_notfound = 0x7f0700c9;
    public static final int show_log = 0x7f07019a;
    public static final int show_log_summary = 0x7f07019b;
    public static final int show_log_window = 0x7f0700ca;
    public static final int show_password = 0x7f07019c;
    public static final int sign_in_for_freedom = 0x7f0702f3;
    public static final int sign_in_to_get_more_bonus = 0x7f0702f4;
    public static final int sign_up = 0x7f0702f5;
    public static final int sign_up_to_use_many_devices = 0x7f0702f6;
    public static final int simple_long_text = 0x7f0702f7;
    public static final int simple_text = 0x7f0702f8;
    public static final int speed_waiting = 0x7f0700cb;
    public static final int spread_the_love = 0x7f0702f9;
    public static final int start = 0x7f0702fa;
    public static final int start_downloading = 0x7f0702fb;
    public static final int start_on_boot_summary = 0x7f0702fc;
    public static final int start_on_boot_title = 0x7f0702fd;
    public static final int start_on_unsecure_summary = 0x7f0702fe;
    public static final int start_on_unsecure_title = 0x7f0702ff;
    public static final int start_vpn_ticker = 0x7f07019d;
    public static final int start_vpn_title = 0x7f07019e;
    /**
     * The state_ names take 0x19f to 0x1af in name order, apart from the four state_user_vpn_
     * entries at 0x300 to 0x303. Those four sort before state_userpause because '_' (0x5f) is
     * lower than 'p' (0x70). A range test on 0x19f to 0x1af would leave them out.
     */
    public static final int state_add_routes = 0x7f07019f;
    public static final int state_assign_ip = 0x7f0701a0;
    public static final int state_auth = 0x7f0701a1;
    public static final int state_auth_failed = 0x7f0701a2;
    public static final int state_connected = 0x7f0701a3;
    public static final int state_connecting = 0x7f0701a4;
    public static final int state_disconnected = 0x7f0701a5;
    public static final int state_exiting = 0x7f0701a6;
    public static final int state_get_config = 0x7f0701a7;
    public static final int state_nonetwork = 0x7f0701a8;
    public static final int state_noprocess = 0x7f0701a9;
    public static final int state_reconnecting = 0x7f0701aa;
    public static final int state_resolve = 0x7f0701ab;
    public static final int state_screenoff = 0x7f0701ac;
    public static final int state_tcp_connect = 0x7f0701ad;
    public static final int state_user_vpn_password = 0x7f070300;
    public static final int state_user_vpn_password_cancelled = 0x7f070301;
    public static final int state_user_vpn_permission = 0x7f070302;
    public static final int state_user_vpn_permission_cancelled = 0x7f070303;
    public static final int state_userpause = 0x7f0701ae;
    public static final int state_wait = 0x7f0701af;
    public static final int static_keys_info = 0x7f0701b0;
    /**
     * status_bar_notification_info_overflow (0x304) follows state_user_vpn_permission_cancelled
     * (0x303) in value, while static_keys_info (0x1b0) and statusline_bytecount (0x1b1) continue
     * the state_ run (which ends at 0x1af). Neighbouring names can sit on either side of a gap in
     * value.
     */
    public static final int status_bar_notification_info_overflow = 0x7f070304;
    public static final int statusline_bytecount = 0x7f0701b1;
    public static final int store_picture_message = 0x7f070305;
    public static final int store_picture_title = 0x7f070306;
    public static final int submit = 0x7f070307;
    public static final int success_send_email = 0x7f070308;
    public static final int supersonic_app_key = 0x7f070309;
    public static final int support = 0x7f07030a;
    public static final int support_version_end = 0x7f07030b;
    public static final int system_error = 0x7f07030c;
    /**
     * The nine tab_ fields fill 0x30d to 0x315 in name order. An index from 0 to 8 could be mapped
     * onto them by adding it to tab_about, but only as long as these literals stay as they are.
     */
    public static final int tab_about = 0x7f07030d;
    public static final int tab_bonus = 0x7f07030e;
    public static final int tab_get_support = 0x7f07030f;
    public static final int tab_location = 0x7f070310;
    public static final int tab_premium = 0x7f070311;
    public static final int tab_profile = 0x7f070312;
    public static final int tab_settings = 0x7f070313;
    public static final int tab_sign_in = 0x7f070314;
    public static final int tab_sign_up = 0x7f070315;
    public static final int tap_faq2 = 0x7f0701b2;
    public static final int tap_faq3 = 0x7f0701b3;
    public static final int tap_mode = 0x7f0700cc;
    public static final int tap_to_turn_vpn_on = 0x7f070316;
    public static final int text_hours = 0x7f070317;
    public static final int thanks_for_donation = 0x7f0701b4;
    public static final int timer_disconnect_text = 0x7f070318;
    public static final int timer_disconnect_title = 0x7f070319;
    public static final int timestamp_iso = 0x7f0701b5;
    public static final int timestamp_short = 0x7f0701b6;
    public static final int timestamps = 0x7f0701b7;
    public static final int timestamps_none = 0x7f0701b8;
    /**
     * The four title_activity_ names take 0x31a to 0x31d, and title_cancel sits far lower at
     * 0x0cd. Here too, sharing the title_ prefix does not keep the values together.
     */
    public static final int title_activity_login = 0x7f07031a;
    public static final int title_activity_recovery = 0x7f07031b;
    public static final int title_activity_register = 0x7f07031c;
    public static final int title_activity_tool_bar = 0x7f07031d;
    public static final int title_cancel = 0x7f0700cd;
    public static final int tls_auth_file = 0x7f0701b9;
    public static final int tls_authentication = 0x7f0700ce;
    public static final int tls_cipher_alert = 0x7f07031e;
    public static final int tls_cipher_alert_title = 0x7f07031f;
    public static final int tls_direction = 0x7f0700cf;
    public static final int tls_key_auth = 0x7f0701ba;
    public static final int tls_remote_deprecated = 0x7f0701bb;
    public static final int tls_settings = 0x7f0701bc;
    public static final int translationby = 0x7f0700d0;
    public static final int try_again = 0x7f070320;
    public static final int tun_error_helpful = 0x7f0701bd;
    public static final int tun_open_error = 0x7f0701be;
    /**
     * 13 of the 15 tw__ names fill 0x05a to 0x066 in name order. tw__favorite_tweet (0x321) and
     * tw__favorited_tweet (0x322) lie outside that run and sort between tw__allow_btn_txt and
     * tw__loading_tweet by name.
     */
    public static final int tw__allow_btn_txt = 0x7f07005a;
    public static final int tw__favorite_tweet = 0x7f070321;
    public static final int tw__favorited_tweet = 0x7f070322;
    public static final int tw__loading_tweet = 0x7f07005b;
    public static final int tw__login_btn_txt = 0x7f07005c;
    public static final int tw__not_now_btn_txt = 0x7f07005d;
    public static final int tw__relative_date_format_long = 0x7f07005e;
    public static final int tw__relative_date_format_short = 0x7f07005f;
    public static final int tw__retweeted_by_format = 0x7f070060;
    public static final int tw__share_content_format = 0x7f070061;
    public static final int tw__share_email_desc = 0x7f070062;
    public static final int tw__share_email_title = 0x7f070063;
    public static final int tw__share_subject_format = 0x7f070064;
    public static final int tw__share_tweet = 0x7f070065;
    public static final int tw__tweet_content_description = 0x7f070066;
    /**
     * tweet_1 to tweet_5 take 0x323 to 0x327 and follow straight on from tw__favorited_tweet
     * (0x322). This is the second run of numbered entries, next to gplus_1 to gplus_4.
     */
    public static final int tweet_1 = 0x7f070323;
    public static final int tweet_2 = 0x7f070324;
    public static final int tweet_3 = 0x7f070325;
    public static final int tweet_4 = 0x7f070326;
    public static final int tweet_5 = 0x7f070327;
    public static final int unadvertisement = 0x7f070328;
    public static final int unhandled_exception = 0x7f0701bf;
    public static final int unhandled_exception_context = 0x7f0701c0;
    public static final int unknown_state = 0x7f070329;
    public static final int unlimit_bonus = 0x7f07032a;
    public static final int unlimit_device = 0x7f07032b;
    public static final int unlimit_hours = 0x7f07032c;
    public static final int unlimit_location = 0x7f07032d;
    public static final int unlimit_speed = 0x7f07032e;
    public static final int unlimit_time = 0x7f07032f;
    public static final int unlink_device = 0x7f070330;
    public static final int unregister = 0x7f070331;
    public static final int unregistered_user = 0x7f070332;
    public static final int update_google_play = 0x7f070333;
    public static final int uploaded_data = 0x7f0701c1;
    /**
     * useLZO and useTLSAuth come before use_default_title because 'L' (0x4c) and 'T' (0x54) are
     * lower than '_' (0x5f). Their values 0x0d1 and 0x0d2 are consecutive, while use_pull (0x1c2)
     * lies in another range.
     */
    public static final int useLZO = 0x7f0700d1;
    public static final int useTLSAuth = 0x7f0700d2;
    public static final int use_default_title = 0x7f0700d3;
    public static final int use_pull = 0x7f0701c2;
    public static final int use_system_proxy = 0x7f0700d4;
    public static final int use_system_proxy_summary = 0x7f0701c3;
    public static final int userpw_file = 0x7f0701c4;
    public static final int using_proxy = 0x7f0700d5;
    public static final int valid_purchase = 0x7f070334;
    public static final int version_and_later = 0x7f070335;
    public static final int version_info = 0x7f0701c5;
    public static final int version_upto = 0x7f0701c6;
    public static final int vpn_allow_radio = 0x7f0701c7;
    public static final int vpn_allowed_apps = 0x7f0701c8;
    public static final int vpn_disallow_radio = 0x7f0701c9;
    public static final int vpn_import_hint = 0x7f0701ca;
    public static final int vpn_launch_title = 0x7f0700d6;
    public static final int vpn_list_title = 0x7f0701cb;
    public static final int vpn_shortcut = 0x7f0700d7;
    public static final int vpn_status = 0x7f0701cc;
    public static final int vpn_tethering_title = 0x7f0701cd;
    public static final int vpn_type = 0x7f0700d8;
    public static final int vpnbehaviour = 0x7f0701ce;
    /**
     * These four entries sit after vpnbehaviour rather than with the names beginning 'd'. By value
     * they continue from version_and_later (0x335) up to wath_video (0x33a). The position of a
     * field in the class has no effect on its value or on lookup.
     */
    public static final int dorbevex_on_facebook = 0x7f070336;
    public static final int dorbevex_on_google_plus = 0x7f070337;
    public static final int dorbevex_on_twitter = 0x7f070338;
    public static final int dorbevex_on_vk = 0x7f070339;
    public static final int warn_no_dns = 0x7f0701cf;
    /**
     * wath_video (0x33a) and wath_video_text (0x33b) are two consecutive ids, and references have
     * to keep the declared spelling. The _text form is a separate resource, not a variant of the
     * first.
     */
    public static final int wath_video = 0x7f07033a;
    public static final int wath_video_text = 0x7f07033b;
    /**
     * The welcome_ names take 0x33c to 0x342 in name order; welcome_05_ comes before
     * welcome_first_ because '0' (0x30) is lower than 'f'.
     */
    public static final int welcome_05_text = 0x7f07033c;
    public static final int welcome_05_title = 0x7f07033d;
    public static final int welcome_first_encrypts = 0x7f07033e;
    public static final int welcome_first_title = 0x7f07033f;
    public static final int welcome_first_unblock = 0x7f070340;
    public static final int welcome_first_wifi = 0x7f070341;
    public static final int welcome_other_title = 0x7f070342;
    public static final int why_need_registered_text = 0x7f070343;
    public static final int why_sign_up = 0x7f070344;
    public static final int why_sign_up_desc = 0x7f070345;
    public static final int without_need_account = 0x7f070346;
    public static final int write_helpdesk = 0x7f070347;
    public static final int you_are_free_user = 0x7f070348;
    public static final int you_are_secured = 0x7f070349;
    public static final int you_are_secured_free = 0x7f07034a;
    public static final int you_have_recived = 0x7f07034b;
    public static final int you_have_recived_apps = 0x7f07034c;
    /**
     * 0x7f07034d is the highest value in the class: 2131165184 + 845 = 2131166029. There are 846
     * fields in all, and 846 is one more than 845, so if no two fields share a value the low
     * halves cover every index from 0 to 845 exactly once.
     */
    public static final int your_internet_privacy_and_freedom = 0x7f07034d;
}
