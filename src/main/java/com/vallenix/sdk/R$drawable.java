/*
 * Maps each drawable resource name to a fixed int id in the Android resource id layout 0xPPTTEEEE.
 * Every value here has the high half 0x7F07, so the package byte is 0x7F and the type byte is
 * 0x07, and only the low 16-bit entry index changes from field to field. The class holds only
 * public static final int constants, with no state, methods or required call order. Other code
 * reads a field and passes the int to a resource lookup such as Resources.getDrawable. The names
 * run in alphabetical order and the ids rise with them, but not always by exactly one.
 */
package com.vallenix.sdk;

/**
 * Final class with 185 constant fields and no instance state; the implicit constructor yields an
 * object with nothing to read. Each field is a compile-time constant, so javac copies its value
 * into every class that reads it. Changing a number here does not reach callers that are already
 * compiled until they are rebuilt, and two fields must never share a value or lookups by id would
 * return the wrong drawable.
 */
public final class R$drawable {
    /**
     * Lowest id in the class. 2131165184 is 0x7F070000, so its entry index is 0. The other fields
     * read the same way: 2131165185 is 0x7F070001, entry 1.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    public static final int abc_btn_check_material = 2131165187;
    /**
     * The _anim variant sorts directly after its base name abc_btn_check_material, so its id is
     * exactly one higher, 2131165188 against 2131165187.
     */
    public static final int abc_btn_check_material_anim = 2131165188;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165189;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165190;
    public static final int abc_btn_colored_material = 2131165191;
    public static final int abc_btn_default_mtrl_shape = 2131165192;
    public static final int abc_btn_radio_material = 2131165193;
    public static final int abc_btn_radio_material_anim = 2131165194;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165197;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165198;
    public static final int abc_cab_background_internal_bg = 2131165199;
    public static final int abc_cab_background_top_material = 2131165200;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165201;
    public static final int abc_control_background_material = 2131165202;
    public static final int abc_dialog_material_background = 2131165203;
    public static final int abc_edit_text_material = 2131165204;
    public static final int abc_ic_ab_back_material = 2131165205;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165206;
    public static final int abc_ic_clear_material = 2131165207;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165208;
    public static final int abc_ic_go_search_api_material = 2131165209;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165210;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165211;
    public static final int abc_ic_menu_overflow_material = 2131165212;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165213;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165214;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165215;
    public static final int abc_ic_search_api_material = 2131165216;
    public static final int abc_ic_star_black_16dp = 2131165217;
    public static final int abc_ic_star_black_36dp = 2131165218;
    public static final int abc_ic_star_black_48dp = 2131165219;
    public static final int abc_ic_star_half_black_16dp = 2131165220;
    public static final int abc_ic_star_half_black_36dp = 2131165221;
    public static final int abc_ic_star_half_black_48dp = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    /**
     * The two transition entries, dark then light, take consecutive ids 2131165232 and 2131165233.
     * That matches the alphabetical order of their suffixes, which the whole file follows.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    public static final int abc_switch_thumb_material = 2131165253;
    public static final int abc_switch_track_mtrl_alpha = 2131165254;
    public static final int abc_tab_indicator_material = 2131165255;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165256;
    public static final int abc_text_cursor_material = 2131165257;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165258;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165259;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165260;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165261;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165263;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165264;
    public static final int abc_textfield_default_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165267;
    public static final int abc_textfield_search_material = 2131165268;
    /**
     * 2131165269 is 0x7F070055, entry 85. It closes the abc_ run, which holds 86 fields for the 86
     * ids from entry 0 to 85, with no value skipped.
     */
    public static final int abc_vector_test = 2131165269;
    /**
     * The sequence jumps from 2131165269 to 2131165271 here, so entry 0x56 has no field in this
     * class. An id therefore cannot be worked out by adding one to the previous field, and callers
     * must use the named constant.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165271;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165272;
    public static final int btn_checkbox_unchecked_mtrl = 2131165273;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165274;
    public static final int btn_radio_off_mtrl = 2131165275;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165276;
    public static final int btn_radio_on_mtrl = 2131165277;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165278;
    /**
     * Fields prefixed com_facebook_ start at 2131165279 (0x7F07005F) and run without a gap to
     * 2131165301. That gives 23 ids for the 23 fields, one per line, in alphabetical order of the
     * part after the prefix.
     */
    public static final int com_facebook_auth_dialog_background = 2131165279;
    public static final int com_facebook_auth_dialog_cancel_background = 2131165280;
    public static final int com_facebook_auth_dialog_header_background = 2131165281;
    public static final int com_facebook_button_background = 2131165282;
    public static final int com_facebook_button_icon = 2131165283;
    public static final int com_facebook_button_like_background = 2131165284;
    public static final int com_facebook_button_like_icon_selected = 2131165285;
    public static final int com_facebook_button_send_background = 2131165286;
    public static final int com_facebook_button_send_icon_blue = 2131165287;
    public static final int com_facebook_button_send_icon_white = 2131165288;
    public static final int com_facebook_close = 2131165289;
    public static final int com_facebook_favicon_blue = 2131165290;
    public static final int com_facebook_profile_picture_blank_portrait = 2131165291;
    public static final int com_facebook_profile_picture_blank_square = 2131165292;
    public static final int com_facebook_send_button_icon = 2131165293;
    public static final int com_facebook_tooltip_black_background = 2131165294;
    public static final int com_facebook_tooltip_black_bottomnub = 2131165295;
    public static final int com_facebook_tooltip_black_topnub = 2131165296;
    public static final int com_facebook_tooltip_black_xout = 2131165297;
    public static final int com_facebook_tooltip_blue_background = 2131165298;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131165299;
    public static final int com_facebook_tooltip_blue_topnub = 2131165300;
    public static final int com_facebook_tooltip_blue_xout = 2131165301;
    /**
     * The common_ run follows directly at 2131165302 (0x7F070076). Variant names such as _focused,
     * _normal and _normal_background sort after their shorter base name, which is why each one
     * comes right after it with the next id.
     */
    public static final int common_full_open_on_phone = 2131165302;
    public static final int common_google_signin_btn_icon_dark = 2131165303;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165304;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165305;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165306;
    public static final int common_google_signin_btn_icon_disabled = 2131165307;
    public static final int common_google_signin_btn_icon_light = 2131165308;
    public static final int common_google_signin_btn_icon_light_focused = 2131165309;
    public static final int common_google_signin_btn_icon_light_normal = 2131165310;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165311;
    public static final int common_google_signin_btn_text_dark = 2131165312;
    public static final int common_google_signin_btn_text_dark_focused = 2131165313;
    public static final int common_google_signin_btn_text_dark_normal = 2131165314;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165315;
    public static final int common_google_signin_btn_text_disabled = 2131165316;
    public static final int common_google_signin_btn_text_light = 2131165317;
    public static final int common_google_signin_btn_text_light_focused = 2131165318;
    public static final int common_google_signin_btn_text_light_normal = 2131165319;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165320;
    /**
     * The two googleg_ fields take 2131165321 and 2131165322. Here disabled sorts before standard,
     * so it gets the lower id.
     */
    public static final int googleg_disabled_color_18 = 2131165321;
    public static final int googleg_standard_color_18 = 2131165322;
    /**
     * Second jump: 2131165322 (0x7F07008A) is followed by 2131165328 (0x7F070090), skipping five
     * values. The messenger_ fields therefore begin at entry 144, not 139.
     */
    public static final int messenger_bubble_large_blue = 2131165328;
    public static final int messenger_bubble_large_white = 2131165329;
    public static final int messenger_bubble_small_blue = 2131165330;
    public static final int messenger_bubble_small_white = 2131165331;
    public static final int messenger_button_blue_bg_round = 2131165332;
    public static final int messenger_button_blue_bg_selector = 2131165333;
    public static final int messenger_button_send_round_shadow = 2131165334;
    public static final int messenger_button_white_bg_round = 2131165335;
    public static final int messenger_button_white_bg_selector = 2131165336;
    /**
     * The notification_ fields run without a gap from 2131165337 to 2131165347, 11 ids for 11
     * lines. notify_panel_notification_icon_bg then comes right after them at 2131165348 because
     * notify_ sorts after notification_.
     */
    public static final int notification_action_background = 2131165337;
    public static final int notification_bg = 2131165338;
    public static final int notification_bg_low = 2131165339;
    public static final int notification_bg_low_normal = 2131165340;
    public static final int notification_bg_low_pressed = 2131165341;
    public static final int notification_bg_normal = 2131165342;
    public static final int notification_bg_normal_pressed = 2131165343;
    public static final int notification_icon_background = 2131165344;
    public static final int notification_template_icon_bg = 2131165345;
    public static final int notification_template_icon_low_bg = 2131165346;
    public static final int notification_tile_bg = 2131165347;
    public static final int notify_panel_notification_icon_bg = 2131165348;
    /**
     * The sequence skips 2131165349. After 0x7F0700A4 on the line above, the sdk_ group starts at
     * 0x7F0700A6, entry 166, and its sdk_bg_ fields run consecutively to 2131165358.
     */
    public static final int sdk_bg = 2131165350;
    public static final int sdk_bg_center = 2131165351;
    public static final int sdk_bg_footer = 2131165352;
    public static final int sdk_bg_header = 2131165353;
    public static final int sdk_bg_viewbottom = 2131165354;
    public static final int sdk_bg_viewcenter = 2131165355;
    public static final int sdk_bg_viewonly = 2131165356;
    public static final int sdk_bg_viewonly2 = 2131165357;
    public static final int sdk_bg_viewtop = 2131165358;
    /**
     * From here to sdk_ic_user the ids run consecutively from 2131165359 to 2131165372, 14 values
     * for 14 fields. sdk_ic_18 comes first in that run, before the letter-named icons.
     */
    public static final int sdk_ic_18 = 2131165359;
    public static final int sdk_ic_back = 2131165360;
    public static final int sdk_ic_clock = 2131165361;
    public static final int sdk_ic_close = 2131165362;
    public static final int sdk_ic_close_black = 2131165363;
    public static final int sdk_ic_down = 2131165364;
    public static final int sdk_ic_email = 2131165365;
    public static final int sdk_ic_eye = 2131165366;
    /**
     * The _focus variant follows its base sdk_ic_eye with the next id, 2131165367 against
     * 2131165366, like the other base-and-suffix pairs in this class.
     */
    public static final int sdk_ic_eye_focus = 2131165367;
    public static final int sdk_ic_face = 2131165368;
    public static final int sdk_ic_gg = 2131165369;
    public static final int sdk_ic_key = 2131165370;
    public static final int sdk_ic_pass = 2131165371;
    public static final int sdk_ic_user = 2131165372;
    /**
     * 2131165373 is 0x7F0700BD, entry 189, and is the last id in the sdk_ group.
     */
    public static final int sdk_logo = 2131165373;
    /**
     * The sequence skips 2131165374, so tooltip_frame_dark is 0x7F0700BF, entry 191.
     * tooltip_frame_light follows at 2131165376 (0x7F0700C0, entry 192), which is the largest id
     * in the class.
     */
    public static final int tooltip_frame_dark = 2131165375;
    public static final int tooltip_frame_light = 2131165376;
}
