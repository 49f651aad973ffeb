/*
 * Defines a flat table of named public int fields that other code reads by name; the class has no
 * methods and no mutable state. Most fields get a literal at their declaration, which makes them
 * compile-time constants: the compiler copies the value into every class that reads one, so
 * callers pick up a changed value only when they are recompiled. The last group is assigned in a
 * static initializer instead, so those values are read from this class at run time. Several names
 * differ only in letter case, such as Normal and normal, and hold different values.
 */
package app.view.ids;

/**
 * Being final only blocks subclassing. No constructor is declared, so the implicit public
 * no-argument constructor exists, but an instance would hold nothing because every field is
 * static.
 */
public final class ViewIds {

	/**
	 * A literal initializer on a static final int makes this a constant variable, so it can serve
	 * as a switch case label. Two such fields with equal values in one switch fail to compile as
	 * duplicate labels. Writing static final or final static, as most lines below do, means the
	 * same.
	 */
	public static final int Normal      = 2131296288;
	/**
	 * Wrap holds 2131296311 and wrap further down holds 2131297191. Java names are case-sensitive,
	 * so using one in place of the other compiles but yields the other number.
	 */
	public static final int Wrap        = 2131296311;

	/**
	 * RelativeLayout1 is 2131296293 while relativeLayout1 below is 2131296879. relativeLayout2
	 * exists only in lower case.
	 */
	public final static  int  RelativeLayout1 = 2131296293;
	public final static  int  relativeLayout2 = 2131296880;

	public final static  int  LinearLayout1	 = 2131296279;
	public final static  int  LinearLayout2	 = 2131296280;

	/**
	 * Inside this class a simple name such as String, Integer, Float or Double in an expression
	 * resolves to the int field before the java.lang type. For example, String.valueOf(x) written
	 * here would not compile; java.lang.String.valueOf(x) would.
	 */
	public final static  int  String = 2131296305;
	public final static  int  Integer = 2131296276;
	public final static  int  Float = 2131296268;
	public final static  int  Double = 2131296263;
	public final static  int  Html = 2131296275;
	/**
	 * NotSet, Nothing, none and NONE are four separate fields with four different values
	 * (2131296289, 2131296290, 2131296850 and 2131296287). A value equal to one of them never
	 * equals another.
	 */
	public final static  int  NotSet = 2131296289;

	/**
	 * Horizontal and Vertical are distinct from progress_horizontal further down, which holds
	 * 2131296870.
	 */
	public final static  int  Horizontal = 2131296274;
	public final static  int  Vertical = 2131296309;

	/**
	 * Left (2131296277) and Right (2131296295) have lower-case twins left (2131296803) and right
	 * (2131296884) with unrelated values.
	 */
	public final static  int  Mid = 2131296283;
	public final static  int  Left = 2131296277;
	public final static  int  Right = 2131296295;

	/**
	 * Top, Bottom and End each have a lower-case field of the same spelling further down (top,
	 * bottom, end) that holds a different number.
	 */
	public final static  int  Top = 2131296307;
	public final static  int  Bottom = 2131296259;
	public final static  int  End = 2131296264;

	/**
	 * Each of the six orderings of Mid, End and Start is its own constant. Nothing in this class
	 * ties them to the single Mid, End or Start values, so a match has to compare against the
	 * combined field itself.
	 */
	public final static  int  Start = 2131296302;
	public final static  int  MidEndStart = 2131296284;
	public final static  int  EndMidStart = 2131296265;
	public final static  int  MidStartEnd = 2131296285;
	public final static  int  EndStartMid = 2131296266;
	public final static  int  StartEndMid = 2131296303;
	public final static  int  StartMidEnd = 2131296304;

	public final static  int  Nothing  = 2131296290;
	public final static  int  Multi  = 2131296286;
	public final static  int  Single  = 2131296301;
	public final static  int  STANDARD  = 2131296297;
	/**
	 * ProgressBar01 (2131296291) and progressBar1 (2131296868) are separate fields with separate
	 * values.
	 */
	public final static  int  ProgressBar01  = 2131296291;
	
	
	
