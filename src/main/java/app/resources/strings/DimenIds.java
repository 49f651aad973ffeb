package app.resources.strings;

import app.R;

/**
 * Dimension resource ids, taken from R.dimen.
 */
public class DimenIds {
    public static final int cs_dim_bordersize = R.dimen.cs_dim_bordersize;
    public static final int cs_dim_dyn_tablet_100dp = R.dimen.cs_dim_dyn_tablet_100dp;
    public static final int cs_dim_dyn_tablet_10dp = R.dimen.cs_dim_dyn_tablet_10dp;
    public static final int cs_dim_dyn_tablet_13dp = R.dimen.cs_dim_dyn_tablet_13dp;
    public static final int cs_dim_dyn_tablet_200dp = R.dimen.cs_dim_dyn_tablet_200dp;
    public static final int cs_dim_dyn_tablet_40dp = R.dimen.cs_dim_dyn_tablet_40dp;
    public static final int cs_dim_dyn_tablet_5dp = R.dimen.cs_dim_dyn_tablet_5dp;
    public static final int cs_dim_wheel_cont_textsize = R.dimen.cs_dim_wheel_cont_textsize;
    public static final int cs_dyn10dp = R.dimen.cs_dyn10dp;
    public static final int cs_dyn1dp = R.dimen.cs_dyn1dp;
    public static final int cs_dyn5dp = R.dimen.cs_dyn5dp;
    public static final int cs_dyn6dp = R.dimen.cs_dyn6dp;
    public static final int cs_dyn8dp = R.dimen.cs_dyn8dp;
    public static final int dim_photo_size = R.dimen.dim_photo_size;
    public static final int dim_sc_panel_clustersub_marginLeft = R.dimen.dim_sc_panel_clustersub_marginLeft;
    public static final int dim_v2019_connect_statistics_image_margin_horizontal = R.dimen.dim_v2019_connect_statistics_image_margin_horizontal;
    public static final int dim_v2019_default_margin_horizontal = R.dimen.dim_v2019_default_margin_horizontal;
    public static final int dim_v2019_default_margin_horizontal_small = R.dimen.dim_v2019_default_margin_horizontal_small;
    public static final int dim_v2019_sc_device_divider_size = R.dimen.dim_v2019_sc_device_divider_size;
}
