/*
 * Holds compile-time int identifiers for drawable resources, one public constant per drawable
 * name, for code that needs a drawable id. The class has no methods and no mutable state. Each
 * field is a static final int with a literal initializer, so the Java compiler copies the number
 * into every class that reads it instead of reading the field at run time.
 */
package app.res2;

/**
 * Final, so no subclass can add or shadow identifiers, and the values are read as DrawableIds.name
 * without an instance. Every field is a constant variable, so any of these names can also serve as
 * a case label in a switch over a drawable id.
 */
public final class DrawableIds {

  /**
   * Values rise strictly from this first field to the last one, so no two names share an
   * identifier and a number matches at most one name here. From this field through abc_vector_test
   * the values are consecutive: 84 fields covering 2131230726 to 2131230809.
   */
  public final static int abc_ab_share_pack_mtrl_alpha = 2131230726;

  public final static int abc_action_bar_item_background_material = 2131230727;

  public final static int abc_btn_borderless_material = 2131230728;

  public final static int abc_btn_check_material = 2131230729;

  /**
   * The _000 and _015 fields are separate identifiers one value apart. Nothing in this class
   * groups or links them, so code that needs both must name each one.
   */
  public final static int abc_btn_check_to_on_mtrl_000 = 2131230730;

  public final static int abc_btn_check_to_on_mtrl_015 = 2131230731;

  public final static int abc_btn_colored_material = 2131230732;

  public final static int abc_btn_default_mtrl_shape = 2131230733;

  public final static int abc_btn_radio_material = 2131230734;

  public final static int abc_btn_radio_to_on_mtrl_000 = 2131230735;

  public final static int abc_btn_radio_to_on_mtrl_015 = 2131230736;

  /**
   * As with the check and radio pairs above, these two switch fields are independent constants
   * with adjacent values rather than one field plus an offset.
   */
  public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

  public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

  public final static int abc_cab_background_internal_bg = 2131230739;

  public final static int abc_cab_background_top_material = 2131230740;

  public final static int abc_cab_background_top_mtrl_alpha = 2131230741;

  public final static int abc_control_background_material = 2131230742;

  public final static int abc_dialog_material_background = 2131230743;

  public final static int abc_edit_text_material = 2131230744;

  public final static int abc_ic_ab_back_material = 2131230745;

  public final static int abc_ic_arrow_drop_right_black_24dp = 2131230746;

  public final static int abc_ic_clear_material = 2131230747;

  public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

  public final static int abc_ic_go_search_api_material = 2131230749;

  public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

  public final static int abc_ic_menu_cut_mtrl_alpha = 2131230751;

  public final static int abc_ic_menu_overflow_material = 2131230752;

  public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

  public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

  public final static int abc_ic_menu_share_mtrl_alpha = 2131230755;

  public final static int abc_ic_search_api_material = 2131230756;

  public final static int abc_ic_star_black_16dp = 2131230757;

  public final static int abc_ic_star_black_36dp = 2131230758;

  public final static int abc_ic_star_black_48dp = 2131230759;

  public final static int abc_ic_star_half_black_16dp = 2131230760;

  public final static int abc_ic_star_half_black_36dp = 2131230761;

  public final static int abc_ic_star_half_black_48dp = 2131230762;

  public final static int abc_ic_voice_search_api_material = 2131230763;

  /**
   * Each _dark field and its _light counterpart are distinct constants with consecutive values.
   * The choice between them is made where the constant is used, not in this class.
   */
  public final static int abc_item_background_holo_dark = 2131230764;

  public final static int abc_item_background_holo_light = 2131230765;

  public final static int abc_list_divider_material = 2131230766;

  public final static int abc_list_divider_mtrl_alpha = 2131230767;

  public final static int abc_list_focused_holo = 2131230768;

  public final static int abc_list_longpressed_holo = 2131230769;

  public final static int abc_list_pressed_holo_dark = 2131230770;

  public final static int abc_list_pressed_holo_light = 2131230771;

  public final static int abc_list_selector_background_transition_holo_dark = 2131230772;

  public final static int abc_list_selector_background_transition_holo_light = 2131230773;

  public final static int abc_list_selector_disabled_holo_dark = 2131230774;

  public final static int abc_list_selector_disabled_holo_light = 2131230775;

  public final static int abc_list_selector_holo_dark = 2131230776;

  public final static int abc_list_selector_holo_light = 2131230777;

  public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

  public final static int abc_popup_background_mtrl_mult = 2131230779;

  public final static int abc_ratingbar_indicator_material = 2131230780;

  public final static int abc_ratingbar_material = 2131230781;

  public final static int abc_ratingbar_small_material = 2131230782;

  public final static int abc_scrubber_control_off_mtrl_alpha = 2131230783;