	/**
	 * White and Grey are plain ints like every other field here; the type alone does not separate
	 * them from the other groups.
	 */
	public final static  int White = 2131296310;
	public final static  int Grey = 2131296271;

	/**
	 * From here through rlCamera the names run in alphabetical order and the values rise with
	 * them. Nothing in the class depends on that order, because every field is reached by name.
	 */
	public final static  int action0 = 2131296312;
	public final static  int action_bar = 2131296313;
	public final static  int action_container = 2131296320;
	public final static  int action_divider = 2131296322;
	public final static  int action_image = 2131296323;
	public final static  int action_text = 2131296329;
	public final static  int actions = 2131296330;
	public final static  int activity_chooser_view_content = 2131296331;
	public final static  int add = 2131296332;
	public final static  int alertTitle = 2131296341;
	public final static  int allowed = 2131296343;
	public final static  int allowedButNotOnTouch = 2131296344;
	public final static  int async = 2131296346;
	public final static  int auto = 2131296347;
	public final static  int blocking = 2131296392;
	/**
	 * bottom is 2131296393, whereas Bottom above is 2131296259.
	 */
	public final static  int bottom = 2131296393;
	public final static  int buttonPanel = 2131296490;
	public final static  int cancel_action = 2131296491;
	/**
	 * center (2131296492) differs from Center near the end of the class (2131296261).
	 */
	public final static  int center = 2131296492;
	public final static  int checkbox = 2131296496;
	public final static  int chronometer = 2131296500;
	public final static  int circle = 2131296501;
	public final static  int container = 2131296506;
	public final static  int content = 2131296507;
	public final static  int contentPanel = 2131296508;
	public final static  int coordinator = 2131296513;
	public final static  int csTextView1 = 2131296514;
	public final static  int custom = 2131296593;
	public final static  int customPanel = 2131296594;
	public final static  int decor_content_parent = 2131296596;
	public final static  int default_activity_button = 2131296597;
	public final static  int design_bottom_sheet = 2131296598;
	public final static  int design_menu_item_action_area = 2131296599;
	public final static  int design_menu_item_action_area_stub = 2131296600;
	public final static  int design_menu_item_text = 2131296601;
	public final static  int design_navigation_view = 2131296602;
	public final static  int edit_query = 2131296621;
	/**
	 * end is 2131296664, whereas End above is 2131296264.
	 */
	public final static  int end = 2131296664;
	public final static  int end_padder = 2131296665;
	public final static  int expand_activities_button = 2131296669;
	public final static  int expanded_menu = 2131296670;
	public final static  int fill = 2131296671;
	public final static  int filled = 2131296674;
	public final static  int fixed = 2131296675;
	public final static  int forbidden = 2131296680;
	public final static  int forever = 2131296681;
	public final static  int ghost_view = 2131296683;
	public final static  int gone = 2131296684;
	public final static  int group_divider = 2131296685;
	public final static  int home = 2131296693;
	public final static  int icon = 2131296715;
	public final static  int icon_group = 2131296716;
	public final static  int image = 2131296718;
	public final static  int info = 2131296722;
	public final static  int invisible = 2131296746;
	public final static  int italic = 2131296747;
	public final static  int item_touch_helper_previous_elevation = 2131296748;
	public final static  int ivBtnLeft = 2131296749;
	public final static  int ivBtnRight = 2131296750;
	public final static  int labeled = 2131296798;
	public final static  int largeLabel = 2131296799;
	public final static  int layout_root = 2131296800;
	/**
	 * left here is 2131296803; Left above is 2131296277.
	 */
	public final static  int left = 2131296803;
	public final static  int line1 = 2131296807;
	public final static  int line3 = 2131296808;
	public final static  int listMode = 2131296810;
	public final static  int list_item = 2131296811;
	public final static  int masked = 2131296837;
	public final static  int match_parent = 2131296838;
	public final static  int media_actions = 2131296839;
	public final static  int message = 2131296840;
	public final static  int mini = 2131296842;
	public final static  int mtrl_child_content_container = 2131296843;
	public final static  int mtrl_internal_children_alpha_tag = 2131296844;
	public final static  int multiply = 2131296845;
	public final static  int navigation_header_container = 2131296847;
	public final static  int none = 2131296850;
	/**
	 * normal (2131296851) and Normal at the top (2131296288) are separate fields.
	 */
	public final static  int normal = 2131296851;
	public final static  int notification_background = 2131296852;
	public final static  int notification_main_column = 2131296853;
	public final static  int notification_main_column_container = 2131296854;
	public final static  int outline = 2131296855;
	public final static  int packed = 2131296856;
	public final static  int parallax = 2131296857;
	public final static  int parent = 2131296858;
	public final static  int parentPanel = 2131296859;
	public final static  int parent_matrix = 2131296860;
	public final static  int percent = 2131296864;
	public final static  int pin = 2131296865;
	public final static  int progressBar1 = 2131296868;
	public final static  int progress_circular = 2131296869;
	public final static  int progress_horizontal = 2131296870;
	public final static  int radio = 2131296871;
	public final static  int relativeLayout1 = 2131296879;
	/**
	 * right is 2131296884; Right above is 2131296295.
	 */
	public final static  int right = 2131296884;
	public final static  int right_icon = 2131296885;
	public final static  int right_side = 2131296886;
	public final static  int rlBottom = 2131296887;
	public final static  int rlCamera = 2131296888;
	//=== View ids ===
	public final static  int save_image_matrix = 2131296931;
	/**
	 * The alphabetical run continues through wrap_content, with values rising again from
	 * 2131296931 up to 2131297192. All of them stay below Integer.MAX_VALUE, 2147483647, so each
	 * literal fits in an int; a larger literal would not compile.
	 */
	public final static  int save_non_transition_alpha = 2131296932;
	public final static  int save_scale_type = 2131296933;
	public final static  int screen = 2131296934;
	public final static  int scrollIndicatorDown = 2131296936;
	public final static  int scrollIndicatorUp = 2131296937;
	public final static  int scrollView = 2131296938;
	public final static  int scrollable = 2131296939;
	public final static  int search_badge = 2131296940;
	public final static  int search_bar = 2131296941;
	public final static  int search_button = 2131296942;
	public final static  int search_close_btn = 2131296943;
	public final static  int search_edit_frame = 2131296944;
	public final static  int search_go_btn = 2131296945;
	public final static  int search_mag_icon = 2131296946;
	public final static  int search_plate = 2131296947;
	public final static  int search_src_text = 2131296948;
	public final static  int search_voice_btn = 2131296949;
	public final static  int select_dialog_listview = 2131296950;
	public final static  int selected = 2131296951;
	public final static  int shortcut = 2131296953;
	public final static  int smallLabel = 2131296957;
	public final static  int snackbar_action = 2131296958;
	public final static  int snackbar_text = 2131296959;
	public final static  int spacer = 2131296962;
	public final static  int split_action_bar = 2131296963;
	public final static  int spread = 2131296966;
	public final static  int spread_inside = 2131296967;
	public final static  int src_atop = 2131296968;
	public final static  int src_in = 2131296969;
	public final static  int src_over = 2131296970;
	/**
	 * start is 2131296984; Start above is 2131296302.
	 */
	public final static  int start = 2131296984;
	public final static  int status_bar_latest_event_content = 2131296985;
	public final static  int stretch = 2131296986;
	public final static  int submenuarrow = 2131296987;
	public final static  int submit_area = 2131296988;
	public final static  int tabMode = 2131296999;
	public final static  int tag_transition_group = 2131297000;
	public final static  int tag_unhandled_key_event_manager = 2131297001;
	public final static  int tag_unhandled_key_listeners = 2131297002;
	public final static  int text = 2131297023;
	public final static  int text2 = 2131297024;
	public final static  int textSpacerNoButtons = 2131297025;
	public final static  int textSpacerNoTitle = 2131297026;
	public final static  int textView1 = 2131297028;
	public final static  int text_input_password_toggle = 2131297030;
	public final static  int textinput_counter = 2131297031;
	public final static  int textinput_error = 2131297032;
	public final static  int textinput_helper_text = 2131297033;
	public final static  int time = 2131297034;
	public final static  int title = 2131297035;
	public final static  int titleDividerNoCustom = 2131297036;
	public final static  int title_template = 2131297037;
	/**
	 * top is 2131297038; Top above is 2131296307.
	 */
	public final static  int top = 2131297038;
	public final static  int topPanel = 2131297039;
	public final static  int touch_outside = 2131297040;
	public final static  int transition_current_scene = 2131297041;
	public final static  int transition_layout_save = 2131297042;
	public final static  int transition_position = 2131297043;
	public final static  int transition_scene_layoutid_cache = 2131297044;
	public final static  int transition_transform = 2131297045;

