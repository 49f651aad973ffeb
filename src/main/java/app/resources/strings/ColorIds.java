package app.resources.strings;

import app.R;

/**
 * Colour resource ids, taken from R.color.
 */
public class ColorIds {
    public static final int clr_company = R.color.clr_company;
    public static final int clr_headline_bg_start = R.color.clr_headline_bg_start;
    public static final int clr_headline_text = R.color.clr_headline_text;
    public static final int clr_text_blue = R.color.clr_text_blue;
    public static final int clr_text_red = R.color.clr_text_red;
    public static final int clr_v2019_pie_grey = R.color.clr_v2019_pie_grey;
    public static final int clr_white = R.color.clr_white;
    public static final int config_cs_tools_color_navigation_bar = R.color.config_cs_tools_color_navigation_bar;
    public static final int config_cs_tools_color_status_bar = R.color.config_cs_tools_color_status_bar;
    public static final int config_syr_clr_btn_bg_dark = R.color.config_syr_clr_btn_bg_dark;
    public static final int cs_clr_actionlist_border_v2 = R.color.cs_clr_actionlist_border_v2;
    public static final int cs_clr_contactdetail_site_bg = R.color.cs_clr_contactdetail_site_bg;
    public static final int cs_clr_qr_frame = R.color.cs_clr_qr_frame;
    public static final int cs_clr_qr_imageBorder = R.color.cs_clr_qr_imageBorder;
    public static final int cs_clr_qr_laser = R.color.cs_clr_qr_laser;
    public static final int cs_clr_qr_mask = R.color.cs_clr_qr_mask;
    public static final int cs_clr_qr_result = R.color.cs_clr_qr_result;
    public static final int cs_clr_qr_resultPoint = R.color.cs_clr_qr_resultPoint;
    public static final int cs_clr_standard_text = R.color.cs_clr_standard_text;
    public static final int cs_clr_wheel_bg = R.color.cs_clr_wheel_bg;
    public static final int cs_clr_wheel_text = R.color.cs_clr_wheel_text;
    public static final int white = R.color.white;
}