  public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

  public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

  public final static int abc_scrubber_primary_mtrl_alpha = 2131230786;

  public final static int abc_scrubber_track_mtrl_alpha = 2131230787;

  public final static int abc_seekbar_thumb_material = 2131230788;

  public final static int abc_seekbar_tick_mark_material = 2131230789;

  public final static int abc_seekbar_track_material = 2131230790;

  public final static int abc_spinner_mtrl_am_alpha = 2131230791;

  public final static int abc_spinner_textfield_background_material = 2131230792;

  public final static int abc_switch_thumb_material = 2131230793;

  public final static int abc_switch_track_mtrl_alpha = 2131230794;

  public final static int abc_tab_indicator_material = 2131230795;

  public final static int abc_tab_indicator_mtrl_alpha = 2131230796;

  public final static int abc_text_cursor_material = 2131230797;

  public final static int abc_text_select_handle_left_mtrl_dark = 2131230798;

  public final static int abc_text_select_handle_left_mtrl_light = 2131230799;

  public final static int abc_text_select_handle_middle_mtrl_dark = 2131230800;

  public final static int abc_text_select_handle_middle_mtrl_light = 2131230801;

  public final static int abc_text_select_handle_right_mtrl_dark = 2131230802;

  public final static int abc_text_select_handle_right_mtrl_light = 2131230803;

  public final static int abc_textfield_activated_mtrl_alpha = 2131230804;

  public final static int abc_textfield_default_mtrl_alpha = 2131230805;

  public final static int abc_textfield_search_activated_mtrl_alpha = 2131230806;

  public final static int abc_textfield_search_default_mtrl_alpha = 2131230807;

  public final static int abc_textfield_search_material = 2131230808;

  /**
   * Last of the consecutive abc_ run. The next field jumps from 2131230809 to 2131230842, so the
   * identifiers cannot be walked by adding one across group boundaries.
   */
  public final static int abc_vector_test = 2131230809;

  /**
   * avd_hide_password and avd_show_password sit at 2131230842 and 2131230843. The sequence then
   * skips to 2131230847 for the cs_ group.
   */
  public final static int avd_hide_password = 2131230842;

  public final static int avd_show_password = 2131230843;

  /**
   * The cs_actionlist fields mostly come in pairs: a plain name followed by its _v2 form one value
   * higher. Replacing one with the other at a call site selects a different drawable, not an alias
   * of the same one.
   */
  public final static int cs_actionlist_btm = 2131230847;

  public final static int cs_actionlist_btm_v2 = 2131230848;

  public final static int cs_actionlist_left = 2131230849;

  public final static int cs_actionlist_left_v2 = 2131230850;

  public final static int cs_actionlist_mid = 2131230851;

  public final static int cs_actionlist_mid_v2 = 2131230852;

  public final static int cs_actionlist_right = 2131230853;

  public final static int cs_actionlist_right_v2 = 2131230854;

  public final static int cs_actionlist_sel_btm = 2131230855;

  public final static int cs_actionlist_sel_btm_v2 = 2131230856;

  public final static int cs_actionlist_sel_left = 2131230857;

  public final static int cs_actionlist_sel_left_v2 = 2131230858;

  public final static int cs_actionlist_sel_mid = 2131230859;

  public final static int cs_actionlist_sel_mid_v2 = 2131230860;

  public final static int cs_actionlist_sel_right = 2131230861;

  public final static int cs_actionlist_sel_right_v2 = 2131230862;

  public final static int cs_actionlist_sel_single = 2131230863;

  public final static int cs_actionlist_sel_single_v2 = 2131230864;

  public final static int cs_actionlist_sel_top = 2131230865;

  public final static int cs_actionlist_sel_top_v2 = 2131230866;

  /**
   * cs_actionlist_simple_selector_v2 is the only _v2 field in the cs_actionlist run without a
   * plain-named partner.
   */
  public final static int cs_actionlist_simple_selector_v2 = 2131230867;

  public final static int cs_actionlist_single = 2131230868;

  public final static int cs_actionlist_single_v2 = 2131230869;

  public final static int cs_actionlist_top = 2131230870;

  public final static int cs_actionlist_top_v2 = 2131230871;

  public final static int cs_arrow_down_black = 2131230872;

  public final static int cs_arrow_left_black = 2131230873;

  public final static int cs_arrow_left_white = 2131230874;

  public final static int cs_arrow_right_black = 2131230875;

  public final static int cs_arrow_right_white = 2131230876;

  public final static int cs_arrow_up_black = 2131230877;

  public final static int cs_button_bg = 2131230878;

  /**
   * Numbered names such as cs_button_bg2 each carry their own literal value and are not computed
   * from the unnumbered field.
   */
  public final static int cs_button_bg2 = 2131230879;