	public final static  int uniform = 2131297171;
	public final static  int unlabeled = 2131297172;
	public final static  int up = 2131297173;
	public final static  int view1 = 2131297184;
	public final static  int view_offset_helper = 2131297185;
	public final static  int visible = 2131297186;
	/**
	 * wrap and wrap_content are adjacent values (2131297191, 2131297192) but separate fields, and
	 * neither equals Wrap at the top.
	 */
	public final static  int wrap = 2131297191;
	public final static  int wrap_content = 2131297192;
	//---
	public final static  int action_bar_activity_content = 2131296314;
	/**
	 * These action_bar names sit outside the alphabetical list above. A search of that list alone
	 * will miss them. Java rejects a second field with an existing name, but a new name with an
	 * existing value compiles without complaint.
	 */
	public final static  int action_bar_container = 2131296315;
	public final static  int action_bar_root = 2131296316;
	public final static  int action_bar_spinner = 2131296317;
	public final static  int action_bar_subtitle = 2131296318;
	public final static  int action_bar_title = 2131296319;
	public final static  int action_context_bar = 2131296321;
	public final static  int action_menu_divider = 2131296324;
	public final static  int action_menu_presenter = 2131296325;
	public final static  int action_mode_bar = 2131296326;
	public final static  int action_mode_bar_stub = 2131296327;
	public final static  int action_mode_close_button = 2131296328;
	
	
	/**
	 * The cs_ fields from here on are not kept in value order. For example, cs_tvDlgPromptTitle
	 * (2131296566) comes before cs_edtDlgPromptInput (2131296519).
	 */
	public final static  int cs_tvDlgPromptTitle = 2131296566;

