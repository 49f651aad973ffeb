/*
 * Holds a fixed table of named int values, with no methods and no per-instance state, so other
 * code reads each value through the class name. Most fields get their value where they are
 * declared, which makes them compile-time constants that the Java compiler copies into every class
 * that uses them. A smaller group is declared blank and assigned in the static initializer at the
 * end, so those fields are read at run time once the class has been initialised. Taken in
 * declaration order, the two groups form one strictly rising sequence of distinct values, all with
 * 0x7f09 as their upper 16 bits.
 */
package app.resources;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one; since every member is static, an instance would carry no data.
 */
public final class ViewIds {
	/**
	 * Field names are case-sensitive, so Bottom and bottom further down are separate fields with
	 * separate values (0x7f090003 against 0x7f090089); the same holds for Center/center, End/end,
	 * Left/left, Right/right, Top/top, Start/start, Normal/normal, NONE/none and Wrap/wrap.
	 */
	public static final int Bottom = 0x7f090003;
	public static final int Center = 0x7f090005;
	/**
	 * Double, Float, Integer and String are also the simple names of java.lang types; inside this
	 * class a variable wins over a type when a simple name could mean either, so an expression
	 * that qualifies one of these names resolves to the int field, not the type.
	 */
	public static final int Double = 0x7f090007;
	public static final int End = 0x7f090008;
	public static final int EndMidStart = 0x7f090009;
	public static final int EndStartMid = 0x7f09000a;
	public static final int Float = 0x7f09000c;
	public static final int FooterBefore = 0x7f09000d;
	public static final int FooterBehind = 0x7f09000e;
	public static final int Grey = 0x7f09000f;
	public static final int HeaderBefore = 0x7f090010;
	public static final int HeaderBehind = 0x7f090011;
	public static final int Horizontal = 0x7f090012;
	public static final int Html = 0x7f090013;
	public static final int Integer = 0x7f090014;
	public static final int Left = 0x7f090015;
	public static final int LinearLayout1 = 0x7f090017;
	public static final int LinearLayout2 = 0x7f090018;
	public static final int LowerCase = 0x7f090019;
	public static final int Mid = 0x7f09001b;
	public static final int MidEndStart = 0x7f09001c;
	public static final int MidStartEnd = 0x7f09001d;
	public static final int Multi = 0x7f09001e;
	public static final int NONE = 0x7f09001f;
	public static final int Normal = 0x7f090020;
	public static final int NotSet = 0x7f090021;
	public static final int Nothing = 0x7f090022;
	public static final int RelativeLayout1 = 0x7f090025;
	public static final int Right = 0x7f090027;
	public static final int STANDARD = 0x7f090029;
	public static final int STYLE_1 = 0x7f09002a;
	public static final int STYLE_2 = 0x7f09002b;
	public static final int Single = 0x7f09002d;
	public static final int Start = 0x7f09002e;
	public static final int StartEndMid = 0x7f09002f;
	public static final int StartMidEnd = 0x7f090030;
	/**
	 * For example, String.valueOf(1) written in this class would treat String as this int field
	 * and fail to compile, because int has no members; writing java.lang.String.valueOf(1) names
	 * the type explicitly, while a declaration such as String s still means the type.
	 */
	public static final int String = 0x7f090031;
	public static final int Top = 0x7f090033;
	public static final int UpperCase = 0x7f090034;
	public static final int Vertical = 0x7f090035;
	public static final int White = 0x7f090036;
	public static final int Wrap = 0x7f090037;
	/**
	 * Names now switch from upper-case to lower-case initials. Upper-case letters have smaller
	 * character codes, so declaration order still follows the rising values: action0 at 0x7f090038
	 * comes straight after Wrap at 0x7f090037.
	 */
	public static final int action0 = 0x7f090038;
	public static final int action_bar = 0x7f090039;
	public static final int action_bar_activity_content = 0x7f09003a;
	public static final int action_bar_container = 0x7f09003b;
	public static final int action_bar_root = 0x7f09003c;
	public static final int action_bar_spinner = 0x7f09003d;
	public static final int action_bar_subtitle = 0x7f09003e;
	public static final int action_bar_title = 0x7f09003f;
	public static final int action_container = 0x7f090040;
	public static final int action_context_bar = 0x7f090041;
	public static final int action_divider = 0x7f090042;
	public static final int action_image = 0x7f090043;
	public static final int action_menu_divider = 0x7f090044;
	public static final int action_menu_presenter = 0x7f090045;
	public static final int action_mode_bar = 0x7f090046;
	public static final int action_mode_bar_stub = 0x7f090047;
	public static final int action_mode_close_button = 0x7f090048;
	public static final int action_text = 0x7f090049;
	public static final int actions = 0x7f09004a;
	public static final int activity_chooser_view_content = 0x7f09004b;
	public static final int add = 0x7f09004c;
	public static final int alertTitle = 0x7f090055;
	public static final int allowed = 0x7f090057;
	public static final int allowedButNotOnTouch = 0x7f090058;
	public static final int async = 0x7f09005a;
	public static final int auto = 0x7f09005b;
	public static final int blocking = 0x7f090088;
	public static final int bottom = 0x7f090089;
	public static final int buttonPanel = 0x7f0900ea;
	public static final int cancel_action = 0x7f0900eb;
	public static final int center = 0x7f0900ec;
	public static final int checkbox = 0x7f0900f0;
	public static final int chronometer = 0x7f0900f4;
	public static final int circle = 0x7f0900f5;
	public static final int container = 0x7f0900fa;
	public static final int content = 0x7f0900fb;
	public static final int contentPanel = 0x7f0900fc;
	public static final int coordinator = 0x7f090101;
	/**
	 * csTextView1 sorts ahead of the cs_ names because 'T' has a smaller character code than '_',
	 * matching its value 0x7f090102, which is lower than 0x7f090104 for cs_btnDlgEditTextButton1.
	 */
	public static final int csTextView1 = 0x7f090102;
	public static final int cs_btnDlgEditTextButton1 = 0x7f090104;
	public static final int cs_btnDlgEditTextButton2 = 0x7f090105;
	public static final int cs_btnDlgEditTextButton3 = 0x7f090106;
	public static final int cs_edtDlgPromptInput = 0x7f090107;
	/**
	 * First of the blank finals, which have no initializer here and take their value in the static
	 * initializer below. Because they are not constant variables, they cannot be used as switch
	 * case labels, and a read from another class fetches the field at run time, initialising
	 * ViewIds first if that has not happened yet.
	 */
	public static final int cs_flSubpageContent;
	public static final int cs_flSubpageFooter;
	public static final int cs_flSubpageHeader;
	public static final int cs_flSubpageLeftSide;
	public static final int cs_flSubpageRightSide;
	public static final int cs_flWheelwidgetPanel;
	public static final int cs_intent_extra_id_activity_finish_after_transition;
	public static final int cs_intent_extra_id_activity_result_extras;
	public static final int cs_intent_extra_id_fragment_holder;
	public static final int cs_intent_extra_id_permission_exectutor_options;
	public static final int cs_intent_extra_id_permission_request_is_active;
	public static final int cs_intent_extra_id_reflected_activity_item_result_code;
	public static final int cs_intent_extra_id_reflected_activity_item_result_data;
	public static final int cs_intent_extra_id_subpage_class;
	public static final int cs_ivRowSimpleArrow;
	/**
	 * Declaration-time constants and blank finals alternate from here on, and the values set in
	 * the static initializer fill the numbers between them: cs_ivRowSimpleArrow just above
	 * receives 0x7f090116, one below this field's 0x7f090117.
	 */
	public static final int cs_ivRowSimpleExpandableChildArrow = 0x7f090117;
	public static final int cs_ivRowSimpleExpandableChildPic = 0x7f090118;
	public static final int cs_ivRowSimpleExpandableGroupArrow = 0x7f090119;
	public static final int cs_ivRowSimpleExpandableGroupPic = 0x7f09011a;
	/**
	 * This field is assigned 0x7f09011b below, one past cs_ivRowSimpleExpandableGroupPic at
	 * 0x7f09011a, which keeps the sequence strictly rising.
	 */
	public static final int cs_ivRowSimplePic;
	public static final int cs_ivViewButtonExtendedLeft;
	public static final int cs_ivViewButtonExtendedRight;
	public static final int cs_izvSimple = 0x7f09011e;
	public static final int cs_llRowSimplePic = 0x7f09011f;
	public static final int cs_llWheelPanelExtra;
	public static final int cs_llWheelpanel;
	public static final int cs_llWheelpanelContainer;
	public static final int cs_lvSimple = 0x7f090123;
	public static final int cs_lveSimple = 0x7f090124;
	public static final int cs_mvSimple = 0x7f090125;
	/**
	 * This blank final and the two after it take 0x7f090126 through 0x7f090128, between
	 * cs_mvSimple (0x7f090125) and cs_rlDldialogFile (0x7f090129).
	 */
	public static final int cs_pbDldialogLoading;
	public static final int cs_pbDldialogLoadingOverall;
	public static final int cs_pbSubpageContent;
	public static final int cs_rlDldialogFile = 0x7f090129;
	public static final int cs_rlDldialogOverall;
	public static final int cs_rlSubpageContent;
	public static final int cs_rlSubpageFooter;
	public static final int cs_rlSubpageFooterSeparator;
	public static final int cs_rlSubpageHeader;
	public static final int cs_rlSubpageHeaderSeparator;
	public static final int cs_rlSubpageRoot = 0x7f090130;
	public static final int cs_rlWheelPanelHeader;
	public static final int cs_tvDldialogActualSize;
	public static final int cs_tvDldialogTotalSize;
	public static final int cs_tvDldialogTotalSizeOverall;
	public static final int cs_tvDlgEditTextTitle = 0x7f090135;
	public static final int cs_tvDlgPromptTitle = 0x7f090136;
	public static final int cs_tvRowSimpleExpandableChildHeadline = 0x7f090137;
	public static final int cs_tvRowSimpleExpandableGroupHeadline = 0x7f090138;
	public static final int cs_tvRowSimpleSubline;
	public static final int cs_tvRowSimpleTitle;
	public static final int cs_tvRowWheelText;
	public static final int cs_tvSubpagePbContent;
	public static final int cs_tvSubtitle;
	public static final int cs_tvTitle;
	public static final int cs_tvViewButtonExtended;
	public static final int cs_tvWheelPanelDescription;
	public static final int cs_tvWheelpanelCancel;
	public static final int cs_tvWheelpanelExtra = 0x7f090142;
	public static final int cs_tvWheelpanelOk;
	public static final int cs_tvWheelwidgetDescription;
	public static final int cs_wvSimple = 0x7f09014b;
	public static final int custom = 0x7f090151;
	public static final int customPanel = 0x7f090152;
	public static final int decor_content_parent = 0x7f090154;
	public static final int default_activity_button = 0x7f090155;
	public static final int design_bottom_sheet = 0x7f090156;
	public static final int design_menu_item_action_area = 0x7f090157;
	public static final int design_menu_item_action_area_stub = 0x7f090158;
	public static final int design_menu_item_text = 0x7f090159;
	public static final int design_navigation_view = 0x7f09015a;
	public static final int edit_query = 0x7f09016d;
	public static final int end = 0x7f090198;
	public static final int end_padder = 0x7f090199;
	public static final int expand_activities_button = 0x7f09019d;
	public static final int expanded_menu = 0x7f09019e;
	public static final int fill = 0x7f09019f;
	public static final int filled = 0x7f0901a2;
	public static final int fixed = 0x7f0901a3;
	public static final int forbidden = 0x7f0901a8;
	public static final int forever = 0x7f0901a9;
	public static final int ghost_view = 0x7f0901ab;
	public static final int gone = 0x7f0901ac;
	public static final int group_divider = 0x7f0901ad;
	public static final int home = 0x7f0901b5;
	public static final int icon = 0x7f0901cb;
	public static final int icon_group = 0x7f0901cc;
	public static final int image = 0x7f0901ce;
	public static final int imageView1 = 0x7f0901cf;
	public static final int info = 0x7f0901d2;
	public static final int intent_extra_id_cs_alarm_notification_receiver_settings = 0x7f0901da;
	public static final int intent_extra_id_cs_list_adapter_item_index = 0x7f0901db;
	public static final int intent_extra_id_cs_list_adapter_item_index_2 = 0x7f0901dc;
	public static final int intent_extra_id_cs_list_adapter_item_index_3 = 0x7f0901dd;
	public static final int intent_extra_id_cs_view_pager_tag_padding_set = 0x7f0901de;
	/**
	 * These two blank finals take 0x7f0901e8 and 0x7f0901e9, which fall between
	 * intent_extra_id_cs_view_pager_tag_padding_set at 0x7f0901de and invisible at 0x7f0901ea.
	 */
	public static final int intent_extra_id_wheel_view_modal_result_events;
	public static final int intent_extra_id_wheel_view_settings;
	public static final int invisible = 0x7f0901ea;
	public static final int italic = 0x7f0901eb;
	public static final int item_touch_helper_previous_elevation = 0x7f0901ec;
	/**
	 * ivBtnLeft and ivBtnRight take 0x7f0901ed and 0x7f0901ee in the static initializer, right
	 * after item_touch_helper_previous_elevation at 0x7f0901ec.
	 */
	public static final int ivBtnLeft;
	public static final int ivBtnRight;
	/**
	 * The two ivRowContactDetail fields take 0x7f090201 and 0x7f090202, below labeled at
	 * 0x7f09021e.
	 */
	public static final int ivRowContactDetailContent;
	public static final int ivRowContactDetailPic;
	public static final int labeled = 0x7f09021e;
	public static final int largeLabel = 0x7f09021f;
	public static final int layout_root = 0x7f090220;
	public static final int left = 0x7f090223;
	public static final int line1 = 0x7f090227;
	public static final int line3 = 0x7f090228;
	public static final int listMode = 0x7f09022a;
	public static final int list_item = 0x7f09022b;
	public static final int masked = 0x7f090245;
	public static final int match_parent = 0x7f090246;
	public static final int media_actions = 0x7f090247;
	public static final int message = 0x7f090248;
	public static final int mini = 0x7f09024a;
	public static final int mtrl_child_content_container = 0x7f09024b;
	public static final int mtrl_internal_children_alpha_tag = 0x7f09024c;
	public static final int multiply = 0x7f09024d;
	public static final int navigation_header_container = 0x7f09024f;
	public static final int none = 0x7f090252;
	public static final int normal = 0x7f090253;
	public static final int notification_background = 0x7f090254;
	public static final int notification_main_column = 0x7f090255;
	public static final int notification_main_column_container = 0x7f090256;
	public static final int outline = 0x7f090257;
	public static final int packed = 0x7f090258;
	public static final int parallax = 0x7f090259;
	public static final int parent = 0x7f09025a;
	public static final int parentPanel = 0x7f09025b;
	public static final int parent_matrix = 0x7f09025c;
	public static final int percent = 0x7f090260;
	public static final int pin = 0x7f090261;
	public static final int progressBar1 = 0x7f090264;
	public static final int progress_circular = 0x7f090265;
	public static final int progress_horizontal = 0x7f090266;
	public static final int radio = 0x7f090267;
	public static final int relativeLayout1 = 0x7f09026f;
	public static final int relativeLayout2 = 0x7f090270;
	public static final int right = 0x7f090274;
	public static final int right_icon = 0x7f090275;
	public static final int right_side = 0x7f090276;
	public static final int rlBottom = 0x7f090277;
	/**
	 * rlCamera is assigned 0x7f090278, one past rlBottom's 0x7f090277 and below save_image_matrix
	 * at 0x7f0902a3.
	 */
	public static final int rlCamera;
	public static final int save_image_matrix = 0x7f0902a3;
	public static final int save_non_transition_alpha = 0x7f0902a4;
	public static final int save_scale_type = 0x7f0902a5;
	public static final int screen = 0x7f0902a6;
	public static final int scrollIndicatorDown = 0x7f0902a8;
	public static final int scrollIndicatorUp = 0x7f0902a9;
	public static final int scrollView = 0x7f0902aa;
	public static final int scrollable = 0x7f0902ab;
	public static final int search_badge = 0x7f0902ac;
	public static final int search_bar = 0x7f0902ad;
	public static final int search_button = 0x7f0902ae;
	public static final int search_close_btn = 0x7f0902af;
	public static final int search_edit_frame = 0x7f0902b0;
	public static final int search_go_btn = 0x7f0902b1;
	public static final int search_mag_icon = 0x7f0902b2;
	public static final int search_plate = 0x7f0902b3;
	public static final int search_src_text = 0x7f0902b4;
	public static final int search_voice_btn = 0x7f0902b5;
	public static final int select_dialog_listview = 0x7f0902b6;
	public static final int selected = 0x7f0902b7;
	public static final int shortcut = 0x7f0902b9;
	public static final int smallLabel = 0x7f0902bd;
	public static final int snackbar_action = 0x7f0902be;
	public static final int snackbar_text = 0x7f0902bf;
	public static final int spacer = 0x7f0902c2;
	public static final int split_action_bar = 0x7f0902c3;
	public static final int spread = 0x7f0902c6;
	public static final int spread_inside = 0x7f0902c7;
	public static final int src_atop = 0x7f0902c8;
	public static final int src_in = 0x7f0902c9;
	public static final int src_over = 0x7f0902ca;
	public static final int start = 0x7f0902d8;
	public static final int status_bar_latest_event_content = 0x7f0902d9;
	public static final int stretch = 0x7f0902da;
	public static final int submenuarrow = 0x7f0902db;
	public static final int submit_area = 0x7f0902dc;
	public static final int tabMode = 0x7f0902e7;
	public static final int tag_transition_group = 0x7f0902e8;
	public static final int tag_unhandled_key_event_manager = 0x7f0902e9;
	public static final int tag_unhandled_key_listeners = 0x7f0902ea;
	public static final int text = 0x7f0902ff;
	public static final int text2 = 0x7f090300;
	public static final int textSpacerNoButtons = 0x7f090301;
	public static final int textSpacerNoTitle = 0x7f090302;
	public static final int textView1 = 0x7f090304;
	public static final int text_input_password_toggle = 0x7f090306;
	public static final int textinput_counter = 0x7f090307;
	public static final int textinput_error = 0x7f090308;
	public static final int textinput_helper_text = 0x7f090309;
	public static final int time = 0x7f09030a;
	public static final int title = 0x7f09030b;
	public static final int titleDividerNoCustom = 0x7f09030c;
	public static final int title_template = 0x7f09030d;
	public static final int top = 0x7f09030e;
	public static final int topPanel = 0x7f09030f;
	public static final int touch_outside = 0x7f090310;
	public static final int transition_current_scene = 0x7f090311;
	public static final int transition_layout_save = 0x7f090312;
	public static final int transition_position = 0x7f090313;
	public static final int transition_scene_layoutid_cache = 0x7f090314;
	public static final int transition_transform = 0x7f090315;
	/**
	 * tvDescription and tvRowContactDetailText are the last blank finals, set to 0x7f09031a and
	 * 0x7f09033d, both between transition_transform (0x7f090315) and uniform (0x7f090393).
	 */
	public static final int tvDescription;
	public static final int tvRowContactDetailText;
	public static final int uniform = 0x7f090393;
	public static final int unlabeled = 0x7f090394;
	public static final int up = 0x7f090395;
	public static final int view1 = 0x7f0903a0;
	public static final int view_offset_helper = 0x7f0903a1;
	public static final int visible = 0x7f0903a2;
	public static final int wrap = 0x7f0903a7;
	/**
	 * wrap_content holds the largest value in the class, 0x7f0903a8, and Bottom at the top holds
	 * the smallest, 0x7f090003.
	 */
	public static final int wrap_content = 0x7f0903a8;

