/*
 * Maps names to int identifiers in one strictly increasing sequence that follows declaration
 * order, from 2131230726 on the first field to 2131231034 on the last. There are 286 fields. Most
 * are compile-time constants set where declared. Seventeen are blank finals whose values come from
 * the static block at the end of the class, yet each still fits its slot in the same ascending
 * order. The class keeps no mutable state: every field is public static final.
 */
package app.resources.strings;

/**
 * Fields set in their declaration are constant variables, so the compiler copies their values into
 * any class that reads them. Changing one needs those readers recompiled. Fields set in the static
 * block are read at run time, so a new value there reaches readers without recompiling them.
 */
public final class DrawableIds {
    /**
     * The first contiguous run starts here. From this field to app_button_bg each value is the
     * previous one plus 1: 2131230726 here and 2131230816 on app_button_bg, 91 fields in all.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    /**
     * Closes the abc_ prefixed fields at 2131230809. The app_actionlist_ fields carry on without a
     * break at 2131230810.
     */
    public static final int abc_vector_test = 2131230809;
    public static final int app_actionlist_btm = 2131230810;
    public static final int app_actionlist_left = 2131230811;
    public static final int app_actionlist_mid = 2131230812;
    public static final int app_actionlist_right = 2131230813;
    public static final int app_actionlist_single = 2131230814;
    public static final int app_actionlist_top = 2131230815;
    /**
     * Ends the first run at 2131230816. The next value any field here holds is 2131230839 on
     * arrow_down, so the 22 integers from 2131230817 to 2131230838 match no field. An id computed
     * by adding an offset to another across this jump would not name a field of this class.
     */
    public static final int app_button_bg = 2131230816;
    /**
     * Blank final: with no initializer it is not a constant variable. It cannot be a switch case
     * label or an annotation element value, and its reads are not inlined into other classes. The
     * static block sets it to 2131230839, one below arrow_right.
     */
    public static final int arrow_down;
    /**
     * A constant set inline between two blank finals, so inline and block-assigned fields
     * interleave in one sequence: arrow_down, arrow_right and arrow_up hold 2131230839, 2131230840
     * and 2131230841.
     */
    public static final int arrow_right = 2131230840;
    public static final int arrow_up;
    /**
     * From here the values run contiguously again up to 2131230963, counting each blank final at
     * its slot. For example, bin gets 2131230846 in the static block, between bg_gradient_red at
     * 2131230845 and cs_actionlist_btm at 2131230847.
     */
    public static final int avd_hide_password = 2131230842;
    public static final int avd_show_password = 2131230843;
    public static final int bg_gradient_grey = 2131230844;
    public static final int bg_gradient_red = 2131230845;
    public static final int bin;
    /**
     * Each cs_actionlist_ name is declared directly before its _v2 twin, so each pair takes
     * adjacent values, for example 2131230847 and 2131230848 for the btm pair.
     */
    public static final int cs_actionlist_btm = 2131230847;
    public static final int cs_actionlist_btm_v2 = 2131230848;
    public static final int cs_actionlist_left = 2131230849;
    public static final int cs_actionlist_left_v2 = 2131230850;
    public static final int cs_actionlist_mid = 2131230851;
    public static final int cs_actionlist_mid_v2 = 2131230852;
    public static final int cs_actionlist_right = 2131230853;
    public static final int cs_actionlist_right_v2 = 2131230854;
    public static final int cs_actionlist_sel_btm = 2131230855;
    public static final int cs_actionlist_sel_btm_v2 = 2131230856;
    public static final int cs_actionlist_sel_left = 2131230857;
    public static final int cs_actionlist_sel_left_v2 = 2131230858;
    public static final int cs_actionlist_sel_mid = 2131230859;
    public static final int cs_actionlist_sel_mid_v2 = 2131230860;
    public static final int cs_actionlist_sel_right = 2131230861;
    public static final int cs_actionlist_sel_right_v2 = 2131230862;
    public static final int cs_actionlist_sel_single = 2131230863;
    public static final int cs_actionlist_sel_single_v2 = 2131230864;
    public static final int cs_actionlist_sel_top = 2131230865;
    public static final int cs_actionlist_sel_top_v2 = 2131230866;
    public static final int cs_actionlist_simple_selector_v2 = 2131230867;
    public static final int cs_actionlist_single = 2131230868;
    public static final int cs_actionlist_single_v2 = 2131230869;
    public static final int cs_actionlist_top = 2131230870;
    public static final int cs_actionlist_top_v2 = 2131230871;
    public static final int cs_arrow_down_black = 2131230872;
    public static final int cs_arrow_left_black = 2131230873;
    public static final int cs_arrow_left_white = 2131230874;
    public static final int cs_arrow_right_black = 2131230875;
    public static final int cs_arrow_right_white = 2131230876;
    public static final int cs_arrow_up_black = 2131230877;
    public static final int cs_button_bg = 2131230878;
    public static final int cs_button_bg2 = 2131230879;
    public static final int cs_contact_accessory_book = 2131230880;
    public static final int cs_contact_accessory_mail = 2131230881;
    public static final int cs_contact_accessory_phone = 2131230882;
    public static final int cs_contact_accessory_world = 2131230883;
    public static final int cs_contact_bg_bottomcorner = 2131230884;
    public static final int cs_contact_bg_roundedcorner = 2131230885;
    public static final int cs_contact_bg_topcorner = 2131230886;
    public static final int cs_contact_bg_withoutcorner = 2131230887;
    public static final int cs_divider = 2131230888;
    public static final int cs_edittext_bg = 2131230889;
    public static final int cs_elv_indicator = 2131230890;
    public static final int cs_headline_btn_bg_left = 2131230891;
    public static final int cs_headline_btn_bg_right = 2131230892;
    public static final int cs_ico_lamp = 2131230893;
    public static final int cs_ico_share = 2131230894;
    public static final int cs_listview_longpressed = 2131230895;
    public static final int cs_listview_pressed = 2131230896;
    public static final int cs_listview_selector = 2131230897;
    public static final int cs_listview_selector_longclick = 2131230898;
    public static final int cs_listview_transition = 2131230899;
    public static final int cs_logo_powered_by = 2131230900;
    public static final int cs_onclick_bg_simple_transparent = 2131230901;
    public static final int cs_row_grey = 2131230902;
    public static final int cs_segmented_group_button_text_color = 2131230903;
    public static final int cs_segmented_group_radio_checked = 2131230904;
    public static final int cs_segmented_group_radio_unchecked = 2131230905;
    public static final int cs_shadow = 2131230906;
    public static final int cs_signature_view_bg = 2131230907;
    public static final int cs_tab_layout_indicator_dot_selector = 2131230908;
    public static final int cs_wheel_bg = 2131230909;
    public static final int cs_wheel_bg2 = 2131230910;
    public static final int cs_wheel_frame_bg = 2131230911;
    public static final int cs_wheel_frame_bg2 = 2131230912;
    public static final int cs_wheel_panel_bg = 2131230913;
    public static final int cs_wheel_panel_bg2 = 2131230914;
    public static final int cs_wheel_panel_btn = 2131230915;
    public static final int cs_wheel_panel_btn_cancel_bg = 2131230916;
    public static final int cs_wheel_panel_btn_ok_bg = 2131230917;
    public static final int cs_wheel_val = 2131230918;
    public static final int cs_wheel_val2 = 2131230919;
    public static final int design_bottom_navigation_item_background = 2131230920;
    public static final int design_fab_background = 2131230921;
    public static final int design_ic_visibility = 2131230922;
    public static final int design_ic_visibility_off = 2131230923;
    public static final int design_password_eye = 2131230924;
    public static final int design_snackbar_background = 2131230925;
    public static final int drw_headline_btn_bg_right = 2131230926;
    public static final int drw_v2019_actionlist_bg_selector_white_to_blue = 2131230927;
    public static final int drw_v2019_actionlist_divider = 2131230928;
    public static final int drw_v2019_bg_white_rounded_bottom = 2131230929;
    public static final int drw_v2019_bg_white_rounded_bottom_allsides = 2131230930;
    public static final int drw_v2019_btn_bg_border_top_btm_selector_grey_to_black = 2131230931;
    public static final int drw_v2019_btn_bg_dark_default = 2131230932;
    public static final int drw_v2019_btn_bg_dark_pressed = 2131230933;
    /**
     * Blank final set to 2131230934 in the static block, between drw_v2019_btn_bg_dark_pressed at
     * 2131230933 and drw_v2019_btn_bg_hollow_selector at 2131230935. A first read from another
     * class runs that block before the value is returned.
     */
    public static final int drw_v2019_btn_bg_dark_selector;
    public static final int drw_v2019_btn_bg_hollow_selector = 2131230935;
    public static final int drw_v2019_btn_bg_light_blue_activated_red_selector = 2131230936;
    public static final int drw_v2019_btn_bg_light_default = 2131230937;
    public static final int drw_v2019_btn_bg_light_disabled = 2131230938;
    public static final int drw_v2019_btn_bg_light_pressed = 2131230939;
    /**
     * Follows the same pattern as the dark selector: the static block sets 2131230940, between
     * 2131230939 and 2131230941.
     */
    public static final int drw_v2019_btn_bg_light_selector;
    public static final int drw_v2019_edit_text_bg_default = 2131230941;
    public static final int drw_v2019_edit_text_bg_disabled = 2131230942;
    public static final int drw_v2019_edit_text_bg_pressed = 2131230943;
    public static final int drw_v2019_edit_text_bg_selector = 2131230944;
    public static final int drw_v2019_edt_search_bg_selector = 2131230945;
    public static final int drw_v2019_header_bg_dark_blue_rounded_top_default = 2131230946;
    public static final int drw_v2019_header_bg_dark_blue_rounded_top_pressed = 2131230947;
    public static final int drw_v2019_header_bg_dark_blue_rounded_top_selector = 2131230948;
    /**
     * This line and the next seven are blank finals. The static block gives them the consecutive
     * values 2131230949 through 2131230956, so the inline constant
     * drw_v2019_login_circle_10x10_selector that follows holds 2131230957.
     */
    public static final int drw_v2019_login_circle_10x10_clr_empty_border;
    public static final int drw_v2019_login_circle_10x10_clr_green;
    public static final int drw_v2019_login_circle_10x10_clr_green_border;
    public static final int drw_v2019_login_circle_10x10_clr_grey;
    public static final int drw_v2019_login_circle_10x10_clr_red;
    public static final int drw_v2019_login_circle_10x10_clr_red_border;
    public static final int drw_v2019_login_circle_10x10_clr_yellow;
    public static final int drw_v2019_login_circle_10x10_clr_yellow_border;
    public static final int drw_v2019_login_circle_10x10_selector = 2131230957;
    public static final int drw_v2019_qr_code_white_frame_rounded = 2131230958;
    public static final int drw_v2019_switch_btn_thumb_blue = 2131230959;
    public static final int drw_v2019_switch_btn_thumb_selector_white = 2131230960;
    public static final int drw_v2019_switch_btn_track_blue = 2131230961;
    public static final int drw_v2019_switch_btn_track_grey = 2131230962;
    /**
     * Ends the second contiguous run at 2131230963. The next field holds 2131230965, so 2131230964
     * belongs to no field of this class.
     */
    public static final int drw_v2019_switch_btn_track_selector_grey_to_blue = 2131230963;
    /**
     * The third run starts at 2131230965 and stays contiguous through view_selector_right at
     * 2131231034, 70 fields.
     */
    public static final int ic_mtrl_chip_checked_black = 2131230965;
    public static final int ic_mtrl_chip_checked_circle = 2131230966;
    public static final int ic_mtrl_chip_close_circle = 2131230967;
    /**
     * Blank final that the static block sets to 2131230968, between ic_mtrl_chip_close_circle at
     * 2131230967 and icon_camera_black at 2131230969.
     */
    public static final int icon_bluetooth_x;
    public static final int icon_camera_black = 2131230969;
    public static final int icon_customer_black = 2131230970;
    public static final int icon_fav_black = 2131230971;
    public static final int lib_connect_drw_v2019_divider_grey_alpha_50_padded_horizontal_white_bg = 2131230972;
    public static final int mtrl_snackbar_background = 2131230973;
    public static final int mtrl_tabs_default_indicator = 2131230974;
    public static final int navigation_empty_icon = 2131230975;
    public static final int notification_action_background = 2131230976;
    public static final int notification_bg = 2131230977;
    public static final int notification_bg_low = 2131230978;
    public static final int notification_bg_low_normal = 2131230979;
    public static final int notification_bg_low_pressed = 2131230980;
    public static final int notification_bg_normal = 2131230981;
    public static final int notification_bg_normal_pressed = 2131230982;
    public static final int notification_icon_background = 2131230983;
    public static final int notification_template_icon_bg = 2131230984;
    public static final int notification_template_icon_low_bg = 2131230985;
    public static final int notification_tile_bg = 2131230986;
    public static final int notify_panel_notification_icon_bg = 2131230987;
    public static final int round_shadow_border = 2131230988;
    public static final int sc_panel_bg = 2131230989;
    public static final int sc_panel_bg_clustersub_crn_btm = 2131230990;
    /**
     * This field and the next are blank finals set to 2131230991 and 2131230992. With
     * sc_panel_bg_clustersub_crn_btm at 2131230990, the three clustersub_crn fields hold three
     * consecutive values despite mixing inline and block assignment.
     */
    public static final int sc_panel_bg_clustersub_crn_mid;
    public static final int sc_panel_bg_clustersub_crn_top;
    public static final int sc_panel_bg_pipe_right = 2131230993;
    public static final int sc_panel_bg_pipe_top = 2131230994;
    public static final int sc_panel_bg_state_normal = 2131230995;
    public static final int sc_panel_bg_state_pressed = 2131230996;
    public static final int tooltip_frame_dark = 2131230997;
    public static final int tooltip_frame_light = 2131230998;
    public static final int vec_v2019_check_45x38 = 2131230999;
    public static final int vec_v2019_ic_alarm_clock_20x20_clr_blue = 2131231000;
    public static final int vec_v2019_ic_alarm_clock_20x20_clr_white = 2131231001;
    /**
     * Blank final set to 2131231002, between vec_v2019_ic_alarm_clock_20x20_clr_white at
     * 2131231001 and vec_v2019_ic_arrow_up_15x11_clr_grey at 2131231003.
     */
    public static final int vec_v2019_ic_alarm_clock_20x20_selector_blue_to_white;
    public static final int vec_v2019_ic_arrow_up_15x11_clr_grey = 2131231003;
    public static final int vec_v2019_ic_arrow_up_15x11_clr_white = 2131231004;
    public static final int vec_v2019_ic_arrow_up_15x11_selector_white_to_grey = 2131231005;
    public static final int vec_v2019_ic_burgermenu_21x16_clr_grey = 2131231006;
    public static final int vec_v2019_ic_burgermenu_21x16_clr_white = 2131231007;
    public static final int vec_v2019_ic_burgermenu_21x16_selector_white_to_grey = 2131231008;
    public static final int vec_v2019_ic_close_15x15_clr_black = 2131231009;
    public static final int vec_v2019_ic_close_15x15_clr_dark_grey = 2131231010;
    public static final int vec_v2019_ic_close_15x15_selector_black_to_dark_grey = 2131231011;
    public static final int vec_v2019_ic_edit_20x20_clr_blue = 2131231012;
    public static final int vec_v2019_ic_edit_20x20_clr_grey = 2131231013;
    public static final int vec_v2019_ic_edit_20x20_clr_light_blue = 2131231014;
    public static final int vec_v2019_ic_edit_20x20_clr_white = 2131231015;
    public static final int vec_v2019_ic_edit_20x20_selector_blue_to_brighter = 2131231016;
    public static final int vec_v2019_ic_edit_20x20_selector_white_to_grey = 2131231017;
    public static final int vec_v2019_ic_edit_24x24_clr_blue = 2131231018;
    public static final int vec_v2019_ic_edit_24x24_clr_light_blue = 2131231019;
    public static final int vec_v2019_ic_edit_24x24_selector_blue_to_brighter = 2131231020;
    public static final int vec_v2019_ic_info_18x18_clr_black = 2131231021;
    public static final int vec_v2019_ic_info_18x18_clr_blue = 2131231022;
    public static final int vec_v2019_ic_info_18x18_clr_blue_pressed = 2131231023;
    public static final int vec_v2019_ic_info_18x18_clr_grey = 2131231024;
    public static final int vec_v2019_ic_info_18x18_clr_white = 2131231025;
    public static final int vec_v2019_ic_info_18x18_selector_blue_to_darker = 2131231026;
    public static final int vec_v2019_ic_info_18x18_selector_grey_to_black = 2131231027;
    public static final int vec_v2019_ic_info_18x18_selector_white_to_grey = 2131231028;
    public static final int vec_v2019_ic_lupe_17x22_clr_black = 2131231029;
    public static final int vec_v2019_ic_lupe_17x22_clr_dark_grey = 2131231030;
    public static final int vec_v2019_ic_lupe_17x22_selector_dark_grey_to_black = 2131231031;
    public static final int vec_v2019_ic_plus_15x15_clr_white = 2131231032;
    public static final int view_selector_left = 2131231033;
    /**
     * Holds the largest value, 2131231034. That is 308 above the first field's 2131230726, so the
     * span covers 309 integers. Only 286 fields use them, because the 23 values in the two jumps
     * noted above are unused.
     */
    public static final int view_selector_right = 2131231034;