	public final static  int cs_edtDlgPromptInput = 2131296519;
	
	/**
	 * Mixed spacing before the equals signs in this group has no effect. Each line is still a
	 * literal-initialized constant.
	 */
	public final static int cs_llWheelpanel = 2131296545;
	public final static int cs_llWheelpanelContainer                = 2131296546;
	public final static int cs_rlWheelPanelHeader                   = 2131296561;
	public final static int cs_llWheelPanelExtra                    = 2131296544;
	public final static int cs_tvWheelpanelCancel                   = 2131296577;
	public final static int cs_tvWheelpanelExtra                    = 2131296578;
	public final static int cs_tvWheelpanelOk                       = 2131296579;
	public final static int cs_tvWheelPanelDescription              = 2131296576;
	public final static int cs_tvRowWheelText                       = 2131296571;
	
	public final static int cs_tvDlgEditTextTitle                   = 2131296565;

	/**
	 * The three cs_btnDlgEditTextButton fields hold consecutive values, 2131296516 to 2131296518.
	 * Nothing here requires that, so code should not compute one from another.
	 */
	public final static int cs_btnDlgEditTextButton1                = 2131296516;
	public final static int cs_btnDlgEditTextButton2                = 2131296517;
	public final static int cs_btnDlgEditTextButton3                = 2131296518;
	
	
	/**
	 * The cs_fl, cs_pb and cs_rl Subpage fields are grouped by name only.
	 * cs_rlSubpageHeaderSeparator is declared after cs_rlSubpageRoot although its value is lower.
	 */
	public final static int cs_flSubpageContent = 2131296520;
	public final static int cs_flSubpageFooter = 2131296521;
	public final static int cs_flSubpageHeader = 2131296522;
	public final static int cs_flSubpageLeftSide = 2131296523;
	public final static int cs_flSubpageRightSide = 2131296524;
	public final static int cs_pbSubpageContent = 2131296552;
	public final static int cs_rlSubpageContent = 2131296555;
	public final static int cs_rlSubpageFooter = 2131296556;
	public final static int cs_rlSubpageFooterSeparator = 2131296557;
	public final static int cs_rlSubpageHeader = 2131296558;
	public final static int cs_rlSubpageRoot = 2131296560;
	public final static int cs_rlSubpageHeaderSeparator = 2131296559;
	/**
	 * Fields with intent_extra in the name have the same int type and constant status as the rest.
	 * Nothing in this class sets them apart beyond the prefix.
	 */
	public final static int cs_intent_extra_id_fragment_holder = 2131296528;

