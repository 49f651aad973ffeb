/*
 * Exposes entries of the generated R.id class under ViewIds as static final int fields. Each field
 * is assigned once, when the class is initialized, from the R.id entry of exactly the same name.
 * No field reads another, so the order and grouping of the declarations carry no meaning. There
 * are no methods and no mutable state. Every initializer must name an entry that exists in R.id,
 * or the class stops compiling.
 */
package app.resource.ids;

import app.R;

/**
 * View id constants.
 */
public final class ViewIds {
	/**
	 * If the R.id entry read here is a compile-time constant, Java copies this field's value into
	 * every class that reads it, and those classes keep the old number until they are rebuilt; the
	 * same holds for each field below. Only in that case can a field serve as a switch case label,
	 * because case labels need constant expressions.
	 */
	public static final int btnBriteRexRegistrationConfirm = R.id.btnBriteRexRegistrationConfirm;
	/**
	 * Upper-case names such as DESCENDING and ASCENDING are separate fields from any similar
	 * lower-case name further down. Java identifiers are case-sensitive, so each field pairs only
	 * with the R.id entry spelled exactly the same way.
	 */
	public static final int DESCENDING = R.id.DESCENDING;
	/**
	 * Nothing, NONE, NotSet and the lower-case none further down are four distinct fields, each
	 * bound to its own R.id entry. Match the exact name the layout or lookup uses, because nothing
	 * here maps one to another.
	 */
	public static final int Nothing = R.id.Nothing;
	public static final int ASCENDING = R.id.ASCENDING;
	/**
	 * Center here and center in the lower-case block both exist. A lookup using the wrong case
	 * still compiles when both entries are present, so the mix-up only shows at run time, as a
	 * wrong or missing view.
	 */
	public static final int Center = R.id.Center;
	public static final int NONE = R.id.NONE;
	/**
	 * Grey and White read like colors, but they are taken from R.id, not R.color. They hold ids
	 * like every other field here and must not be passed where a color value is expected.
	 */
	public static final int Grey = R.id.Grey;
	public static final int STANDARD = R.id.STANDARD;
	/**
	 * Vertical and Horizontal also come from R.id, so they are id numbers and not orientation
	 * constants of any layout class.
	 */
	public static final int Vertical = R.id.Vertical;
	public static final int Multi = R.id.Multi;
	/**
	 * EndStartMid opens a set of six fields, one for each ordering of Start, Mid and End:
	 * EndStartMid, MidEndStart, MidStartEnd, StartMidEnd, StartEndMid and EndMidStart. That is all
	 * 3 × 2 × 1 = 6 permutations. They are scattered through this block, so check all six when
	 * adding or removing one.
	 */
	public static final int EndStartMid = R.id.EndStartMid;
	/**
	 * Float, Integer, String and Double are field names here. Inside this class, a simple name
	 * that could be either a variable or a type is read as the variable when it appears in an
	 * expression. So Float.valueOf written in ViewIds would resolve to this int field and fail to
	 * compile, and java.lang.Float would be needed instead.
	 */
	public static final int Float = R.id.Float;
	public static final int UpperCase = R.id.UpperCase;
	public static final int Html = R.id.Html;
	/**
	 * Wrap, the lower-case wrap and wrap_content are three separate fields with three R.id
	 * sources. Their names differ only by case or suffix, so copy the exact spelling when
	 * referring to one.
	 */
	public static final int Wrap = R.id.Wrap;
	public static final int Horizontal = R.id.Horizontal;
	public static final int MidEndStart = R.id.MidEndStart;
	/**
	 * Start has a lower-case twin, start, further down, as do Top, Right, Bottom, Left, End,
	 * Center and Normal. Each pair is two fields reading two R.id entries, so renaming one must
	 * leave the other untouched.
	 */
	public static final int Start = R.id.Start;
	public static final int MidStartEnd = R.id.MidStartEnd;
	public static final int Top = R.id.Top;
	public static final int Mid = R.id.Mid;
	public static final int NotSet = R.id.NotSet;
	public static final int Normal = R.id.Normal;
	public static final int Right = R.id.Right;
	public static final int Bottom = R.id.Bottom;
	public static final int LowerCase = R.id.LowerCase;
	public static final int Integer = R.id.Integer;
	/**
	 * A String-typed constant added to this class would still compile, because positions that
	 * expect a type read String as the type. An expression such as String.format inside ViewIds,
	 * however, would be read as a member access on this int field.
	 */
	public static final int String = R.id.String;
	public static final int White = R.id.White;
	public static final int StartMidEnd = R.id.StartMidEnd;
	public static final int Left = R.id.Left;
	public static final int End = R.id.End;
	public static final int Double = R.id.Double;
	/**
	 * LinearLayout1 and LinearLayout2 carry a numeral that is simply part of each entry's name. It
	 * says nothing about order or value; each id is whatever R assigns.
	 */
	public static final int LinearLayout1 = R.id.LinearLayout1;
	public static final int StartEndMid = R.id.StartEndMid;
	public static final int Single = R.id.Single;
	public static final int LinearLayout2 = R.id.LinearLayout2;
	/**
	 * FooterBehind, FooterBefore, HeaderBefore and HeaderBehind cover all 2 × 2 = 4 pairings of
	 * Header or Footer with Before or Behind, each with its own R.id entry.
	 */
	public static final int FooterBehind = R.id.FooterBehind;
	public static final int EndMidStart = R.id.EndMidStart;
	public static final int FooterBefore = R.id.FooterBefore;
	public static final int HeaderBefore = R.id.HeaderBefore;
	public static final int HeaderBehind = R.id.HeaderBehind;
	/**
	 * RelativeLayout1 here and relativeLayout1 in the lower block differ only in their first
	 * letter, and relativeLayout2 has no upper-case partner. Choose by exact case.
	 */
	public static final int RelativeLayout1 = R.id.RelativeLayout1;
	public static final int STYLE_1 = R.id.STYLE_1;
	public static final int STYLE_2 = R.id.STYLE_2;