    static {
        // Runs once, when the class is initialized, and assigns all 17 blank finals. Reading one
        // of the 269 inline constants from another class does not initialize the class, but
        // reading any field set here does. The compiler requires each blank final to be assigned
        // here exactly once: leaving one out or assigning it twice fails compilation.
        arrow_down = 2131230839;
        arrow_up = 2131230841;
        bin = 2131230846;
        drw_v2019_btn_bg_dark_selector = 2131230934;
        drw_v2019_btn_bg_light_selector = 2131230940;
        // Each assignment names its own field, so their order inside the block does not change any
        // value. What keeps the sequence intact is that each value matches its field's declared
        // slot. The eight drw_v2019_login_circle_10x10 fields take 2131230949 to 2131230956 in the
        // order they are declared.
        drw_v2019_login_circle_10x10_clr_empty_border = 2131230949;
        drw_v2019_login_circle_10x10_clr_green = 2131230950;
        drw_v2019_login_circle_10x10_clr_green_border = 2131230951;
        drw_v2019_login_circle_10x10_clr_grey = 2131230952;
        drw_v2019_login_circle_10x10_clr_red = 2131230953;
        drw_v2019_login_circle_10x10_clr_red_border = 2131230954;
        drw_v2019_login_circle_10x10_clr_yellow = 2131230955;
        drw_v2019_login_circle_10x10_clr_yellow_border = 2131230956;
        // Fills the single slot 2131230968 between two inline constants of the third run.
        icon_bluetooth_x = 2131230968;
        sc_panel_bg_clustersub_crn_mid = 2131230991;
        sc_panel_bg_clustersub_crn_top = 2131230992;
        // Last blank final, 2131231002. After this block completes, every field of the class holds
        // its final value.
        vec_v2019_ic_alarm_clock_20x20_selector_blue_to_white = 2131231002;
    }
}