	public final static int cs_izvSimple = 2131296542;
	public final static int cs_mvSimple = 2131296549;

	/**
	 * intent_extra_id_wheel_view_settings has no cs_ prefix, unlike most neighbours, so a lookup
	 * by prefix would skip it.
	 */
	public final static int intent_extra_id_wheel_view_settings                = 2131296745;
	
	
	public final static int cs_flWheelwidgetPanel                   = 2131296525;
	public final static int cs_tvWheelwidgetDescription = 2131296580;
	

	public final static int intent_extra_id_wheel_view_modal_result_events     = 2131296744;
	public final static int cs_wvSimple                             = 2131296587;
	
	public final static int cs_intent_extra_id_subpage_class		= 2131296533;

	/**
	 * The three item_index fields are consecutive (2131296731 to 2131296733). Each is still
	 * declared separately.
	 */
	public final static int intent_extra_id_cs_list_adapter_item_index = 2131296731;
	public final static int intent_extra_id_cs_list_adapter_item_index_2 = 2131296732;
	public final static int intent_extra_id_cs_list_adapter_item_index_3 = 2131296733;
	public final static int intent_extra_id_cs_view_pager_tag_padding_set = 2131296734;
	public final static int intent_extra_id_cs_alarm_notification_receiver_settings = 2131296730;
	
	/**
	 * cs_lvSimple and cs_lveSimple differ by one letter and hold adjacent values, 2131296547 and
	 * 2131296548.
	 */
	public final static int cs_lvSimple = 2131296547;
	public final static int cs_lveSimple = 2131296548;

	public final static int cs_tvRowSimpleTitle = 2131296570;
	public final static int cs_tvRowSimpleSubline = 2131296569;
	public final static int cs_ivRowSimplePic = 2131296539;
	public final static int cs_ivRowSimpleArrow = 2131296534;
	public final static int cs_llRowSimplePic = 2131296543;
	/**
	 * public static final and public final static declare identical constants.
	 */
	public static final int cs_tvSubpagePbContent = 2131296572;
	
	public final static int cs_tvRowSimpleExpandableGroupHeadline = 2131296568;
	public final static int cs_ivRowSimpleExpandableGroupArrow = 2131296537;
	public final static int cs_ivRowSimpleExpandableGroupPic = 2131296538;
	
	public final static int cs_tvRowSimpleExpandableChildHeadline = 2131296567;
	public final static int cs_ivRowSimpleExpandableChildArrow = 2131296535;
	public final static int cs_ivRowSimpleExpandableChildPic = 2131296536;
	
	/**
	 * The Dldialog fields are listed by role rather than value. cs_tvDldialogActualSize has the
	 * lowest value of its tv group but is declared last.
	 */
	public final static int cs_rlDldialogFile = 2131296553;
	public final static int cs_rlDldialogOverall = 2131296554;
	public final static int cs_tvDldialogTotalSize = 2131296563;
	public final static int cs_tvDldialogTotalSizeOverall = 2131296564;
	public final static int cs_tvDldialogActualSize = 2131296562;
	public final static int cs_pbDldialogLoading = 2131296550;
	public final static int cs_pbDldialogLoadingOverall = 2131296551;
	