	static {
		// Every blank final declared above must be definitely assigned exactly once in this block,
		// so removing one of these lines or assigning a field a second time is a compile-time
		// error. None of these assignments reads another field, so their order does not change any
		// value.
		cs_flSubpageContent = 0x7f090108;
		cs_flSubpageFooter = 0x7f090109;
		cs_flSubpageHeader = 0x7f09010a;
		cs_flSubpageLeftSide = 0x7f09010b;
		cs_flSubpageRightSide = 0x7f09010c;
		cs_flWheelwidgetPanel = 0x7f09010d;
		cs_intent_extra_id_activity_finish_after_transition = 0x7f09010e;
		cs_intent_extra_id_activity_result_extras = 0x7f09010f;
		cs_intent_extra_id_fragment_holder = 0x7f090110;
		cs_intent_extra_id_permission_exectutor_options = 0x7f090111;
		cs_intent_extra_id_permission_request_is_active = 0x7f090112;
		cs_intent_extra_id_reflected_activity_item_result_code = 0x7f090113;
		cs_intent_extra_id_reflected_activity_item_result_data = 0x7f090114;
		cs_intent_extra_id_subpage_class = 0x7f090115;
		// This assignment and the three after it give 0x7f090116, 0x7f09011b, 0x7f09011c and
		// 0x7f09011d. They interleave with the declaration-time constants 0x7f090117 to 0x7f09011a
		// and 0x7f09011e.
		cs_ivRowSimpleArrow = 0x7f090116;
		cs_ivRowSimplePic = 0x7f09011b;
		cs_ivViewButtonExtendedLeft = 0x7f09011c;
		cs_ivViewButtonExtendedRight = 0x7f09011d;
		cs_llWheelPanelExtra = 0x7f090120;
		cs_llWheelpanel = 0x7f090121;
		cs_llWheelpanelContainer = 0x7f090122;
		cs_pbDldialogLoading = 0x7f090126;
		cs_pbDldialogLoadingOverall = 0x7f090127;
		cs_pbSubpageContent = 0x7f090128;
		cs_rlDldialogOverall = 0x7f09012a;
		cs_rlSubpageContent = 0x7f09012b;
		cs_rlSubpageFooter = 0x7f09012c;
		cs_rlSubpageFooterSeparator = 0x7f09012d;
		cs_rlSubpageHeader = 0x7f09012e;
		cs_rlSubpageHeaderSeparator = 0x7f09012f;
		cs_rlWheelPanelHeader = 0x7f090131;
		cs_tvDldialogActualSize = 0x7f090132;
		cs_tvDldialogTotalSize = 0x7f090133;
		cs_tvDldialogTotalSizeOverall = 0x7f090134;
		cs_tvRowSimpleSubline = 0x7f090139;
		cs_tvRowSimpleTitle = 0x7f09013a;
		cs_tvRowWheelText = 0x7f09013b;
		cs_tvSubpagePbContent = 0x7f09013c;
		cs_tvSubtitle = 0x7f09013d;
		cs_tvTitle = 0x7f09013e;
		cs_tvViewButtonExtended = 0x7f09013f;
		cs_tvWheelPanelDescription = 0x7f090140;
		cs_tvWheelpanelCancel = 0x7f090141;
		cs_tvWheelpanelOk = 0x7f090143;
		cs_tvWheelwidgetDescription = 0x7f090144;
		// Both wheel_view values are adjacent (0x7f0901e8, 0x7f0901e9) and sit just below the
		// declaration-time constant invisible.
		intent_extra_id_wheel_view_modal_result_events = 0x7f0901e8;
		intent_extra_id_wheel_view_settings = 0x7f0901e9;
		ivBtnLeft = 0x7f0901ed;
		ivBtnRight = 0x7f0901ee;
		ivRowContactDetailContent = 0x7f090201;
		ivRowContactDetailPic = 0x7f090202;
		rlCamera = 0x7f090278;
		tvDescription = 0x7f09031a;
		// After this final assignment the block ends, class initialisation completes, and every
		// static field holds the value it keeps for the life of the class.
		tvRowContactDetailText = 0x7f09033d;
	}
}
