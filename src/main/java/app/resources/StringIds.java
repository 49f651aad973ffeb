/*
 * Binds 156 names to fixed int values through public static final fields and holds no methods or
 * state. Every initializer is an int literal, so each field is a compile-time constant: javac
 * copies the number into any class that reads it, a changed value reaches a caller only after that
 * caller is recompiled, and the fields may serve as case labels in a switch. Names are declared in
 * code-point order, and the values rise strictly along that order in several contiguous runs
 * separated by gaps.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed; reading one of its fields never loads or initializes the
 * class at run time, because the constant value is inlined at the use site.
 */
public final class StringIds {
    /**
     * The two names that start with an uppercase letter come first because uppercase code points
     * sort below lowercase ones; their values, 2131689643 and 2131689667, are 24 apart.
     */
    public static final int Orkan = 2131689643;
    public static final int Sturm = 2131689667;
    /**
     * Starts a run of 39 consecutive values, 2131689704 through 2131689742, one per abc_ name in
     * order; the last, abc_toolbar_collapse_description, is 2131689704 + 38.
     */
    public static final int abc_action_bar_home_description = 2131689704;
    public static final int abc_action_bar_up_description = 2131689705;
    public static final int abc_action_menu_overflow_description = 2131689706;
    public static final int abc_action_mode_done = 2131689707;
    public static final int abc_activity_chooser_view_see_all = 2131689708;
    public static final int abc_activitychooserview_choose_application = 2131689709;
    public static final int abc_capital_off = 2131689710;
    public static final int abc_capital_on = 2131689711;
    public static final int abc_font_family_body_1_material = 2131689712;
    public static final int abc_font_family_body_2_material = 2131689713;
    public static final int abc_font_family_button_material = 2131689714;
    public static final int abc_font_family_caption_material = 2131689715;
    public static final int abc_font_family_display_1_material = 2131689716;
    public static final int abc_font_family_display_2_material = 2131689717;
    public static final int abc_font_family_display_3_material = 2131689718;
    public static final int abc_font_family_display_4_material = 2131689719;
    public static final int abc_font_family_headline_material = 2131689720;
    public static final int abc_font_family_menu_material = 2131689721;
    public static final int abc_font_family_subhead_material = 2131689722;
    public static final int abc_font_family_title_material = 2131689723;
    public static final int abc_menu_alt_shortcut_label = 2131689724;
    public static final int abc_menu_ctrl_shortcut_label = 2131689725;
    public static final int abc_menu_delete_shortcut_label = 2131689726;
    public static final int abc_menu_enter_shortcut_label = 2131689727;
    public static final int abc_menu_function_shortcut_label = 2131689728;
    public static final int abc_menu_meta_shortcut_label = 2131689729;
    public static final int abc_menu_shift_shortcut_label = 2131689730;
    public static final int abc_menu_space_shortcut_label = 2131689731;
    public static final int abc_menu_sym_shortcut_label = 2131689732;
    public static final int abc_prepend_shortcut_label = 2131689733;
    public static final int abc_search_hint = 2131689734;
    public static final int abc_searchview_description_clear = 2131689735;
    public static final int abc_searchview_description_query = 2131689736;
    public static final int abc_searchview_description_search = 2131689737;
    public static final int abc_searchview_description_submit = 2131689738;
    public static final int abc_searchview_description_voice = 2131689739;
    public static final int abc_shareactionprovider_share_with = 2131689740;
    public static final int abc_shareactionprovider_share_with_application = 2131689741;
    public static final int abc_toolbar_collapse_description = 2131689742;
    /**
     * The previous run ends here: this value is 65 above the previous field's 2131689742.
     */
    public static final int appbar_scrolling_view_behavior = 2131689807;
    public static final int bottom_sheet_behavior = 2131689829;
    public static final int character_counter_content_description = 2131689834;
    public static final int character_counter_pattern = 2131689835;
    /**
     * Twelve config_cs_tools_string_ names take the consecutive values 2131689845 through
     * 2131689856, so config_cs_tools_string_yes closes the run at 2131689845 + 11.
     */
    public static final int config_cs_tools_string_cancel = 2131689845;
    public static final int config_cs_tools_string_csdocservice_api_url_base = 2131689846;
    public static final int config_cs_tools_string_csdocservice_file_root_directory = 2131689847;
    public static final int config_cs_tools_string_csdocservice_images_sub_directory = 2131689848;
    public static final int config_cs_tools_string_no = 2131689849;
    public static final int config_cs_tools_string_ok = 2131689850;
    public static final int config_cs_tools_string_parameter_version = 2131689851;
    public static final int config_cs_tools_string_permission_dlg_default_description_override = 2131689852;
    public static final int config_cs_tools_string_permission_dlg_default_open_settings_override = 2131689853;
    public static final int config_cs_tools_string_permission_dlg_default_rationale_override = 2131689854;
    public static final int config_cs_tools_string_permission_dlg_default_title_override = 2131689855;
    public static final int config_cs_tools_string_yes = 2131689856;
    /**
     * Opens the longest run in the class: 78 cs_ names with consecutive values 2131689885 through
     * 2131689962, so cs_unit_w, the last of them, is 2131689885 + 77.
     */
    public static final int cs_cost_warning = 2131689885;
    public static final int cs_cost_warning_override = 2131689886;
    public static final int cs_empty = 2131689887;
    public static final int cs_error_noInternetConnection = 2131689888;
    public static final int cs_error_noInternetConnection_override = 2131689889;
    public static final int cs_gps = 2131689890;
    public static final int cs_gps_disabled = 2131689891;
    public static final int cs_imprint_url = 2131689892;
    public static final int cs_loremIpsum_long = 2131689893;
    public static final int cs_loremIpsum_mid = 2131689894;
    public static final int cs_loremIpsum_midlong = 2131689895;
    public static final int cs_loremIpsum_short = 2131689896;
    public static final int cs_no_location_found = 2131689897;
    public static final int cs_question_enable_gps = 2131689898;
    public static final int cs_search_gps = 2131689899;
    public static final int cs_space = 2131689900;
    public static final int cs_str_resolution_value = 2131689901;
    public static final int cs_symbol_3_points = 2131689902;
    public static final int cs_symbol_arrowLeft2 = 2131689903;
    public static final int cs_symbol_arrowRight = 2131689904;
    public static final int cs_symbol_arrowRight2 = 2131689905;
    public static final int cs_symbol_arrow_down = 2131689906;
    public static final int cs_symbol_arrow_up = 2131689907;
    public static final int cs_symbol_asterisk = 2131689908;
    public static final int cs_symbol_checkmark = 2131689909;
    public static final int cs_symbol_circle_filled = 2131689910;
    public static final int cs_symbol_degree = 2131689911;
    public static final int cs_symbol_equals = 2131689912;
    public static final int cs_symbol_hypen = 2131689913;
    public static final int cs_symbol_minus = 2131689914;
    public static final int cs_symbol_not_available = 2131689915;
    public static final int cs_symbol_phi = 2131689916;
    public static final int cs_symbol_plus = 2131689917;
    public static final int cs_symbol_question_mark = 2131689918;
    public static final int cs_symbol_super_minus = 2131689919;
    public static final int cs_symbol_super_one = 2131689920;
    public static final int cs_symbol_three_dots = 2131689921;
    public static final int cs_symbol_triangle_down = 2131689922;
    public static final int cs_symbol_triangle_up = 2131689923;
    public static final int cs_tab = 2131689924;
    public static final int cs_text_connectionPleaseWait = 2131689925;
    public static final int cs_text_connectionPleaseWait_override = 2131689926;
    public static final int cs_text_page_under_construction = 2131689927;
    public static final int cs_time_am = 2131689928;
    public static final int cs_time_pm = 2131689929;
    /**
     * These six names hold only int values like every other field here; the class stores no text
     * of its own.
     */
    public static final int cs_tools_string_csapi_login_file_crypt_password = 2131689930;
    public static final int cs_tools_string_csapi_login_file_crypt_vector = 2131689931;
    public static final int cs_tools_string_csapi_login_password_crypt_password = 2131689932;
    public static final int cs_tools_string_csapi_login_password_crypt_vector = 2131689933;
    public static final int cs_tools_string_signature_view_crypt_password = 2131689934;
    public static final int cs_tools_string_signature_view_crypt_vector = 2131689935;
    public static final int cs_unit_cm = 2131689936;
    public static final int cs_unit_degree_english_hardness = 2131689937;
    public static final int cs_unit_degree_french_hardness = 2131689938;
    public static final int cs_unit_degree_german_hardness = 2131689939;
    public static final int cs_unit_gr_per_gal_us = 2131689940;
    public static final int cs_unit_grad_celsius = 2131689941;
    public static final int cs_unit_grad_fahrenheit = 2131689942;
    public static final int cs_unit_kg = 2131689943;
    public static final int cs_unit_kw = 2131689944;
    public static final int cs_unit_kwh = 2131689945;
    public static final int cs_unit_litre = 2131689946;
    public static final int cs_unit_litre_per_hour = 2131689947;
    public static final int cs_unit_litre_per_minute = 2131689948;
    public static final int cs_unit_m = 2131689949;
    public static final int cs_unit_m2 = 2131689950;
    public static final int cs_unit_m3 = 2131689951;
    public static final int cs_unit_meter_water_column = 2131689952;
    public static final int cs_unit_mg_ca2plus_per_litre = 2131689953;
    public static final int cs_unit_mg_ca_co3_per_litre = 2131689954;
    public static final int cs_unit_mg_cao_per_litre = 2131689955;
    public static final int cs_unit_mg_mg2plus_per_litre = 2131689956;
    public static final int cs_unit_microsiemens = 2131689957;
    public static final int cs_unit_mmol_per_l = 2131689958;
    public static final int cs_unit_mval_per_litre = 2131689959;
    public static final int cs_unit_ppm = 2131689960;
    public static final int cs_unit_procent = 2131689961;
    public static final int cs_unit_w = 2131689962;
    /**
     * A jump of 606 separates this field from cs_unit_w. From here to the end the values are
     * consecutive only in short runs.
     */
    public static final int fab_transformation_scrim_behavior = 2131690568;
    public static final int fab_transformation_sheet_behavior = 2131690569;
    public static final int frischer_Wind = 2131690578;
    public static final int hide_bottom_view_on_scroll_behavior = 2131690590;
    /**
     * Sorts before the mtrl_ name because the underscore, code point 95, is below the letter t,
     * code point 116.
     */
    public static final int m__iger_Wind = 2131690708;
    public static final int mtrl_chip_close_icon_content_description = 2131690752;
    public static final int orkanartiger_Sturm = 2131690764;
    public static final int password_toggle_content_description = 2131690766;
    /**
     * Four path_password_ names form a run of consecutive values, 2131690769 through 2131690772.
     */
    public static final int path_password_eye = 2131690769;
    public static final int path_password_eye_mask_strike_through = 2131690770;
    public static final int path_password_eye_mask_visible = 2131690771;
    public static final int path_password_strike_through = 2131690772;
    public static final int schwacher_Wind = 2131690907;
    /**
     * Java names are case-sensitive, so schwerer_Sturm and schwerer_sturm are two separate fields
     * with separate values, 2131690908 and 2131690909; a caller that types the other case silently
     * gets the other number.
     */
    public static final int schwerer_Sturm = 2131690908;
    public static final int schwerer_sturm = 2131690909;
    public static final int search_menu_title = 2131690910;
    /**
     * Placed before starker_Wind because the underscore in its third character sorts below the
     * letter a.
     */
    public static final int st_rmischer_Wind = 2131690922;
    public static final int starker_Wind = 2131690929;
    public static final int status_bar_notification_info_overflow = 2131690936;
    public static final int steifer_Wind = 2131690939;
    /**
     * The last and largest value. The span from Orkan is 2131691183 - 2131689643 = 1540, far more
     * than the 156 fields declared, so many values inside the range belong to no name here.
     */
    public static final int windstille = 2131691183;
}