  public final static int cs_contact_accessory_book = 2131230880;

  public final static int cs_contact_accessory_mail = 2131230881;

  public final static int cs_contact_accessory_phone = 2131230882;

  public final static int cs_contact_accessory_world = 2131230883;

  public final static int cs_contact_bg_bottomcorner = 2131230884;

  public final static int cs_contact_bg_roundedcorner = 2131230885;

  public final static int cs_contact_bg_topcorner = 2131230886;

  public final static int cs_contact_bg_withoutcorner = 2131230887;

  public final static int cs_divider = 2131230888;

  public final static int cs_edittext_bg = 2131230889;

  public final static int cs_elv_indicator = 2131230890;

  public final static int cs_headline_btn_bg_left = 2131230891;

  public final static int cs_headline_btn_bg_right = 2131230892;

  public final static int cs_ico_lamp = 2131230893;

  public final static int cs_ico_share = 2131230894;

  public final static int cs_listview_longpressed = 2131230895;

  public final static int cs_listview_pressed = 2131230896;

  public final static int cs_listview_selector = 2131230897;

  public final static int cs_listview_selector_longclick = 2131230898;

  public final static int cs_listview_transition = 2131230899;

  public final static int cs_logo_powered_by = 2131230900;

  public final static int cs_onclick_bg_simple_transparent = 2131230901;

  public final static int cs_row_grey = 2131230902;

  public final static int cs_segmented_group_button_text_color = 2131230903;

  public final static int cs_segmented_group_radio_checked = 2131230904;

  public final static int cs_segmented_group_radio_unchecked = 2131230905;

  public final static int cs_shadow = 2131230906;

  public final static int cs_signature_view_bg = 2131230907;

  public final static int cs_tab_layout_indicator_dot_selector = 2131230908;

  public final static int cs_wheel_bg = 2131230909;

  public final static int cs_wheel_bg2 = 2131230910;

  public final static int cs_wheel_frame_bg = 2131230911;

  public final static int cs_wheel_frame_bg2 = 2131230912;

  public final static int cs_wheel_panel_bg = 2131230913;

  public final static int cs_wheel_panel_bg2 = 2131230914;

  public final static int cs_wheel_panel_btn = 2131230915;

  public final static int cs_wheel_panel_btn_cancel_bg = 2131230916;

  public final static int cs_wheel_panel_btn_ok_bg = 2131230917;

  public final static int cs_wheel_val = 2131230918;

  /**
   * End of the cs_ group, which has 73 consecutive values from 2131230847 to 2131230919. The
   * design_ fields follow directly at 2131230920.
   */
  public final static int cs_wheel_val2 = 2131230919;

  public final static int design_bottom_navigation_item_background = 2131230920;

  public final static int design_fab_background = 2131230921;

  public final static int design_ic_visibility = 2131230922;

  public final static int design_ic_visibility_off = 2131230923;

  public final static int design_password_eye = 2131230924;

  public final static int design_snackbar_background = 2131230925;

  /**
   * After design_snackbar_background at 2131230925 the values jump to 2131230965. They jump again
   * from 2131230967 to 2131230973 before the mtrl_ fields.
   */
  public final static int ic_mtrl_chip_checked_black = 2131230965;

  public final static int ic_mtrl_chip_checked_circle = 2131230966;

  public final static int ic_mtrl_chip_close_circle = 2131230967;

  public final static int mtrl_snackbar_background = 2131230973;

  public final static int mtrl_tabs_default_indicator = 2131230974;

  /**
   * From navigation_empty_icon through notify_panel_notification_icon_bg the values run without
   * gaps from 2131230975 to 2131230987.
   */
  public final static int navigation_empty_icon = 2131230975;

  public final static int notification_action_background = 2131230976;

  public final static int notification_bg = 2131230977;

  public final static int notification_bg_low = 2131230978;

  public final static int notification_bg_low_normal = 2131230979;

  public final static int notification_bg_low_pressed = 2131230980;

  public final static int notification_bg_normal = 2131230981;

  public final static int notification_bg_normal_pressed = 2131230982;

  public final static int notification_icon_background = 2131230983;

  public final static int notification_template_icon_bg = 2131230984;

  public final static int notification_template_icon_low_bg = 2131230985;

  public final static int notification_tile_bg = 2131230986;

  public final static int notify_panel_notification_icon_bg = 2131230987;

  /**
   * The two tooltip fields close the listing at 2131230997 and 2131230998. As with every field
   * here, changing a value reaches other classes only after they are recompiled, because the
   * number was copied into them at compile time.
   */
  public final static int tooltip_frame_dark = 2131230997;

  public final static int tooltip_frame_light = 2131230998;
}