	/**
	 * From here on, names are mostly lower-case or prefixed, but the kind of value does not
	 * change: every initializer still reads R.id.
	 */
	public static final int action_divider = R.id.action_divider;
	public static final int action_menu_presenter = R.id.action_menu_presenter;
	public static final int action_menu_divider = R.id.action_menu_divider;
	public static final int default_activity_button = R.id.default_activity_button;
	public static final int list_item = R.id.list_item;
	public static final int action_container = R.id.action_container;
	public static final int action_bar_title = R.id.action_bar_title;
	public static final int action_bar_subtitle = R.id.action_bar_subtitle;
	public static final int action_bar = R.id.action_bar;
	public static final int action_image = R.id.action_image;
	public static final int end_padder = R.id.end_padder;
	public static final int action_text = R.id.action_text;
	public static final int action_context_bar = R.id.action_context_bar;
	public static final int action_bar_activity_content = R.id.action_bar_activity_content;
	public static final int up = R.id.up;
	public static final int decor_content_parent = R.id.decor_content_parent;
	/**
	 * One registration field sits among the action_bar fields. Grouping in this file follows no
	 * rule the compiler checks, so find a field by searching for its name rather than by looking
	 * at its neighbours.
	 */
	public static final int alBriteRexRegistryFormOfAddress = R.id.alBriteRexRegistryFormOfAddress;
	public static final int action_bar_container = R.id.action_bar_container;
	public static final int action_bar_root = R.id.action_bar_root;
	public static final int action_bar_spinner = R.id.action_bar_spinner;
	public static final int image = R.id.image;
	public static final int text2 = R.id.text2;
	public static final int text = R.id.text;
	public static final int unlabeled = R.id.unlabeled;
	public static final int labeled = R.id.labeled;
	public static final int smallLabel = R.id.smallLabel;
	public static final int largeLabel = R.id.largeLabel;
	/**
	 * The three dialog button ids end in 1, 2 and 3 and sit next to the input and title ids with
	 * matching dialog names. Each one still needs its own entry in R.id.
	 */
	public static final int cs_btnDlgEditTextButton1 = R.id.cs_btnDlgEditTextButton1;
	public static final int cs_btnDlgEditTextButton2 = R.id.cs_btnDlgEditTextButton2;
	public static final int cs_btnDlgEditTextButton3 = R.id.cs_btnDlgEditTextButton3;
	public static final int cs_edtDlgPromptInput = R.id.cs_edtDlgPromptInput;
	public static final int cs_tvDlgEditTextTitle = R.id.cs_tvDlgEditTextTitle;
	public static final int csTextView1 = R.id.csTextView1;
	public static final int cs_tvDlgPromptTitle = R.id.cs_tvDlgPromptTitle;
	public static final int cs_rlDldialogFile = R.id.cs_rlDldialogFile;
	public static final int cs_pbDldialogLoading = R.id.cs_pbDldialogLoading;
	public static final int cs_tvDldialogTotalSize = R.id.cs_tvDldialogTotalSize;
	public static final int cs_tvDldialogActualSize = R.id.cs_tvDldialogActualSize;
	public static final int cs_rlDldialogOverall = R.id.cs_rlDldialogOverall;
	public static final int cs_pbDldialogLoadingOverall = R.id.cs_pbDldialogLoadingOverall;
	public static final int cs_tvDldialogTotalSizeOverall = R.id.cs_tvDldialogTotalSizeOverall;
	/**
	 * These eight cs_intent_extra_id_ fields come from R.id like the rest. Each is an int id, not
	 * a string key.
	 */
	public static final int cs_intent_extra_id_activity_finish_after_transition = R.id.cs_intent_extra_id_activity_finish_after_transition;
	public static final int cs_intent_extra_id_activity_result_extras = R.id.cs_intent_extra_id_activity_result_extras;
	public static final int cs_intent_extra_id_fragment_holder = R.id.cs_intent_extra_id_fragment_holder;
	public static final int cs_intent_extra_id_reflected_activity_item_result_data = R.id.cs_intent_extra_id_reflected_activity_item_result_data;
	public static final int cs_intent_extra_id_reflected_activity_item_result_code = R.id.cs_intent_extra_id_reflected_activity_item_result_code;
	public static final int cs_intent_extra_id_subpage_class = R.id.cs_intent_extra_id_subpage_class;
	public static final int cs_intent_extra_id_permission_request_is_active = R.id.cs_intent_extra_id_permission_request_is_active;
	public static final int cs_intent_extra_id_permission_exectutor_options = R.id.cs_intent_extra_id_permission_exectutor_options;
	/**
	 * The six fields ending in Simple keep their prefixes (lv, lve, mv, zxcv, izv, wv) exactly as
	 * R names them. Those prefixes must match R letter for letter.
	 */
	public static final int cs_lvSimple = R.id.cs_lvSimple;
	public static final int cs_lveSimple = R.id.cs_lveSimple;
	public static final int cs_mvSimple = R.id.cs_mvSimple;
	public static final int cs_zxcvSimple = R.id.cs_zxcvSimple;
	public static final int cs_izvSimple = R.id.cs_izvSimple;
	public static final int cs_wvSimple = R.id.cs_wvSimple;
	/**
	 * The ViewButtonExtended fields are listed with Right before Left. Declaration order here has
	 * no effect on any layout that uses these ids.
	 */
	public static final int cs_ivViewButtonExtendedRight = R.id.cs_ivViewButtonExtendedRight;
	public static final int cs_tvViewButtonExtended = R.id.cs_tvViewButtonExtended;
	public static final int cs_ivViewButtonExtendedLeft = R.id.cs_ivViewButtonExtendedLeft;
	/**
	 * Child rows and group rows each have Headline, Arrow and Pic ids, giving six fields in two
	 * matching sets of three.
	 */
	public static final int cs_tvRowSimpleExpandableChildHeadline = R.id.cs_tvRowSimpleExpandableChildHeadline;
	public static final int cs_ivRowSimpleExpandableChildArrow = R.id.cs_ivRowSimpleExpandableChildArrow;
	public static final int cs_ivRowSimpleExpandableChildPic = R.id.cs_ivRowSimpleExpandableChildPic;
	public static final int cs_tvRowSimpleExpandableGroupHeadline = R.id.cs_tvRowSimpleExpandableGroupHeadline;
	public static final int cs_ivRowSimpleExpandableGroupArrow = R.id.cs_ivRowSimpleExpandableGroupArrow;
	public static final int cs_ivRowSimpleExpandableGroupPic = R.id.cs_ivRowSimpleExpandableGroupPic;
	public static final int cs_llRowSimplePic = R.id.cs_llRowSimplePic;
	public static final int cs_ivRowSimplePic = R.id.cs_ivRowSimplePic;
	public static final int cs_tvRowSimpleTitle = R.id.cs_tvRowSimpleTitle;
	public static final int cs_tvRowSimpleSubline = R.id.cs_tvRowSimpleSubline;
	public static final int cs_ivRowSimpleArrow = R.id.cs_ivRowSimpleArrow;
	public static final int cs_tvRowWheelText = R.id.cs_tvRowWheelText;
	/**
	 * The Subpage fields cover content, header, footer, the separators, the two sides and the
	 * root. They are spread over several runs of lines down to cs_rlSubpageRoot, so search for
	 * Subpage to find all of them.
	 */
	public static final int cs_flSubpageContent = R.id.cs_flSubpageContent;
	public static final int cs_pbSubpageContent = R.id.cs_pbSubpageContent;
	public static final int cs_tvSubpagePbContent = R.id.cs_tvSubpagePbContent;
	public static final int cs_rlSubpageHeader = R.id.cs_rlSubpageHeader;
	public static final int cs_flSubpageHeader = R.id.cs_flSubpageHeader;
	public static final int cs_rlSubpageFooter = R.id.cs_rlSubpageFooter;
	public static final int cs_flSubpageFooter = R.id.cs_flSubpageFooter;
	public static final int cs_rlSubpageContent = R.id.cs_rlSubpageContent;
	/**
	 * The wheel panel and wheel widget fields mix Wheelpanel, WheelPanel and Wheelwidget
	 * spellings. A case-sensitive search for just one of these spellings misses the others.
	 */
	public static final int cs_llWheelpanelContainer = R.id.cs_llWheelpanelContainer;
	public static final int cs_llWheelpanel = R.id.cs_llWheelpanel;
	public static final int cs_rlWheelPanelHeader = R.id.cs_rlWheelPanelHeader;
	public static final int cs_tvWheelPanelDescription = R.id.cs_tvWheelPanelDescription;
	public static final int cs_flWheelwidgetPanel = R.id.cs_flWheelwidgetPanel;
	public static final int cs_tvWheelpanelCancel = R.id.cs_tvWheelpanelCancel;
	public static final int cs_tvWheelpanelOk = R.id.cs_tvWheelpanelOk;
	public static final int cs_tvWheelpanelExtra = R.id.cs_tvWheelpanelExtra;
	public static final int cs_llWheelPanelExtra = R.id.cs_llWheelPanelExtra;
	public static final int cs_tvWheelwidgetDescription = R.id.cs_tvWheelwidgetDescription;
	public static final int cs_flSubpageLeftSide = R.id.cs_flSubpageLeftSide;
	public static final int cs_flSubpageRightSide = R.id.cs_flSubpageRightSide;
	public static final int cs_rlSubpageFooterSeparator = R.id.cs_rlSubpageFooterSeparator;
	public static final int cs_rlSubpageHeaderSeparator = R.id.cs_rlSubpageHeaderSeparator;
	public static final int cs_rlSubpageRoot = R.id.cs_rlSubpageRoot;
	public static final int cs_tvSubtitle = R.id.cs_tvSubtitle;
	public static final int cs_tvTitle = R.id.cs_tvTitle;
	/**
	 * These fields place cs after the intent_extra_id prefix, unlike the cs_intent_extra_id_
	 * fields above. A search for either prefix alone misses the other group.
	 */
	public static final int intent_extra_id_cs_alarm_notification_receiver_settings = R.id.intent_extra_id_cs_alarm_notification_receiver_settings;
	public static final int intent_extra_id_cs_view_pager_tag_padding_set = R.id.intent_extra_id_cs_view_pager_tag_padding_set;
	public static final int ivBtnLeft = R.id.ivBtnLeft;
	public static final int ivBtnRight = R.id.ivBtnRight;
	public static final int intent_extra_id_wheel_view_modal_result_events = R.id.intent_extra_id_wheel_view_modal_result_events;
	public static final int intent_extra_id_wheel_view_settings = R.id.intent_extra_id_wheel_view_settings;
	/**
	 * The _2 and _3 variants are separate R.id entries with their own values. The suffix does not
	 * make them offsets of the first, so never derive one from another by adding 1 or 2.
	 */
	public static final int intent_extra_id_cs_list_adapter_item_index = R.id.intent_extra_id_cs_list_adapter_item_index;
	public static final int intent_extra_id_cs_list_adapter_item_index_2 = R.id.intent_extra_id_cs_list_adapter_item_index_2;
	public static final int intent_extra_id_cs_list_adapter_item_index_3 = R.id.intent_extra_id_cs_list_adapter_item_index_3;
	public static final int ivRowContactDetailContent = R.id.ivRowContactDetailContent;
	public static final int ivRowContactDetailPic = R.id.ivRowContactDetailPic;
	public static final int tvRowContactDetailText = R.id.tvRowContactDetailText;
	/**
	 * The search_ ids run here as one block, and search_bar sits apart further down.
	 */
	public static final int search_badge = R.id.search_badge;
	public static final int search_button = R.id.search_button;
	public static final int search_edit_frame = R.id.search_edit_frame;
	public static final int search_mag_icon = R.id.search_mag_icon;
	public static final int search_plate = R.id.search_plate;
	public static final int submit_area = R.id.submit_area;
	public static final int search_src_text = R.id.search_src_text;
	public static final int search_close_btn = R.id.search_close_btn;
	public static final int search_go_btn = R.id.search_go_btn;
	public static final int search_voice_btn = R.id.search_voice_btn;
	public static final int textView1 = R.id.textView1;
	public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
	public static final int icon = R.id.icon;
	public static final int alertTitle = R.id.alertTitle;
	public static final int checkbox = R.id.checkbox;
	public static final int select_dialog_listview = R.id.select_dialog_listview;
	public static final int expand_activities_button = R.id.expand_activities_button;
	public static final int expanded_menu = R.id.expanded_menu;
	public static final int radio = R.id.radio;
	public static final int shortcut = R.id.shortcut;
	public static final int group_divider = R.id.group_divider;
	public static final int chronometer = R.id.chronometer;
	public static final int media_actions = R.id.media_actions;
	public static final int line1 = R.id.line1;
	public static final int time = R.id.time;
	public static final int title_template = R.id.title_template;
	public static final int line3 = R.id.line3;
	public static final int progress_horizontal = R.id.progress_horizontal;
	public static final int progress_circular = R.id.progress_circular;
	public static final int edit_query = R.id.edit_query;
	public static final int textinput_counter = R.id.textinput_counter;
	public static final int textinput_error = R.id.textinput_error;
	public static final int textinput_helper_text = R.id.textinput_helper_text;
	public static final int message = R.id.message;
	public static final int custom = R.id.custom;
	public static final int topPanel = R.id.topPanel;
	public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
	public static final int scrollView = R.id.scrollView;
	public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
	public static final int customPanel = R.id.customPanel;
	public static final int buttonPanel = R.id.buttonPanel;
	public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
	public static final int contentPanel = R.id.contentPanel;
	public static final int parentPanel = R.id.parentPanel;
	public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
	public static final int notification_background = R.id.notification_background;
	public static final int notification_main_column = R.id.notification_main_column;
	public static final int notification_main_column_container = R.id.notification_main_column_container;
	public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
	public static final int rlBottom = R.id.rlBottom;
	public static final int view1 = R.id.view1;
	public static final int rlCamera = R.id.rlCamera;
	public static final int design_menu_item_text = R.id.design_menu_item_text;
	public static final int text_input_password_toggle = R.id.text_input_password_toggle;
	public static final int view_offset_helper = R.id.view_offset_helper;
	public static final int design_bottom_sheet = R.id.design_bottom_sheet;
	public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
	public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
	public static final int design_navigation_view = R.id.design_navigation_view;
	/**
	 * The Registry edit fields include repeat pairs: PasswordRepeat follows Password, and
	 * EmailRepeat follows Email. Each repeat is its own id, not a second use of the first.
	 */
	public static final int edtBriteRexRegistryLoginName = R.id.edtBriteRexRegistryLoginName;
	public static final int edtBriteRexRegistryPassword = R.id.edtBriteRexRegistryPassword;
	public static final int edtBriteRexRegistryPasswordRepeat = R.id.edtBriteRexRegistryPasswordRepeat;
	public static final int edtBriteRexRegistryEmail = R.id.edtBriteRexRegistryEmail;
	public static final int edtBriteRexRegistryEmailRepeat = R.id.edtBriteRexRegistryEmailRepeat;
	public static final int edtBriteRexRegistrySurName = R.id.edtBriteRexRegistrySurName;
	public static final int edtBriteRexRegistryPreName = R.id.edtBriteRexRegistryPreName;
	public static final int edtBriteRexRegistryCompany = R.id.edtBriteRexRegistryCompany;
	public static final int edtBriteRexRegistryPhone = R.id.edtBriteRexRegistryPhone;
	public static final int edtBriteRexRegistryFax = R.id.edtBriteRexRegistryFax;
	public static final int rcvBriteRexRegistrationConfirm = R.id.rcvBriteRexRegistrationConfirm;
	public static final int rdvBriteRexRegistrationData = R.id.rdvBriteRexRegistrationData;
	public static final int tvBriteRexRegistryGender = R.id.tvBriteRexRegistryGender;
	public static final int tvBriteRexRegistrationConfirmInfo = R.id.tvBriteRexRegistrationConfirmInfo;
	public static final int pbBriteRexRegistrationConfirm = R.id.pbBriteRexRegistrationConfirm;
	public static final int ivBriteRexUnlockCode = R.id.ivBriteRexUnlockCode;
	public static final int tvBriteRexUnlockCodeHeader = R.id.tvBriteRexUnlockCodeHeader;
	public static final int tvBriteRexUnlockCodeInfo = R.id.tvBriteRexUnlockCodeInfo;
	/**
	 * From italic onward, many fields are common lower-case words such as normal, left, top, start
	 * and end. Several of them have upper-case twins in the first block that read different R.id
	 * entries.
	 */
	public static final int italic = R.id.italic;
	public static final int normal = R.id.normal;
	public static final int left = R.id.left;
	public static final int scrollable = R.id.scrollable;
	public static final int forever = R.id.forever;
	/**
	 * visible, gone and invisible (further down) are R.id values. They are separate from the
	 * View.VISIBLE, View.INVISIBLE and View.GONE flags and should not stand in for them.
	 */
	public static final int visible = R.id.visible;
	public static final int gone = R.id.gone;
	public static final int tabMode = R.id.tabMode;
	public static final int fill = R.id.fill;
	public static final int fixed = R.id.fixed;
	public static final int top = R.id.top;
	public static final int filled = R.id.filled;
	public static final int right_icon = R.id.right_icon;
	public static final int packed = R.id.packed;
	/**
	 * src_atop, src_in, src_over and multiply share names with PorterDuff modes, but here they are
	 * view ids, not mode values.
	 */
	public static final int src_atop = R.id.src_atop;
	public static final int src_in = R.id.src_in;
	public static final int src_over = R.id.src_over;
	public static final int snackbar_text = R.id.snackbar_text;
	public static final int snackbar_action = R.id.snackbar_action;
	public static final int add = R.id.add;
	public static final int bottom = R.id.bottom;
	public static final int forbidden = R.id.forbidden;
	public static final int info = R.id.info;
	public static final int right_side = R.id.right_side;
	public static final int circle = R.id.circle;
	public static final int screen = R.id.screen;
	public static final int start = R.id.start;
	public static final int content = R.id.content;
	public static final int end = R.id.end;
	public static final int allowed = R.id.allowed;
	public static final int parent = R.id.parent;
	public static final int outline = R.id.outline;
	public static final int search_bar = R.id.search_bar;
	public static final int pin = R.id.pin;
	public static final int title = R.id.title;
	/**
	 * The transition_ and save_ fields, together with parent_matrix and ghost_view, are ordinary
	 * ids here. Listing them together has no effect at run time.
	 */
	public static final int transition_current_scene = R.id.transition_current_scene;
	public static final int transition_layout_save = R.id.transition_layout_save;
	public static final int parent_matrix = R.id.parent_matrix;
	public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
	public static final int transition_position = R.id.transition_position;
	public static final int transition_transform = R.id.transition_transform;
	public static final int save_scale_type = R.id.save_scale_type;
	public static final int save_image_matrix = R.id.save_image_matrix;
	public static final int ghost_view = R.id.ghost_view;
	public static final int touch_outside = R.id.touch_outside;
	public static final int center = R.id.center;
	public static final int action0 = R.id.action0;
	public static final int action_mode_bar = R.id.action_mode_bar;
	public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
	public static final int action_mode_close_button = R.id.action_mode_close_button;
	public static final int actions = R.id.actions;
	public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
	public static final int allowedButNotOnTouch = R.id.allowedButNotOnTouch;
	public static final int async = R.id.async;
	public static final int auto = R.id.auto;
	public static final int blocking = R.id.blocking;
	public static final int cancel_action = R.id.cancel_action;
	public static final int container = R.id.container;
	public static final int coordinator = R.id.coordinator;
	public static final int home = R.id.home;
	public static final int icon_group = R.id.icon_group;
	public static final int imageView1 = R.id.imageView1;
	public static final int invisible = R.id.invisible;
	public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
	public static final int layout_root = R.id.layout_root;
	public static final int listMode = R.id.listMode;
	public static final int masked = R.id.masked;
	public static final int match_parent = R.id.match_parent;
	public static final int mini = R.id.mini;
	public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
	public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
	public static final int multiply = R.id.multiply;
	public static final int navigation_header_container = R.id.navigation_header_container;
	/**
	 * The lower-case none is a different field from NONE in the first block, and each reads its
	 * own R.id entry.
	 */
	public static final int none = R.id.none;
	public static final int parallax = R.id.parallax;
	public static final int percent = R.id.percent;
	public static final int progressBar1 = R.id.progressBar1;
	public static final int relativeLayout1 = R.id.relativeLayout1;
	public static final int relativeLayout2 = R.id.relativeLayout2;
	public static final int right = R.id.right;
	public static final int selected = R.id.selected;
	public static final int spacer = R.id.spacer;
	public static final int split_action_bar = R.id.split_action_bar;
	public static final int spread = R.id.spread;
	public static final int spread_inside = R.id.spread_inside;
	public static final int stretch = R.id.stretch;
	public static final int submenuarrow = R.id.submenuarrow;
	/**
	 * If any tag_ field is used as a key for View.setTag(int, Object), it must stay an R.id value,
	 * because that method rejects keys that are not resource ids.
	 */
	public static final int tag_transition_group = R.id.tag_transition_group;
	public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
	public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
	public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
	public static final int tvDescription = R.id.tvDescription;
	public static final int uniform = R.id.uniform;
	/**
	 * wrap and wrap_content differ from the upper-case Wrap in the first block; all three are
	 * distinct ids.
	 */
	public static final int wrap = R.id.wrap;
	public static final int wrap_content = R.id.wrap_content;
	/**
	 * The seven zxing_ fields end the class. Like every other field, they are plain ids read from
	 * R.id, and removing their R.id entries would stop this file from compiling.
	 */
	public static final int zxing_auto_focus = R.id.zxing_auto_focus;
	public static final int zxing_decode = R.id.zxing_decode;
	public static final int zxing_decode_failed = R.id.zxing_decode_failed;
	public static final int zxing_decode_succeeded = R.id.zxing_decode_succeeded;
	public static final int zxing_quit = R.id.zxing_quit;
	public static final int zxing_restart_preview = R.id.zxing_restart_preview;
	public static final int zxing_return_scan_result = R.id.zxing_return_scan_result;
}
