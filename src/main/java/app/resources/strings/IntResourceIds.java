/*
 * Declares 47 public static final int constants and nothing else, so the class only serves as a
 * place to look values up by name. The values run without gaps from 2131361792 to 2131361838,
 * rising by one in the lexical order of the names. Each is a compile-time constant, so javac
 * copies the value into every class that reads it. A changed value therefore only reaches callers
 * that are recompiled.
 */
package app.resources.strings;

public final class IntResourceIds {

	/**
	 * Lowest value of the sequence; each later constant is one higher than the one before it.
	 */
	public static final int abc_config_activityDefaultDur = 2131361792;
	public static final int abc_config_activityShortDur = 2131361793;
	public static final int app_bar_elevation_anim_duration = 2131361794;
	/**
	 * Lexical ordering puts variant_10 through variant_13 ahead of variant_2. A variant's value
	 * therefore cannot be computed from variant_1 plus the variant number: variant_2 is
	 * 2131361800, not 2131361796.
	 */
	public static final int app_int_request_id_syr_variant_1 = 2131361795;
	public static final int app_int_request_id_syr_variant_10 = 2131361796;
	public static final int app_int_request_id_syr_variant_11 = 2131361797;
	public static final int app_int_request_id_syr_variant_12 = 2131361798;
	public static final int app_int_request_id_syr_variant_13 = 2131361799;
	public static final int app_int_request_id_syr_variant_2 = 2131361800;
	public static final int app_int_request_id_syr_variant_3 = 2131361801;
	public static final int app_int_request_id_syr_variant_4 = 2131361802;
	public static final int app_int_request_id_syr_variant_5 = 2131361803;
	public static final int app_int_request_id_syr_variant_6 = 2131361804;
	public static final int app_int_request_id_syr_variant_7 = 2131361805;
	public static final int app_int_request_id_syr_variant_8 = 2131361806;
	public static final int app_int_request_id_syr_variant_9 = 2131361807;
	public static final int bottom_sheet_slide_duration = 2131361808;
	public static final int cancel_button_image_alpha = 2131361809;
	public static final int config_cs_tools_directory_clearer_internal_cache_version = 2131361810;
	public static final int config_cs_tools_integer_animation_delay_ms = 2131361811;
	public static final int config_cs_tools_integer_csdocservice_file_mp4_storage = 2131361812;
	public static final int config_cs_tools_integer_csdocservice_file_other_storage = 2131361813;
	public static final int config_cs_tools_integer_csdocservice_file_pdf_storage = 2131361814;
	public static final int config_cs_tools_integer_csdocservice_image_file_storage = 2131361815;
	public static final int config_cs_tools_integer_csdocservice_structure_data_storage = 2131361816;
	public static final int config_tooltipAnimTime = 2131361817;
	public static final int cs_int_app_type = 2131361818;
	public static final int cs_int_storage_type_cache = 2131361819;
	public static final int cs_int_storage_type_external_cache = 2131361820;
	public static final int cs_int_storage_type_external_sd_app_folder = 2131361821;
	public static final int cs_int_storage_type_internal_sd = 2131361822;
	public static final int cs_int_view_visibility_buildtype_debug = 2131361823;
	public static final int cs_int_view_visibility_gone = 2131361824;
	public static final int cs_int_view_visibility_visible = 2131361825;
	public static final int cs_int_vieweditmode_api_level = 2131361826;
	public static final int design_snackbar_text_max_lines = 2131361827;
	public static final int design_tab_indicator_anim_duration_ms = 2131361828;
	public static final int display_size_config_int_qr_cam_torch_button_visibility = 2131361829;
	public static final int hide_password_duration = 2131361830;
	public static final int int_v2019_devices_ov_text_weight_left = 2131361831;
	public static final int int_v2019_devices_ov_text_weight_right = 2131361832;
	public static final int mtrl_btn_anim_delay_ms = 2131361833;
	public static final int mtrl_btn_anim_duration_ms = 2131361834;
	public static final int mtrl_chip_anim_duration = 2131361835;
	public static final int mtrl_tab_indicator_anim_duration_ms = 2131361836;
	public static final int show_password_duration = 2131361837;
	/**
	 * Last and highest value, 46 above the first constant.
	 */
	public static final int status_bar_notification_info_maxnum = 2131361838;

}
