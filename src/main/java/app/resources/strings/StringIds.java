package app.resources.strings;

/**
 * Resource identifier constants for alarm, Bluetooth, Wi-Fi, setup and general interface strings.
 */
public final class StringIds {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte, then
     * a 16-bit entry index. For example, 2131689472 is 0x7F0F0000, which is package 0x7F, type
     * 0x0F and entry 0. AddDevice, 2131689473, is 0x7F0F0001. Every assigned value in this class
     * lies between 2131689472 and 2131689851, so all of them share the high half 0x7F0F and differ
     * only in the entry index. The ids must equal the ones in the packaged resource table. If an
     * id has no entry there, a lookup through Resources throws Resources.NotFoundException instead
     * of returning text. Fields set from int literals are compile-time constants, so referencing
     * classes copy the number in. Changing a value here takes effect only once those classes are
     * recompiled.
     */
    public static final int ActualVolume = 2131689472;
    public static final int AddDevice = 2131689473;
    public static final int AdditionalInformations;
    public static final int AlmReason1_LEX = 2131689475;
    public static final int AlmReason2_LEX = 2131689476;
    public static final int AlmReason3_LEX = 2131689477;
    public static final int AlmReason4_LEX = 2131689478;
    public static final int AlmReason5_LEX = 2131689479;
    /**
     * Alarm reason strings come in up to three variants per code: no suffix, _HVA and
     * _HygieneModule. The set of codes differs per variant, so code that builds a field from an
     * alarm code cannot assume every combination exists.
     */
    public static final int AlmReasonA0 = 2131689480;
    public static final int AlmReasonA0_HygieneModule = 2131689481;
    public static final int AlmReasonA1 = 2131689482;
    /**
     * The _HVA variants start at A1. No AlmReasonA0_HVA is declared, and none exists among the HVA
     * remedies either.
     */
    public static final int AlmReasonA1_HVA = 2131689483;
    public static final int AlmReasonA1_HygieneModule = 2131689484;
    public static final int AlmReasonA2 = 2131689485;
    public static final int AlmReasonA2_HVA = 2131689486;
    public static final int AlmReasonA2_HygieneModule = 2131689487;
    public static final int AlmReasonA3 = 2131689488;
    public static final int AlmReasonA3_HVA = 2131689489;
    public static final int AlmReasonA3_HygieneModule = 2131689490;
    public static final int AlmReasonA4 = 2131689491;
    public static final int AlmReasonA4_HVA = 2131689492;
    public static final int AlmReasonA4_HygieneModule = 2131689493;
    public static final int AlmReasonA5 = 2131689494;
    public static final int AlmReasonA5_HVA = 2131689495;
    public static final int AlmReasonA5_HygieneModule = 2131689496;
    public static final int AlmReasonA6 = 2131689497;
    public static final int AlmReasonA6_HVA = 2131689498;
    public static final int AlmReasonA6_HygieneModule = 2131689499;
    public static final int AlmReasonA7 = 2131689500;
    public static final int AlmReasonA7_HVA = 2131689501;
    public static final int AlmReasonA7_HygieneModule = 2131689502;
    public static final int AlmReasonA8 = 2131689503;
    public static final int AlmReasonA8_HVA = 2131689504;
    public static final int AlmReasonA8_HygieneModule = 2131689505;
    public static final int AlmReasonA9 = 2131689506;
    public static final int AlmReasonA9_HVA = 2131689507;
    public static final int AlmReasonA9_HygieneModule = 2131689508;
    /**
     * The codes AA to AC exist only in the _HVA and _HygieneModule variants. There is no
     * unsuffixed AlmReasonAA.
     */
    public static final int AlmReasonAA_HVA = 2131689509;
    public static final int AlmReasonAA_HygieneModule = 2131689510;
    public static final int AlmReasonAB_HVA = 2131689511;
    public static final int AlmReasonAB_HygieneModule = 2131689512;
    public static final int AlmReasonAC_HVA = 2131689513;
    public static final int AlmReasonAC_HygieneModule = 2131689514;
    /**
     * AD exists only for the hygiene module, in both its reason and its remedy form.
     */
    public static final int AlmReasonAD_HygieneModule = 2131689515;
    /**
     * BA exists only unsuffixed. It pairs with AlmRemedyOnDeviceBA and has no HVA or hygiene
     * module form.
     */
    public static final int AlmReasonBA = 2131689516;
    public static final int AlmReasonVolEmptyWarn_100 = 2131689517;
    public static final int AlmReasonVolWarn_100 = 2131689518;
    /**
     * Remedies delivered over the internet are keyed by condition name, not by alarm code. LowBat,
     * LowSalt, NoSalt and WeakBat use the same condition names as the HintReason entries further
     * down.
     */
    public static final int AlmRemedyByInternet = 2131689519;
    public static final int AlmRemedyByInternetChangeCartridgeNow = 2131689520;
    public static final int AlmRemedyByInternetChangeCartridgeSoon = 2131689521;
    public static final int AlmRemedyByInternetDefault = 2131689522;
    public static final int AlmRemedyByInternetLowBat = 2131689523;
    public static final int AlmRemedyByInternetLowSalt = 2131689524;
    public static final int AlmRemedyByInternetNoSalt = 2131689525;
    public static final int AlmRemedyByInternetWeakBat = 2131689526;
    /**
     * The on-device remedies cover A0 to A9 plus BA, the same codes as the unsuffixed reasons. AA
     * to AD have no on-device remedy.
     */
    public static final int AlmRemedyOnDeviceA0 = 2131689527;
    public static final int AlmRemedyOnDeviceA1 = 2131689528;
    public static final int AlmRemedyOnDeviceA2 = 2131689529;
    public static final int AlmRemedyOnDeviceA3 = 2131689530;
    public static final int AlmRemedyOnDeviceA4 = 2131689531;
    public static final int AlmRemedyOnDeviceA5 = 2131689532;
    public static final int AlmRemedyOnDeviceA6 = 2131689533;
    public static final int AlmRemedyOnDeviceA7 = 2131689534;
    public static final int AlmRemedyOnDeviceA8 = 2131689535;
    public static final int AlmRemedyOnDeviceA9 = 2131689536;
    public static final int AlmRemedyOnDeviceBA = 2131689537;
    /**
     * The HVA remedies run from A1 to AC, matching the _HVA reasons one for one. Neither set has
     * A0.
     */
    public static final int AlmRemedyOnHvaA1 = 2131689538;
    public static final int AlmRemedyOnHvaA2 = 2131689539;
    public static final int AlmRemedyOnHvaA3 = 2131689540;
    public static final int AlmRemedyOnHvaA4 = 2131689541;
    public static final int AlmRemedyOnHvaA5 = 2131689542;
    public static final int AlmRemedyOnHvaA6 = 2131689543;
    public static final int AlmRemedyOnHvaA7 = 2131689544;
    public static final int AlmRemedyOnHvaA8 = 2131689545;
    public static final int AlmRemedyOnHvaA9 = 2131689546;
    public static final int AlmRemedyOnHvaAA = 2131689547;
    public static final int AlmRemedyOnHvaAB = 2131689548;
    public static final int AlmRemedyOnHvaAC = 2131689549;
    /**
     * The hygiene module remedies run from A0 to AD, matching the _HygieneModule reasons one for
     * one.
     */
    public static final int AlmRemedyOnHygieneModuleA0 = 2131689550;
    public static final int AlmRemedyOnHygieneModuleA1 = 2131689551;
    public static final int AlmRemedyOnHygieneModuleA2 = 2131689552;
    public static final int AlmRemedyOnHygieneModuleA3 = 2131689553;
    public static final int AlmRemedyOnHygieneModuleA4 = 2131689554;
    public static final int AlmRemedyOnHygieneModuleA5 = 2131689555;
    public static final int AlmRemedyOnHygieneModuleA6 = 2131689556;
    public static final int AlmRemedyOnHygieneModuleA7 = 2131689557;
    public static final int AlmRemedyOnHygieneModuleA8 = 2131689558;
    public static final int AlmRemedyOnHygieneModuleA9 = 2131689559;
    public static final int AlmRemedyOnHygieneModuleAA = 2131689560;
    public static final int AlmRemedyOnHygieneModuleAB = 2131689561;
    public static final int AlmRemedyOnHygieneModuleAC = 2131689562;
    public static final int AlmRemedyOnHygieneModuleAD = 2131689563;
    public static final int AlmSafeFloorReasonCommunication;
    public static final int AlmSafeFloorReasonFlood;
    public static final int AlmSafeFloorReasonHighHumidity;
    public static final int AlmSafeFloorReasonHighTemperature;
    public static final int AlmSafeFloorReasonLowBattery;
    public static final int AlmSafeFloorReasonLowHumidity;
    public static final int AlmSafeFloorReasonLowTemperature;
    public static final int AlmSafeFloorReasonWeather;
    public static final int AlmSafeFloorRemedyCommunication;
    public static final int AlmSafeFloorRemedyFlood;
    public static final int AlmSafeFloorRemedyLowBattery;
    public static final int AlmSafeFloorRemedyWeather;
    public static final int AlmSafeFloorTitleCommunication;
    public static final int AlmSafeFloorTitleFlood;
    public static final int AlmSafeFloorTitleHighHumidity;
    public static final int AlmSafeFloorTitleHighTemperature;
    public static final int AlmSafeFloorTitleLowBattery;
    public static final int AlmSafeFloorTitleLowHumidity;
    public static final int AlmSafeFloorTitleLowTemperature;
    public static final int AlmSafeFloorTitleWeather;
    public static final int AtHomeLevel;
    public static final int AvailableCartridgeCapacity;
    public static final int AwayLevel;
    public static final int Bluetooth;
    public static final int BluetoothConnected = 2131689588;
    public static final int BluetoothDisconnected = 2131689589;
    public static final int BluetoothSearching;
    public static final int BluetoothStatePoweredOff = 2131689591;
    public static final int BluetoothStateUnauthorized = 2131689592;
    public static final int BluetoothStateUnknown = 2131689593;
    public static final int BluetoothStateUnsupported = 2131689594;
    public static final int CartridgeCapacity = 2131689595;
    public static final int CartridgeCapacityMax;
    public static final int CartridgeCapacityWarningValue;
    public static final int ChangeCartridge;
    public static final int CodeNumber;
    public static final int CompanyInviteQR;
    public static final int CompanyInviteQRText;
    public static final int Connected;
    public static final int ConnectedViaBluetooth;
    public static final int ConnectedViaSyrConnect;
    public static final int ConnectionTypeBluetooth = 2131689605;
    public static final int ConnectionTypeInternet = 2131689606;
    public static final int Control = 2131689607;
    public static final int CraftsmansearchNo = 2131689608;
    public static final int CraftsmansearchTitle = 2131689609;
    public static final int CraftsmansearchYes = 2131689610;
    public static final int CustomerAndConsumptionInformation;
    public static final int CyclicFlush;
    public static final int CyclicFlushing = 2131689613;
    public static final int CyclicFlushingInterval = 2131689614;
    public static final int DayTxt;
    public static final int DaysTxt;
    public static final int DeviceInformations;
    public static final int EnterWifiManually;
    public static final int Ermittlungsboegen = 2131689619;
    public static final int Ermittlungsbogen = 2131689620;
    public static final int ErmittlungsbogenISI = 2131689621;
    public static final int ErmittlungsbogenWasser;
    public static final int Groundsensor;
    /**
     * The hint reasons share the condition names LowBat, LowSalt, NoSalt and WeakBat with the
     * AlmRemedyByInternet entries. HintReasonA0 is the only hint keyed by an alarm code.
     */
    public static final int HintReasonA0 = 2131689624;
    public static final int HintReasonLowBat = 2131689625;
    public static final int HintReasonLowSalt = 2131689626;
    public static final int HintReasonNoSalt = 2131689627;
    public static final int HintReasonWeakBat = 2131689628;
    public static final int Impressum = 2131689629;
    public static final int InletWaterHardness = 2131689630;
    public static final int ManualFlushingCold;
    public static final int ManualFlushingWarm;
    public static final int MyQR;
    public static final int MyQRText;
    public static final int NewErmittlungsbogenText = 2131689635;
    public static final int NewErmittlungsbogenTitle = 2131689636;
    public static final int NewsletterNo = 2131689637;
    public static final int NewsletterTitle = 2131689638;
    public static final int NewsletterYes = 2131689639;
    public static final int NotConnected;
    public static final int Off;
    public static final int On;
    public static final int Orkan = 2131689643;
    public static final int OutletWaterHardness = 2131689644;
    public static final int QRGift;
    public static final int QRGiftCount;
    public static final int QRGiftError = 2131689647;
    public static final int QRGiftText;
    public static final int RawWaterHardness;
    public static final int Reason = 2131689650;
    public static final int Remedy = 2131689651;
    public static final int RemedyAtDevice = 2131689652;
    public static final int Resin;
    public static final int SafeTPlusType;
    public static final int SerialNo;
    public static final int SerialNoShort = 2131689656;
    public static final int Setting = 2131689657;
    public static final int SettingFuellen;
    public static final int SetupWifiText;
    public static final int SetupWifiTitle;
    public static final int SoftWaterHardness;
    public static final int StagnationFlushing;
    public static final int StartCriteria = 2131689663;
    public static final int StopCriteria = 2131689664;
    public static final int StopFlushingTime;
    public static final int StopFlushingVolume;
    public static final int Sturm = 2131689667;
    public static final int SystemPressure;
    public static final int TemperatureFlush = 2131689669;
    public static final int TimeLeakageVol = 2131689670;
    public static final int TotalVolume;
    /**
     * TreatmentFinish and TreatmentFinished are separate entries with separate ids, and so are
     * TreatmentStart and TreatmentStarted. Pick the one whose exact name the screen needs, because
     * swapping them compiles without complaint.
     */
    public static final int TreatmentFinish = 2131689672;
    public static final int TreatmentFinished = 2131689673;
    public static final int TreatmentStart = 2131689674;
    public static final int TreatmentStarted = 2131689675;
    public static final int VolumeSinceLastCartridgeChange;
    public static final int VolumeSinceStart = 2131689677;
    public static final int VolumeTotal = 2131689678;
    public static final int WaterHardness = 2131689679;
    public static final int WaterHardnessUnit;
    public static final int Wifi;
    public static final int WifiEnterPassword;
    public static final int WifiEnterSsidAndPassword;
    public static final int WifiSearching = 2131689684;
    public static final int WifiStatusConnectFailed;
    /**
     * Each Wi-Fi status has its own id, and WifiStatusUnknown is the only generic one among them.
     * Showing a status not listed here needs a new entry.
     */
    public static final int WifiStatusConnected = 2131689686;
    public static final int WifiStatusConnectionLost = 2131689687;
    public static final int WifiStatusDisconnected = 2131689688;
    public static final int WifiStatusIdle = 2131689689;
    public static final int WifiStatusNoSsid = 2131689690;
    public static final int WifiStatusScanComplete = 2131689691;
    public static final int WifiStatusUnknown = 2131689692;
    public static final int WiflowInstructionBlueText = 2131689693;
    public static final int WiflowInstructionBlueTitle = 2131689694;
    public static final int WiflowInstructionGreenText = 2131689695;
    public static final int WiflowInstructionGreenTitle = 2131689696;
    public static final int WiflowInstructionRedText = 2131689697;
    public static final int WiflowInstructionRedTitle = 2131689698;
    public static final int WiflowInstructionTitle = 2131689699;
    public static final int WiflowInstructionYellowText = 2131689700;
    public static final int WiflowInstructionYellowTitle = 2131689701;
    public static final int WiflowLedInstruction = 2131689702;
    public static final int abbrechen;
    /**
     * Names prefixed abc_ follow the AppCompat library's naming and sit in the same id range as
     * the app's own strings.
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
    public static final int abgesperrt = 2131689743;
    public static final int abschalttemperaturMax = 2131689744;
    public static final int absperrung;
    public static final int absperrungAuf = 2131689746;
    public static final int absperrungZu = 2131689747;
    public static final int absperrungoeffnen;
    public static final int abwesend;
    public static final int abwesendbis;
    public static final int abwesendvon;
    public static final int abwesenheitskalender = 2131689752;
    public static final int abwesenheitsleckage = 2131689753;
    public static final int abwesenheitsleckageaktiv = 2131689754;
    public static final int adresse = 2131689755;
    public static final int aktiv;
    public static final int aktuell = 2131689757;
    public static final int akzeptieren;
    public static final int alarm;
    public static final int alarmAbhilfe = 2131689760;
    public static final int alarmAbhilfeInfo = 2131689761;
    public static final int alarmUrsache = 2131689762;
    public static final int alarmbuttonCancel = 2131689763;
    public static final int alarmbuttonOK;
    public static final int alarmbuttonOKHinweis = 2131689765;
    public static final int alarmbuttonOK_Quit;
    public static final int alertCartridgeChangeOrCalculateText = 2131689767;
    public static final int alertCartridgeNotEmptyText = 2131689768;
    public static final int alertFinishRegistrationText;
    public static final int alertFinishRegistrationTitle;
    public static final int alertFreischaltText;
    public static final int alertFreischaltTitle;
    public static final int alertLogoutText;
    public static final int alertLogoutTextTimer;
    public static final int alertLogoutTitle = 2131689775;
    public static final int alertPasswortResetText;
    public static final int alertPasswortResetTitle;
    public static final int alertPrivacyPolicyAcceptText;
    public static final int alertPrivacyPolicyDetailsText;
    public static final int alertPrivacyPolicyTitle;
    public static final int alertQrbLoginTextFalse = 2131689781;
    public static final int alertQrbLoginTextTrue = 2131689782;
    public static final int alertQrbLoginTitle = 2131689783;
    public static final int alertRemoveHandwerker = 2131689784;
    public static final int alertRemoveHandwerkerText = 2131689785;
    public static final int alertRenameTextArea;
    public static final int alertRenameTextDevice;
    public static final int alertRenameTextProject;
    public static final int alertRenameTitle;
    public static final int alertServicetalerLoginText = 2131689790;
    public static final int alleSpuelungen = 2131689791;
    public static final int anlage = 2131689792;
    public static final int anrede = 2131689793;
    public static final int anredeFrau;
    public static final int anredeHerr;
    public static final int ansprechpartner;
    public static final int anwesend;
    public static final int anwesenheitsleckage = 2131689798;
    public static final int anwesenheitsleckageaktiv = 2131689799;
    public static final int anzahlSpuelungen;
    public static final int anzahlSpuelungenKalt;
    public static final int anzahlSpuelungenWarm;
    public static final int anzahlfuellungen;
    public static final int appStartTitle = 2131689804;
    public static final int app_config_debug_remote_connect_initial_codenr = 2131689805;
    public static final int app_name = 2131689806;
    public static final int appbar_scrolling_view_behavior = 2131689807;
    public static final int armaturenantriegelungsfunktion = 2131689808;
    public static final int armaturenturbinenimpuls = 2131689809;
    public static final int armaturenzeitauf = 2131689810;
    public static final int armaturenzeitzu = 2131689811;
    public static final int auf = 2131689812;
    public static final int ausgangshaerte;
    public static final int autoFuellen;
    public static final int autoSpuelen;
    public static final int back = 2131689816;
    public static final int bar;
    public static final int barcode_image = 2131689818;
    public static final int batteriespannung;
    public static final int bedienungsanleitung = 2131689820;
    public static final int behandlungszeitMax = 2131689821;
    public static final int benutzerdaten = 2131689822;
    public static final int bereich;
    public static final int bestaetigen;
    public static final int bestaetigenRegistrierung = 2131689825;
    public static final int betreuenderHandwerker = 2131689826;
    public static final int betriebsart = 2131689827;
    public static final int bootloader_timeout;
    public static final int bottom_sheet_behavior = 2131689829;
    public static final int branche = 2131689830;
    public static final int btn_x = 2131689831;
    public static final int busnr = 2131689832;
    public static final int cancel;
    public static final int character_counter_content_description = 2131689834;
    public static final int character_counter_pattern = 2131689835;
    public static final int codePruefen = 2131689836;
    public static final int codeText = 2131689837;
    public static final int codeTitle = 2131689838;
    public static final int codeTitle2;
    public static final int codeTitleProject;
    public static final int codenummer;
    public static final int codenummerInfo = 2131689842;
    public static final int codenummerInfoDetails = 2131689843;
    public static final int codenummerQrInfo = 2131689844;
    public static final int config_cs_tools_string_cancel = 2131689845;
    public static final int config_cs_tools_string_csdocservice_api_url_base = 2131689846;
    public static final int config_cs_tools_string_csdocservice_file_root_directory = 2131689847;
    public static final int config_cs_tools_string_csdocservice_images_sub_directory = 2131689848;
    public static final int config_cs_tools_string_no = 2131689849;
    public static final int config_cs_tools_string_ok = 2131689850;
    public static final int config_cs_tools_string_parameter_version = 2131689851;
}
