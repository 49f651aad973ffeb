/*
 * Declares a table of public static final int constants and nothing else: no methods, no instance
 * state, no logic that reads or combines the values. Every value has the high sixteen bits 0x7f09
 * and differs only in the low sixteen bits. Each value is larger than the one declared before it,
 * so no two names share a number. Because every initializer is a constant expression, javac copies
 * the number into any class that reads it. A changed value therefore reaches other classes only
 * when they are recompiled.
 */
package app.resources.strings;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would hold nothing, because every member is static.
 * Reading one of these constants does not start initialization of this class: Java treats a static
 * final primitive with a constant initializer as a compile-time constant, not as a field loaded at
 * run time.
 */
public final class ResourceIds {
	/**
	 * This is the smallest value. 0x7f090000 is 127 × 16777216 + 9 × 65536 = 2131296256, so
	 * 0x7f090001 is 2131296257. The low part starts at 1, so no constant equals the bare
	 * 0x7f090000. Every value here stays below Integer.MAX_VALUE (2147483647). All of them are
	 * positive and compare or sort as plain ints with no sign flip.
	 */
	public static final int ASCENDING = 0x7f090001;
	/**
	 * A digit suffix is only part of the name and says nothing about the value. Barrier01 is
	 * 0x7f090002, and no arithmetic on "01" produces it.
	 */
	public static final int Barrier01 = 0x7f090002;
	/**
	 * Java names are case-sensitive, so Bottom and the lower-case bottom are two separate fields
	 * with unrelated values: 0x7f090003 here and 0x7f090089 further down. Choosing the wrong
	 * spelling still compiles and quietly yields the other number.
	 */
	public static final int Bottom = 0x7f090003;
	/**
	 * The values are not contiguous. Bottom is 0x7f090003 and Center is 0x7f090005, and no
	 * constant in this file holds 0x7f090004. Code that derives one constant by adding an offset
	 * to a neighbour would land on a number that no name here carries.
	 */
	public static final int Center = 0x7f090005;
	public static final int DESCENDING = 0x7f090006;
	/**
	 * Inside this class, a simple name that could be either a variable or a type resolves to the
	 * variable. An expression such as Double.parseDouble(s) written here would therefore treat
	 * Double as this int field and fail to compile, because int has no members. java.lang.Double
	 * has to be written out in full here. Declarations such as "Double d" are unaffected, because
	 * there the name can only be a type.
	 */
	public static final int Double = 0x7f090007;
	public static final int End = 0x7f090008;
	public static final int EndMidStart = 0x7f090009;
	public static final int EndStartMid = 0x7f09000a;
	/**
	 * Float is 0x7f09000c and EndStartMid just above it is 0x7f09000a, so 0x7f09000b belongs to no
	 * name here. Like Double, this field hides java.lang.Float in member-access expressions
	 * written inside this class.
	 */
	public static final int Float = 0x7f09000c;
	public static final int FooterBefore = 0x7f09000d;
	public static final int FooterBehind = 0x7f09000e;
	public static final int Grey = 0x7f09000f;
	public static final int HeaderBefore = 0x7f090010;
	public static final int HeaderBehind = 0x7f090011;
	public static final int Horizontal = 0x7f090012;
	public static final int Html = 0x7f090013;
	/**
	 * Integer.MAX_VALUE written inside this class would resolve Integer to this int field, not to
	 * java.lang.Integer, and the expression would not compile. Any such use here must spell out
	 * java.lang.Integer.MAX_VALUE.
	 */
	public static final int Integer = 0x7f090014;
	public static final int Left = 0x7f090015;
	/**
	 * LinearLayout01 (0x7f090016), LinearLayout1 (0x7f090017) and the lower-case linearLayout1
	 * further down (0x7f090229) are three distinct fields. Their names differ only in a leading
	 * zero or in letter case, so a typo between them compiles and silently switches the value.
	 */
	public static final int LinearLayout01 = 0x7f090016;
	public static final int LinearLayout1 = 0x7f090017;
	public static final int LinearLayout2 = 0x7f090018;
	public static final int LowerCase = 0x7f090019;
	public static final int Mid = 0x7f09001b;
	public static final int MidEndStart = 0x7f09001c;
	public static final int MidStartEnd = 0x7f09001d;
	public static final int Multi = 0x7f09001e;
	/**
	 * NONE (0x7f09001f) and the lower-case none (0x7f090252) are distinct constants, as are Normal
	 * here and normal further down (0x7f090020 against 0x7f090253). Nothing and NotSet are
	 * separate names with their own values too. Treating any two of these as the same value breaks
	 * equality tests and switch labels.
	 */
	public static final int NONE = 0x7f09001f;
	public static final int Normal = 0x7f090020;
	public static final int NotSet = 0x7f090021;
	public static final int Nothing = 0x7f090022;
	public static final int ProgressBar01 = 0x7f090023;
	/**
	 * RelativeLayout01 is 0x7f090024 and RelativeLayout1 is 0x7f090025. Further down,
	 * relativeLayout1 (0x7f09026f) and relativelayout1 (0x7f090271) differ from RelativeLayout1
	 * and from each other only by letter case. That gives three spellings of the same words with
	 * three different numbers.
	 */
	public static final int RelativeLayout01 = 0x7f090024;
	public static final int RelativeLayout1 = 0x7f090025;
	public static final int RelativeLayout6 = 0x7f090026;
	public static final int Right = 0x7f090027;
	/**
	 * Right is 0x7f090027 and STANDARD is 0x7f090029, so 0x7f090028 is skipped. STYLE_1 and
	 * STYLE_2 follow as 0x7f09002a and 0x7f09002b. The next name, Single, is 0x7f09002d, which
	 * skips 0x7f09002c as well.
	 */
	public static final int STANDARD = 0x7f090029;
	public static final int STYLE_1 = 0x7f09002a;
	public static final int STYLE_2 = 0x7f09002b;
	public static final int Single = 0x7f09002d;
	public static final int Start = 0x7f09002e;
	public static final int StartEndMid = 0x7f09002f;
	public static final int StartMidEnd = 0x7f090030;
	/**
	 * This field hides java.lang.String in expressions written inside this class.
	 * String.valueOf(x) here would resolve String to this int and fail to compile. A declaration
	 * like "String s" still compiles, because that position accepts only a type name.
	 */
	public static final int String = 0x7f090031;
	public static final int TextView01 = 0x7f090032;
	public static final int Top = 0x7f090033;
	public static final int UpperCase = 0x7f090034;
	public static final int Vertical = 0x7f090035;
	public static final int White = 0x7f090036;
	public static final int Wrap = 0x7f090037;
	/**
	 * Every name above this line begins with an upper-case letter, and from here on names begin in
	 * lower case. Upper-case ASCII letters sort before lower-case ones, so the values follow a
	 * case-sensitive ordering of the names, apart from the exceptions noted below.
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
	public static final int alDeviceOvConnectionType = 0x7f09004d;
	/**
	 * By character order this name sorts before the one just above it, because 'B' precedes 'D'.
	 * Yet its value, 0x7f09004e, is the larger one. Values follow declaration order, not name
	 * order, so a search that assumes names and values sort together would misplace this entry.
	 */
	public static final int alBriteRexRegistryFormOfAddress = 0x7f09004e;
	public static final int alRegisterUserDataFormOfAddress = 0x7f09004f;
	public static final int alRowActionListHorizontal = 0x7f090050;
	public static final int alRowActionListVertical = 0x7f090051;
	public static final int alScSettingsHvaInitialFilling = 0x7f090052;
	public static final int alScStatisticAllInOnePlusTimeRange = 0x7f090053;
	public static final int alStatisticSafeFloorTimeRange = 0x7f090054;
	public static final int alertTitle = 0x7f090055;
	/**
	 * alertTitle is 0x7f090055 and allowed is 0x7f090057, leaving 0x7f090056 free. allowed sorts
	 * before allowedButNotOnTouch because a name that is a prefix of another sorts first. async
	 * then takes 0x7f09005a, which skips 0x7f090059.
	 */
	public static final int allowed = 0x7f090057;
	public static final int allowedButNotOnTouch = 0x7f090058;
	public static final int async = 0x7f09005a;
	public static final int auto = 0x7f09005b;
	/**
	 * auto is 0x7f09005b and this name is 0x7f09005c. The next one, bcScStatisticAllInOnePlusData,
	 * is 0x7f09005e, so 0x7f09005d falls between them with no name.
	 */
	public static final int axRowScStatusInfoAlarmMessage = 0x7f09005c;
	public static final int bcScStatisticAllInOnePlusData = 0x7f09005e;
	/**
	 * From here through bdcpvWaterSofteningContactPersonCompany, 40 constants fill every value
	 * from 0x7f09005f to 0x7f090086 without a break: 0x86 − 0x5f = 39, plus one. Inserting a new
	 * name inside this run would need a value outside it, because every number here is already
	 * taken.
	 */
	public static final int bdcpvIsiDetBowBuildingDetailsExtinguishingLine = 0x7f09005f;
	public static final int bdcpvIsiDetBowBuildingDetailsExtinguishingLineSeperate = 0x7f090060;
	public static final int bdcpvIsiDetBowBuildingDetailsFillingPool = 0x7f090061;
	public static final int bdcpvIsiDetBowBuildingDetailsHouseConnection = 0x7f090062;
	public static final int bdcpvIsiDetBowBuildingDetailsInConnection = 0x7f090063;
	public static final int bdcpvIsiDetBowBuildingDetailsInConnection2 = 0x7f090064;
	public static final int bdcpvIsiDetBowBuildingDetailsInHouse = 0x7f090065;
	public static final int bdcpvIsiDetBowBuildingDetailsInHouse2 = 0x7f090066;
	public static final int bdcpvIsiDetBowBuildingDetailsInstallationDate = 0x7f090067;
	public static final int bdcpvIsiDetBowBuildingDetailsMeterSize = 0x7f090068;
	public static final int bdcpvIsiDetBowBuildingDetailsPipePlantMaterial = 0x7f090069;
	public static final int bdcpvIsiDetBowBuildingDetailsSafetySystems = 0x7f09006a;
	public static final int bdcpvIsiDetBowBuildingDetailsSupplyPressure = 0x7f09006b;
	public static final int bdcpvIsiDetBowBuildingDetailsUsage = 0x7f09006c;
	public static final int bdcpvIsiDetBowBuildingDetailsUser = 0x7f09006d;
	public static final int bdcpvIsiDetBowBuildingDetailsWaterConsumption = 0x7f09006e;
	public static final int bdcpvIsiDetBowBuildingDetailsWaterFilters = 0x7f09006f;
	public static final int bdcpvIsiDetBowBuildingDetailsWaterTreatment = 0x7f090070;
	public static final int bdcpvIsiDetBowBuildingDetailsWateringGardens = 0x7f090071;
	/**
	 * This name ends in a lower-case "vacancy", yet it sits after names ending in "Water…" and
	 * "Watering…". That agrees with case-sensitive ordering: lower-case 'v' (0x76) sorts after
	 * upper-case 'W' (0x57).
	 */
	public static final int bdcpvIsiDetBowBuildingDetailsvacancy = 0x7f090072;
	public static final int bdcpvIsiDetBowContactPersonCustomer = 0x7f090073;
	public static final int bdcpvIsiDetBowContactPersonInstallation = 0x7f090074;
	public static final int bdcpvIsiDetBowContactPersonObject = 0x7f090075;
	public static final int bdcpvWatSoInvShHouseConnectionDetailsHouseConnection = 0x7f090076;
	public static final int bdcpvWatSoInvShHouseConnectionDetailsMeterSize = 0x7f090077;
	public static final int bdcpvWatSoInvShHouseConnectionDetailsPipeMaterial = 0x7f090078;
	public static final int bdcpvWatSoInvShHouseConnectionDetailsWaterPressure = 0x7f090079;
	public static final int bdcpvWatSoInvShObjectDetailsBoilingRoomSize = 0x7f09007a;
	public static final int bdcpvWatSoInvShObjectDetailsDesiredHardness = 0x7f09007b;
	public static final int bdcpvWatSoInvShObjectDetailsDivider = 0x7f09007c;
	public static final int bdcpvWatSoInvShObjectDetailsHospitalBeds = 0x7f09007d;
	public static final int bdcpvWatSoInvShObjectDetailsHotelRooms = 0x7f09007e;
	public static final int bdcpvWatSoInvShObjectDetailsHousingApartment = 0x7f09007f;
	public static final int bdcpvWatSoInvShObjectDetailsObject = 0x7f090080;
	public static final int bdcpvWatSoInvShObjectDetailsPipePlantMaterial = 0x7f090081;
	public static final int bdcpvWatSoInvShObjectDetailsSupplyPressure = 0x7f090082;
	public static final int bdcpvWatSoInvShObjectDetailsUserAmount = 0x7f090083;
	public static final int bdcpvWatSoInvShObjectDetailsWaterConsumption = 0x7f090084;
	public static final int bdcpvWatSoInvShObjectDetailsWaterHardness = 0x7f090085;
	public static final int bdcpvWaterSofteningContactPersonCompany = 0x7f090086;
	/**
	 * bdcpvWaterSofteningContactPersonCompany is 0x7f090086 and blocking is 0x7f090088, so
	 * 0x7f090087 is skipped. The lower-case bottom follows as 0x7f090089, unrelated to Bottom's
	 * 0x7f090003.
	 */
	public static final int blocking = 0x7f090088;
	public static final int bottom = 0x7f090089;
	/**
	 * The 96 names starting with "btn", from here down to btnZeitleckage, occupy every value from
	 * 0x7f09008a to 0x7f0900e9 in one unbroken run: 0xe9 − 0x8a = 95, plus one.
	 */
	public static final int btnAlarmduration = 0x7f09008a;
	public static final int btnChangeWifi = 0x7f09008b;
	public static final int btnConnectPeriod = 0x7f09008c;
	public static final int btnConnectionSettings = 0x7f09008d;
	public static final int btnCraftsmanConfirm = 0x7f09008e;
	public static final int btnDelete = 0x7f09008f;
	public static final int btnDetailsButtonButton = 0x7f090090;
	public static final int btnDurchflussleckage = 0x7f090091;
	public static final int btnExStatus = 0x7f090092;
	public static final int btnFirmwareUpdate = 0x7f090093;
	public static final int btnIsiDeterminationBowPdf = 0x7f090094;
	public static final int btnLoginConnect = 0x7f090095;
	public static final int btnLoginPasswordForgotten = 0x7f090096;
	public static final int btnMaxHumidity = 0x7f090097;
	public static final int btnMaxTemperature = 0x7f090098;
	public static final int btnMeasurementInterval = 0x7f090099;
	public static final int btnMinHumidity = 0x7f09009a;
	public static final int btnMinTemperature = 0x7f09009b;
	public static final int btnPairingAdd = 0x7f09009c;
	public static final int btnPairingDevice = 0x7f09009d;
	public static final int btnProfile = 0x7f09009e;
	/**
	 * btnProfile just above is 0x7f09009e and this name is 0x7f09009f. By plain character order
	 * this name would sort well before btnProfile, but its value is still the larger. The value
	 * sequence ignores name order here, as it does elsewhere.
	 */
	public static final int btnBriteRexRegistrationConfirm = 0x7f09009f;
	public static final int btnBriteRexUserInfoGutschein = 0x7f0900a0;
	public static final int btnBriteRexUserInfoInventEmployee = 0x7f0900a1;
	public static final int btnBriteRexUserInfoMyQr = 0x7f0900a2;
	public static final int btnBriteRexUserInfoScan = 0x7f0900a3;
	public static final int btnRegisterCraftsmanSubUserConfirm = 0x7f0900a4;
	public static final int btnRegisterDeviceSelect = 0x7f0900a5;
	public static final int btnRegisterNormalUserConfirm = 0x7f0900a6;
	public static final int btnRegistrationAgb = 0x7f0900a7;
	public static final int btnRegistryCheckCode = 0x7f0900a8;
	public static final int btnRegistryProjectCommitDevice = 0x7f0900a9;
	public static final int btnRegistryProjectSelectArea = 0x7f0900aa;
	public static final int btnRegistryReadQrCode = 0x7f0900ab;
	public static final int btnReturnTime = 0x7f0900ac;
	public static final int btnRowProductsQrCode = 0x7f0900ad;
	public static final int btnScCartridgeChangeAllInOnePlusNext = 0x7f0900ae;
	public static final int btnScDetailsDeactivate = 0x7f0900af;
	public static final int btnScDetailsHolidayLeakage = 0x7f0900b0;
	public static final int btnScDetailsHomeLeakage = 0x7f0900b1;
	public static final int btnScDetailsTimeLeakage = 0x7f0900b2;
	public static final int btnScDetailsTimeLimitEndDelete = 0x7f0900b3;
	public static final int btnScDetailsTimeLimitStartDelete = 0x7f0900b4;
	public static final int btnScSettingsAllInOneCapacityWarningThreshold = 0x7f0900b5;
	public static final int btnScSettingsAllInOneCartridgeSize = 0x7f0900b6;
	public static final int btnScSettingsAllInOneCartridgeType = 0x7f0900b7;
	public static final int btnScSettingsAllInOneConnectSettings = 0x7f0900b8;
	public static final int btnScSettingsAllInOneFillCycles = 0x7f0900b9;
	public static final int btnScSettingsAllInOneFillCyclesPeriod = 0x7f0900ba;
	public static final int btnScSettingsAllInOneFirmwareUpdate = 0x7f0900bb;
	public static final int btnScSettingsAllInOneIFMaxFillingCharges = 0x7f0900bc;
	public static final int btnScSettingsAllInOneIFMaxFillingDuration = 0x7f0900bd;
	public static final int btnScSettingsAllInOneInitialFilling = 0x7f0900be;
	public static final int btnScSettingsAllInOneMaxFillingCharges = 0x7f0900bf;
	public static final int btnScSettingsAllInOneMaxFillingDuration = 0x7f0900c0;
	public static final int btnScSettingsAllInOneRawWaterHardness = 0x7f0900c1;
	public static final int btnScSettingsAllInOneSoftWaterHardness = 0x7f0900c2;
	public static final int btnScSettingsAllInOneTargetPressure = 0x7f0900c3;
	public static final int btnScSettingsHvaOutputWaterHardness = 0x7f0900c4;
	public static final int btnScSettingsHvaRawWaterHardness = 0x7f0900c5;
	public static final int btnScSettingsHvaTargetPressure = 0x7f0900c6;
	/**
	 * The numbered hygiene pairs get adjacent values only because their names sort side by side.
	 * Cyclic1 and Cyclic2 are 0x7f0900c7 and 0x7f0900c8, while Cyclic1 and Temperature1 lie 8
	 * apart (0x7f0900cf). The trailing 1 or 2 does not map to a fixed offset, so one pair member
	 * cannot be computed from the other by a formula.
	 */
	public static final int btnScSettingsHygieneCyclic1 = 0x7f0900c7;
	public static final int btnScSettingsHygieneCyclic2 = 0x7f0900c8;
	public static final int btnScSettingsHygieneFlushInterval1 = 0x7f0900c9;
	public static final int btnScSettingsHygieneFlushInterval2 = 0x7f0900ca;
	public static final int btnScSettingsHygieneFlushTime1 = 0x7f0900cb;
	public static final int btnScSettingsHygieneFlushTime2 = 0x7f0900cc;
	public static final int btnScSettingsHygieneFlushVolume1 = 0x7f0900cd;
	public static final int btnScSettingsHygieneFlushVolume2 = 0x7f0900ce;
	public static final int btnScSettingsHygieneTemperature1 = 0x7f0900cf;
	public static final int btnScSettingsHygieneTemperature2 = 0x7f0900d0;
	public static final int btnScSettingsLexRegenerateNow = 0x7f0900d1;
	public static final int btnScSettingsLexRegenerationInterval = 0x7f0900d2;
	public static final int btnScSettingsLexRegenerationTime = 0x7f0900d3;
	public static final int btnScSettingsLexSelflearning = 0x7f0900d4;
	public static final int btnScSettingsLimexOutputWaterHardness = 0x7f0900d5;
	public static final int btnScSettingsLimexRawWaterHardness = 0x7f0900d6;
	public static final int btnScSettingsLimexRegenerationDuration = 0x7f0900d7;
	public static final int btnScSettingsLimexSaltVolume = 0x7f0900d8;
	public static final int btnScSettingsWiflowVolWarningValue = 0x7f0900d9;
	public static final int btnScSettingsWiflowWaterHardnessIn = 0x7f0900da;
	public static final int btnScSettingsWiflowWaterHardnessOut = 0x7f0900db;
	public static final int btnScSettingsWiflowWaterHardnessUnit = 0x7f0900dc;
	public static final int btnScSettingsWiflowWifi = 0x7f0900dd;
	public static final int btnSelectorPlusMinusViewMinus = 0x7f0900de;
	public static final int btnSelectorPlusMinusViewPlus = 0x7f0900df;
	public static final int btnSelfLearningStart = 0x7f0900e0;
	public static final int btnSelfLearningStop = 0x7f0900e1;
	public static final int btnSelflearning = 0x7f0900e2;
	public static final int btnStatusWiFlowChangeResin = 0x7f0900e3;
	public static final int btnStatusWiFlowLedStatus = 0x7f0900e4;
	public static final int btnVolumenLeckage = 0x7f0900e5;
	public static final int btnWarningCancel = 0x7f0900e6;
	public static final int btnWarningOk = 0x7f0900e7;
	public static final int btnWaterSofteningInvShPdf = 0x7f0900e8;
	public static final int btnZeitleckage = 0x7f0900e9;
	/**
	 * buttonPanel, cancel_action and center take 0x7f0900ea, 0x7f0900eb and 0x7f0900ec, which
	 * continues the unbroken run begun at blocking. Lower-case center is a different field from
	 * Center (0x7f090005).
	 */
	public static final int buttonPanel = 0x7f0900ea;
	public static final int cancel_action = 0x7f0900eb;
	public static final int center = 0x7f0900ec;
	/**
	 * center is 0x7f0900ec and checkbox is 0x7f0900f0, so 0x7f0900ed, 0x7f0900ee and 0x7f0900ef
	 * belong to no name. A further break follows after clDetailsButtonBg: container jumps from
	 * 0x7f0900f6 to 0x7f0900fa.
	 */
	public static final int checkbox = 0x7f0900f0;
	public static final int chkRegisterDeviceFilter = 0x7f0900f1;
	public static final int chkRegistrationAgbRead = 0x7f0900f2;
	public static final int chkRegistryProjectFilter = 0x7f0900f3;
	public static final int chronometer = 0x7f0900f4;
	public static final int circle = 0x7f0900f5;
	public static final int clDetailsButtonBg = 0x7f0900f6;
	/**
	 * contentPanel is 0x7f0900fc and coordinator is 0x7f090101, so the four values 0x7f0900fd
	 * through 0x7f090100 are skipped between them.
	 */
	public static final int container = 0x7f0900fa;
	public static final int content = 0x7f0900fb;
	public static final int contentPanel = 0x7f0900fc;
	public static final int coordinator = 0x7f090101;
	/**
	 * csTextView1 and csTextView2 come before the names with "cs_", and those come before the
	 * "csll" names further down. That matches character codes: 'T' (0x54) sorts before '_' (0x5f),
	 * which sorts before 'l' (0x6c).
	 */
	public static final int csTextView1 = 0x7f090102;
	public static final int csTextView2 = 0x7f090103;
	/**
	 * The three numbered buttons take 0x7f090104, 0x7f090105 and 0x7f090106. Here the suffixes 1
	 * to 3 happen to match consecutive values, but only because nothing else sorts between them.
	 */
	public static final int cs_btnDlgEditTextButton1 = 0x7f090104;
	public static final int cs_btnDlgEditTextButton2 = 0x7f090105;
	public static final int cs_btnDlgEditTextButton3 = 0x7f090106;
	public static final int cs_edtDlgPromptInput = 0x7f090107;
	public static final int cs_flSubpageContent = 0x7f090108;
	public static final int cs_flSubpageFooter = 0x7f090109;
	public static final int cs_flSubpageHeader = 0x7f09010a;
	public static final int cs_flSubpageLeftSide = 0x7f09010b;
	public static final int cs_flSubpageRightSide = 0x7f09010c;
	public static final int cs_flWheelwidgetPanel = 0x7f09010d;
	/**
	 * The eight cs_intent_extra_id_ names, down to cs_intent_extra_id_subpage_class, hold every
	 * value from 0x7f09010e to 0x7f090115. Each is a distinct int, so any two of them can serve as
	 * case labels in the same switch without a duplicate-label error.
	 */
	public static final int cs_intent_extra_id_activity_finish_after_transition = 0x7f09010e;
	public static final int cs_intent_extra_id_activity_result_extras = 0x7f09010f;
	public static final int cs_intent_extra_id_fragment_holder = 0x7f090110;
	public static final int cs_intent_extra_id_permission_exectutor_options = 0x7f090111;
	public static final int cs_intent_extra_id_permission_request_is_active = 0x7f090112;
	public static final int cs_intent_extra_id_reflected_activity_item_result_code = 0x7f090113;
	public static final int cs_intent_extra_id_reflected_activity_item_result_data = 0x7f090114;
	public static final int cs_intent_extra_id_subpage_class = 0x7f090115;
	public static final int cs_ivRowSimpleArrow = 0x7f090116;
	public static final int cs_ivRowSimpleExpandableChildArrow = 0x7f090117;
	public static final int cs_ivRowSimpleExpandableChildPic = 0x7f090118;
	public static final int cs_ivRowSimpleExpandableGroupArrow = 0x7f090119;
	public static final int cs_ivRowSimpleExpandableGroupPic = 0x7f09011a;
	public static final int cs_ivRowSimplePic = 0x7f09011b;
	public static final int cs_ivViewButtonExtendedLeft = 0x7f09011c;
	public static final int cs_ivViewButtonExtendedRight = 0x7f09011d;
	public static final int cs_izvSimple = 0x7f09011e;
	public static final int cs_llRowSimplePic = 0x7f09011f;
	public static final int cs_llWheelPanelExtra = 0x7f090120;
	public static final int cs_llWheelpanel = 0x7f090121;
	public static final int cs_llWheelpanelContainer = 0x7f090122;
	public static final int cs_lvSimple = 0x7f090123;
	public static final int cs_lveSimple = 0x7f090124;
	public static final int cs_mvSimple = 0x7f090125;
	public static final int cs_pbDldialogLoading = 0x7f090126;
	public static final int cs_pbDldialogLoadingOverall = 0x7f090127;
	public static final int cs_pbSubpageContent = 0x7f090128;
	public static final int cs_rlDldialogFile = 0x7f090129;
	public static final int cs_rlDldialogOverall = 0x7f09012a;
	public static final int cs_rlSubpageContent = 0x7f09012b;
	public static final int cs_rlSubpageFooter = 0x7f09012c;
	public static final int cs_rlSubpageFooterSeparator = 0x7f09012d;
	public static final int cs_rlSubpageHeader = 0x7f09012e;
	public static final int cs_rlSubpageHeaderSeparator = 0x7f09012f;
	public static final int cs_rlSubpageRoot = 0x7f090130;
	public static final int cs_rlWheelPanelHeader = 0x7f090131;
	public static final int cs_tvDldialogActualSize = 0x7f090132;
	public static final int cs_tvDldialogTotalSize = 0x7f090133;
	public static final int cs_tvDldialogTotalSizeOverall = 0x7f090134;
	public static final int cs_tvDlgEditTextTitle = 0x7f090135;
	public static final int cs_tvDlgPromptTitle = 0x7f090136;
	public static final int cs_tvRowSimpleExpandableChildHeadline = 0x7f090137;
	public static final int cs_tvRowSimpleExpandableGroupHeadline = 0x7f090138;
	public static final int cs_tvRowSimpleSubline = 0x7f090139;
	public static final int cs_tvRowSimpleTitle = 0x7f09013a;
	public static final int cs_tvRowWheelText = 0x7f09013b;
	public static final int cs_tvSubpagePbContent = 0x7f09013c;
	public static final int cs_tvSubtitle = 0x7f09013d;
	public static final int cs_tvTitle = 0x7f09013e;
	public static final int cs_tvViewButtonExtended = 0x7f09013f;
	public static final int cs_tvWheelPanelDescription = 0x7f090140;
	public static final int cs_tvWheelpanelCancel = 0x7f090141;
	public static final int cs_tvWheelpanelExtra = 0x7f090142;
	public static final int cs_tvWheelpanelOk = 0x7f090143;
	public static final int cs_tvWheelwidgetDescription = 0x7f090144;
	/**
	 * The six cs_wifi_intent_extra_id_ names run from 0x7f090145 to 0x7f09014a. The unsuffixed
	 * cs_wifi_intent_extra_id_data (0x7f090146) comes before the _data_2 and _data_3 forms,
	 * because a shorter name that is a prefix of a longer one sorts first.
	 */
	public static final int cs_wifi_intent_extra_id_bool = 0x7f090145;
	public static final int cs_wifi_intent_extra_id_data = 0x7f090146;
	public static final int cs_wifi_intent_extra_id_data_2 = 0x7f090147;
	public static final int cs_wifi_intent_extra_id_data_3 = 0x7f090148;
	public static final int cs_wifi_intent_extra_id_fragment = 0x7f090149;
	public static final int cs_wifi_intent_extra_id_string = 0x7f09014a;
	public static final int cs_wvSimple = 0x7f09014b;
	public static final int cs_zxcvSimple = 0x7f09014c;
	/**
	 * The "csll" names follow all the "cs_" names because 'l' sorts after '_'. This one is
	 * 0x7f09014d. It and tvRowStatisticChartMarker1 and 2 further down share words in their names
	 * but have unrelated values.
	 */
	public static final int csllRowStatisticChartMarker = 0x7f09014d;
	public static final int csllScSettingsAllInOneCapacityWarningThreshold = 0x7f09014e;
	public static final int csllScSettingsAllInOneCartridgeSize = 0x7f09014f;
	public static final int csllScSettingsAllInOneSoftWaterHardness = 0x7f090150;
	/**
	 * custom (0x7f090151) and customPanel (0x7f090152) are adjacent because one name is a prefix
	 * of the other. The names alone give no other link between their values.
	 */
	public static final int custom = 0x7f090151;
	public static final int customPanel = 0x7f090152;
	public static final int dark = 0x7f090153;
	public static final int decor_content_parent = 0x7f090154;
	public static final int default_activity_button = 0x7f090155;
	public static final int design_bottom_sheet = 0x7f090156;
	public static final int design_menu_item_action_area = 0x7f090157;
	public static final int design_menu_item_action_area_stub = 0x7f090158;
	public static final int design_menu_item_text = 0x7f090159;
	public static final int design_navigation_view = 0x7f09015a;
	/**
	 * design_navigation_view is 0x7f09015a and this name is 0x7f09015e, so 0x7f09015b, 0x7f09015c
	 * and 0x7f09015d are skipped.
	 */
	public static final int divScStatisticDay = 0x7f09015e;
	public static final int divScStatisticHvaCountFillings = 0x7f09015f;
	public static final int divScStatisticHvaCountTotal = 0x7f090160;
	public static final int divScStatisticHvaFillVolumeCumulatedCurrentYear = 0x7f090161;
	public static final int divScStatisticHvaFillVolumeCumulatedLastYear = 0x7f090162;
	public static final int divScStatisticHvaFillVolumeLast = 0x7f090163;
	public static final int divScStatisticLimexMonthCurrent = 0x7f090164;
	public static final int divScStatisticLimexMonthPrev = 0x7f090165;
	public static final int divScStatisticLimexVolCumulated = 0x7f090166;
	public static final int divScStatisticLimexWeek = 0x7f090167;
	public static final int divScStatisticMonthCurrent = 0x7f090168;
	public static final int divScStatisticMonthPrev = 0x7f090169;
	public static final int divScStatisticVolCumulated = 0x7f09016a;
	public static final int doivRowDevicesInfos = 0x7f09016b;
	public static final int doivScDeviceOvInfos = 0x7f09016c;
	/**
	 * edit_query (0x7f09016d) comes before the "edt" names because 'i' sorts before 't' in the
	 * third character. It is a separate constant from every edt-prefixed one.
	 */
	public static final int edit_query = 0x7f09016d;
	public static final int edtIsiDetBowBuildingDetailsSelViewInput = 0x7f09016e;
	public static final int edtIsiDetBowContactPersonViewCompany = 0x7f09016f;
	public static final int edtIsiDetBowContactPersonViewEmail = 0x7f090170;
	public static final int edtIsiDetBowContactPersonViewFax = 0x7f090171;
	public static final int edtIsiDetBowContactPersonViewFirstName = 0x7f090172;
	public static final int edtIsiDetBowContactPersonViewLastName = 0x7f090173;
	public static final int edtIsiDetBowContactPersonViewPostcode = 0x7f090174;
	public static final int edtIsiDetBowContactPersonViewStreet = 0x7f090175;
	public static final int edtIsiDetBowContactPersonViewTelephone = 0x7f090176;
	public static final int edtIsiDetBowContactPersonViewTown = 0x7f090177;
	public static final int edtIsiDetBowTappingElementViewAmount = 0x7f090178;
	public static final int edtIsiDeterminationBowEditor = 0x7f090179;
	public static final int edtLoginName = 0x7f09017a;
	public static final int edtLoginPw = 0x7f09017b;
	/**
	 * edtLoginPw just above is 0x7f09017b and this name is 0x7f09017c. By character order this
	 * name belongs earlier in the "edt" block. As with the other out-of-order names, its value
	 * still follows declaration order.
	 */
	public static final int edtBriteRexRegistryCompany = 0x7f09017c;
	public static final int edtBriteRexRegistryEmail = 0x7f09017d;
	public static final int edtBriteRexRegistryEmailRepeat = 0x7f09017e;
	public static final int edtBriteRexRegistryFax = 0x7f09017f;
	public static final int edtBriteRexRegistryLoginName = 0x7f090180;
	public static final int edtBriteRexRegistryPassword = 0x7f090181;
	public static final int edtBriteRexRegistryPasswordRepeat = 0x7f090182;
	public static final int edtBriteRexRegistryPhone = 0x7f090183;
	public static final int edtBriteRexRegistryPreName = 0x7f090184;
	public static final int edtBriteRexRegistrySurName = 0x7f090185;
	public static final int edtRegisterDeviceDeviceName = 0x7f090186;
	public static final int edtRegisterDeviceProjectName = 0x7f090187;
	public static final int edtRegisterUserDataCity = 0x7f090188;
	public static final int edtRegisterUserDataCompany = 0x7f090189;
	public static final int edtRegisterUserDataEmail = 0x7f09018a;
	public static final int edtRegisterUserDataLoginName = 0x7f09018b;
	public static final int edtRegisterUserDataMobile = 0x7f09018c;
	public static final int edtRegisterUserDataPassword = 0x7f09018d;
	public static final int edtRegisterUserDataPasswordRepeat = 0x7f09018e;
	public static final int edtRegisterUserDataPhone = 0x7f09018f;
	public static final int edtRegisterUserDataPreName = 0x7f090190;
	public static final int edtRegisterUserDataStreet = 0x7f090191;
	public static final int edtRegisterUserDataSurName = 0x7f090192;
	public static final int edtRegisterUserDataZip = 0x7f090193;
	public static final int edtRegistryCodeNr = 0x7f090194;
	public static final int edtRegistryDeviceName = 0x7f090195;
	public static final int edtScProjectOvSearch = 0x7f090196;
	public static final int edtWaterSofteningInvShEditor = 0x7f090197;
	/**
	 * Lower-case end is 0x7f090198, while End near the top of the class is 0x7f090008. end_padder
	 * follows at 0x7f090199, and then expand_activities_button jumps to 0x7f09019d, which skips
	 * 0x7f09019a through 0x7f09019c.
	 */
	public static final int end = 0x7f090198;
	public static final int end_padder = 0x7f090199;
	public static final int expand_activities_button = 0x7f09019d;
	public static final int expanded_menu = 0x7f09019e;
	/**
	 * fill is 0x7f09019f and filled is 0x7f0901a2, so 0x7f0901a0 and 0x7f0901a1 are skipped. After
	 * fixed (0x7f0901a3), forbidden skips four more values to reach 0x7f0901a8.
	 */
	public static final int fill = 0x7f09019f;
	public static final int filled = 0x7f0901a2;
	public static final int fixed = 0x7f0901a3;
	public static final int forbidden = 0x7f0901a8;
	public static final int forever = 0x7f0901a9;
	/**
	 * forever is 0x7f0901a9 and ghost_view is 0x7f0901ab, so 0x7f0901aa belongs to no name here.
	 */
	public static final int ghost_view = 0x7f0901ab;
	public static final int gone = 0x7f0901ac;
	public static final int group_divider = 0x7f0901ad;
	/**
	 * group_divider is 0x7f0901ad and this name is 0x7f0901b3. That leaves five values, 0x7f0901ae
	 * through 0x7f0901b2, with no name here, the widest break in this part of the file.
	 */
	public static final int hevStatisticHygieneElement1 = 0x7f0901b3;
	public static final int hevStatisticHygieneElement2 = 0x7f0901b4;
	public static final int home = 0x7f0901b5;
	/**
	 * home is 0x7f0901b5 and hvQr is 0x7f0901b8, so 0x7f0901b6 and 0x7f0901b7 are skipped.
	 */
	public static final int hvQr = 0x7f0901b8;
	public static final int ibvConnectLoginRemote = 0x7f0901b9;
	public static final int ibvDeviceRegister = 0x7f0901ba;
	public static final int ibvIsiDeterminationBow = 0x7f0901bb;
	public static final int ibvIsiWassererhaertung = 0x7f0901bc;
	public static final int ibvPairedDevices = 0x7f0901bd;
	public static final int ibvBriteRexLoginRegister = 0x7f0901be;
	public static final int ibvBriteRexLoginScan = 0x7f0901bf;
	public static final int ibvRegisterCraftsman = 0x7f0901c0;
	public static final int ibvRowScDevicesOvAddDevice = 0x7f0901c1;
	public static final int ibvScProfilesOvAdd = 0x7f0901c2;
	public static final int ibvScProjectOvAddProject = 0x7f0901c3;
	public static final int ibvScProjectOvBriteRex = 0x7f0901c4;
	public static final int ibvSelfLearningAdd = 0x7f0901c5;
	public static final int ibvSettings = 0x7f0901c6;
	public static final int ibvStatistik = 0x7f0901c7;
	public static final int ibvStatus = 0x7f0901c8;
	public static final int ibv_qr_scan_flashlight = 0x7f0901c9;
	public static final int ibv_qr_scan_syr = 0x7f0901ca;
	/**
	 * icon (0x7f0901cb) and icon_group (0x7f0901cc) are adjacent, and then image jumps to
	 * 0x7f0901ce, which skips 0x7f0901cd.
	 */
	public static final int icon = 0x7f0901cb;
	public static final int icon_group = 0x7f0901cc;
	public static final int image = 0x7f0901ce;
	public static final int imageView1 = 0x7f0901cf;
	public static final int incRowProductsElem = 0x7f0901d0;
	public static final int incViewDevicesOvItemDescriptionListConnectionState = 0x7f0901d1;
	public static final int info = 0x7f0901d2;
	/**
	 * In the intent_extra_id_ names the trailing number is part of the name only.
	 * intent_extra_id_bool_1 is 0x7f0901d7 and intent_extra_id_int_1 is 0x7f0901e2, which are 11
	 * apart despite the shared suffix. Reaching a sibling constant by adding its suffix difference
	 * would give a wrong number.
	 */
	public static final int intent_extra_id_ScBllConnectionType_Wifi_data_1 = 0x7f0901d3;
	public static final int intent_extra_id_UiScDeviceWifiable_data_1 = 0x7f0901d4;
	public static final int intent_extra_id_UiScStatisticDeviceBase_data_1 = 0x7f0901d5;
	public static final int intent_extra_id_UiSubpageReflectionActivity_data_1 = 0x7f0901d6;
	public static final int intent_extra_id_bool_1 = 0x7f0901d7;
	public static final int intent_extra_id_bool_2 = 0x7f0901d8;
	public static final int intent_extra_id_bool_3 = 0x7f0901d9;
	public static final int intent_extra_id_cs_alarm_notification_receiver_settings = 0x7f0901da;
	public static final int intent_extra_id_cs_list_adapter_item_index = 0x7f0901db;
	public static final int intent_extra_id_cs_list_adapter_item_index_2 = 0x7f0901dc;
	public static final int intent_extra_id_cs_list_adapter_item_index_3 = 0x7f0901dd;
	public static final int intent_extra_id_cs_view_pager_tag_padding_set = 0x7f0901de;
	public static final int intent_extra_id_data_1 = 0x7f0901df;
	public static final int intent_extra_id_data_2 = 0x7f0901e0;
	public static final int intent_extra_id_data_3 = 0x7f0901e1;
	public static final int intent_extra_id_int_1 = 0x7f0901e2;
	public static final int intent_extra_id_int_2 = 0x7f0901e3;
	public static final int intent_extra_id_string_1 = 0x7f0901e4;
	public static final int intent_extra_id_string_2 = 0x7f0901e5;
	public static final int intent_extra_id_string_3 = 0x7f0901e6;
	public static final int intent_extra_id_string_4 = 0x7f0901e7;
	public static final int intent_extra_id_wheel_view_modal_result_events = 0x7f0901e8;
	public static final int intent_extra_id_wheel_view_settings = 0x7f0901e9;
	/**
	 * invisible (0x7f0901ea), gone (0x7f0901ac) and visible (0x7f0903a2) are three unrelated
	 * numbers. Being distinct ints, they can serve as separate switch labels. Nothing in their
	 * values encodes an order among them.
	 */
	public static final int invisible = 0x7f0901ea;
	public static final int italic = 0x7f0901eb;
	public static final int item_touch_helper_previous_elevation = 0x7f0901ec;
	public static final int ivBtnLeft = 0x7f0901ed;
	public static final int ivBtnRight = 0x7f0901ee;
	public static final int ivChangeName = 0x7f0901ef;
	public static final int ivDevice = 0x7f0901f0;
	public static final int ivDeviceOvPoweredByLogo = 0x7f0901f1;
	public static final int ivHeaderViewBackArrow = 0x7f0901f2;
	public static final int ivHeaderViewImg = 0x7f0901f3;
	public static final int ivHeaderViewLogo = 0x7f0901f4;
	public static final int ivHeaderViewMenu = 0x7f0901f5;
	public static final int ivHeaderViewSeparator = 0x7f0901f6;
	public static final int ivInfo = 0x7f0901f7;
	public static final int ivInfoableBtnViewInfo = 0x7f0901f8;
	public static final int ivInfoableBtnViewPlusIcon = 0x7f0901f9;
	/**
	 * ivMainpageButton1, 2 and 3 take the consecutive values 0x7f0901fa, 0x7f0901fb and
	 * 0x7f0901fc. The rlMainpageButton names further down are spaced differently, so a loop over
	 * button numbers cannot reuse one stride for both families.
	 */
	public static final int ivMainpageButton1_ButtonImage = 0x7f0901fa;
	public static final int ivMainpageButton2_ButtonImage = 0x7f0901fb;
	public static final int ivMainpageButton3_ButtonImage = 0x7f0901fc;
	public static final int ivPairingConnectionState = 0x7f0901fd;
	public static final int ivBriteRexUnlockCode = 0x7f0901fe;
	public static final int ivRegisterDeviceDevice = 0x7f0901ff;
	public static final int ivRegistryProjectDevice = 0x7f090200;
	public static final int ivRowContactDetailContent = 0x7f090201;
	public static final int ivRowContactDetailPic = 0x7f090202;
	public static final int ivRowDevicesAreaChange = 0x7f090203;
	public static final int ivRowDevicesConnectedDevicesArrow = 0x7f090204;
	public static final int ivRowDevicesDeviceChange = 0x7f090205;
	public static final int ivRowDevicesOvItemDescriptionItemWithIconIcon = 0x7f090206;
	public static final int ivRowDevicesPicSmall = 0x7f090207;
	public static final int ivRowScStatusInfoAlarmDetails = 0x7f090208;
	public static final int ivRowScStatusInfoAlarmIcon = 0x7f090209;
	public static final int ivRowWaterHardnessCategoryHigh = 0x7f09020a;
	public static final int ivRowWaterHardnessCategoryInfo = 0x7f09020b;
	public static final int ivRowWaterHardnessCategoryLow = 0x7f09020c;
	public static final int ivRowWaterHardnessCategoryMid = 0x7f09020d;
	public static final int ivScCartridgeChangeAllInOnePlusInstructions = 0x7f09020e;
	public static final int ivScDevicesProjectNameEdit = 0x7f09020f;
	public static final int ivScProjectOvSearchCancel = 0x7f090210;
	public static final int ivScProjectOvSearchLupe = 0x7f090211;
	public static final int ivScSettingsAllInOneIFInitialFillingInfo = 0x7f090212;
	public static final int ivScSettingsAllInOneInitialFillingInfo = 0x7f090213;
	public static final int ivScSettingsAllInOneManualFilling = 0x7f090214;
	public static final int ivScStatistic = 0x7f090215;
	public static final int ivScStatisticHva = 0x7f090216;
	public static final int ivScStatisticLimex = 0x7f090217;
	public static final int ivStatusDetailsBluetooth = 0x7f090218;
	public static final int ivStatusDevice = 0x7f090219;
	public static final int iv_mainpage_hamburger_menu = 0x7f09021a;
	public static final int iv_mainpage_info_close = 0x7f09021b;
	public static final int iv_mainpage_menu_back = 0x7f09021c;
	public static final int iv_mainpage_online_circle = 0x7f09021d;
	/**
	 * labeled is 0x7f09021e and its opposite-looking name unlabeled is 0x7f090394. Their values
	 * stand far apart and bear no arithmetic relation.
	 */
	public static final int labeled = 0x7f09021e;
	public static final int largeLabel = 0x7f09021f;
	public static final int layout_root = 0x7f090220;
	public static final int lcScStatisticSafeFloorHumidity = 0x7f090221;
	public static final int lcScStatisticSafeFloorTemperature = 0x7f090222;
	/**
	 * Lower-case left is 0x7f090223, and Left near the top is 0x7f090015. The two spellings are
	 * separate constants.
	 */
	public static final int left = 0x7f090223;
	public static final int lgvConnectLogin = 0x7f090224;
	public static final int lgvBriteRexLogin = 0x7f090225;
	public static final int light = 0x7f090226;
	public static final int line1 = 0x7f090227;
	public static final int line3 = 0x7f090228;
	public static final int linearLayout1 = 0x7f090229;
	public static final int listMode = 0x7f09022a;
	public static final int list_item = 0x7f09022b;
	public static final int llBtnStatusDetails = 0x7f09022c;
	public static final int llConnectedDevices = 0x7f09022d;
	public static final int llPhaseOne = 0x7f09022e;
	public static final int llPhaseThree = 0x7f09022f;
	public static final int llPhaseTwo = 0x7f090230;
	public static final int llBriteRexUserInfo = 0x7f090231;
	public static final int llBriteRexUserInfoGutschein = 0x7f090232;
	public static final int llBriteRexUserInfoInventEmployee = 0x7f090233;
	public static final int llBriteRexUserInfoMyQr = 0x7f090234;
	public static final int llBriteRexUserInfoPoints = 0x7f090235;
	public static final int llQrScanBottom = 0x7f090236;
	public static final int llRegisterUserDataMobile = 0x7f090237;
	public static final int llScProjectOvLoginInfo = 0x7f090238;
	public static final int llScSettingsAllInOneGeneral = 0x7f090239;
	public static final int llScSettingsAllInOneLeakageProtection = 0x7f09023a;
	public static final int llScSettingsHvaOutputWaterHardness = 0x7f09023b;
	public static final int llScSettingsHygieneTemperature = 0x7f09023c;
	public static final int llScSettingsLexSettingsLeakageProtection = 0x7f09023d;
	public static final int llStatisticHygieneElementInterval = 0x7f09023e;
	public static final int llStatisticHygieneElementManual = 0x7f09023f;
	public static final int llStatusWiFlowOptions = 0x7f090240;
	public static final int lvBluetoothSearchWlan = 0x7f090241;
	public static final int lvContactDetailContent = 0x7f090242;
	public static final int lvSimple = 0x7f090243;
	public static final int mandatory = 0x7f090244;
	public static final int masked = 0x7f090245;
	/**
	 * match_parent (0x7f090246) and wrap_content (0x7f0903a8) are ordinary ints in this table,
	 * distinct from each other and from every other constant here.
	 */
	public static final int match_parent = 0x7f090246;
	public static final int media_actions = 0x7f090247;
	public static final int message = 0x7f090248;
	/**
	 * message is 0x7f090248 and mini is 0x7f09024a, so 0x7f090249 is skipped. A few lines down,
	 * navigation_header_container (0x7f09024f) and no (0x7f090251) skip 0x7f090250 in the same
	 * way.
	 */
	public static final int mini = 0x7f09024a;
	public static final int mtrl_child_content_container = 0x7f09024b;
	public static final int mtrl_internal_children_alpha_tag = 0x7f09024c;
	public static final int multiply = 0x7f09024d;
	public static final int mvContactMap = 0x7f09024e;
	public static final int navigation_header_container = 0x7f09024f;
	public static final int no = 0x7f090251;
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
	public static final int pbCraftsman = 0x7f09025d;
	public static final int pbBriteRexRegistrationConfirm = 0x7f09025e;
	public static final int pcSelfLearningPie = 0x7f09025f;
	public static final int percent = 0x7f090260;
	public static final int pin = 0x7f090261;
	public static final int povSafetechSettingsProfiles = 0x7f090262;
	public static final int povScSettingsLexProfiles = 0x7f090263;
	public static final int progressBar1 = 0x7f090264;
	public static final int progress_circular = 0x7f090265;
	public static final int progress_horizontal = 0x7f090266;
	public static final int radio = 0x7f090267;
	public static final int ravRegisterCraftsman = 0x7f090268;
	public static final int ravRegisterCraftsmanSubUserAgb = 0x7f090269;
	public static final int ravRegisterNormalUserAgb = 0x7f09026a;
	public static final int rcvBriteRexRegistrationConfirm = 0x7f09026b;
	public static final int rdvBriteRexRegistrationData = 0x7f09026c;
	public static final int rdvRegisterCraftsmanSubUserDevice = 0x7f09026d;
	public static final int rdvRegisterNormalUserDevice = 0x7f09026e;
	/**
	 * The lower-case relativelayout1, 3 and 5 below take the consecutive values 0x7f090271,
	 * 0x7f090272 and 0x7f090273 even though their suffixes step by two. relativeLayout1 here, with
	 * a capital L, is 0x7f09026f and is a separate field.
	 */
	public static final int relativeLayout1 = 0x7f09026f;
	public static final int relativeLayout2 = 0x7f090270;
	public static final int relativelayout1 = 0x7f090271;
	public static final int relativelayout3 = 0x7f090272;
	public static final int relativelayout5 = 0x7f090273;
	/**
	 * Lower-case right is 0x7f090274 and Right near the top is 0x7f090027. right_icon and
	 * right_side follow it at 0x7f090275 and 0x7f090276.
	 */
	public static final int right = 0x7f090274;
	public static final int right_icon = 0x7f090275;
	public static final int right_side = 0x7f090276;
	public static final int rlBottom = 0x7f090277;
	public static final int rlCamera = 0x7f090278;
	public static final int rlHeaderViewBack = 0x7f090279;
	public static final int rlHeaderViewBtn = 0x7f09027a;
	public static final int rlInfoableBtnViewBtn = 0x7f09027b;
	/**
	 * rlMainpageButton1_Base, 2_Base and 3_Base are 0x7f09027c, 0x7f09027f and 0x7f090282, three
	 * apart. The gap comes from the _Button and _InfoButton names sorting between them, not from
	 * any rule in the code. Adding another name starting with rlMainpageButton would change the
	 * spacing.
	 */
	public static final int rlMainpageButton1_Base = 0x7f09027c;
	public static final int rlMainpageButton1_Button = 0x7f09027d;
	public static final int rlMainpageButton1_InfoButton = 0x7f09027e;
	public static final int rlMainpageButton2_Base = 0x7f09027f;
	public static final int rlMainpageButton2_Button = 0x7f090280;
	public static final int rlMainpageButton2_InfoButton = 0x7f090281;
	public static final int rlMainpageButton3_Base = 0x7f090282;
	public static final int rlMainpageButton3_Button = 0x7f090283;
	public static final int rlMainpageButton3_InfoButton = 0x7f090284;
	public static final int rlMainpageLoginData = 0x7f090285;
	public static final int rlMenuBg = 0x7f090286;
	public static final int rlRowDevicesInfo = 0x7f090287;
	public static final int rlRowDevicesNormal = 0x7f090288;
	public static final int rlRowDevicesPipeBottom = 0x7f090289;
	public static final int rlRowDevicesPipeBottomLeft = 0x7f09028a;
	public static final int rlRowDevicesPipeTop = 0x7f09028b;
	public static final int rlRowDevicesPipeTopConnect = 0x7f09028c;
	public static final int rlRowDevicesTop = 0x7f09028d;
	public static final int rlRowProductsQrCode = 0x7f09028e;
	public static final int rlSafetechSettingsDisplay = 0x7f09028f;
	public static final int rlScDetailsTimeLimitEnd = 0x7f090290;
	public static final int rlScDetailsTimeLimitStart = 0x7f090291;
	public static final int rudvRegisterCraftsman = 0x7f090292;
	public static final int rudvRegisterCraftsmanSubUserUserData = 0x7f090293;
	public static final int rudvRegisterNormalUserUserData = 0x7f090294;
	public static final int rvConnectedDevices = 0x7f090295;
	public static final int rvContactDetailContent = 0x7f090296;
	public static final int rvDeviceOvAdditionalViews = 0x7f090297;
	public static final int rvMainpageMenuContent = 0x7f090298;
	public static final int rvPairingPairedDevices = 0x7f090299;
	public static final int rvScDevicesList = 0x7f09029a;
	public static final int rvScProfilesOv = 0x7f09029b;
	public static final int rvScProjectOvList = 0x7f09029c;
	public static final int rvScStatisticAllInOnePlusInfo = 0x7f09029d;
	public static final int rvScStatisticSafeFloorHumidity = 0x7f09029e;
	public static final int rvScStatisticSafeFloorTemperature = 0x7f09029f;
	public static final int rvScStatusDeviceDetails = 0x7f0902a0;
	public static final int rvSelfLearningProfiles = 0x7f0902a1;
	public static final int rvhfcScStatusDeviceDetails = 0x7f0902a2;
	public static final int save_image_matrix = 0x7f0902a3;
	public static final int save_non_transition_alpha = 0x7f0902a4;
	public static final int save_scale_type = 0x7f0902a5;
	public static final int screen = 0x7f0902a6;
	/**
	 * screen is 0x7f0902a6 and scrollIndicatorDown is 0x7f0902a8, so 0x7f0902a7 is skipped.
	 */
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
	public static final int shared_extra_id_bluetooth_wiflow = 0x7f0902b8;
	public static final int shortcut = 0x7f0902b9;
	/**
	 * shortcut is 0x7f0902b9 and smallLabel is 0x7f0902bd, so 0x7f0902ba, 0x7f0902bb and
	 * 0x7f0902bc are skipped. The next break is after snackbar_text (0x7f0902bf): spacer is
	 * 0x7f0902c2.
	 */
	public static final int smallLabel = 0x7f0902bd;
	public static final int snackbar_action = 0x7f0902be;
	public static final int snackbar_text = 0x7f0902bf;
	public static final int spacer = 0x7f0902c2;
	public static final int split_action_bar = 0x7f0902c3;
	public static final int spmvIsiDetBowBuildingDetailsSelViewSelector = 0x7f0902c4;
	public static final int spmvIsiDetBowTappingElementViewChanger = 0x7f0902c5;
	public static final int spread = 0x7f0902c6;
	public static final int spread_inside = 0x7f0902c7;
	public static final int src_atop = 0x7f0902c8;
	public static final int src_in = 0x7f0902c9;
	public static final int src_over = 0x7f0902ca;
	public static final int srvInvShAddPhotoGallery = 0x7f0902cb;
	public static final int srvInvShAddPhotoNew = 0x7f0902cc;
	public static final int srvIsiDeterminationBowAddPhotos = 0x7f0902cd;
	public static final int srvIsiDeterminationBowContactPerson = 0x7f0902ce;
	public static final int srvIsiDeterminationBowHouseInfo = 0x7f0902cf;
	public static final int srvIsiDeterminationBowTappingInfo = 0x7f0902d0;
	public static final int srvScRowWlanSsid = 0x7f0902d1;
	public static final int srvWaterSofteningInvShAddPhotos = 0x7f0902d2;
	public static final int srvWaterSofteningInvShContactPerson = 0x7f0902d3;
	public static final int srvWaterSofteningInvShExtractionPointDetails = 0x7f0902d4;
	public static final int srvWaterSofteningInvShHouseConnectionDetails = 0x7f0902d5;
	public static final int srvWaterSofteningInvShObjectDetails = 0x7f0902d6;
	/**
	 * The name above is 0x7f0902d6 and start is 0x7f0902d8, so 0x7f0902d7 is skipped. Lower-case
	 * start is distinct from Start (0x7f09002e).
	 */
	public static final int start = 0x7f0902d8;
	public static final int status_bar_latest_event_content = 0x7f0902d9;
	public static final int stretch = 0x7f0902da;
	public static final int submenuarrow = 0x7f0902db;
	public static final int submit_area = 0x7f0902dc;
	public static final int svMainpageInfoDescription = 0x7f0902dd;
	public static final int swActive = 0x7f0902de;
	public static final int swBuzzer = 0x7f0902df;
	public static final int swMicroLeakage = 0x7f0902e0;
	public static final int swScDetailsHolidayLeakage = 0x7f0902e1;
	public static final int swScDetailsHomeLeakage = 0x7f0902e2;
	public static final int swScSettingsAllInOneIFInitialFilling = 0x7f0902e3;
	public static final int swScSettingsAllInOneManualFilling = 0x7f0902e4;
	public static final int swtLoginSaveAuth = 0x7f0902e5;
	public static final int syr_lib_test_id_config_features = 0x7f0902e6;
	public static final int tabMode = 0x7f0902e7;
	public static final int tag_transition_group = 0x7f0902e8;
	public static final int tag_unhandled_key_event_manager = 0x7f0902e9;
	public static final int tag_unhandled_key_listeners = 0x7f0902ea;
	public static final int tevIsiDetBowTappingElementBathtub = 0x7f0902eb;
	public static final int tevIsiDetBowTappingElementCistern = 0x7f0902ec;
	public static final int tevIsiDetBowTappingElementDishwasher = 0x7f0902ed;
	public static final int tevIsiDetBowTappingElementOthers = 0x7f0902ee;
	public static final int tevIsiDetBowTappingElementShower = 0x7f0902ef;
	public static final int tevIsiDetBowTappingElementUrinal = 0x7f0902f0;
	public static final int tevIsiDetBowTappingElementWashbasin = 0x7f0902f1;
	public static final int tevIsiDetBowTappingElementWashmashine = 0x7f0902f2;
	public static final int tevWatSoInvShExtractionPointBathtub = 0x7f0902f3;
	public static final int tevWatSoInvShExtractionPointCistern = 0x7f0902f4;
	public static final int tevWatSoInvShExtractionPointDishwasher = 0x7f0902f5;
	public static final int tevWatSoInvShExtractionPointFillingPool = 0x7f0902f6;
	public static final int tevWatSoInvShExtractionPointShower = 0x7f0902f7;
	public static final int tevWatSoInvShExtractionPointUrinal = 0x7f0902f8;
	public static final int tevWatSoInvShExtractionPointWashbasin = 0x7f0902f9;
	public static final int tevWatSoInvShExtractionPointWashmashine = 0x7f0902fa;
	public static final int tevWatSoInvShHouseConnectionDetailsFilterAvailable = 0x7f0902fb;
	public static final int tevWatSoInvShHouseConnectionDetailsPressureRegulator = 0x7f0902fc;
	public static final int tevWatSoInvShHouseConnectionDetailsWaterSupply = 0x7f0902fd;
	public static final int tevWatSoInvShObjectDetailsNewBuilding = 0x7f0902fe;
	public static final int text = 0x7f0902ff;
	public static final int text2 = 0x7f090300;
	public static final int textSpacerNoButtons = 0x7f090301;
	public static final int textSpacerNoTitle = 0x7f090302;
	/**
	 * textSpacerNoTitle is 0x7f090302 and textView1 is 0x7f090304, so 0x7f090303 is skipped.
	 * textView1 is also unrelated to TextView01 (0x7f090032), which differs in case and a leading
	 * zero.
	 */
	public static final int textView1 = 0x7f090304;
	public static final int textView4 = 0x7f090305;
	public static final int text_input_password_toggle = 0x7f090306;
	public static final int textinput_counter = 0x7f090307;
	public static final int textinput_error = 0x7f090308;
	public static final int textinput_helper_text = 0x7f090309;
	public static final int time = 0x7f09030a;
	public static final int title = 0x7f09030b;
	public static final int titleDividerNoCustom = 0x7f09030c;
	public static final int title_template = 0x7f09030d;
	/**
	 * Lower-case top is 0x7f09030e, and Top near the start is 0x7f090033. As with the other case
	 * pairs, the two names must not be swapped.
	 */
	public static final int top = 0x7f09030e;
	public static final int topPanel = 0x7f09030f;
	public static final int touch_outside = 0x7f090310;
	public static final int transition_current_scene = 0x7f090311;
	public static final int transition_layout_save = 0x7f090312;
	public static final int transition_position = 0x7f090313;
	public static final int transition_scene_layoutid_cache = 0x7f090314;
	public static final int transition_transform = 0x7f090315;
	public static final int tvActiveDuration = 0x7f090316;
	public static final int tvConnectionType = 0x7f090317;
	public static final int tvCsWifiConnectorInfo = 0x7f090318;
	public static final int tvCurrentProfile = 0x7f090319;
	public static final int tvDescription = 0x7f09031a;
	public static final int tvDetailsButtonTitle = 0x7f09031b;
	public static final int tvDeviceInfoDescription2 = 0x7f09031c;
	public static final int tvDeviceInfoDescription3 = 0x7f09031d;
	public static final int tvDeviceName = 0x7f09031e;
	public static final int tvDeviceOvBluetoothState = 0x7f09031f;
	public static final int tvHeader = 0x7f090320;
	public static final int tvHeaderViewText = 0x7f090321;
	public static final int tvInfoableBtnViewText = 0x7f090322;
	public static final int tvIsiDetBowBuildingDetailsSelViewTitle = 0x7f090323;
	public static final int tvIsiDetBowContactPersonViewTitle = 0x7f090324;
	public static final int tvIsiDetBowTappingElementViewTitle = 0x7f090325;
	public static final int tvMainpageButton1_Title = 0x7f090326;
	public static final int tvMainpageButton2_Title = 0x7f090327;
	public static final int tvMainpageButton3_Title = 0x7f090328;
	public static final int tvMaxflow = 0x7f090329;
	public static final int tvProfileName = 0x7f09032a;
	public static final int tvProtocol = 0x7f09032b;
	public static final int tvBriteRexRegistrationConfirmInfo = 0x7f09032c;
	public static final int tvBriteRexRegistryGender = 0x7f09032d;
	public static final int tvBriteRexUnlockCodeHeader = 0x7f09032e;
	public static final int tvBriteRexUnlockCodeInfo = 0x7f09032f;
	public static final int tvBriteRexUserInfoPerson = 0x7f090330;
	public static final int tvBriteRexUserInfoPoints = 0x7f090331;
	public static final int tvRegisterCraftsmanTitle = 0x7f090332;
	public static final int tvRegisterDeviceHeadline = 0x7f090333;
	public static final int tvRegisterDeviceSubline = 0x7f090334;
	public static final int tvRegistryProjectHeadline = 0x7f090335;
	public static final int tvRegistryProjectSubline = 0x7f090336;
	public static final int tvRegistryTitle = 0x7f090337;
	public static final int tvRemainingDuration = 0x7f090338;
	public static final int tvResultDuration = 0x7f090339;
	public static final int tvReturnTimeTo = 0x7f09033a;
	public static final int tvRowActionListHorizontal = 0x7f09033b;
	public static final int tvRowActionListVertical = 0x7f09033c;
	public static final int tvRowContactDetailText = 0x7f09033d;
	public static final int tvRowDevicesHeadline = 0x7f09033e;
	public static final int tvRowDevicesInfo = 0x7f09033f;
	public static final int tvRowDevicesOvItemDescriptionItemWithIconDescription = 0x7f090340;
	public static final int tvRowDevicesOvItemDescriptionItemWithIconValue = 0x7f090341;
	public static final int tvRowProductsHeadline = 0x7f090342;
	public static final int tvRowScStatisicChartItemTextTitle = 0x7f090343;
	public static final int tvRowScStatisicChartItemTextValue = 0x7f090344;
	public static final int tvRowScStatusInfoAlarmClickable = 0x7f090345;
	public static final int tvRowScStatusInfoAlarmMessage = 0x7f090346;
	public static final int tvRowScStatusInfoAlarmTitle = 0x7f090347;
	public static final int tvRowScStatusInfoHeadline = 0x7f090348;
	/**
	 * The two numbered markers are 0x7f090349 and 0x7f09034a. csllRowStatisticChartMarker above is
	 * 0x7f09014d and is not derivable from either.
	 */
	public static final int tvRowStatisticChartMarker1 = 0x7f090349;
	public static final int tvRowStatisticChartMarker2 = 0x7f09034a;
	public static final int tvSafetechSettingsDisplayValue = 0x7f09034b;
	public static final int tvScCartridgeChangeAllInOnePlusInstructions = 0x7f09034c;
	public static final int tvScDetailsTimeLimitEndInfo = 0x7f09034d;
	public static final int tvScDetailsTimeLimitEndValue = 0x7f09034e;
	public static final int tvScDetailsTimeLimitStartInfo = 0x7f09034f;
	public static final int tvScDetailsTimeLimitStartValue = 0x7f090350;
	public static final int tvScDevicesProjectName = 0x7f090351;
	public static final int tvScProjectOvLoginName = 0x7f090352;
	public static final int tvScSettingsAllInOneDeviceName = 0x7f090353;
	public static final int tvScSettingsAllInOneIFDeviceName = 0x7f090354;
	public static final int tvScSettingsHvaDeviceName = 0x7f090355;
	public static final int tvScSettingsHygieneDeviceName = 0x7f090356;
	public static final int tvScSettingsHygieneHeadline = 0x7f090357;
	public static final int tvScSettingsLexDeviceName = 0x7f090358;
	public static final int tvScSettingsLimexDeviceName = 0x7f090359;
	public static final int tvScSettingsSafeTDeviceName = 0x7f09035a;
	public static final int tvScSettingsWiflowDeviceName = 0x7f09035b;
	public static final int tvScStatisticAllInOnePlusDeviceName = 0x7f09035c;
	public static final int tvScStatisticDeviceName = 0x7f09035d;
	public static final int tvScStatisticHvaDeviceName = 0x7f09035e;
	public static final int tvScStatisticHygieneDeviceName = 0x7f09035f;
	public static final int tvScStatisticLimexDeviceName = 0x7f090360;
	public static final int tvScStatisticSafeFloorDeviceName = 0x7f090361;
	public static final int tvScStatusDate = 0x7f090362;
	public static final int tvScStatusDeviceName = 0x7f090363;
	public static final int tvSelfLearningDuration = 0x7f090364;
	public static final int tvSsid = 0x7f090365;
	/**
	 * Each hygiene Now/Prev pair sits on consecutive values, with Now first because 'N' sorts
	 * before 'P'. For example, IntervalNow is 0x7f090366 and IntervalPrev is 0x7f090367. The
	 * pairing holds only because of sort order, so code must name each constant directly, not add
	 * one.
	 */
	public static final int tvStatisticHygieneElementIntervalNow = 0x7f090366;
	public static final int tvStatisticHygieneElementIntervalPrev = 0x7f090367;
	public static final int tvStatisticHygieneElementManualNow = 0x7f090368;
	public static final int tvStatisticHygieneElementManualPrev = 0x7f090369;
	public static final int tvStatisticHygieneElementStagnationNow = 0x7f09036a;
	public static final int tvStatisticHygieneElementStagnationPrev = 0x7f09036b;
	public static final int tvStatisticHygieneElementTemperatureNow = 0x7f09036c;
	public static final int tvStatisticHygieneElementTemperaturePrev = 0x7f09036d;
	public static final int tvStatisticHygieneElementTitleType = 0x7f09036e;
	public static final int tvStatisticHygieneElementTotalDescription = 0x7f09036f;
	public static final int tvStatisticHygieneElementTotalNow = 0x7f090370;
	public static final int tvStatisticHygieneElementTotalPrev = 0x7f090371;
	public static final int tvStatisticHygieneElementVolumeTotalNow = 0x7f090372;
	public static final int tvStatisticHygieneElementVolumeTotalPrev = 0x7f090373;
	public static final int tvStatusDetails = 0x7f090374;
	public static final int tvStatusDeviceName = 0x7f090375;
	public static final int tvStatusLastUpdate = 0x7f090376;
	public static final int tvStatusProjectName = 0x7f090377;
	public static final int tvTime = 0x7f090378;
	public static final int tvViewDevicesOvItemDescriptionItemDescription = 0x7f090379;
	public static final int tvViewDevicesOvItemDescriptionItemValue = 0x7f09037a;
	public static final int tvVolume = 0x7f09037b;
	public static final int tvWarningReason = 0x7f09037c;
	public static final int tvWarningRemedy = 0x7f09037d;
	public static final int tvWarningRemedyTitle = 0x7f09037e;
	public static final int tvWarningTitle = 0x7f09037f;
	public static final int tvWatSoTextPlusCheckboxCheckbox = 0x7f090380;
	public static final int tvWatSoTextPlusCheckboxTitle = 0x7f090381;
	public static final int tvWaterSofteningContactPersonCustomer = 0x7f090382;
	public static final int tvWaterSofteningContactPersonCustomerName = 0x7f090383;
	public static final int tvWaterSofteningContactPersonCustomerPhone = 0x7f090384;
	public static final int tvWaterSofteningContactPersonCustomerPostcode = 0x7f090385;
	public static final int tvWaterSofteningContactPersonCustomerStreet = 0x7f090386;
	public static final int tvWaterSofteningContactPersonCustomerSurname = 0x7f090387;
	public static final int tvWaterSofteningContactPersonCustomerTown = 0x7f090388;
	public static final int tvWaterSofteningContactPersonObject = 0x7f090389;
	public static final int tvWaterSofteningContactPersonObjectDescription = 0x7f09038a;
	public static final int tvWaterSofteningContactPersonObjectPostcode = 0x7f09038b;
	public static final int tvWaterSofteningContactPersonObjectStreet = 0x7f09038c;
	public static final int tvWaterSofteningContactPersonObjectTown = 0x7f09038d;
	/**
	 * The "tv_" names come after the "tvW…" names because '_' (0x5f) sorts after 'W' (0x57), but
	 * before lower-case letters. tv_mainpage_info_desc is 0x7f09038e.
	 */
	public static final int tv_mainpage_info_desc = 0x7f09038e;
	public static final int tv_mainpage_info_header = 0x7f09038f;
	public static final int tv_mainpage_subtitle = 0x7f090390;
	public static final int tv_qr_scan_header = 0x7f090391;
	public static final int ucvBriteRexSimple = 0x7f090392;
	public static final int uniform = 0x7f090393;
	public static final int unlabeled = 0x7f090394;
	public static final int up = 0x7f090395;
	/**
	 * up is 0x7f090395 and vMenuCloseClickable is 0x7f090397, so 0x7f090396 is skipped.
	 */
	public static final int vMenuCloseClickable = 0x7f090397;
	public static final int vRowDevicesPipeMidLeftBottom = 0x7f090398;
	public static final int vRowDevicesPipeMidLeftRight = 0x7f090399;
	public static final int vRowDevicesPipeMidLeftTop = 0x7f09039a;
	public static final int vRowDevicesPipeRight = 0x7f09039b;
	public static final int vRowDevicesPipeTopLeft = 0x7f09039c;
	public static final int vScRowWlanSsidGapBig = 0x7f09039d;
	public static final int vScRowWlanSsidGapSmall = 0x7f09039e;
	/**
	 * vScRowWlanSsidGapSmall is 0x7f09039e and view1 is 0x7f0903a0, so 0x7f09039f is skipped.
	 */
	public static final int view1 = 0x7f0903a0;
	public static final int view_offset_helper = 0x7f0903a1;
	public static final int visible = 0x7f0903a2;
	public static final int vsMainpageBackgroundPlaceholder = 0x7f0903a3;
	public static final int vsMainpageCompanyImagePlaceholder = 0x7f0903a4;
	public static final int vvVideo = 0x7f0903a5;
	/**
	 * vvVideo is 0x7f0903a5 and wrap is 0x7f0903a7, so 0x7f0903a6 is skipped. Lower-case wrap is
	 * distinct from Wrap (0x7f090037), and wrap_content follows at 0x7f0903a8.
	 */
	public static final int wrap = 0x7f0903a7;
	public static final int wrap_content = 0x7f0903a8;
	/**
	 * zcvQrScan comes before the "zx" names because 'c' sorts before 'x'. It is 0x7f0903a9, and
	 * the names below continue the run without a break to the end.
	 */
	public static final int zcvQrScan = 0x7f0903a9;
	public static final int zxing_auto_focus = 0x7f0903aa;
	public static final int zxing_decode = 0x7f0903ab;
	public static final int zxing_decode_failed = 0x7f0903ac;
	public static final int zxing_decode_succeeded = 0x7f0903ad;
	public static final int zxing_quit = 0x7f0903ae;
	public static final int zxing_restart_preview = 0x7f0903af;
	/**
	 * This is the largest value: 0x7f0903b0 is 2131296256 + 944 = 2131297200. The class declares
	 * 891 constants across the 944 values from 0x7f090001 to 0x7f0903b0, so 53 values in that
	 * range carry no name. Appending a constant after this line with a larger value keeps the
	 * ascending order.
	 */
	public static final int zxing_return_scan_result = 0x7f0903b0;
}
