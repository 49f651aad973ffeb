/*
 * Holds integer ids for drawable resources as public static final int fields, one per drawable
 * name, which other code reads to refer to those drawables. The class has no methods and no
 * instance state, and each value is fixed once the class has been initialized. Most fields carry a
 * literal initializer and are compile-time constants. A set of cs_ fields are declared blank and
 * get their values in the static block at the end. Read in declaration order, the values only
 * increase and no two fields share a value, though there are gaps between some groups.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
  /**
   * Starts a run of 84 consecutive ids. Each field below, down to abc_vector_test, is one more
   * than the field before it, running from 2131230726 here to 2131230809 there. Nothing in this
   * class checks that sequence, and distinct values are kept only by how the literals are written.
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
   * The consecutive run ends here at 2131230809. The next id, 2131230842 on avd_hide_password,
   * skips the 32 values from 2131230810 through 2131230841.
   */
  public static final int abc_vector_test = 2131230809;

  /**
   * avd_hide_password and avd_show_password take 2131230842 and 2131230843. No field here uses
   * 2131230844 to 2131230846, and the cs_ block picks up at 2131230847.
   */
  public static final int avd_hide_password = 2131230842;

  public static final int avd_show_password = 2131230843;

  /**
   * This is the first of the blank finals. It has no initializer, so the compiler requires exactly
   * one assignment to it in the static block, which sets 2131230847. Because it is not a constant
   * variable, it cannot be used as a switch case label. Reading it from another class also
   * triggers initialization of DrawableIds, while reading a literal field such as abc_vector_test
   * does not.
   */
  public static final int cs_actionlist_btm;

  public static final int cs_actionlist_btm_v2;

  public static final int cs_actionlist_left;

  public static final int cs_actionlist_left_v2;

  public static final int cs_actionlist_mid;

  public static final int cs_actionlist_mid_v2;

  public static final int cs_actionlist_right;

  public static final int cs_actionlist_right_v2;

  public static final int cs_actionlist_sel_btm;

  public static final int cs_actionlist_sel_btm_v2;

  public static final int cs_actionlist_sel_left;

  public static final int cs_actionlist_sel_left_v2;

  public static final int cs_actionlist_sel_mid;

  public static final int cs_actionlist_sel_mid_v2;

  public static final int cs_actionlist_sel_right;

  public static final int cs_actionlist_sel_right_v2;

  public static final int cs_actionlist_sel_single;

  public static final int cs_actionlist_sel_single_v2;

  public static final int cs_actionlist_sel_top;

  public static final int cs_actionlist_sel_top_v2;

  /**
   * This field has the literal 2131230867 even though its neighbours are blank. The static block
   * gives 2131230866 to cs_actionlist_sel_top_v2 and 2131230868 to cs_actionlist_single, so this
   * literal fills the slot between them. To keep ids distinct, check both the literals and the
   * static block.
   */
  public static final int cs_actionlist_simple_selector_v2 = 2131230867;

  public static final int cs_actionlist_single;

  public static final int cs_actionlist_single_v2;

  public static final int cs_actionlist_top;

  public static final int cs_actionlist_top_v2;

  /**
   * The arrow ids 2131230872 through 2131230877 follow directly after cs_actionlist_top_v2, which
   * the static block sets to 2131230871.
   */
  public static final int cs_arrow_down_black = 2131230872;

  public static final int cs_arrow_left_black = 2131230873;

  public static final int cs_arrow_left_white = 2131230874;

  public static final int cs_arrow_right_black = 2131230875;

  public static final int cs_arrow_right_white = 2131230876;

  public static final int cs_arrow_up_black = 2131230877;

  /**
   * Blank final, set to 2131230878 in the static block, one below the literal cs_button_bg2 at
   * 2131230879.
   */
  public static final int cs_button_bg;

  public static final int cs_button_bg2 = 2131230879;

  /**
   * The eight cs_contact_ fields are all blank finals. The static block gives them 2131230880
   * through 2131230887 in declaration order, and cs_divider resumes the literals at 2131230888.
   */
  public static final int cs_contact_accessory_book;

  public static final int cs_contact_accessory_mail;

  public static final int cs_contact_accessory_phone;

  public static final int cs_contact_accessory_world;

  public static final int cs_contact_bg_bottomcorner;

  public static final int cs_contact_bg_roundedcorner;

  public static final int cs_contact_bg_topcorner;

  public static final int cs_contact_bg_withoutcorner;

  public static final int cs_divider = 2131230888;

  public static final int cs_edittext_bg = 2131230889;

  public static final int cs_elv_indicator = 2131230890;

  public static final int cs_headline_btn_bg_left = 2131230891;

  public static final int cs_headline_btn_bg_right = 2131230892;

  /**
   * cs_ico_lamp is assigned 2131230893 in the static block, which places it between
   * cs_headline_btn_bg_right at 2131230892 and cs_ico_share at 2131230894.
   */
  public static final int cs_ico_lamp;

  public static final int cs_ico_share = 2131230894;

  public static final int cs_listview_longpressed = 2131230895;

  public static final int cs_listview_pressed = 2131230896;

  public static final int cs_listview_selector = 2131230897;

  public static final int cs_listview_selector_longclick = 2131230898;

  public static final int cs_listview_transition = 2131230899;

  /**
   * cs_logo_powered_by, cs_onclick_bg_simple_transparent and cs_row_grey are blank and receive
   * 2131230900, 2131230901 and 2131230902. These bridge cs_listview_transition at 2131230899 and
   * cs_segmented_group_button_text_color at 2131230903.
   */
  public static final int cs_logo_powered_by;

  public static final int cs_onclick_bg_simple_transparent;

  public static final int cs_row_grey;

  public static final int cs_segmented_group_button_text_color = 2131230903;

  public static final int cs_segmented_group_radio_checked = 2131230904;

  public static final int cs_segmented_group_radio_unchecked = 2131230905;

  public static final int cs_shadow = 2131230906;

  public static final int cs_signature_view_bg = 2131230907;

  public static final int cs_tab_layout_indicator_dot_selector = 2131230908;

  public static final int cs_wheel_bg = 2131230909;

  /**
   * Blank final set to 2131230910, between the literals 2131230909 on cs_wheel_bg and 2131230911
   * on cs_wheel_frame_bg.
   */
  public static final int cs_wheel_bg2;

  public static final int cs_wheel_frame_bg = 2131230911;

  public static final int cs_wheel_frame_bg2 = 2131230912;

  public static final int cs_wheel_panel_bg = 2131230913;

  public static final int cs_wheel_panel_bg2 = 2131230914;

  public static final int cs_wheel_panel_btn = 2131230915;

  public static final int cs_wheel_panel_btn_cancel_bg = 2131230916;

  public static final int cs_wheel_panel_btn_ok_bg = 2131230917;

  public static final int cs_wheel_val = 2131230918;

  /**
   * Last blank final in declaration order, set to 2131230919. From the next field to the end of
   * the class, every id is a literal.
   */
  public static final int cs_wheel_val2;

  /**
   * The design_ ids run from 2131230920 to 2131230925. The next field, ic_mtrl_chip_checked_black,
   * jumps to 2131230965.
   */
  public static final int design_bottom_navigation_item_background = 2131230920;

  public static final int design_fab_background = 2131230921;

  public static final int design_ic_visibility = 2131230922;

  public static final int design_ic_visibility_off = 2131230923;

  public static final int design_password_eye = 2131230924;

  public static final int design_snackbar_background = 2131230925;

  public static final int ic_mtrl_chip_checked_black = 2131230965;

  public static final int ic_mtrl_chip_checked_circle = 2131230966;

  public static final int ic_mtrl_chip_close_circle = 2131230967;

  /**
   * mtrl_snackbar_background starts at 2131230973, after the chip ids end at 2131230967. From here
   * the values run consecutively through notify_panel_notification_icon_bg at 2131230987.
   */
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

  /**
   * The two tooltip ids, 2131230997 and 2131230998, are the highest in the class.
   */
  public static final int tooltip_frame_dark = 2131230997;

  public static final int tooltip_frame_light = 2131230998;

  // Assigned at class initialization, so these ids are not inlined as constants.
  static {
    // Each assignment here targets a blank final declared above. A missing or repeated assignment
    // for any of them is a compile error. Other classes see these values through the field reads
    // that initialize DrawableIds.
    cs_actionlist_btm = 2131230847;
    cs_actionlist_btm_v2 = 2131230848;
    cs_actionlist_left = 2131230849;
    cs_actionlist_left_v2 = 2131230850;
    cs_actionlist_mid = 2131230851;
    cs_actionlist_mid_v2 = 2131230852;
    cs_actionlist_right = 2131230853;
    cs_actionlist_right_v2 = 2131230854;
    cs_actionlist_sel_btm = 2131230855;
    cs_actionlist_sel_btm_v2 = 2131230856;
    cs_actionlist_sel_left = 2131230857;
    cs_actionlist_sel_left_v2 = 2131230858;
    cs_actionlist_sel_mid = 2131230859;
    cs_actionlist_sel_mid_v2 = 2131230860;
    cs_actionlist_sel_right = 2131230861;
    cs_actionlist_sel_right_v2 = 2131230862;
    cs_actionlist_sel_single = 2131230863;
    cs_actionlist_sel_single_v2 = 2131230864;
    cs_actionlist_sel_top = 2131230865;
    cs_actionlist_sel_top_v2 = 2131230866;
    // The assignments skip 2131230867 because cs_actionlist_simple_selector_v2 holds that value as
    // a literal initializer.
    cs_actionlist_single = 2131230868;
    cs_actionlist_single_v2 = 2131230869;
    cs_actionlist_top = 2131230870;
    cs_actionlist_top_v2 = 2131230871;
    // 2131230878 goes to cs_button_bg. 2131230879 belongs to the literal cs_button_bg2, so the
    // next assignment continues at 2131230880.
    cs_button_bg = 2131230878;
    cs_contact_accessory_book = 2131230880;
    cs_contact_accessory_mail = 2131230881;
    cs_contact_accessory_phone = 2131230882;
    cs_contact_accessory_world = 2131230883;
    cs_contact_bg_bottomcorner = 2131230884;
    cs_contact_bg_roundedcorner = 2131230885;
    cs_contact_bg_topcorner = 2131230886;
    cs_contact_bg_withoutcorner = 2131230887;
    cs_ico_lamp = 2131230893;
    cs_logo_powered_by = 2131230900;
    cs_onclick_bg_simple_transparent = 2131230901;
    cs_row_grey = 2131230902;
    cs_wheel_bg2 = 2131230910;
    cs_wheel_val2 = 2131230919;
  }
}
