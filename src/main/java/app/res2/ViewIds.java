/*
 * Holds fixed int ids as public static final fields of one final class, read by other code as
 * ViewIds.<name>; there are no methods and no mutable state. Most fields take a literal in their
 * declaration and are therefore compile-time constants. The seven zxing_ fields at the end are
 * blank finals set in the static block, so their reads happen at run time. Values rise strictly
 * from the first field to the last, so no two fields share a value, and names differing only in
 * case are separate fields.
 */
package app.res2;

/** Resource ids of the views, menu items and tags used by the library. */
public final class ViewIds{

    /**
     * Each field initialised with a literal is a compile-time constant, so javac copies its number
     * into every class that refers to it. A changed value here therefore reaches already compiled
     * callers only after they are rebuilt as well. In return, such fields may be used as switch
     * case labels and as annotation element values.
     */
    public static final int ASCENDING = 2131296257;
    /**
     * Java names are case-sensitive, so Bottom (2131296259) and bottom (2131296393) further down
     * are two fields with two values. Picking the wrong casing compiles silently and yields the
     * other id. The same holds for Center/center, End/end, Left/left, Right/right, Start/start,
     * Top/top, Normal/normal, Wrap/wrap and NONE/none.
     */
    public static final int Bottom = 2131296259;
    public static final int Center = 2131296261;
    public static final int DESCENDING = 2131296262;
    /**
     * Inside this class, a bare Double, Float, Integer or String in an expression resolves to the
     * int field of that name, not to the java.lang class, because Java prefers a variable over a
     * type when a simple name could mean either. Code added here must therefore write
     * java.lang.Integer.parseInt(...) or java.lang.String.valueOf(...) in full. In a type
     * position, such as a local variable declaration, these names still mean the classes.
     */
    public static final int Double = 2131296263;
    public static final int End = 2131296264;
    /**
     * EndMidStart, EndStartMid and the four other orderings of Start, Mid and End below are six
     * fields, one per permutation, each with its own value. Two of them holding the same three
     * words in a different order are not interchangeable.
     */
    public static final int EndMidStart = 2131296265;
    public static final int EndStartMid = 2131296266;
    public static final int Float = 2131296268;
    /**
     * Neighbouring values such as FooterBefore (2131296269) and FooterBehind (2131296270) only
     * reflect declaration order. Code must name the field it wants rather than derive one id from
     * another by adding 1. Other neighbours skip numbers, for example Left (2131296277) to
     * LinearLayout1 (2131296279) and Nothing (2131296290) to RelativeLayout1 (2131296293).
     */
    public static final int FooterBefore = 2131296269;
    public static final int FooterBehind = 2131296270;
    public static final int Grey = 2131296271;
    public static final int HeaderBefore = 2131296272;
    public static final int HeaderBehind = 2131296273;
    public static final int Horizontal = 2131296274;
    public static final int Html = 2131296275;
    public static final int Integer = 2131296276;
    public static final int Left = 2131296277;
    /**
     * RelativeLayout1 (2131296293) and relativeLayout1 (2131296879) further down differ only in
     * the case of their first letter. The same goes for LinearLayout1 and its companions, which
     * have no lower-case twins here.
     */
    public static final int LinearLayout1 = 2131296279;
    public static final int LinearLayout2 = 2131296280;
    public static final int LowerCase = 2131296281;
    public static final int Mid = 2131296283;
    public static final int MidEndStart = 2131296284;
    public static final int MidStartEnd = 2131296285;
    public static final int Multi = 2131296286;
    /**
     * NONE, NotSet, Nothing and none are four separate ids with four separate values. Every value
     * in this class is a large positive number, so an int holding 0 or a negative number matches
     * none of these constants.
     */
    public static final int NONE = 2131296287;
    public static final int Normal = 2131296288;
    public static final int NotSet = 2131296289;
    public static final int Nothing = 2131296290;
    public static final int RelativeLayout1 = 2131296293;
    public static final int Right = 2131296295;
    public static final int STANDARD = 2131296297;
    public static final int STYLE_1 = 2131296298;
    public static final int STYLE_2 = 2131296299;
    public static final int Single = 2131296301;
    public static final int Start = 2131296302;
    public static final int StartEndMid = 2131296303;
    public static final int StartMidEnd = 2131296304;
    /**
     * String here is an int field like its neighbours; see the note on Double about how this name
     * hides java.lang.String inside this class.
     */
    public static final int String = 2131296305;
    public static final int Top = 2131296307;
    public static final int UpperCase = 2131296308;
    public static final int Vertical = 2131296309;
    public static final int White = 2131296310;
    public static final int Wrap = 2131296311;
    /**
     * The lower-case ids from here on keep the same rule as the capitalised ones above: one field,
     * one value, and no value repeated anywhere in the class. Any subset of them can therefore
     * serve as distinct keys in a switch or a map without collisions.
     */
    public static final int action0 = 2131296312;
    public static final int action_bar = 2131296313;
    public static final int action_bar_activity_content = 2131296314;
    public static final int action_bar_container = 2131296315;
    public static final int action_bar_root = 2131296316;
    public static final int action_bar_spinner = 2131296317;
    public static final int action_bar_subtitle = 2131296318;
    public static final int action_bar_title = 2131296319;
    public static final int action_container = 2131296320;
    public static final int action_context_bar = 2131296321;
    public static final int action_divider = 2131296322;
    public static final int action_image = 2131296323;
    public static final int action_menu_divider = 2131296324;
    public static final int action_menu_presenter = 2131296325;
    public static final int action_mode_bar = 2131296326;
    public static final int action_mode_bar_stub = 2131296327;
    public static final int action_mode_close_button = 2131296328;
    public static final int action_text = 2131296329;
    public static final int actions = 2131296330;
    public static final int activity_chooser_view_content = 2131296331;
    public static final int add = 2131296332;
    public static final int alertTitle = 2131296341;
    public static final int allowed = 2131296343;
    public static final int allowedButNotOnTouch = 2131296344;
    public static final int async = 2131296346;
    public static final int auto = 2131296347;
    public static final int blocking = 2131296392;
    public static final int bottom = 2131296393;
    public static final int buttonPanel = 2131296490;
    public static final int cancel_action = 2131296491;
    public static final int center = 2131296492;
    public static final int checkbox = 2131296496;
    public static final int chronometer = 2131296500;
    public static final int circle = 2131296501;
    public static final int container = 2131296506;
    public static final int content = 2131296507;
    public static final int contentPanel = 2131296508;
    public static final int coordinator = 2131296513;
    /**
     * Fields with the cs_ prefix are taken as they stand. Like all others here, each one's value
     * differs from every non-prefixed id, so a lookup by a cs_ id cannot land on an unrelated
     * constant of this class.
     */
    public static final int csTextView1 = 2131296514;
    public static final int cs_btnDlgEditTextButton1 = 2131296516;
    public static final int cs_btnDlgEditTextButton2 = 2131296517;
    public static final int cs_btnDlgEditTextButton3 = 2131296518;
    public static final int cs_edtDlgPromptInput = 2131296519;
    public static final int cs_flSubpageContent = 2131296520;
    public static final int cs_flSubpageFooter = 2131296521;
    public static final int cs_flSubpageHeader = 2131296522;
    public static final int cs_flSubpageLeftSide = 2131296523;
    public static final int cs_flSubpageRightSide = 2131296524;
    public static final int cs_flWheelwidgetPanel = 2131296525;
    /**
     * The cs_intent_extra_id_ fields are plain int values like the rest; this class holds no
     * strings. Any conversion to another key type is left to the code that uses them.
     */
    public static final int cs_intent_extra_id_activity_finish_after_transition = 2131296526;
    public static final int cs_intent_extra_id_activity_result_extras = 2131296527;
    public static final int cs_intent_extra_id_fragment_holder = 2131296528;
    /**
     * The field name is spelled exactly as shown, and callers must use this identifier verbatim or
     * compilation fails.
     */
    public static final int cs_intent_extra_id_permission_exectutor_options = 2131296529;
    public static final int cs_intent_extra_id_permission_request_is_active = 2131296530;
    public static final int cs_intent_extra_id_reflected_activity_item_result_code = 2131296531;
    public static final int cs_intent_extra_id_reflected_activity_item_result_data = 2131296532;
    public static final int cs_intent_extra_id_subpage_class = 2131296533;
    public static final int cs_ivRowSimpleArrow = 2131296534;
    public static final int cs_ivRowSimpleExpandableChildArrow = 2131296535;
    public static final int cs_ivRowSimpleExpandableChildPic = 2131296536;
    public static final int cs_ivRowSimpleExpandableGroupArrow = 2131296537;
    public static final int cs_ivRowSimpleExpandableGroupPic = 2131296538;
    public static final int cs_ivRowSimplePic = 2131296539;
    public static final int cs_ivViewButtonExtendedLeft = 2131296540;
    public static final int cs_ivViewButtonExtendedRight = 2131296541;
    public static final int cs_izvSimple = 2131296542;
    public static final int cs_llRowSimplePic = 2131296543;
    public static final int cs_llWheelPanelExtra = 2131296544;
    public static final int cs_llWheelpanel = 2131296545;
    public static final int cs_llWheelpanelContainer = 2131296546;
    public static final int cs_lvSimple = 2131296547;
    public static final int cs_lveSimple = 2131296548;
    public static final int cs_mvSimple = 2131296549;
    public static final int cs_pbDldialogLoading = 2131296550;
    public static final int cs_pbDldialogLoadingOverall = 2131296551;
    public static final int cs_pbSubpageContent = 2131296552;
    public static final int cs_rlDldialogFile = 2131296553;
    public static final int cs_rlDldialogOverall = 2131296554;
    public static final int cs_rlSubpageContent = 2131296555;
    public static final int cs_rlSubpageFooter = 2131296556;
    public static final int cs_rlSubpageFooterSeparator = 2131296557;
    public static final int cs_rlSubpageHeader = 2131296558;
    public static final int cs_rlSubpageHeaderSeparator = 2131296559;
    public static final int cs_rlSubpageRoot = 2131296560;
    public static final int cs_rlWheelPanelHeader = 2131296561;
    public static final int cs_tvDldialogActualSize = 2131296562;
    public static final int cs_tvDldialogTotalSize = 2131296563;
    public static final int cs_tvDldialogTotalSizeOverall = 2131296564;
    public static final int cs_tvDlgEditTextTitle = 2131296565;
    public static final int cs_tvDlgPromptTitle = 2131296566;
    public static final int cs_tvRowSimpleExpandableChildHeadline = 2131296567;
    public static final int cs_tvRowSimpleExpandableGroupHeadline = 2131296568;
    public static final int cs_tvRowSimpleSubline = 2131296569;
    public static final int cs_tvRowSimpleTitle = 2131296570;
    public static final int cs_tvRowWheelText = 2131296571;
    public static final int cs_tvSubpagePbContent = 2131296572;
    public static final int cs_tvSubtitle = 2131296573;
    public static final int cs_tvTitle = 2131296574;
    public static final int cs_tvViewButtonExtended = 2131296575;
    public static final int cs_tvWheelPanelDescription = 2131296576;
    public static final int cs_tvWheelpanelCancel = 2131296577;
    public static final int cs_tvWheelpanelExtra = 2131296578;
    public static final int cs_tvWheelpanelOk = 2131296579;
    public static final int cs_tvWheelwidgetDescription = 2131296580;
    public static final int cs_wvSimple = 2131296587;
    public static final int cs_zxcvSimple = 2131296588;
    public static final int custom = 2131296593;
    public static final int customPanel = 2131296594;
    public static final int decor_content_parent = 2131296596;
    public static final int default_activity_button = 2131296597;
    public static final int design_bottom_sheet = 2131296598;
    public static final int design_menu_item_action_area = 2131296599;
    public static final int design_menu_item_action_area_stub = 2131296600;
    public static final int design_menu_item_text = 2131296601;
    public static final int design_navigation_view = 2131296602;
    public static final int edit_query = 2131296621;
    public static final int end = 2131296664;
    public static final int end_padder = 2131296665;
    public static final int expand_activities_button = 2131296669;
    public static final int expanded_menu = 2131296670;
    public static final int fill = 2131296671;
    public static final int filled = 2131296674;
    public static final int fixed = 2131296675;
    public static final int forbidden = 2131296680;
    public static final int forever = 2131296681;
    public static final int ghost_view = 2131296683;
    public static final int gone = 2131296684;
    public static final int group_divider = 2131296685;
    public static final int home = 2131296693;
    public static final int icon = 2131296715;
    public static final int icon_group = 2131296716;
    public static final int image = 2131296718;
    public static final int imageView1 = 2131296719;
    public static final int info = 2131296722;
    /**
     * The intent_extra_id_ fields without the cs_ prefix are distinct from their
     * cs_intent_extra_id_ counterparts above, even where the remaining words match in part.
     */
    public static final int intent_extra_id_cs_alarm_notification_receiver_settings = 2131296730;
    /**
     * item_index, item_index_2 and item_index_3 are three independent consecutive values
     * (2131296731 to 2131296733), not elements of an array. Code must pick one by name instead of
     * adding an offset to the first.
     */
    public static final int intent_extra_id_cs_list_adapter_item_index = 2131296731;
    public static final int intent_extra_id_cs_list_adapter_item_index_2 = 2131296732;
    public static final int intent_extra_id_cs_list_adapter_item_index_3 = 2131296733;
    public static final int intent_extra_id_cs_view_pager_tag_padding_set = 2131296734;
    /**
     * The two wheel_view ids jump from 2131296734 on the previous field to 2131296744. This is
     * another gap showing that neighbouring fields cannot be reached by arithmetic.
     */
    public static final int intent_extra_id_wheel_view_modal_result_events = 2131296744;
    public static final int intent_extra_id_wheel_view_settings = 2131296745;
    public static final int invisible = 2131296746;
    public static final int italic = 2131296747;
    public static final int item_touch_helper_previous_elevation = 2131296748;
    public static final int ivBtnLeft = 2131296749;
    public static final int ivBtnRight = 2131296750;
    public static final int ivRowContactDetailContent = 2131296769;
    public static final int ivRowContactDetailPic = 2131296770;
    public static final int labeled = 2131296798;
    public static final int largeLabel = 2131296799;
    public static final int layout_root = 2131296800;
    public static final int left = 2131296803;
    public static final int line1 = 2131296807;
    public static final int line3 = 2131296808;
    public static final int listMode = 2131296810;
    public static final int list_item = 2131296811;
    public static final int masked = 2131296837;
    public static final int match_parent = 2131296838;
    public static final int media_actions = 2131296839;
    public static final int message = 2131296840;
    public static final int mini = 2131296842;
    public static final int mtrl_child_content_container = 2131296843;
    public static final int mtrl_internal_children_alpha_tag = 2131296844;
    public static final int multiply = 2131296845;
    public static final int navigation_header_container = 2131296847;
    public static final int none = 2131296850;
    public static final int normal = 2131296851;
    public static final int notification_background = 2131296852;
    public static final int notification_main_column = 2131296853;
    public static final int notification_main_column_container = 2131296854;
    public static final int outline = 2131296855;
    public static final int packed = 2131296856;
    public static final int parallax = 2131296857;
    public static final int parent = 2131296858;
    public static final int parentPanel = 2131296859;
    public static final int parent_matrix = 2131296860;
    public static final int percent = 2131296864;
    public static final int pin = 2131296865;
    public static final int progressBar1 = 2131296868;
    public static final int progress_circular = 2131296869;
    public static final int progress_horizontal = 2131296870;
    public static final int radio = 2131296871;
    public static final int relativeLayout1 = 2131296879;
    public static final int relativeLayout2 = 2131296880;
    public static final int right = 2131296884;
    public static final int right_icon = 2131296885;
    public static final int right_side = 2131296886;
    public static final int rlBottom = 2131296887;
    public static final int rlCamera = 2131296888;
    public static final int save_image_matrix = 2131296931;
    public static final int save_non_transition_alpha = 2131296932;
    public static final int save_scale_type = 2131296933;
    public static final int screen = 2131296934;
    public static final int scrollIndicatorDown = 2131296936;
    public static final int scrollIndicatorUp = 2131296937;
    public static final int scrollView = 2131296938;
    public static final int scrollable = 2131296939;
    public static final int search_badge = 2131296940;
    public static final int search_bar = 2131296941;
    public static final int search_button = 2131296942;
    public static final int search_close_btn = 2131296943;
    public static final int search_edit_frame = 2131296944;
    public static final int search_go_btn = 2131296945;
    public static final int search_mag_icon = 2131296946;
    public static final int search_plate = 2131296947;
    public static final int search_src_text = 2131296948;
    public static final int search_voice_btn = 2131296949;
    public static final int select_dialog_listview = 2131296950;
    public static final int selected = 2131296951;
    public static final int shortcut = 2131296953;
    public static final int smallLabel = 2131296957;
    public static final int snackbar_action = 2131296958;
    public static final int snackbar_text = 2131296959;
    public static final int spacer = 2131296962;
    public static final int split_action_bar = 2131296963;
    public static final int spread = 2131296966;
    public static final int spread_inside = 2131296967;
    public static final int src_atop = 2131296968;
    public static final int src_in = 2131296969;
    public static final int src_over = 2131296970;
    public static final int start = 2131296984;
    public static final int status_bar_latest_event_content = 2131296985;
    public static final int stretch = 2131296986;
    public static final int submenuarrow = 2131296987;
    public static final int submit_area = 2131296988;
    public static final int tabMode = 2131296999;
    /**
     * The tag_ fields are ordinary int constants like the others. Nothing in this class reserves
     * or checks them, so their uniqueness rests only on the strictly rising values.
     */
    public static final int tag_transition_group = 2131297000;
    public static final int tag_unhandled_key_event_manager = 2131297001;
    public static final int tag_unhandled_key_listeners = 2131297002;
    public static final int text = 2131297023;
    public static final int text2 = 2131297024;
    public static final int textSpacerNoButtons = 2131297025;
    public static final int textSpacerNoTitle = 2131297026;
    public static final int textView1 = 2131297028;
    public static final int text_input_password_toggle = 2131297030;
    public static final int textinput_counter = 2131297031;
    public static final int textinput_error = 2131297032;
    public static final int textinput_helper_text = 2131297033;
    public static final int time = 2131297034;
    public static final int title = 2131297035;
    public static final int titleDividerNoCustom = 2131297036;
    public static final int title_template = 2131297037;
    public static final int top = 2131297038;
    public static final int topPanel = 2131297039;
    public static final int touch_outside = 2131297040;
    /**
     * transition_current_scene through transition_transform are five consecutive values
     * (2131297041 to 2131297045). They still must be referenced by name, as elsewhere in this
     * class.
     */
    public static final int transition_current_scene = 2131297041;
    public static final int transition_layout_save = 2131297042;
    public static final int transition_position = 2131297043;
    public static final int transition_scene_layoutid_cache = 2131297044;
    public static final int transition_transform = 2131297045;
    public static final int tvDescription = 2131297050;
    public static final int tvRowContactDetailText = 2131297085;
    public static final int uniform = 2131297171;
    public static final int unlabeled = 2131297172;
    public static final int up = 2131297173;
    public static final int view1 = 2131297184;
    public static final int view_offset_helper = 2131297185;
    public static final int visible = 2131297186;
    public static final int wrap = 2131297191;
    public static final int wrap_content = 2131297192;
    /**
     * Unlike every field above, the zxing_ fields are declared without a value, so they are not
     * compile-time constants. Callers read them at run time, and the first such read triggers
     * initialisation of ViewIds. They cannot appear as switch case labels or annotation element
     * values. In exchange, a changed number in the static block reaches callers without
     * recompiling them.
     */
    public static final int zxing_auto_focus;
    /**
     * decode, decode_failed and decode_succeeded are three distinct values (2131297195 to
     * 2131297197). A check for one outcome must compare against that exact field.
     */
    public static final int zxing_decode;
    public static final int zxing_decode_failed;
    public static final int zxing_decode_succeeded;
    public static final int zxing_quit;
    public static final int zxing_restart_preview;
    public static final int zxing_return_scan_result;

    static {
        // Java requires each blank static final field to be assigned exactly once in a static
        // initialiser. Dropping an assignment here, or assigning a field twice, is a compile
        // error. The block runs once, when the class is first initialised, before other classes
        // see these values.
        zxing_auto_focus = 2131297194;
        zxing_decode = 2131297195;
        zxing_decode_failed = 2131297196;
        zxing_decode_succeeded = 2131297197;
        zxing_quit = 2131297198;
        zxing_restart_preview = 2131297199;
        // This is the largest value in the class, 2131297200. It sits 16186447 below
        // Integer.MAX_VALUE (2147483647), so all values here fit in a positive int without
        // overflow.
        zxing_return_scan_result = 2131297200;
    }
}