	/**
	 * Left and right image fields hold 2131296540 and 2131296541 in reverse of their declaration
	 * order.
	 */
	public final static int cs_tvViewButtonExtended = 2131296575;
	public final static int cs_ivViewButtonExtendedRight = 2131296541;
	public final static int cs_ivViewButtonExtendedLeft = 2131296540;
	public static final int cs_tvTitle = 2131296574;
	public final static int cs_tvSubtitle = 2131296573;

	

	public final static  int imageView1 = 2131296719;
	
	/**
	 * These fields share the cs_intent_extra_id prefix with cs_intent_extra_id_fragment_holder and
	 * cs_intent_extra_id_subpage_class above. Searching for that prefix therefore finds entries
	 * spread across the class.
	 */
	public final static  int cs_intent_extra_id_activity_result_extras = 2131296527;
	public final static  int cs_intent_extra_id_activity_finish_after_transition = 2131296526;
	public final static  int cs_intent_extra_id_reflected_activity_item_result_code = 2131296531;
	public final static  int cs_intent_extra_id_reflected_activity_item_result_data = 2131296532;
	public final static  int cs_intent_extra_id_permission_request_is_active = 2131296530;
	public final static  int cs_intent_extra_id_permission_exectutor_options = 2131296529;
	
	/**
	 * NONE is upper case and distinct from none, Nothing and NotSet.
	 */
	public final static  int NONE = 2131296287;
	public final static  int STYLE_1 = 2131296298;
	public final static  int STYLE_2 = 2131296299;
	
	/**
	 * HeaderBehind is declared before HeaderBefore although its value is higher. For compile-time
	 * constants the declaration order does not change any value.
	 */
	public final static  int HeaderBehind = 2131296273;
	public final static  int HeaderBefore = 2131296272;
	public final static  int FooterBehind = 2131296270;
	public final static  int FooterBefore = 2131296269;
	
	/**
	 * UpperCase and LowerCase are plain int constants like the rest of the class.
	 */
	public final static  int UpperCase = 2131296308;
	public final static  int LowerCase = 2131296281;
	
	
	/**
	 * These contact-detail fields have no cs_ prefix, so code that filters by that prefix skips
	 * them.
	 */
	public final static  int tvRowContactDetailText = 2131297085;
	public final static  int ivRowContactDetailPic = 2131296770;
	public final static  int ivRowContactDetailContent = 2131296769;
	

	public final static  int tvDescription = 2131297050;
	
	/**
	 * Center is 2131296261; center above is 2131296492.
	 */
	public final static int Center = 2131296261;

	// Wifi ids, assigned at class initialization rather than as compile-time constants
	public final static int cs_wifi_intent_extra_id_bool;
	/**
	 * Each of these is a blank final. The compiler requires the static block below to assign it
	 * exactly once before initialization completes, and rejects the class if an assignment is
	 * missing or doubled.
	 */
	public final static int cs_wifi_intent_extra_id_data;
	public final static int cs_wifi_intent_extra_id_data_2;
	public final static int cs_wifi_intent_extra_id_data_3;
	public final static int cs_wifi_intent_extra_id_fragment;
	public final static int cs_wifi_intent_extra_id_string;
	public final static int tvCsWifiConnectorInfo;

	static {
		// The block runs once, when the class is initialized. Reading any of these fields from
		// other code triggers that initialization, which the inlined constants above do not.
		// Because these are not constant variables, they cannot be used as switch case labels.
		cs_wifi_intent_extra_id_bool = 2131296581;
		cs_wifi_intent_extra_id_data = 2131296582;
		cs_wifi_intent_extra_id_data_2 = 2131296583;
		cs_wifi_intent_extra_id_data_3 = 2131296584;
		cs_wifi_intent_extra_id_fragment = 2131296585;
		cs_wifi_intent_extra_id_string = 2131296586;
		// tvCsWifiConnectorInfo is assigned with the cs_wifi fields even though its name has no
		// intent_extra part. Removing this line breaks compilation because the field would stay
		// unassigned.
		tvCsWifiConnectorInfo = 2131297048;
	}
}
