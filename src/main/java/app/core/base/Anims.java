package app.core.base;

import app.R;

/**
 * Animation resource ids, taken from R.anim.
 */
public class Anims {
    public static final int cs_anim_dlg_push_bottom_in = R.anim.cs_anim_dlg_push_bottom_in;
    public static final int cs_anim_dlg_push_bottom_out = R.anim.cs_anim_dlg_push_bottom_out;
    public static final int cs_anim_dlg_push_popup_in = R.anim.cs_anim_dlg_push_popup_in;
    public static final int cs_anim_dlg_push_popup_out = R.anim.cs_anim_dlg_push_popup_out;
    public static final int cs_anim_push_left_in = R.anim.cs_anim_push_left_in;
    public static final int cs_anim_push_left_out = R.anim.cs_anim_push_left_out;
    public static final int cs_anim_push_right_in = R.anim.cs_anim_push_right_in;
    public static final int cs_anim_push_right_out = R.anim.cs_anim_push_right_out;
}
