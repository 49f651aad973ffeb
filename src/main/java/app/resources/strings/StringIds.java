/*
 * Holds integer string-resource identifiers as public static final int fields, with no methods or
 * instance state; callers only read them. Values follow declaration order, from 2131689472 at
 * ActualVolume to 2131691192 at zyklisch. Names are ordered by character code, capitalised names
 * first, apart from a few config_ entries. Fields with a literal initializer are compile-time
 * constants copied into the classes that use them. The others are blank finals that the static
 * block at the end assigns when the class is initialized, filling the gaps between the inline
 * values.
 */
package app.resources.strings;

/**
 * Resource identifier constants for alarm, Bluetooth, Wi-Fi, setup and general interface strings.
 */
public class StringIds {
    /**
     * Lowest value in the class. ActualVolume 2131689472, AddDevice 2131689473 and
     * AdditionalInformations 2131689474 are adjacent, even though the third is set in the static
     * block rather than here. Because a literal value is copied into each using class at compile
     * time, a changed value here reaches those classes only after they are recompiled. Inline
     * fields like this one can also appear as switch case labels and annotation values.
     */
    public static final int ActualVolume = 2131689472;
    public static final int AddDevice = 2131689473;
    /**
     * Declared without an initializer, so it is a blank final that the static block must assign
     * exactly once; the compiler rejects the class if that assignment is removed or duplicated. It
     * is not a constant variable, so another class cannot use it as a switch case label. Reading
     * it from elsewhere first triggers initialization of StringIds.
     */
    public static final int AdditionalInformations;
    /**
     * Five numbered reason IDs with the _LEX suffix, 2131689475 to 2131689479. No remedy or title
     * field in the class carries the same suffix, so code that pairs a reason with a remedy by
     * name has nothing to match these against. The device_lex_status_alarm_* triples further down
     * are separate IDs.
     */
    public static final int AlmReason1_LEX = 2131689475;
    public static final int AlmReason2_LEX = 2131689476;
    public static final int AlmReason3_LEX = 2131689477;
    public static final int AlmReason4_LEX = 2131689478;
    public static final int AlmReason5_LEX = 2131689479;
    /**
     * The plain AlmReason family is A0 to A9 plus BA, eleven IDs, and its remedies are the eleven
     * AlmRemedyOnDevice fields with the same suffixes. Reason IDs are interleaved with the _HVA
     * and _HygieneModule variants of each code. For example, AlmReasonA0 is 2131689480 and
     * AlmReasonA1 is 2131689482, with AlmReasonA0_HygieneModule at 2131689481 between them.
     */
    public static final int AlmReasonA0 = 2131689480;
    /**
     * HygieneModule reasons run from A0 through A9 and then AA to AD, fourteen in all, matching
     * the fourteen AlmRemedyOnHygieneModule fields A0 to AD. A0 has no _HVA variant, so the
     * three-way interleave starts only at A1.
     */
    public static final int AlmReasonA0_HygieneModule = 2131689481;
    public static final int AlmReasonA1 = 2131689482;
    /**
     * _HVA reasons exist for A1 through A9 and AA to AC, twelve IDs, matching AlmRemedyOnHvaA1 to
     * AlmRemedyOnHvaAC. The remedy names spell that segment Hva while these reasons use _HVA, so
     * code that builds a field name from a code has to use both spellings.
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
     * Names sort by character code, and digits come before uppercase letters, so the A9 entries
     * precede the AA entries: AlmReasonA9_HygieneModule is 2131689508 and AlmReasonAA_HVA is
     * 2131689509. For suffixes AA to AC only the _HVA and _HygieneModule forms exist; there is no
     * plain AlmReasonAA.
     */
    public static final int AlmReasonAA_HVA = 2131689509;
    public static final int AlmReasonAA_HygieneModule = 2131689510;
    public static final int AlmReasonAB_HVA = 2131689511;
    public static final int AlmReasonAB_HygieneModule = 2131689512;
    public static final int AlmReasonAC_HVA = 2131689513;
    public static final int AlmReasonAC_HygieneModule = 2131689514;
    /**
     * AD appears only with _HygieneModule, the one double-letter suffix with a single reason
     * variant.
     */
    public static final int AlmReasonAD_HygieneModule = 2131689515;
    /**
     * BA sorts after every A-prefixed suffix, so it lands here at 2131689516, after the AD entry.
     * It exists only in the plain form, and its remedy is AlmRemedyOnDeviceBA at 2131689537.
     */
    public static final int AlmReasonBA = 2131689516;
    /**
     * The _100 suffix is part of both volume warning names; unlike the lettered reasons above, no
     * remedy field carries it.
     */
    public static final int AlmReasonVolEmptyWarn_100 = 2131689517;
    public static final int AlmReasonVolWarn_100 = 2131689518;
    /**
     * The ByInternet remedies share four suffixes with the HintReason fields: LowBat, LowSalt,
     * NoSalt and WeakBat. Default and the ChangeCartridgeNow/ChangeCartridgeSoon pair exist only
     * here, while A0 exists only as HintReasonA0. Values run from 2131689519 for the unsuffixed
     * name to 2131689526 for WeakBat, with the suffixes in character order.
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
     * Reason and remedy values are not a fixed distance apart, because the reason block
     * interleaves three variants while the remedy blocks are grouped by variant. AlmReasonA0
     * 2131689480 maps to AlmRemedyOnDeviceA0 2131689527, a gap of 47. AlmReasonA1 2131689482 maps
     * to AlmRemedyOnDeviceA1 2131689528, a gap of 46. Pairing therefore has to go by name, not by
     * adding an offset.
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
     * As a pairing in this group, AlmReasonA1_HVA is 2131689483 and AlmRemedyOnHvaA1 is
     * 2131689538. The twelve Hva remedies occupy 2131689538 to 2131689549 in suffix order A1 to
     * A9, then AA, AB and AC.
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
     * Fourteen remedies, 2131689550 to 2131689563, ending with AD. The static-block values then
     * take over at 2131689564.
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
    /**
     * Twenty SafeFloor alarm fields follow, all blank finals: eight reasons, four remedies and
     * eight titles. The static block assigns them 2131689564 through 2131689583 in the same order
     * as declared here. Since none is a constant variable, a switch over alarm IDs cannot name
     * them in case labels, and comparisons have to use if-else or a map.
     */
    public static final int AlmSafeFloorReasonCommunication;
    public static final int AlmSafeFloorReasonFlood;
    public static final int AlmSafeFloorReasonHighHumidity;
    public static final int AlmSafeFloorReasonHighTemperature;
    public static final int AlmSafeFloorReasonLowBattery;
    public static final int AlmSafeFloorReasonLowHumidity;
    public static final int AlmSafeFloorReasonLowTemperature;
    public static final int AlmSafeFloorReasonWeather;
    /**
     * Remedies exist only for Communication, Flood, LowBattery and Weather. HighHumidity,
     * HighTemperature, LowHumidity and LowTemperature have a reason and a title but no remedy
     * field, so a lookup of a SafeFloor remedy by suffix finds nothing for those four.
     */
    public static final int AlmSafeFloorRemedyCommunication;
    public static final int AlmSafeFloorRemedyFlood;
    public static final int AlmSafeFloorRemedyLowBattery;
    public static final int AlmSafeFloorRemedyWeather;
    /**
     * Titles carry the same eight suffixes as the reasons in the same order, so in the current
     * numbering each title is its reason plus 12. For example, AlmSafeFloorReasonCommunication
     * 2131689564 pairs with AlmSafeFloorTitleCommunication 2131689576, and
     * AlmSafeFloorReasonWeather 2131689571 pairs with AlmSafeFloorTitleWeather 2131689583.
     */
    public static final int AlmSafeFloorTitleCommunication;
    public static final int AlmSafeFloorTitleFlood;
    public static final int AlmSafeFloorTitleHighHumidity;
    public static final int AlmSafeFloorTitleHighTemperature;
    public static final int AlmSafeFloorTitleLowBattery;
    public static final int AlmSafeFloorTitleLowHumidity;
    public static final int AlmSafeFloorTitleLowTemperature;
    public static final int AlmSafeFloorTitleWeather;
    /**
     * AtHomeLevel 2131689584 and AwayLevel 2131689586 are not adjacent.
     * AvailableCartridgeCapacity, at 2131689585, sorts between them because At precedes Av, which
     * precedes Aw.
     */
    public static final int AtHomeLevel;
    public static final int AvailableCartridgeCapacity;
    public static final int AwayLevel;
    /**
     * The Bluetooth names mix storage kinds. Bluetooth 2131689587 and BluetoothSearching
     * 2131689590 are set in the static block, while BluetoothConnected 2131689588 and
     * BluetoothDisconnected 2131689589 are inline, so only those two can appear as switch case
     * labels.
     */
    public static final int Bluetooth;
    public static final int BluetoothConnected = 2131689588;
    public static final int BluetoothDisconnected = 2131689589;
    public static final int BluetoothSearching;
    /**
     * Four adapter-state labels, 2131689591 to 2131689594, in character order PoweredOff,
     * Unauthorized, Unknown, Unsupported. None of them shares a value with the eight WifiStatus
     * IDs.
     */
    public static final int BluetoothStatePoweredOff = 2131689591;
    public static final int BluetoothStateUnauthorized = 2131689592;
    public static final int BluetoothStateUnknown = 2131689593;
    public static final int BluetoothStateUnsupported = 2131689594;
    /**
     * CartridgeCapacity 2131689595 is inline, but CartridgeCapacityMax 2131689596 and
     * CartridgeCapacityWarningValue 2131689597 are static-block values.
     * AvailableCartridgeCapacity, kartuschenkapazitaetMeldung,
     * device_allinone_status_cartridge_capacity_warning_threshold and
     * devicesettings_allinone_capacity_warning_threshold are further capacity-related IDs, each
     * distinct.
     */
    public static final int CartridgeCapacity = 2131689595;
    public static final int CartridgeCapacityMax;
    public static final int CartridgeCapacityWarningValue;
    public static final int ChangeCartridge;
    public static final int CodeNumber;
    public static final int CompanyInviteQR;
    public static final int CompanyInviteQRText;
    /**
     * Connected 2131689602 and its two ConnectedVia variants are blank finals. NotConnected, at
     * 2131689640, sits far away because names starting with N sort later. ConnectionTypeBluetooth
     * and ConnectionTypeInternet, just below, are separate inline IDs.
     */
    public static final int Connected;
    public static final int ConnectedViaBluetooth;
    public static final int ConnectedViaSyrConnect;
    public static final int ConnectionTypeBluetooth = 2131689605;
    public static final int ConnectionTypeInternet = 2131689606;
    public static final int Control = 2131689607;
    /**
     * The Craftsmansearch trio sorts No, Title, Yes, so the title ID 2131689609 lies between the
     * two answers 2131689608 and 2131689610. The Newsletter trio at 2131689637 to 2131689639 has
     * the same No, Title, Yes layout.
     */
    public static final int CraftsmansearchNo = 2131689608;
    public static final int CraftsmansearchTitle = 2131689609;
    public static final int CraftsmansearchYes = 2131689610;
    public static final int CustomerAndConsumptionInformation;
    /**
     * CyclicFlush 2131689612 is assigned in the static block, while CyclicFlushing 2131689613 and
     * CyclicFlushingInterval 2131689614 are inline. The three differ only by suffix but are
     * unrelated IDs, and the lowercase zyklisch at the end of the class is a fourth.
     */
    public static final int CyclicFlush;
    public static final int CyclicFlushing = 2131689613;
    public static final int CyclicFlushingInterval = 2131689614;
    /**
     * DayTxt and DaysTxt, 2131689615 and 2131689616, are a singular/plural pair set in the static
     * block. The lowercase day and the unit_time_days_* fields are separate IDs.
     */
    public static final int DayTxt;
    public static final int DaysTxt;
    public static final int DeviceInformations;
    public static final int EnterWifiManually;
    /**
     * Four Ermittlungsbogen IDs are consecutive, 2131689619 to 2131689622; the last,
     * ErmittlungsbogenWasser, is the only one assigned in the static block.
     * NewErmittlungsbogenText and NewErmittlungsbogenTitle sort under N, at 2131689635 and
     * 2131689636.
     */
    public static final int Ermittlungsboegen = 2131689619;
    public static final int Ermittlungsbogen = 2131689620;
    public static final int ErmittlungsbogenISI = 2131689621;
    public static final int ErmittlungsbogenWasser;
    public static final int Groundsensor;
    /**
     * Five hint reasons, all inline, 2131689624 to 2131689628: A0 first, then the four battery and
     * salt suffixes.
     */
    public static final int HintReasonA0 = 2131689624;
    public static final int HintReasonLowBat = 2131689625;
    public static final int HintReasonLowSalt = 2131689626;
    public static final int HintReasonNoSalt = 2131689627;
    public static final int HintReasonWeakBat = 2131689628;
    public static final int Impressum = 2131689629;
    /**
     * Water-hardness labels are spread over several names: InletWaterHardness 2131689630,
     * OutletWaterHardness 2131689644, RawWaterHardness 2131689649, SoftWaterHardness 2131689661,
     * WaterHardness 2131689679 and WaterHardnessUnit 2131689680. Only Inlet, Outlet and
     * WaterHardness are inline; the others are blank finals.
     */
    public static final int InletWaterHardness = 2131689630;
    /**
     * ManualFlushingCold and ManualFlushingWarm, 2131689631 and 2131689632, are static-block
     * values. The lowercase manuellSpuelen and manuellespuelung further down are different IDs.
     */
    public static final int ManualFlushingCold;
    public static final int ManualFlushingWarm;
    /**
     * MyQR and MyQRText are static-block values. Among the QRGift fields, QRGiftError 2131689647
     * is inline while QRGift, QRGiftCount and QRGiftText are blank finals, so only QRGiftError can
     * be a switch case label.
     */
    public static final int MyQR;
    public static final int MyQRText;
    public static final int NewErmittlungsbogenText = 2131689635;
    public static final int NewErmittlungsbogenTitle = 2131689636;
    public static final int NewsletterNo = 2131689637;
    public static final int NewsletterTitle = 2131689638;
    public static final int NewsletterYes = 2131689639;
    public static final int NotConnected;
    /**
     * Off 2131689641 and On 2131689642 are blank finals, so a switch cannot name them.
     * abc_capital_off and abc_capital_on are separate inline IDs.
     */
    public static final int Off;
    public static final int On;
    /**
     * Orkan 2131689643 and Sturm 2131689667 are capitalised and sort among the uppercase names.
     * The other wind and storm labels, such as schwerer_Sturm, orkanartiger_Sturm and windstille,
     * sort among the lowercase names much later, so their values follow name order only.
     */
    public static final int Orkan = 2131689643;
    public static final int OutletWaterHardness = 2131689644;
    public static final int QRGift;
    public static final int QRGiftCount;
    public static final int QRGiftError = 2131689647;
    public static final int QRGiftText;
    public static final int RawWaterHardness;
    /**
     * Reason 2131689650, Remedy 2131689651 and RemedyAtDevice 2131689652 are generic headings.
     * alarmUrsache and alarmAbhilfe are distinct IDs under the lowercase names.
     */
    public static final int Reason = 2131689650;
    public static final int Remedy = 2131689651;
    public static final int RemedyAtDevice = 2131689652;
    public static final int Resin;
    public static final int SafeTPlusType;
    /**
     * SerialNo 2131689655 is assigned in the static block and SerialNoShort 2131689656 is inline.
     * seriennummer 2131690912 and device_common_status_serialnumber 2131690082 are two further
     * serial-number IDs.
     */
    public static final int SerialNo;
    public static final int SerialNoShort = 2131689656;
    public static final int Setting = 2131689657;
    /**
     * SettingFuellen 2131689658 directly follows Setting 2131689657, because a name sorts right
     * after its own prefix.
     */
    public static final int SettingFuellen;
    /**
     * SetupWifiText sorts before SetupWifiTitle, 2131689659 then 2131689660. Because e precedes i,
     * Text comes before Title in the Text/Title pairs across the class.
     */
    public static final int SetupWifiText;
    public static final int SetupWifiTitle;
    public static final int SoftWaterHardness;
    public static final int StagnationFlushing;
    /**
     * StartCriteria and StopCriteria, 2131689663 and 2131689664, are inline. The lowercase
     * startkriterien and stopkriterien are separate IDs at 2131690931 and 2131690940.
     */
    public static final int StartCriteria = 2131689663;
    public static final int StopCriteria = 2131689664;
    /**
     * StopFlushingTime 2131689665 and StopFlushingVolume 2131689666 are blank finals set in the
     * static block, between the inline StopCriteria and Sturm.
     */
    public static final int StopFlushingTime;
    public static final int StopFlushingVolume;
    public static final int Sturm = 2131689667;
    public static final int SystemPressure;
    public static final int TemperatureFlush = 2131689669;
    public static final int TimeLeakageVol = 2131689670;
    public static final int TotalVolume;
    /**
     * The four Treatment IDs run 2131689672 to 2131689675 as Finish, Finished, Start, Started,
     * each base name directly before its -ed form.
     */
    public static final int TreatmentFinish = 2131689672;
    public static final int TreatmentFinished = 2131689673;
    public static final int TreatmentStart = 2131689674;
    public static final int TreatmentStarted = 2131689675;
    /**
     * VolumeSinceLastCartridgeChange 2131689676 is a static-block value, while VolumeSinceStart
     * and VolumeTotal are inline. TotalVolume 2131689671 is a blank final and a different ID from
     * VolumeTotal 2131689678.
     */
    public static final int VolumeSinceLastCartridgeChange;
    public static final int VolumeSinceStart = 2131689677;
    public static final int VolumeTotal = 2131689678;
    public static final int WaterHardness = 2131689679;
    public static final int WaterHardnessUnit;
    /**
     * Wifi 2131689681 and the two WifiEnter prompts are static-block values. wifi_ssid_label,
     * wifi_type_label and devicesettings_common_connection_label_wifissid are separate IDs for
     * related labels.
     */
    public static final int Wifi;
    public static final int WifiEnterPassword;
    public static final int WifiEnterSsidAndPassword;
    public static final int WifiSearching = 2131689684;
    /**
     * Eight WifiStatus labels, 2131689685 to 2131689692. ConnectFailed alone is a blank final, so
     * a switch over status IDs can list the other seven as case labels but has to test
     * ConnectFailed separately.
     */
    public static final int WifiStatusConnectFailed;
    public static final int WifiStatusConnected = 2131689686;
    public static final int WifiStatusConnectionLost = 2131689687;
    public static final int WifiStatusDisconnected = 2131689688;
    public static final int WifiStatusIdle = 2131689689;
    public static final int WifiStatusNoSsid = 2131689690;
    public static final int WifiStatusScanComplete = 2131689691;
    public static final int WifiStatusUnknown = 2131689692;
    /**
     * Ten Wiflow IDs, 2131689693 to 2131689702. The colours sort Blue, Green, Red, Yellow, with
     * Text before Title in each pair. WiflowInstructionTitle 2131689699 falls between RedTitle and
     * YellowText because R precedes T, which precedes Y. WiflowLedInstruction closes the run
     * because L follows I.
     */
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
    /**
     * abbrechen, at 2131689703, is the first lowercase name, immediately after
     * WiflowLedInstruction 2131689702. Uppercase letters have lower character codes than lowercase
     * ones, so every capitalised name in the class sorts ahead of this point.
     */
    public static final int abbrechen;
    /**
     * The abc_ block runs from 2131689704 to 2131689742 and is entirely inline, so each of its IDs
     * can be used as a switch case label.
     */
    public static final int abc_action_bar_home_description = 2131689704;
    public static final int abc_action_bar_up_description = 2131689705;
    public static final int abc_action_menu_overflow_description = 2131689706;
    public static final int abc_action_mode_done = 2131689707;
    public static final int abc_activity_chooser_view_see_all = 2131689708;
    public static final int abc_activitychooserview_choose_application = 2131689709;
    /**
     * abc_capital_off and abc_capital_on, 2131689710 and 2131689711, are distinct from the
     * static-block Off and On.
     */
    public static final int abc_capital_off = 2131689710;
    public static final int abc_capital_on = 2131689711;
    /**
     * Twelve font-family names, body_1 through title, take 2131689712 to 2131689723. display_1 to
     * display_4 are consecutive, 2131689716 to 2131689719.
     */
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
    /**
     * Nine *_shortcut_label names for alt, ctrl, delete, enter, function, meta, shift, space and
     * sym take 2131689724 to 2131689732. abc_prepend_shortcut_label follows at 2131689733.
     */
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
    /**
     * abc_search_hint is 2131689734, followed by five abc_searchview_description_* names for
     * clear, query, search, submit and voice, 2131689735 to 2131689739.
     */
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
    /**
     * absperrung 2131689745 is a blank final, absperrungAuf and absperrungZu are inline, and
     * absperrungoeffnen 2131689748 is again assigned in the static block. The uppercase suffixes
     * sort before the lowercase one, so Auf and Zu sit between the base name and oeffnen.
     */
    public static final int absperrung;
    public static final int absperrungAuf = 2131689746;
    public static final int absperrungZu = 2131689747;
    public static final int absperrungoeffnen;
    /**
     * abwesend, abwesendbis and abwesendvon are three consecutive blank finals, 2131689749 to
     * 2131689751. anwesend, at 2131689797, is a separate static-block ID.
     */
    public static final int abwesend;
    public static final int abwesendbis;
    public static final int abwesendvon;
    public static final int abwesenheitskalender = 2131689752;
    /**
     * abwesenheitsleckage and abwesenheitsleckageaktiv, 2131689753 and 2131689754, form a
     * base/aktiv pair. anwesenheitsleckage, standardleckage and urlaubsleckage further down follow
     * the same pattern, each with its own aktiv ID one above it.
     */
    public static final int abwesenheitsleckage = 2131689753;
    public static final int abwesenheitsleckageaktiv = 2131689754;
    public static final int adresse = 2131689755;
    public static final int aktiv;
    public static final int aktuell = 2131689757;
    public static final int akzeptieren;
    public static final int alarm;
    /**
     * The alarmbutton names show how suffixes sort: alarmbuttonOK 2131689764, alarmbuttonOKHinweis
     * 2131689765, alarmbuttonOK_Quit 2131689766, because H has a lower code than the underscore.
     * The first and third are blank finals and the middle one is inline.
     */
    public static final int alarmAbhilfe = 2131689760;
    public static final int alarmAbhilfeInfo = 2131689761;
    public static final int alarmUrsache = 2131689762;
    public static final int alarmbuttonCancel = 2131689763;
    public static final int alarmbuttonOK;
    public static final int alarmbuttonOKHinweis = 2131689765;
    public static final int alarmbuttonOK_Quit;
    /**
     * alertCartridgeChangeOrCalculateText and alertCartridgeNotEmptyText are inline. The alert
     * names from alertFinishRegistrationText through alertPrivacyPolicyTitle, 2131689769 to
     * 2131689780, are blank finals, except alertLogoutTitle 2131689775.
     */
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
    /**
     * Three alertQrbLogin IDs, all inline, sort TextFalse, TextTrue, Title, 2131689781 to
     * 2131689783.
     */
    public static final int alertQrbLoginTextFalse = 2131689781;
    public static final int alertQrbLoginTextTrue = 2131689782;
    public static final int alertQrbLoginTitle = 2131689783;
    public static final int alertRemoveHandwerker = 2131689784;
    public static final int alertRemoveHandwerkerText = 2131689785;
    /**
     * Four rename IDs, all assigned in the static block, 2131689786 to 2131689789: the Area,
     * Device and Project texts, then the title.
     */
    public static final int alertRenameTextArea;
    public static final int alertRenameTextDevice;
    public static final int alertRenameTextProject;
    public static final int alertRenameTitle;
    public static final int alertServicetalerLoginText = 2131689790;
    public static final int alleSpuelungen = 2131689791;
    public static final int anlage = 2131689792;
    public static final int anrede = 2131689793;
    /**
     * anredeFrau and anredeHerr, 2131689794 and 2131689795, are blank finals.
     * registration_segmentcontrol_salutation_female and _male, 2131690866 and 2131690867, are
     * separate inline values.
     */
    public static final int anredeFrau;
    public static final int anredeHerr;
    public static final int ansprechpartner;
    public static final int anwesend;
    public static final int anwesenheitsleckage = 2131689798;
    public static final int anwesenheitsleckageaktiv = 2131689799;
    /**
     * anzahlSpuelungen, its Kalt and Warm forms, and anzahlfuellungen run 2131689800 to
     * 2131689803, all blank finals. The capital S sorts before the lowercase f, so
     * anzahlfuellungen follows the three Spuelungen names.
     */
    public static final int anzahlSpuelungen;
    public static final int anzahlSpuelungenKalt;
    public static final int anzahlSpuelungenWarm;
    public static final int anzahlfuellungen;
    public static final int appStartTitle = 2131689804;
    public static final int app_config_debug_remote_connect_initial_codenr = 2131689805;
    public static final int app_name = 2131689806;
    public static final int appbar_scrolling_view_behavior = 2131689807;
    /**
     * Four armaturen* names, all inline, 2131689808 to 2131689811.
     */
    public static final int armaturenantriegelungsfunktion = 2131689808;
    public static final int armaturenturbinenimpuls = 2131689809;
    public static final int armaturenzeitauf = 2131689810;
    public static final int armaturenzeitzu = 2131689811;
    public static final int auf = 2131689812;
    public static final int ausgangshaerte;
    public static final int autoFuellen;
    public static final int autoSpuelen;
    public static final int back = 2131689816;
    /**
     * bar is a static-block value at 2131689817. Pressure units also appear under other names,
     * such as millibar, psi and cs_unit_meter_water_column, each a separate ID.
     */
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
    /**
     * bootloader_timeout 2131689828 is unrelated to converter_bootloader_version 2131689882
     * despite the shared word; both are blank finals.
     */
    public static final int bootloader_timeout;
    /**
     * bottom_sheet_behavior is one of several string IDs whose names end in _behavior, alongside
     * appbar_scrolling_view_behavior, the two fab_transformation names and
     * hide_bottom_view_on_scroll_behavior. All of them are inline.
     */
    public static final int bottom_sheet_behavior = 2131689829;
    public static final int branche = 2131689830;
    public static final int btn_x = 2131689831;
    public static final int busnr = 2131689832;
    /**
     * cancel 2131689833 is a blank final. abbrechen 2131689703, alarmbuttonCancel 2131689763,
     * config_cs_tools_string_cancel 2131689845 and hinweisSaveButtonCancel 2131690601 are further
     * cancel-type IDs, each with its own value.
     */
    public static final int cancel;
    public static final int character_counter_content_description = 2131689834;
    public static final int character_counter_pattern = 2131689835;
    /**
     * The code* names run from codePruefen 2131689836 to codenummerQrInfo 2131689844. codeTitle2
     * sorts right after codeTitle and before codeTitleProject because 2 precedes P. codeTitle2,
     * codeTitleProject and codenummer are blank finals.
     */
    public static final int codePruefen = 2131689836;
    public static final int codeText = 2131689837;
    public static final int codeTitle = 2131689838;
    public static final int codeTitle2;
    public static final int codeTitleProject;
    public static final int codenummer;
    public static final int codenummerInfo = 2131689842;
    public static final int codenummerInfoDetails = 2131689843;
    public static final int codenummerQrInfo = 2131689844;
    /**
     * The config_cs_tools_string_* IDs take 2131689845 to 2131689856: cancel, three csdocservice
     * settings, no, ok, a parameter version, the four permission-dialog overrides and yes. After
     * this group the names briefly leave character order.
     */
    public static final int config_cs_tools_string_cancel = 2131689845;
    public static final int config_cs_tools_string_csdocservice_api_url_base = 2131689846;
    public static final int config_cs_tools_string_csdocservice_file_root_directory = 2131689847;
    public static final int config_cs_tools_string_csdocservice_images_sub_directory = 2131689848;
    public static final int config_cs_tools_string_no = 2131689849;
    public static final int config_cs_tools_string_ok = 2131689850;
    public static final int config_cs_tools_string_parameter_version = 2131689851;

  /* String ids for: config */
    public static final int config_cs_tools_string_permission_dlg_default_description_override = 2131689852;
    /**
     * Four permission-dialog override IDs for description, open_settings, rationale and title,
     * 2131689852 to 2131689855. The permission_prompt_* group near 2131690773 holds four more
     * permission strings under different names, with different IDs.
     */
    public static final int config_cs_tools_string_permission_dlg_default_open_settings_override = 2131689853;
    public static final int config_cs_tools_string_permission_dlg_default_rationale_override = 2131689854;
    public static final int config_cs_tools_string_permission_dlg_default_title_override = 2131689855;
    public static final int config_cs_tools_string_yes = 2131689856;
    /**
     * config_briterex_string_parameter_version 2131689857 follows config_cs_tools_string_yes
     * although b sorts before c. config_syr_string_parameter_version likewise precedes
     * config_syr_string_briterex_delete_qr_entry. The values still rise by one, so position in the
     * file, not name order, decides the number here.
     */
    public static final int config_briterex_string_parameter_version = 2131689857;
    public static final int config_syr_string_parameter_version = 2131689858;
    public static final int config_syr_string_briterex_delete_qr_entry = 2131689859;


    /* String ids for: connection */
    public static final int connect = 2131689860;
    /**
     * connectionFailText 2131689861 sorts before connectionInfo because F precedes I. Among the
     * connectionInfo variants only connectionInfo, connectionInfoCode and connectionInfoDevice are
     * blank finals; connectionInfo2 and the Flushing, Login, Register, Server, Server2, Server3
     * and ValveInMotion forms are inline.
     */
    public static final int connectionFailText = 2131689861;
    public static final int connectionInfo;
    public static final int connectionInfo2 = 2131689863;
    public static final int connectionInfoCode;
    public static final int connectionInfoDevice;
    public static final int connectionInfoFlushing = 2131689866;
    public static final int connectionInfoLogin = 2131689867;
    public static final int connectionInfoRegister = 2131689868;
    public static final int connectionInfoServer = 2131689869;
    public static final int connectionInfoServer2 = 2131689870;
    public static final int connectionInfoServer3 = 2131689871;
    public static final int connectionInfoValveInMotion = 2131689872;
    public static final int connectionPleaseWait = 2131689873;
    /**
     * connectionfail 2131689874 and connectionfailed 2131689875 differ only by the -ed ending.
     * Together with connectionFailText they are three separate failure IDs, and lowercase names
     * sort after connectionPleaseWait, so these two close the group.
     */
    public static final int connectionfail = 2131689874;
    public static final int connectionfailed = 2131689875;


    /* String ids for: content */
    public static final int contents_contact = 2131689876;
    /**
     * Six contents_* IDs for contact, email, location, phone, sms and text, 2131689876 to
     * 2131689881.
     */
    public static final int contents_email = 2131689877;
    public static final int contents_location = 2131689878;
    public static final int contents_phone = 2131689879;
    public static final int contents_sms = 2131689880;
    public static final int contents_text = 2131689881;


    /* String ids for: converter */
    public static final int converter_bootloader_version;
    public static final int converter_firmware_version;


    /* String ids for: copy */
    public static final int copy = 2131689884;


    /* String ids for: cs */
    public static final int cs_cost_warning = 2131689885;
    public static final int cs_cost_warning_override = 2131689886;
    public static final int cs_empty = 2131689887;
    public static final int cs_error_noInternetConnection = 2131689888;
    public static final int cs_error_noInternetConnection_override = 2131689889;
    public static final int cs_gps = 2131689890;
    public static final int cs_gps_disabled = 2131689891;
    public static final int cs_imprint_url = 2131689892;
    /**
     * Four loremIpsum lengths sort long, mid, midlong, short, 2131689893 to 2131689896. Only short
     * is assigned in the static block.
     */
    public static final int cs_loremIpsum_long = 2131689893;
    public static final int cs_loremIpsum_mid = 2131689894;
    public static final int cs_loremIpsum_midlong = 2131689895;
    public static final int cs_loremIpsum_short;
    public static final int cs_no_location_found = 2131689897;
    public static final int cs_question_enable_gps = 2131689898;
    public static final int cs_search_gps = 2131689899;
    public static final int cs_space = 2131689900;
    public static final int cs_str_resolution_value = 2131689901;
    /**
     * cs_symbol_* holds 22 IDs, 2131689902 to 2131689923. circle_filled, degree, hypen,
     * not_available, plus and three_dots are blank finals; the rest are inline. cs_symbol_3_points
     * sorts first because digits precede letters, and it is separate from cs_symbol_three_dots.
     */
    public static final int cs_symbol_3_points = 2131689902;
    public static final int cs_symbol_arrowLeft2 = 2131689903;
    public static final int cs_symbol_arrowRight = 2131689904;
    public static final int cs_symbol_arrowRight2 = 2131689905;
    public static final int cs_symbol_arrow_down = 2131689906;
    public static final int cs_symbol_arrow_up = 2131689907;
    public static final int cs_symbol_asterisk = 2131689908;
    public static final int cs_symbol_checkmark = 2131689909;
    public static final int cs_symbol_circle_filled;
    public static final int cs_symbol_degree;
    public static final int cs_symbol_equals = 2131689912;
    /**
     * cs_symbol_hypen, cs_symbol_minus and cs_symbol_super_minus are three separate IDs; only
     * hypen is a blank final.
     */
    public static final int cs_symbol_hypen;
    public static final int cs_symbol_minus = 2131689914;
    public static final int cs_symbol_not_available;
    public static final int cs_symbol_phi = 2131689916;
    public static final int cs_symbol_plus;
    public static final int cs_symbol_question_mark = 2131689918;
    public static final int cs_symbol_super_minus = 2131689919;
    public static final int cs_symbol_super_one = 2131689920;
    public static final int cs_symbol_three_dots;
    public static final int cs_symbol_triangle_down = 2131689922;
    public static final int cs_symbol_triangle_up = 2131689923;
    public static final int cs_tab = 2131689924;
    public static final int cs_text_connectionPleaseWait = 2131689925;
    public static final int cs_text_connectionPleaseWait_override = 2131689926;
    public static final int cs_text_page_under_construction = 2131689927;
    /**
     * cs_time_am and cs_time_pm are consecutive inline IDs, 2131689928 and 2131689929.
     */
    public static final int cs_time_am = 2131689928;
    public static final int cs_time_pm = 2131689929;
    /**
     * Four password/vector pairs are declared by name: csapi_login_file, csapi_login_password,
     * signature_view and, further down, cs_zxing_string_qr_history_wifi. In each pair the
     * _password ID is one below the _vector ID, for example 2131689930 and 2131689931. The fields
     * hold only resource IDs.
     */
    public static final int cs_tools_string_csapi_login_file_crypt_password = 2131689930;
    public static final int cs_tools_string_csapi_login_file_crypt_vector = 2131689931;
    public static final int cs_tools_string_csapi_login_password_crypt_password = 2131689932;
    public static final int cs_tools_string_csapi_login_password_crypt_vector = 2131689933;
    public static final int cs_tools_string_signature_view_crypt_password = 2131689934;
    public static final int cs_tools_string_signature_view_crypt_vector = 2131689935;
    /**
     * The cs_unit_* block spans 2131689936 to 2131689962 and mixes inline and static-block fields.
     * A switch over unit IDs can list only the inline ones, such as cs_unit_m2, cs_unit_m3 and
     * cs_unit_ppm, as case labels.
     */
    public static final int cs_unit_cm;
    /**
     * Hardness units run english 2131689937, french 2131689938, german 2131689939 and
     * gr_per_gal_us 2131689940, with the mg_*, mmol, mval and ppm forms further down. german is
     * the only one of the first four assigned in the static block.
     */
    public static final int cs_unit_degree_english_hardness = 2131689937;
    public static final int cs_unit_degree_french_hardness = 2131689938;
    public static final int cs_unit_degree_german_hardness;
    public static final int cs_unit_gr_per_gal_us = 2131689940;
    public static final int cs_unit_grad_celsius;
    public static final int cs_unit_grad_fahrenheit;
    public static final int cs_unit_kg;
    /**
     * cs_unit_kw and cs_unit_kwh are adjacent inline IDs, 2131689944 and 2131689945; cs_unit_w is
     * inline at 2131689962.
     */
    public static final int cs_unit_kw = 2131689944;
    public static final int cs_unit_kwh = 2131689945;
    /**
     * cs_unit_litre, litre_per_hour and litre_per_minute are consecutive blank finals, 2131689946
     * to 2131689948. The plain liter, gallon and lib_string_gallons_short fields are separate IDs
     * elsewhere.
     */
    public static final int cs_unit_litre;
    public static final int cs_unit_litre_per_hour;
    public static final int cs_unit_litre_per_minute;
    public static final int cs_unit_m;
    public static final int cs_unit_m2 = 2131689950;
    public static final int cs_unit_m3 = 2131689951;
    public static final int cs_unit_meter_water_column = 2131689952;
    /**
     * Four mg-per-litre units, all inline, take 2131689953 to 2131689956. Digits and underscores
     * sort before letters, so ca2plus, ca_co3 and cao fall in that order, ahead of mg2plus.
     */
    public static final int cs_unit_mg_ca2plus_per_litre = 2131689953;
    public static final int cs_unit_mg_ca_co3_per_litre = 2131689954;
    public static final int cs_unit_mg_cao_per_litre = 2131689955;
    public static final int cs_unit_mg_mg2plus_per_litre = 2131689956;
    public static final int cs_unit_microsiemens;
    public static final int cs_unit_mmol_per_l = 2131689958;
    public static final int cs_unit_mval_per_litre = 2131689959;
    public static final int cs_unit_ppm = 2131689960;
    public static final int cs_unit_procent;
    public static final int cs_unit_w = 2131689962;
    /**
     * The zxing pair keeps the same password-then-vector order, 2131689963 and 2131689964, and
     * closes the cs_ block.
     */
    public static final int cs_zxing_string_qr_history_wifi_crypt_password = 2131689963;
    public static final int cs_zxing_string_qr_history_wifi_crypt_vector = 2131689964;


    /* String ids for: time and date */
    public static final int currentTime;
    /**
     * date_calendar_week 2131689966 and unit_time_weekofyear 2131691150 are two separate
     * week-number IDs.
     */
    public static final int date_calendar_week = 2131689966;


    /* String ids for: day */
    public static final int day;


    /* String ids for: deaktivate */
    public static final int deaktivatehours = 2131689968;
    public static final int deaktivateminutes = 2131689969;
    public static final int deaktivieren;
    public static final int deaktiviert;


    /* String ids for: delete, details */
    public static final int delete = 2131689972;
    public static final int deleteAll = 2131689973;
    public static final int delete_photo;
    public static final int details = 2131689975;


    /* String ids for: device */
    public static final int device_allinone_guide_enableap_text = 2131689976;
    public static final int device_allinone_guide_enableap_title = 2131689977;
    /**
     * The initial and manual filling info texts and titles, 2131689978 to 2131689981, begin a run
     * of blank finals. From here to device_allinone_status_filling_cycles at 2131690040, every
     * allinone field is assigned in the static block.
     */
    public static final int device_allinone_info_initial_filling_text;
    public static final int device_allinone_info_initial_filling_title;
    public static final int device_allinone_info_manual_filling_text;
    public static final int device_allinone_info_manual_filling_title;
    /**
     * Seventeen allinone alarm reasons, 2131689982 to 2131689998. The reason, remedy and title
     * blocks list the same seventeen suffixes in the same order, so in the current numbering
     * remedy = reason + 17 and title = reason + 34. For example, CartridgeDepletedAlarm is
     * 2131689982, 2131689999 and 2131690016.
     */
    public static final int device_allinone_status_alarm_reason_CartridgeDepletedAlarm;
    public static final int device_allinone_status_alarm_reason_CartridgeVolumeWarning;
    public static final int device_allinone_status_alarm_reason_ConductivitySensor2Error;
    public static final int device_allinone_status_alarm_reason_ConductivitySensorError;
    public static final int device_allinone_status_alarm_reason_EndSwitch;
    public static final int device_allinone_status_alarm_reason_FillCyclesExceeded;
    public static final int device_allinone_status_alarm_reason_FlowSensorError;
    public static final int device_allinone_status_alarm_reason_LimaCommunicationError;
    public static final int device_allinone_status_alarm_reason_LowBattery;
    public static final int device_allinone_status_alarm_reason_LowInputPressure;
    public static final int device_allinone_status_alarm_reason_PowerInterrupted;
    public static final int device_allinone_status_alarm_reason_PressureSensor2Error;
    public static final int device_allinone_status_alarm_reason_PressureSensorError;
    public static final int device_allinone_status_alarm_reason_TargetPressureUnreachable;
    public static final int device_allinone_status_alarm_reason_TemperatureSensorError;
    public static final int device_allinone_status_alarm_reason_TimeLeakage;
    public static final int device_allinone_status_alarm_reason_VolumeLeakage;
    /**
     * Remedies for the seventeen suffixes, 2131689999 to 2131690015. The fixed distances between
     * the three blocks hold only while the blocks keep identical suffix lists in the same order.
     */
    public static final int device_allinone_status_alarm_remedy_CartridgeDepletedAlarm;
    public static final int device_allinone_status_alarm_remedy_CartridgeVolumeWarning;
    public static final int device_allinone_status_alarm_remedy_ConductivitySensor2Error;
    public static final int device_allinone_status_alarm_remedy_ConductivitySensorError;
    public static final int device_allinone_status_alarm_remedy_EndSwitch;
    public static final int device_allinone_status_alarm_remedy_FillCyclesExceeded;
    public static final int device_allinone_status_alarm_remedy_FlowSensorError;
    public static final int device_allinone_status_alarm_remedy_LimaCommunicationError;
    public static final int device_allinone_status_alarm_remedy_LowBattery;
    public static final int device_allinone_status_alarm_remedy_LowInputPressure;
    public static final int device_allinone_status_alarm_remedy_PowerInterrupted;
    public static final int device_allinone_status_alarm_remedy_PressureSensor2Error;
    public static final int device_allinone_status_alarm_remedy_PressureSensorError;
    public static final int device_allinone_status_alarm_remedy_TargetPressureUnreachable;
    public static final int device_allinone_status_alarm_remedy_TemperatureSensorError;
    public static final int device_allinone_status_alarm_remedy_TimeLeakage;
    public static final int device_allinone_status_alarm_remedy_VolumeLeakage;
    /**
     * Titles, 2131690016 to 2131690032. LowBattery appears in all three allinone blocks and,
     * separately, as device_safetech_status_alarm_*_LowBattery; the two families have distinct
     * IDs.
     */
    public static final int device_allinone_status_alarm_title_CartridgeDepletedAlarm;
    public static final int device_allinone_status_alarm_title_CartridgeVolumeWarning;
    public static final int device_allinone_status_alarm_title_ConductivitySensor2Error;
    public static final int device_allinone_status_alarm_title_ConductivitySensorError;
    public static final int device_allinone_status_alarm_title_EndSwitch;
    public static final int device_allinone_status_alarm_title_FillCyclesExceeded;
    public static final int device_allinone_status_alarm_title_FlowSensorError;
    public static final int device_allinone_status_alarm_title_LimaCommunicationError;
    public static final int device_allinone_status_alarm_title_LowBattery;
    public static final int device_allinone_status_alarm_title_LowInputPressure;
    public static final int device_allinone_status_alarm_title_PowerInterrupted;
    public static final int device_allinone_status_alarm_title_PressureSensor2Error;
    public static final int device_allinone_status_alarm_title_PressureSensorError;
    public static final int device_allinone_status_alarm_title_TargetPressureUnreachable;
    public static final int device_allinone_status_alarm_title_TemperatureSensorError;
    public static final int device_allinone_status_alarm_title_TimeLeakage;
    public static final int device_allinone_status_alarm_title_VolumeLeakage;
    /**
     * Allinone status labels, 2131690033 to 2131690054, cover battery, cartridge, conductivity,
     * filling, pressure and hardness values. Only device_allinone_status_filling_mode, at
     * 2131690041, is inline among them.
     */
    public static final int device_allinone_status_battery_voltage;
    public static final int device_allinone_status_cartridge_capacity_warning_threshold;
    public static final int device_allinone_status_cartridge_size;
    public static final int device_allinone_status_cartridge_size_custom;
    public static final int device_allinone_status_cartridge_type;
    public static final int device_allinone_status_conductivity_input;
    public static final int device_allinone_status_conductivity_output;
    public static final int device_allinone_status_filling_cycles;
    /**
     * The inline filling_mode heading is followed by four static-block states, 2131690042 to
     * 2131690045: activate, activated, deactivate and inactive. Each -d form sorts right after its
     * base.
     */
    public static final int device_allinone_status_filling_mode = 2131690041;
    public static final int device_allinone_status_filling_mode_activate;
    public static final int device_allinone_status_filling_mode_activated;
    public static final int device_allinone_status_filling_mode_deactivate;
    public static final int device_allinone_status_filling_mode_inactive;
    public static final int device_allinone_status_fillings_period;
    public static final int device_allinone_status_inlet_pressure;
    public static final int device_allinone_status_max_filling_charges;
    public static final int device_allinone_status_max_filling_duration;
    public static final int device_allinone_status_rawwaterhardness;
    public static final int device_allinone_status_recent_filling_volume;
    public static final int device_allinone_status_remaining_capacity;
    public static final int device_allinone_status_system_pressure;
    public static final int device_allinone_status_target_pressure;
    /**
     * The apdisconnecting loading-indicator pair puts bottom below top, 2131690055 and 2131690056,
     * since b precedes t. The other _bottom/_top pairs in the class follow the same order.
     */
    public static final int device_common_networking_loadingindicator_apdisconnecting_bottom = 2131690055;
    public static final int device_common_networking_loadingindicator_apdisconnecting_top = 2131690056;
    /**
     * The connectfailed prompt's two actions, connectmanually and retry, are blank finals at
     * 2131690057 and 2131690058. Its default, lostconnection and noautoconnect texts and its title
     * are inline, 2131690059 to 2131690062.
     */
    public static final int device_common_networking_prompt_connectfailed_action_connectmanually;
    public static final int device_common_networking_prompt_connectfailed_action_retry;
    public static final int device_common_networking_prompt_connectfailed_default_text = 2131690059;
    public static final int device_common_networking_prompt_connectfailed_lostconnection_text = 2131690060;
    public static final int device_common_networking_prompt_connectfailed_noautoconnect_text = 2131690061;
    public static final int device_common_networking_prompt_connectfailed_title = 2131690062;
    /**
     * connectmanually_action_copykey, text and title are inline, 2131690063 to 2131690065,
     * followed by the disconnectfailed text and title.
     */
    public static final int device_common_networking_prompt_connectmanually_action_copykey = 2131690063;
    public static final int device_common_networking_prompt_connectmanually_text = 2131690064;
    public static final int device_common_networking_prompt_connectmanually_title = 2131690065;
    public static final int device_common_networking_prompt_disconnectfailed_text = 2131690066;
    public static final int device_common_networking_prompt_disconnectfailed_title = 2131690067;
    /**
     * Common status labels take 2131690068 to 2131690083. They are blank finals except
     * connection_alert, connection_neverseen, connection_offline and connection_online.
     */
    public static final int device_common_status_accesspointtimeout;
    public static final int device_common_status_codenumber;
    public static final int device_common_status_connection;
    /**
     * device_common_status_connection has six variants: alert 2131690071, local 2131690072,
     * neverseen 2131690073, offline 2131690074, online 2131690075 and standby 2131690076. local
     * and standby are static-block values, so a switch can name only the other four.
     */
    public static final int device_common_status_connection_alert = 2131690071;
    public static final int device_common_status_connection_local;
    public static final int device_common_status_connection_neverseen = 2131690073;
    public static final int device_common_status_connection_offline = 2131690074;
    public static final int device_common_status_connection_online = 2131690075;
    public static final int device_common_status_connection_standby;
    public static final int device_common_status_firmware;
    public static final int device_common_status_gateway;
    public static final int device_common_status_ipaddress;
    public static final int device_common_status_macaddress;
    public static final int device_common_status_protocol;
    public static final int device_common_status_serialnumber;
    public static final int device_common_status_type;
    /**
     * Five hygiene-module status labels, all inline, 2131690084 to 2131690088; temperature_cold
     * precedes temperature_warm.
     */
    public static final int device_hygienemodule_status_flushperiod = 2131690084;
    public static final int device_hygienemodule_status_flushvolume = 2131690085;
    public static final int device_hygienemodule_status_stagnationperiod = 2131690086;
    public static final int device_hygienemodule_status_temperature_cold = 2131690087;
    public static final int device_hygienemodule_status_temperature_warm = 2131690088;
    /**
     * Twenty lex alarm reasons, 2131690089 to 2131690108. The reason, remedy and title blocks
     * share the same twenty suffixes in the same order, so remedy = reason + 20 and title = reason
     * + 40 in the current numbering. For example, BrineLevelHigh is 2131690089, 2131690109 and
     * 2131690129. Every lex alarm field is a blank final.
     */
    public static final int device_lex_status_alarm_reason_BrineLevelHigh;
    public static final int device_lex_status_alarm_reason_BrineLevelLow;
    public static final int device_lex_status_alarm_reason_ChlorGenerator;
    public static final int device_lex_status_alarm_reason_ConductivitySensorError;
    public static final int device_lex_status_alarm_reason_EndSwitch;
    public static final int device_lex_status_alarm_reason_ExternalSensorLeakage;
    public static final int device_lex_status_alarm_reason_LowSalt;
    public static final int device_lex_status_alarm_reason_MaxFlowLeakage;
    public static final int device_lex_status_alarm_reason_MicroLeakage;
    public static final int device_lex_status_alarm_reason_NoNetworkConnection;
    public static final int device_lex_status_alarm_reason_NoSalt;
    public static final int device_lex_status_alarm_reason_PressureSensorError;
    public static final int device_lex_status_alarm_reason_PressureTooHigh;
    public static final int device_lex_status_alarm_reason_PressureTooLow;
    public static final int device_lex_status_alarm_reason_TemperatureSensorError;
    public static final int device_lex_status_alarm_reason_TimeLeakage;
    public static final int device_lex_status_alarm_reason_TurbineBlocked;
    public static final int device_lex_status_alarm_reason_ValveMalfunction;
    public static final int device_lex_status_alarm_reason_VolumeLeakage;
    public static final int device_lex_status_alarm_reason_VolumeLeakageApproaching;
    /**
     * Lex remedies, 2131690109 to 2131690128. NoNetworkConnection sorts before NoSalt because N
     * precedes S.
     */
    public static final int device_lex_status_alarm_remedy_BrineLevelHigh;
    public static final int device_lex_status_alarm_remedy_BrineLevelLow;
    public static final int device_lex_status_alarm_remedy_ChlorGenerator;
    public static final int device_lex_status_alarm_remedy_ConductivitySensorError;
    public static final int device_lex_status_alarm_remedy_EndSwitch;
    public static final int device_lex_status_alarm_remedy_ExternalSensorLeakage;
    public static final int device_lex_status_alarm_remedy_LowSalt;
    public static final int device_lex_status_alarm_remedy_MaxFlowLeakage;
    public static final int device_lex_status_alarm_remedy_MicroLeakage;
    public static final int device_lex_status_alarm_remedy_NoNetworkConnection;
    public static final int device_lex_status_alarm_remedy_NoSalt;
    public static final int device_lex_status_alarm_remedy_PressureSensorError;
    public static final int device_lex_status_alarm_remedy_PressureTooHigh;
    public static final int device_lex_status_alarm_remedy_PressureTooLow;
    public static final int device_lex_status_alarm_remedy_TemperatureSensorError;
    public static final int device_lex_status_alarm_remedy_TimeLeakage;
    public static final int device_lex_status_alarm_remedy_TurbineBlocked;
    public static final int device_lex_status_alarm_remedy_ValveMalfunction;
    public static final int device_lex_status_alarm_remedy_VolumeLeakage;
    public static final int device_lex_status_alarm_remedy_VolumeLeakageApproaching;
    /**
     * Lex titles, 2131690129 to 2131690148. VolumeLeakageApproaching follows VolumeLeakage in each
     * block, since a name sorts after its own prefix.
     */
    public static final int device_lex_status_alarm_title_BrineLevelHigh;
    public static final int device_lex_status_alarm_title_BrineLevelLow;
    public static final int device_lex_status_alarm_title_ChlorGenerator;
    public static final int device_lex_status_alarm_title_ConductivitySensorError;
    public static final int device_lex_status_alarm_title_EndSwitch;
    public static final int device_lex_status_alarm_title_ExternalSensorLeakage;
    public static final int device_lex_status_alarm_title_LowSalt;
    public static final int device_lex_status_alarm_title_MaxFlowLeakage;
    public static final int device_lex_status_alarm_title_MicroLeakage;
    public static final int device_lex_status_alarm_title_NoNetworkConnection;
    public static final int device_lex_status_alarm_title_NoSalt;
    public static final int device_lex_status_alarm_title_PressureSensorError;
    public static final int device_lex_status_alarm_title_PressureTooHigh;
    public static final int device_lex_status_alarm_title_PressureTooLow;
    public static final int device_lex_status_alarm_title_TemperatureSensorError;
    public static final int device_lex_status_alarm_title_TimeLeakage;
    public static final int device_lex_status_alarm_title_TurbineBlocked;
    public static final int device_lex_status_alarm_title_ValveMalfunction;
    public static final int device_lex_status_alarm_title_VolumeLeakage;
    public static final int device_lex_status_alarm_title_VolumeLeakageApproaching;
    /**
     * Lex status labels, 2131690149 to 2131690159. device_lex_status_softeningsalt, at 2131690155,
     * is the single inline field in the run, between saltstorage and softvolume.
     */
    public static final int device_lex_status_currentflow;
    public static final int device_lex_status_rawwaterhardness;
    public static final int device_lex_status_regenerationinterval;
    public static final int device_lex_status_regenerationtime;
    public static final int device_lex_status_remainingcapacity;
    public static final int device_lex_status_saltstorage;
    public static final int device_lex_status_softeningsalt = 2131690155;
    public static final int device_lex_status_softvolume;
    public static final int device_lex_status_softwaterhardness;
    public static final int device_lex_status_type;
    public static final int device_lex_status_waterhardness;
    /**
     * SafeFloor access-point guide text and title, 2131690160 and 2131690161, both inline.
     */
    public static final int device_safefloor_guide_enableap_text = 2131690160;
    public static final int device_safefloor_guide_enableap_title = 2131690161;
    /**
     * SafeFloor alarm settings come as full and _short forms for the humidity and temperature
     * maxima and minima, each _short form one above its full form; for example, humidity_max is
     * 2131690164 and humidity_max_short is 2131690165. All sixteen SafeFloor status fields,
     * 2131690162 to 2131690177, are blank finals.
     */
    public static final int device_safefloor_status_alarm_disabled;
    public static final int device_safefloor_status_alarm_duration;
    public static final int device_safefloor_status_alarm_humidity_max;
    public static final int device_safefloor_status_alarm_humidity_max_short;
    public static final int device_safefloor_status_alarm_humidity_min;
    public static final int device_safefloor_status_alarm_humidity_min_short;
    public static final int device_safefloor_status_alarm_temperature_max;
    public static final int device_safefloor_status_alarm_temperature_max_short;
    public static final int device_safefloor_status_alarm_temperature_min;
    public static final int device_safefloor_status_alarm_temperature_min_short;
    public static final int device_safefloor_status_battery;
    public static final int device_safefloor_status_humidity;
    public static final int device_safefloor_status_leakdetected;
    public static final int device_safefloor_status_serverconnectperiod;
    public static final int device_safefloor_status_temperature;
    public static final int device_safefloor_status_weathermeasureperiod;
    /**
     * Ten SafeT alarm reasons, all inline, 2131690178 to 2131690187. Unlike the allinone, lex and
     * safetech families, SafeT has no title fields, only reasons and remedies, and remedy = reason
     * + 10. For example, AwayLeakage is 2131690178 and its remedy is 2131690188.
     */
    public static final int device_safet_status_alarm_reason_AwayLeakage = 2131690178;
    public static final int device_safet_status_alarm_reason_EndSwitch = 2131690179;
  
    /**
     * ExternalSensor1Leakage and ExternalSensor2Leakage are numbered separately here, while lex
     * and safetech each have a single ExternalSensorLeakage.
     */
    public static final int device_safet_status_alarm_reason_ExternalSensor1Leakage = 2131690180;
    public static final int device_safet_status_alarm_reason_ExternalSensor2Leakage = 2131690181;
    public static final int device_safet_status_alarm_reason_MaxFlowLeakage = 2131690182;
    public static final int device_safet_status_alarm_reason_MicroLeakage = 2131690183;
    public static final int device_safet_status_alarm_reason_TimeFlowExceeded = 2131690184;
    public static final int device_safet_status_alarm_reason_TimeLeakage = 2131690185;
    public static final int device_safet_status_alarm_reason_TurbineBlocked = 2131690186;
    public static final int device_safet_status_alarm_reason_VolumeLeakage = 2131690187;
    /**
     * SafeT remedies, 2131690188 to 2131690197, in the same suffix order as the reasons.
     */
    public static final int device_safet_status_alarm_remedy_AwayLeakage = 2131690188;
    public static final int device_safet_status_alarm_remedy_EndSwitch = 2131690189;
    public static final int device_safet_status_alarm_remedy_ExternalSensor1Leakage = 2131690190;
    public static final int device_safet_status_alarm_remedy_ExternalSensor2Leakage = 2131690191;
    public static final int device_safet_status_alarm_remedy_MaxFlowLeakage = 2131690192;
    public static final int device_safet_status_alarm_remedy_MicroLeakage = 2131690193;
    public static final int device_safet_status_alarm_remedy_TimeFlowExceeded = 2131690194;
    public static final int device_safet_status_alarm_remedy_TimeLeakage = 2131690195;
    public static final int device_safet_status_alarm_remedy_TurbineBlocked = 2131690196;
    public static final int device_safet_status_alarm_remedy_VolumeLeakage = 2131690197;
    /**
     * SafeT status labels, 2131690198 to 2131690212, are all blank finals. The leaksetting names
     * cover absence end, planned time and start, absent, present, and the max uninterrupted flow
     * time with its _disabled form.
     */
    public static final int device_safet_status_batteryvoltage;
    public static final int device_safet_status_cumulatedvolume;
    public static final int device_safet_status_currentflow;
    public static final int device_safet_status_inputpressure;
    public static final int device_safet_status_leakprotection;
    public static final int device_safet_status_leakprotection_deactivatedfor;
    public static final int device_safet_status_leaksetting_absence_end;
    public static final int device_safet_status_leaksetting_absence_plannedtime;
    public static final int device_safet_status_leaksetting_absence_start;
    public static final int device_safet_status_leaksetting_absent;
    public static final int device_safet_status_leaksetting_maxuninterruptedflowtime;
    public static final int device_safet_status_leaksetting_maxuninterruptedflowtime_disabled;
    public static final int device_safet_status_leaksetting_present;
    public static final int device_safet_status_temperature;
    public static final int device_safet_status_valve;
    /**
     * device_safetech_defaultvalue_newprofilename 2131690213 is a blank final; it sorts before the
     * guide names because d precedes g.
     */
    public static final int device_safetech_defaultvalue_newprofilename;
    /**
     * The SafeTech enableap guide pair is inline, 2131690214 and 2131690215. The pairing text and
     * water-hardness guide texts that follow are blank finals.
     */
    public static final int device_safetech_guide_enableap_text = 2131690214;
    public static final int device_safetech_guide_enableap_title = 2131690215;
    public static final int device_safetech_guide_pairing_text;
    /**
     * Four water-hardness guide texts take 2131690217 to 2131690220: green, main, red and yellow.
     * main sorts between green and red, so the colour texts are not contiguous.
     */
    public static final int device_safetech_guide_waterhardness_text_green;
    public static final int device_safetech_guide_waterhardness_text_main;
    public static final int device_safetech_guide_waterhardness_text_red;
    public static final int device_safetech_guide_waterhardness_text_yellow;
    /**
     * activeprofile, at 2131690221, precedes the alarm blocks because ac precedes al.
     * device_safetech_status_profile at 2131690272 is a separate ID.
     */
    public static final int device_safetech_status_activeprofile;
    /**
     * Fourteen SafeTech alarm reasons, 2131690222 to 2131690235, with remedies and titles in the
     * same suffix order. So remedy = reason + 14 and title = reason + 28 in the current numbering;
     * for example, ConductivitySensorError is 2131690222, 2131690236 and 2131690250.
     * IncreasedWaterHardness occurs in no other alarm family.
     */
    public static final int device_safetech_status_alarm_reason_ConductivitySensorError;
    public static final int device_safetech_status_alarm_reason_EndSwitch;
    public static final int device_safetech_status_alarm_reason_ExternalSensorLeakage;
    public static final int device_safetech_status_alarm_reason_IncreasedWaterHardness;
    public static final int device_safetech_status_alarm_reason_LowBattery;
    public static final int device_safetech_status_alarm_reason_MaxFlowLeakage;
    public static final int device_safetech_status_alarm_reason_MicroLeakage;
    public static final int device_safetech_status_alarm_reason_NoNetworkConnection;
    public static final int device_safetech_status_alarm_reason_PressureSensorError;
    public static final int device_safetech_status_alarm_reason_TemperatureSensorError;
    public static final int device_safetech_status_alarm_reason_TimeLeakage;
    public static final int device_safetech_status_alarm_reason_TurbineBlocked;
    public static final int device_safetech_status_alarm_reason_VolumeLeakage;
    public static final int device_safetech_status_alarm_reason_VolumeLeakageApproaching;
    /**
     * SafeTech remedies, 2131690236 to 2131690249. Like every SafeTech alarm field, they are blank
     * finals.
     */
    public static final int device_safetech_status_alarm_remedy_ConductivitySensorError;
    public static final int device_safetech_status_alarm_remedy_EndSwitch;
    public static final int device_safetech_status_alarm_remedy_ExternalSensorLeakage;
    public static final int device_safetech_status_alarm_remedy_IncreasedWaterHardness;
    public static final int device_safetech_status_alarm_remedy_LowBattery;
    public static final int device_safetech_status_alarm_remedy_MaxFlowLeakage;
    public static final int device_safetech_status_alarm_remedy_MicroLeakage;
    public static final int device_safetech_status_alarm_remedy_NoNetworkConnection;
    public static final int device_safetech_status_alarm_remedy_PressureSensorError;
    public static final int device_safetech_status_alarm_remedy_TemperatureSensorError;
    public static final int device_safetech_status_alarm_remedy_TimeLeakage;
    public static final int device_safetech_status_alarm_remedy_TurbineBlocked;
    public static final int device_safetech_status_alarm_remedy_VolumeLeakage;
    public static final int device_safetech_status_alarm_remedy_VolumeLeakageApproaching;
    /**
     * SafeTech titles, 2131690250 to 2131690263.
     */
    public static final int device_safetech_status_alarm_title_ConductivitySensorError;
    public static final int device_safetech_status_alarm_title_EndSwitch;
    public static final int device_safetech_status_alarm_title_ExternalSensorLeakage;
    public static final int device_safetech_status_alarm_title_IncreasedWaterHardness;
    public static final int device_safetech_status_alarm_title_LowBattery;
    public static final int device_safetech_status_alarm_title_MaxFlowLeakage;
    public static final int device_safetech_status_alarm_title_MicroLeakage;
    public static final int device_safetech_status_alarm_title_NoNetworkConnection;
    public static final int device_safetech_status_alarm_title_PressureSensorError;
    public static final int device_safetech_status_alarm_title_TemperatureSensorError;
    public static final int device_safetech_status_alarm_title_TimeLeakage;
    public static final int device_safetech_status_alarm_title_TurbineBlocked;
    public static final int device_safetech_status_alarm_title_VolumeLeakage;
    public static final int device_safetech_status_alarm_title_VolumeLeakageApproaching;
    /**
     * SafeTech status labels run 2131690264 to 2131690284. leakprotect_status 2131690268,
     * valve_closed 2131690280 and valve_opened 2131690281 are inline; the rest are static-block
     * values.
     */
    public static final int device_safetech_status_currentflow;
    public static final int device_safetech_status_flowleakage;
    public static final int device_safetech_status_inputpressure;
    public static final int device_safetech_status_leakprotect_disabled;
    public static final int device_safetech_status_leakprotect_status = 2131690268;
    public static final int device_safetech_status_learningphase;
    public static final int device_safetech_status_learningphase_timeleft;
    public static final int device_safetech_status_microleakage;
    public static final int device_safetech_status_profile;
    /**
     * profile_returntime and profile_returntime_never are consecutive, 2131690273 and 2131690274.
     * devicesettings_safetech_profile_label_returntime is a different ID.
     */
    public static final int device_safetech_status_profile_returntime;
    public static final int device_safetech_status_profile_returntime_never;
    /**
     * screenrotation and its default and rotated forms take 2131690275 to 2131690277.
     */
    public static final int device_safetech_status_screenrotation;
    public static final int device_safetech_status_screenrotation_default;
    public static final int device_safetech_status_screenrotation_rotated;
    public static final int device_safetech_status_timeleakage;
    public static final int device_safetech_status_valve;
    /**
     * valve_closed and valve_opened are inline, while the valve heading just above, 2131690279, is
     * a blank final. devicedetails_safetech_control_valve_close and _open are separate inline IDs.
     */
    public static final int device_safetech_status_valve_closed = 2131690280;
    public static final int device_safetech_status_valve_opened = 2131690281;
    public static final int device_safetech_status_volumeleakage;
    public static final int device_safetech_status_waterhardness;
    public static final int device_safetech_status_watertemperature;
    /**
     * Four common device-detail buttons, 2131690285 to 2131690288: paireddevices, settings,
     * statistics and status. SafeFloor has its own paireddevices and statistics buttons at
     * 2131690291 and 2131690292.
     */
    public static final int devicedetails_common_button_paireddevices = 2131690285;
    public static final int devicedetails_common_button_settings = 2131690286;
    public static final int devicedetails_common_button_statistics = 2131690287;
    public static final int devicedetails_common_button_status = 2131690288;
    /**
     * Names containing offlineunavailable or onlineonly appear here and in
     * devicesettings_safetech_prompt_pairingonlineonly_text, selflearningonlineonly_text and
     * devicestatistics_common_prompt_onlineonly. Each is a separate ID.
     */
    public static final int devicedetails_common_prompt_featureofflineunavailable_text = 2131690289;
    public static final int devicedetails_common_title_local = 2131690290;
    public static final int devicedetails_safefloor_button_paireddevices = 2131690291;
    public static final int devicedetails_safefloor_button_statistics = 2131690292;
    public static final int devicedetails_safetech_control_valve_close = 2131690293;
    public static final int devicedetails_safetech_control_valve_open = 2131690294;
    public static final int devicedetails_safetech_label_valve = 2131690295;
    /**
     * devicelist_button_adddevice 2131690296, registration_button_adddevice 2131690820 and
     * AddDevice 2131689473 are three separate add-device IDs.
     */
    public static final int devicelist_button_adddevice = 2131690296;
    public static final int devicelist_label_paireddevices = 2131690297;
    /**
     * The deviceoffline prompt has two actions plus a text and a title, 2131690298 to 2131690301,
     * all blank finals. They sit between the inline paireddevices label and devicename.
     */
    public static final int devicelist_prompt_deviceoffline_action_connecttoap;
    public static final int devicelist_prompt_deviceoffline_action_showlaststatus;
    public static final int devicelist_prompt_deviceoffline_text;
    public static final int devicelist_prompt_deviceoffline_title;
    /**
     * devicename and devicenameTitle are inline, 2131690302 and 2131690303.
     * registration_placeholder_devicename and registration_segmenttitle_devicename are further
     * device-name IDs.
     */
    public static final int devicename = 2131690302;
    public static final int devicenameTitle = 2131690303;
    /**
     * The devicesettings_allinone fields from capacity_warning_threshold to fill_cycles_period,
     * 2131690304 to 2131690319, are blank finals. initial_filling, leakage_protection and
     * manual_filling after them are inline.
     */
    public static final int devicesettings_allinone_capacity_warning_threshold;
    public static final int devicesettings_allinone_cartridge_change;
    /**
     * Cartridge change steps 0 to 4 each have a button and a text. Buttons come first in the sort,
     * so text_stepN = button_stepN + 5: button_step0 is 2131690306 and text_step0 is 2131690311,
     * while button_step4 is 2131690310 and text_step4 is 2131690315.
     */
    public static final int devicesettings_allinone_cartridge_change_button_step0;
    public static final int devicesettings_allinone_cartridge_change_button_step1;
    public static final int devicesettings_allinone_cartridge_change_button_step2;
    public static final int devicesettings_allinone_cartridge_change_button_step3;
    public static final int devicesettings_allinone_cartridge_change_button_step4;
    public static final int devicesettings_allinone_cartridge_change_text_step0;
    public static final int devicesettings_allinone_cartridge_change_text_step1;
    public static final int devicesettings_allinone_cartridge_change_text_step2;
    public static final int devicesettings_allinone_cartridge_change_text_step3;
    public static final int devicesettings_allinone_cartridge_change_text_step4;
    public static final int devicesettings_allinone_cartridge_size;
    public static final int devicesettings_allinone_cartridge_type;
    public static final int devicesettings_allinone_fill_cycles;
    public static final int devicesettings_allinone_fill_cycles_period;
    public static final int devicesettings_allinone_initial_filling = 2131690320;
    public static final int devicesettings_allinone_leakage_protection = 2131690321;
    public static final int devicesettings_allinone_manual_filling = 2131690322;
    /**
     * Max filling charges and duration, no_cartridge and the cartridge-size prompt are blank
     * finals, 2131690323 to 2131690326.
     */
    public static final int devicesettings_allinone_max_filling_charges;
    public static final int devicesettings_allinone_max_filling_duration;
    public static final int devicesettings_allinone_no_cartridge;
    public static final int devicesettings_allinone_prompt_cartridge_size;
    /**
     * Firmware-update prompts recur per family with confirm, guide and message names. allinone has
     * 2131690327 to 2131690329, safefloor has 2131690420 to 2131690423 with an extra guide_short,
     * and safetech has 2131690464 to 2131690466. In the allinone and safetech groups, confirm and
     * guide are blank finals and message is inline.
     */
    public static final int devicesettings_allinone_prompt_firmwareupdate_confirm;
    public static final int devicesettings_allinone_prompt_firmwareupdate_guide;
    public static final int devicesettings_allinone_prompt_firmwareupdate_message = 2131690329;
    public static final int devicesettings_allinone_raw_water_hardness;
    public static final int devicesettings_allinone_soft_water_hardness;
    /**
     * Allinone statistics take 2131690332 to 2131690337: fillcycles, filling_volume with its
     * current_month, current_week and current_year forms, and recent_filling_volume. There is no
     * current_day form here, unlike devicesettings_common_statistics_consumption_currentday.
     */
    public static final int devicesettings_allinone_statistics_fillcycles;
    public static final int devicesettings_allinone_statistics_filling_volume;
    public static final int devicesettings_allinone_statistics_filling_volume_current_month;
    public static final int devicesettings_allinone_statistics_filling_volume_current_week;
    public static final int devicesettings_allinone_statistics_filling_volume_current_year;
    public static final int devicesettings_allinone_statistics_recent_filling_volume;
    public static final int devicesettings_allinone_target_pressure;
    public static final int devicesettings_allinone_title = 2131690339;
    /**
     * The common connection settings mix storage kinds. button_connection, button_changenetwork,
     * label_connectiontype and label_protocol are inline, while label_localconnection,
     * label_onlineconnection, label_wifilist and label_wifissid are static-block values.
     */
    public static final int devicesettings_common_button_connection = 2131690340;
    public static final int devicesettings_common_connection_button_changenetwork = 2131690341;
    public static final int devicesettings_common_connection_label_connectiontype = 2131690342;
    public static final int devicesettings_common_connection_label_localconnection;
    public static final int devicesettings_common_connection_label_onlineconnection;
    public static final int devicesettings_common_connection_label_protocol = 2131690345;
    public static final int devicesettings_common_connection_label_wifilist;
    public static final int devicesettings_common_connection_label_wifissid;
    /**
     * This group spells the indicator loadindicator, while device_common_networking, registration
     * and statistics use loadingindicator, so a search by one spelling misses the other. The
     * connectingwifi and wifiscan pairs each put bottom one below top.
     */
    public static final int devicesettings_common_connection_loadindicator_connectingwifi_bottom = 2131690348;
    public static final int devicesettings_common_connection_loadindicator_connectingwifi_top = 2131690349;
    public static final int devicesettings_common_connection_loadindicator_wifiscan_bottom = 2131690350;
    public static final int devicesettings_common_connection_loadindicator_wifiscan_top = 2131690351;
    /**
     * The prompts for changing Wi-Fi, entering credentials, change failure and success, the wifi
     * key and search failure take 2131690352 to 2131690366 and are blank finals. The
     * wifisearchtimeout text and title follow as inline values.
     */
    public static final int devicesettings_common_connection_prompt_changewifi_action_connect;
    public static final int devicesettings_common_connection_prompt_changewifi_action_decline;
    public static final int devicesettings_common_connection_prompt_changewifi_text;
    public static final int devicesettings_common_connection_prompt_changewifi_title;
    public static final int devicesettings_common_connection_prompt_entercredentials_text;
    public static final int devicesettings_common_connection_prompt_entercredentials_title;
    public static final int devicesettings_common_connection_prompt_wifichangefailed_text;
    public static final int devicesettings_common_connection_prompt_wifichangefailed_title;
    public static final int devicesettings_common_connection_prompt_wifichangesuccess_text;
    public static final int devicesettings_common_connection_prompt_wifichangesuccess_title;
    public static final int devicesettings_common_connection_prompt_wifikey_keyplaceholder;
    public static final int devicesettings_common_connection_prompt_wifikey_text;
    public static final int devicesettings_common_connection_prompt_wifikey_title;
    public static final int devicesettings_common_connection_prompt_wifisearchfailed_text;
    public static final int devicesettings_common_connection_prompt_wifisearchfailed_title;
    public static final int devicesettings_common_connection_prompt_wifisearchtimeout_text = 2131690367;
    public static final int devicesettings_common_connection_prompt_wifisearchtimeout_title = 2131690368;
    public static final int devicesettings_common_connection_title = 2131690369;
    /**
     * devicesettings_common_firmwareupdate and its guide are inline, while success_message and
     * title are blank finals at 2131690372 and 2131690373.
     */
    public static final int devicesettings_common_firmwareupdate = 2131690370;
    public static final int devicesettings_common_prompt_firmwareupdate_guide = 2131690371;
    public static final int devicesettings_common_prompt_firmwareupdate_success_message;
    public static final int devicesettings_common_prompt_firmwareupdate_title;
    /**
     * The common consumption statistics, all inline, take 2131690374 to 2131690380: currentday,
     * currentweek, currentyear and previousyear, then salt_inkilogram, water_incubic and
     * water_maxvolume. devicesettings_safetech_statistics_* holds a parallel set under different
     * names.
     */
    public static final int devicesettings_common_statistics_consumption_currentday = 2131690374;
    public static final int devicesettings_common_statistics_consumption_currentweek = 2131690375;
    public static final int devicesettings_common_statistics_consumption_currentyear = 2131690376;
    public static final int devicesettings_common_statistics_consumption_previousyear = 2131690377;
    public static final int devicesettings_common_statistics_consumption_salt_inkilogram = 2131690378;
    public static final int devicesettings_common_statistics_consumption_water_incubic = 2131690379;
    public static final int devicesettings_common_statistics_consumption_water_maxvolume = 2131690380;
    /**
     * The humidity and temperature statistics labels each have average, heading, maximum and
     * minimum. heading is inline and the other three are blank finals, so heading sits between
     * average and maximum: 2131690381, 2131690382, 2131690383.
     */
    public static final int devicesettings_common_statistics_label_humidity_average;
    public static final int devicesettings_common_statistics_label_humidity_heading = 2131690382;
    public static final int devicesettings_common_statistics_label_humidity_maximum;
    public static final int devicesettings_common_statistics_label_humidity_minimum;
    /**
     * needmoredata and nodata are consecutive blank finals, 2131690385 and 2131690386.
     */
    public static final int devicesettings_common_statistics_label_needmoredata;
    public static final int devicesettings_common_statistics_label_nodata;
    public static final int devicesettings_common_statistics_label_temperatures_average;
    public static final int devicesettings_common_statistics_label_temperatures_heading = 2131690388;
    public static final int devicesettings_common_statistics_label_temperatures_maximum;
    public static final int devicesettings_common_statistics_label_temperatures_minimum;
    /**
     * The year legends and temporarilyoffline take 2131690391 to 2131690393. The statistics
     * loading indicator after them uses the loadingindicator spelling.
     */
    public static final int devicesettings_common_statistics_legend_currentyear = 2131690391;
    public static final int devicesettings_common_statistics_legend_previousyear = 2131690392;
    public static final int devicesettings_common_statistics_legend_temporarilyoffline = 2131690393;
    public static final int devicesettings_common_statistics_loadingindicator_waitingonstatdata_bottom = 2131690394;
    public static final int devicesettings_common_statistics_loadingindicator_waitingonstatdata_top = 2131690395;
    /**
     * Timeframe choices month, week and year take 2131690396 to 2131690398; there is no day
     * timeframe.
     */
    public static final int devicesettings_common_statistics_segmentcontrol_timeframe_month = 2131690396;
    public static final int devicesettings_common_statistics_segmentcontrol_timeframe_week = 2131690397;
    public static final int devicesettings_common_statistics_segmentcontrol_timeframe_year = 2131690398;
    public static final int devicesettings_common_statistics_title = 2131690399;
    /**
     * The onlinestatus descriptor at 2131690400 and the status sections device, filling_mode,
     * general, leakage, network and watertreatment, 2131690401 to 2131690406, are all blank
     * finals.
     */
    public static final int devicesettings_common_status_descriptor_onlinestatus;
    public static final int devicesettings_common_status_section_device;
    public static final int devicesettings_common_status_section_filling_mode;
    public static final int devicesettings_common_status_section_general;
    public static final int devicesettings_common_status_section_leakage;
    public static final int devicesettings_common_status_section_network;
    public static final int devicesettings_common_status_section_watertreatment;
    public static final int devicesettings_common_status_title = 2131690407;
    /**
     * In the lex settings, leakageprotection and pairing_text_guide are inline. The regeneration
     * prompt and the interval, isrunning, startnow and time labels, 2131690410 to 2131690415, are
     * blank finals.
     */
    public static final int devicesettings_lex_leakageprotection = 2131690408;
    public static final int devicesettings_lex_pairing_text_guide = 2131690409;
    public static final int devicesettings_lex_prompt_regenerationstart_text;
    public static final int devicesettings_lex_prompt_regenerationstart_title;
    public static final int devicesettings_lex_regeneration_interval;
    public static final int devicesettings_lex_regeneration_isrunning;
    public static final int devicesettings_lex_regeneration_startnow;
    public static final int devicesettings_lex_regeneration_time;
    public static final int devicesettings_lex_title = 2131690416;
    public static final int devicesettings_lex_watertreatment = 2131690417;
    public static final int devicesettings_safefloor_prompt_factoryreset_confirm = 2131690418;
    public static final int devicesettings_safefloor_prompt_factoryreset_message = 2131690419;
    public static final int devicesettings_safefloor_prompt_firmwareupdate_confirm = 2131690420;
    public static final int devicesettings_safefloor_prompt_firmwareupdate_guide;
    public static final int devicesettings_safefloor_prompt_firmwareupdate_guide_short = 2131690422;
    public static final int devicesettings_safefloor_prompt_firmwareupdate_message = 2131690423;
    public static final int devicesettings_safefloor_title = 2131690424;
    public static final int devicesettings_safet_button_leakprotect_deactivate;
    public static final int devicesettings_safet_button_leakprotect_inactive;
    public static final int devicesettings_safet_button_setabsence_end;
    public static final int devicesettings_safet_button_setabsence_end_secondtext = 2131690428;
    public static final int devicesettings_safet_button_setabsence_start;
    public static final int devicesettings_safet_button_setabsence_start_secondtext = 2131690430;
    public static final int devicesettings_safet_title = 2131690431;
    public static final int devicesettings_safetech_button_addprofile = 2131690432;
    public static final int devicesettings_safetech_button_factoryreset = 2131690433;
    public static final int devicesettings_safetech_button_firmwareupdate = 2131690434;
    public static final int devicesettings_safetech_button_rotatedisplay;
    public static final int devicesettings_safetech_button_selflearning = 2131690436;
    public static final int devicesettings_safetech_loadindicator_creatingprofile_bottom = 2131690437;
    public static final int devicesettings_safetech_loadindicator_creatingprofile_top = 2131690438;
    public static final int devicesettings_safetech_pairing_button_pairdevice;
    public static final int devicesettings_safetech_pairing_no_devices;
    public static final int devicesettings_safetech_pairing_prompt_title;
    public static final int devicesettings_safetech_pairing_select_safefloor;
    public static final int devicesettings_safetech_pairing_text_failure;
    public static final int devicesettings_safetech_pairing_text_guide;
    public static final int devicesettings_safetech_pairing_text_success;
    public static final int devicesettings_safetech_pairing_text_unpair_action;
    public static final int devicesettings_safetech_pairing_text_unpair_failure;
    public static final int devicesettings_safetech_pairing_text_unpair_prompt;
    public static final int devicesettings_safetech_pairing_text_unpair_success;
    public static final int devicesettings_safetech_pairing_text_unpair_title;
    public static final int devicesettings_safetech_pairing_title = 2131690451;
    public static final int devicesettings_safetech_profile_button_delete = 2131690452;
    public static final int devicesettings_safetech_profile_label_buzzer = 2131690453;
    public static final int devicesettings_safetech_profile_label_flow = 2131690454;
    public static final int devicesettings_safetech_profile_label_microleakage = 2131690455;
    public static final int devicesettings_safetech_profile_label_returntime;
    public static final int devicesettings_safetech_profile_label_time = 2131690457;
    public static final int devicesettings_safetech_profile_label_volume = 2131690458;
    public static final int devicesettings_safetech_profile_prompt_confirmdeletion_title = 2131690459;
    public static final int devicesettings_safetech_profile_prompt_editname_title;
    public static final int devicesettings_safetech_profile_titleprefix;
    public static final int devicesettings_safetech_prompt_factoryreset_confirm = 2131690462;
    public static final int devicesettings_safetech_prompt_factoryreset_message = 2131690463;
    public static final int devicesettings_safetech_prompt_firmwareupdate_confirm;
    public static final int devicesettings_safetech_prompt_firmwareupdate_guide;
    public static final int devicesettings_safetech_prompt_firmwareupdate_message = 2131690466;
    public static final int devicesettings_safetech_prompt_pairingonlineonly_text;
    public static final int devicesettings_safetech_prompt_selflearningonlineonly_text;
    public static final int devicesettings_safetech_selflearning_button_addprofile = 2131690469;

    public static final int devicesettings_safetech_selflearning_button_forgetslp = 2131690470;

    public static final int devicesettings_safetech_selflearning_button_newslp = 2131690471;

    public static final int devicesettings_safetech_selflearning_button_startselflearning = 2131690472;

    public static final int devicesettings_safetech_selflearning_label_currentprofile = 2131690473;

    public static final int devicesettings_safetech_selflearning_label_introductiontext = 2131690474;

    public static final int devicesettings_safetech_selflearning_label_maxflow = 2131690475;

    public static final int devicesettings_safetech_selflearning_label_notimerange;

    public static final int devicesettings_safetech_selflearning_label_pickduration;

    public static final int devicesettings_safetech_selflearning_label_resultvalues = 2131690478;

    public static final int devicesettings_safetech_selflearning_label_savevalues = 2131690479;

    public static final int devicesettings_safetech_selflearning_label_selflearnduration;

    public static final int devicesettings_safetech_selflearning_label_time = 2131690481;

    public static final int devicesettings_safetech_selflearning_label_timeleft = 2131690482;

    public static final int devicesettings_safetech_selflearning_label_timerange;

    public static final int devicesettings_safetech_selflearning_label_volume = 2131690484;

    public static final int devicesettings_safetech_selflearning_prompt_forgetslp_cancel = 2131690485;

    public static final int devicesettings_safetech_selflearning_prompt_forgetslp_ok = 2131690486;

    public static final int devicesettings_safetech_selflearning_prompt_forgetslp_text = 2131690487;

    public static final int devicesettings_safetech_selflearning_prompt_forgetslp_title = 2131690488;

    public static final int devicesettings_safetech_selflearning_title_notrunning;

    public static final int devicesettings_safetech_selflearning_title_results;

    public static final int devicesettings_safetech_selflearning_title_running;

    public static final int devicesettings_safetech_statistics_consumptioncurrentday = 2131690492;

    public static final int devicesettings_safetech_statistics_consumptioncurrentweek = 2131690493;

    public static final int devicesettings_safetech_statistics_consumptioncurrentyear = 2131690494;

    public static final int devicesettings_safetech_statistics_consumptionpreviousyear = 2131690495;

    public static final int devicesettings_safetech_statistics_maxvolume = 2131690496;

    public static final int devicesettings_safetech_statistics_waterconsumption = 2131690497;

    public static final int devicesettings_safetech_title = 2131690498;

    public static final int devicestatistics_common_prompt_onlineonly;

    public static final int differenzdruck = 2131690500;

    public static final int dk0 = 2131690501;

    public static final int dk1 = 2131690502;

    public static final int dk100 = 2131690503;

    public static final int dk140 = 2131690504;

    public static final int dk141 = 2131690505;

    public static final int dk160 = 2131690506;

    public static final int dk2 = 2131690507;

    public static final int dk20 = 2131690508;

    public static final int dk3 = 2131690509;

    public static final int dk4 = 2131690510;

    public static final int dk40 = 2131690511;

    public static final int dk5 = 2131690512;

    public static final int dk60 = 2131690513;

    public static final int dk61 = 2131690514;

    public static final int dk62 = 2131690515;

    public static final int dk63 = 2131690516;

    public static final int dk80 = 2131690517;

    public static final int dk80_l10 = 2131690518;

    public static final int dk80_l20 = 2131690519;

    public static final int dk80_l30 = 2131690520;

    public static final int dk80_lps = 2131690521;

    public static final int dk80_rfioc = 2131690522;

    public static final int dkv100_27;

    public static final int dkv1_1 = 2131690524;

    public static final int dkv1_13 = 2131690525;

    public static final int dkv1_14 = 2131690526;

    public static final int dkv20_16 = 2131690527;

    public static final int dkv25_26 = 2131690528;

    public static final int dkv2_17 = 2131690529;

    public static final int dkv2_18 = 2131690530;

    public static final int dkv2_2 = 2131690531;

    public static final int dkv35 = 2131690532;

    public static final int dkv38 = 2131690533;

    public static final int dkv3_0 = 2131690534;

    public static final int dkv3_10 = 2131690535;

    public static final int dkv3_3 = 2131690536;

    public static final int dkv3_4 = 2131690537;

    public static final int dkv3_7 = 2131690538;

    public static final int dkv3_8 = 2131690539;

    public static final int dkv4_11 = 2131690540;

    public static final int dkv4_15 = 2131690541;

    public static final int dkv4_5 = 2131690542;

    public static final int dkv5_12 = 2131690543;

    public static final int dkv60_21 = 2131690544;

    public static final int dkv61_22 = 2131690545;

    public static final int dkv62_23 = 2131690546;

    public static final int dkv63_24 = 2131690547;

    public static final int dkv80_25 = 2131690548;

    public static final int drucksensor = 2131690549;

    public static final int drufisyr = 2131690550;

    public static final int einbauart = 2131690551;

    public static final int einbauartdezentral = 2131690552;

    public static final int einbauartzentral = 2131690553;

    public static final int eingangshaerte = 2131690554;

    public static final int enable_location_prompt_text;

    public static final int enable_location_prompt_title;

    public static final int enable_wifi_prompt_text;

    public static final int enable_wifi_prompt_title;

    public static final int endzeit;

    public static final int enterCode;

    public static final int enterValidInput;

    public static final int enterValidPassword = 2131690562;

    public static final int enterValidPassword8;

    public static final int error;

    public static final int ersatzteilkatalog = 2131690565;

    public static final int erstbefuellung = 2131690566;

    public static final int externeralarmausgang = 2131690567;

    public static final int fab_transformation_scrim_behavior = 2131690568;

    public static final int fab_transformation_sheet_behavior = 2131690569;

    public static final int factoryreset = 2131690570;

    public static final int faq = 2131690571;

    public static final int faqtitle = 2131690572;

    public static final int fax;

    public static final int filtervorhanden = 2131690574;

    public static final int firma = 2131690575;

    public static final int firmware;

    public static final int freischaltcode;

    public static final int frischer_Wind = 2131690578;

    public static final int fuellenDeaktivieren;

    public static final int fuellenDeaktiviert;

    public static final int fuellungenGesamt = 2131690581;

    public static final int fuellvolumen = 2131690582;

    public static final int gallon;

    public static final int geoeffnet;

    public static final int gesamt;

    public static final int geschlossen;

    public static final int gewuenschterLeitwert = 2131690587;

    public static final int gezapftesVolumen = 2131690588;

    public static final int halle = 2131690589;

    public static final int hide_bottom_view_on_scroll_behavior = 2131690590;

    public static final int hinweis;

    public static final int hinweisBlockedText = 2131690592;

    public static final int hinweisBlockedTitle;

    public static final int hinweisFuellungText = 2131690594;

    public static final int hinweisFuellungTitle = 2131690595;

    public static final int hinweisInlinerStartText = 2131690596;

    public static final int hinweisInlinerStopText = 2131690597;

    public static final int hinweisInlinerTitle = 2131690598;

    public static final int hinweisRegenerationText;

    public static final int hinweisRegenerationTitle;

    public static final int hinweisSaveButtonCancel = 2131690601;

    public static final int hinweisSaveButtonSave = 2131690602;

    public static final int hinweisSaveText = 2131690603;

    public static final int hinweisSaveTitle = 2131690604;

    public static final int hinweisSpuelung2Text = 2131690605;

    public static final int hinweisSpuelungText;

    public static final int hinweisSpuelungTitle;

    public static final int hinweisdate;

    public static final int hour;

    public static final int hve;

    public static final int hvePlus;

    public static final int hwe;

    public static final int hygienemodul;

    public static final int impuls = 2131690614;

    public static final int inaktiv;

    public static final int infobox_loginscreen_syrcode2_registration_text = 2131690616;

    public static final int infobox_loginscreen_syrconnect_connectremote;

    public static final int infobox_loginscreen_syrconnect_registration_text;

    public static final int infobox_mainscreen_qrscanner_text = 2131690619;

    public static final int infobox_mainscreen_qrscanner_title = 2131690620;

    public static final int infobox_mainscreen_syrcode2_text;

    public static final int infobox_mainscreen_syrcode2_title = 2131690622;

    public static final int infobox_mainscreen_syrconnect_text = 2131690623;

    public static final int infobox_mainscreen_syrconnect_title = 2131690624;

    public static final int installation_connect_manually = 2131690625;

    public static final int installation_connect_manually_guide = 2131690626;

    public static final int installation_couldnt_connect = 2131690627;

    public static final int installation_couldnt_connect_automatically = 2131690628;

    public static final int installation_couldnt_connect_automatically_title = 2131690629;

    public static final int installation_couldnt_connect_title = 2131690630;

    public static final int installation_couldnt_connect_wlan = 2131690631;

    public static final int installation_lost_connection = 2131690632;

    public static final int installation_retry;

    public static final int internet;

    public static final int istdruck = 2131690635;

    public static final int ja;

    public static final int jahr = 2131690637;

    public static final int kalt;

    public static final int kartuschengroesse = 2131690639;

    public static final int kartuschenkapazitaetMeldung = 2131690640;

    public static final int kartuschentyp;

    public static final int keinTurbinensignalSeit;

    public static final int keineMessenInfo = 2131690643;

    public static final int keinekamera = 2131690644;

    public static final int keinekameratext = 2131690645;

    public static final int keinrelais = 2131690646;

    public static final int kg;

    public static final int kontaktSyrConnect = 2131690648;

    public static final int kontaktSyrConnectSubtitle = 2131690649;

    public static final int kontaktdeutschland = 2131690650;

    public static final int kontaktdeutschlandsubtitle = 2131690651;

    public static final int kontaktexport = 2131690652;

    public static final int kontaktexportsubtitle = 2131690653;

    public static final int kontakthotline = 2131690654;

    public static final int kontakthotlinesubtitle = 2131690655;

    public static final int kostenwarnung = 2131690656;

    public static final int kumuliert = 2131690657;

    public static final int kumuliertLaufend = 2131690658;

    public static final int kumuliertVorjahr = 2131690659;

    public static final int kumulierteswasser = 2131690660;

    public static final int kundendaten = 2131690661;

    public static final int lastQrScanns = 2131690662;

    public static final int laufendesJahr = 2131690663;

    public static final int lcdhelligkeit = 2131690664;

    public static final int lcdkontrast = 2131690665;

    public static final int leckage;

    public static final int leckage48test = 2131690667;

    public static final int leckageschutz;

    public static final int leckageschutzdeaktiviert = 2131690669;

    public static final int leckageschutzdeaktivierungdauernd = 2131690670;

    public static final int leitfaehigkeit;

    public static final int leitwertmessungAnzahl = 2131690672;

    public static final int leitwertmessungZeit = 2131690673;

    public static final int letztesFuellvolumen = 2131690674;

    public static final int lib_string_gallons_short;

    public static final int limex = 2131690676;

    public static final int limex10 = 2131690677;

    public static final int limex20 = 2131690678;

    public static final int limex30 = 2131690679;

    public static final int liter;

    public static final int loadindicator_networking_apconnection_connecting_bottom = 2131690681;

    public static final int loadindicator_networking_apconnection_connecting_top = 2131690682;

    public static final int loadindicator_networking_apconnection_connectsuccess_bottom = 2131690683;

    public static final int loadindicator_networking_apconnection_connectsuccess_top = 2131690684;

    public static final int loadindicator_networking_apconnection_getdeviceinfo_bottom = 2131690685;

    public static final int loadindicator_networking_apconnection_getdeviceinfo_top = 2131690686;

    public static final int localTime;

    public static final int login = 2131690688;

    public static final int loginTitle = 2131690689;

    public static final int loginfailed;

    public static final int loginname = 2131690691;

    public static final int loginpasswort = 2131690692;

    public static final int loginscreen_button_connectremote;

    public static final int loginscreen_button_login = 2131690694;

    public static final int loginscreen_button_lostpassword = 2131690695;

    public static final int loginscreen_button_register_craftsman = 2131690696;

    public static final int loginscreen_button_register_newdevice = 2131690697;

    public static final int loginscreen_button_register_syrcode2 = 2131690698;

    public static final int loginscreen_button_scanqr = 2131690699;

    public static final int loginscreen_label_password = 2131690700;

    public static final int loginscreen_label_rememberme = 2131690701;

    public static final int loginscreen_label_username = 2131690702;

    public static final int loginscreen_syrcode2_title = 2131690703;

    public static final int loginscreen_syrconnect_title = 2131690704;

    public static final int loginscreen_title = 2131690705;

    public static final int logout;

    public static final int m3;

    public static final int m__iger_Wind = 2131690708;

    public static final int mail;

    public static final int mail2 = 2131690710;

    public static final int mainscreen_button_title_contacts = 2131690711;

    public static final int mainscreen_button_title_qrscanner = 2131690712;

    public static final int mainscreen_button_title_syrcode2 = 2131690713;

    public static final int mainscreen_button_title_syrconnect;

    public static final int manuell = 2131690715;

    public static final int manuellFuellen = 2131690716;

    public static final int manuellSpuelen = 2131690717;

    public static final int manuellespuelung = 2131690718;

    public static final int max;

    public static final int maxSpuelvolumen = 2131690720;

    public static final int maxSpuelzeit = 2131690721;

    public static final int maxTemperatur;

    public static final int menu_entry_contact = 2131690723;

    public static final int menu_entry_deductionsheets = 2131690724;

    public static final int menu_entry_frontpage = 2131690725;

    public static final int menu_entry_imprint = 2131690726;

    public static final int menu_entry_privacypolicy = 2131690727;

    public static final int menu_entry_qrscanner = 2131690728;

    public static final int menu_entry_syrcode2 = 2131690729;

    public static final int menu_entry_syrconnect = 2131690730;

    public static final int menu_entry_syrwebsite = 2131690731;

    public static final int messetermine = 2131690732;

    public static final int messungen = 2131690733;

    public static final int millibar = 2131690734;

    public static final int min;

    public static final int minLeckage = 2131690736;

    public static final int minTemperatur;

    public static final int minutes;

    public static final int mobil;

    public static final int monatsverbrauch = 2131690740;

    public static final int motornachlaufzeit = 2131690741;

    public static final int mqtt_port_1883;

    public static final int mqtt_port_1883_opened;

    public static final int mqtt_port_8883;

    public static final int mqtt_port_8883_opened;

    public static final int msg_default_contents = 2131690746;

    public static final int msg_default_format = 2131690747;

    public static final int msg_default_meta = 2131690748;

    public static final int msg_default_mms_subject = 2131690749;

    public static final int msg_default_time = 2131690750;

    public static final int msg_default_type = 2131690751;

    public static final int mtrl_chip_close_icon_content_description = 2131690752;

    public static final int name;

    public static final int nein;

    public static final int nickname = 2131690755;

    public static final int normal = 2131690756;

    public static final int oeffnen = 2131690757;

    public static final int oeffner = 2131690758;

    public static final int offline;

    public static final int offline2;

    public static final int ok;

    public static final int online;

    public static final int open = 2131690763;

    public static final int orkanartiger_Sturm = 2131690764;

    public static final int ort = 2131690765;

    public static final int password_toggle_content_description = 2131690766;

    public static final int passwortRegistrieren1;

    public static final int passwortRegistrieren2 = 2131690768;

    public static final int path_password_eye = 2131690769;

    public static final int path_password_eye_mask_strike_through = 2131690770;

    public static final int path_password_eye_mask_visible = 2131690771;

    public static final int path_password_strike_through = 2131690772;

    public static final int permission_prompt_btn_positive = 2131690773;

    public static final int permission_prompt_description = 2131690774;

    public static final int permission_prompt_description_rationale = 2131690775;

    public static final int permission_prompt_title = 2131690776;

    public static final int photo;

    public static final int plz = 2131690778;

    public static final int plzOrt;

    public static final int plzsuchen = 2131690780;

    public static final int privacyPolicyRead = 2131690781;

    public static final int privacyPolicyTitle;

    public static final int produkte = 2131690783;

    public static final int produkthighlights = 2131690784;

    public static final int produktinfo = 2131690785;

    public static final int profile = 2131690786;

    public static final int projectlist_button_addproject = 2131690787;

    public static final int projectlist_section_projects_local = 2131690788;

    public static final int projectlist_section_projects_syrconnect = 2131690789;

    public static final int projectlist_textfield_search = 2131690790;

    public static final int projectlist_title = 2131690791;

    public static final int projektname = 2131690792;

    public static final int prospekte = 2131690793;

    public static final int prospekteHeizung = 2131690794;

    public static final int prospekteWasser = 2131690795;

    public static final int protocol_https;

    public static final int protocol_mqtt;

    public static final int psi;

    public static final int pushMessageTitle = 2131690799;

    public static final int qrInfoButton = 2131690800;

    public static final int qrUserTitle = 2131690801;

    public static final int qrcodescannen = 2131690802;

    public static final int qrscanner_apremote_prompt_unrecognized_text;

    public static final int qrscanner_apremote_prompt_unrecognized_title;

    public static final int qrscanner_button_SYRCode2 = 2131690805;

    public static final int qrscanner_button_flashlight_disable;

    public static final int qrscanner_button_flashlight_enable;

    public static final int qrscanner_common_prompt_invalidqr_text = 2131690808;

    public static final int qrscanner_common_prompt_invalidqr_title = 2131690809;

    public static final int qrscanner_infobox_header = 2131690810;

    public static final int qrscanner_infobox_text = 2131690811;

    public static final int qrscanner_introduction = 2131690812;

    public static final int qrscanner_title = 2131690813;

    public static final int qrsuchtext = 2131690814;

    public static final int reagenztyp = 2131690815;

    public static final int regenerationsintervall;

    public static final int regenerationsuhrzeit;

    public static final int registerDeviceProblem;

    public static final int registerFailed;

    public static final int registration_button_adddevice = 2131690820;

    public static final int registration_button_completeregister = 2131690821;

    public static final int registration_button_privacyagreement = 2131690822;

    public static final int registration_button_qrscanner = 2131690823;

    public static final int registration_enduser_title = 2131690824;

    public static final int registration_label_codenumberfield = 2131690825;

    public static final int registration_label_codenumberguide = 2131690826;

    public static final int registration_label_dataprocessing = 2131690827;

    public static final int registration_label_deviceinfo = 2131690828;

    public static final int registration_label_mobile_hint_format = 2131690829;

    public static final int registration_label_mobile_hint_sms = 2131690830;

    public static final int registration_label_password_hint = 2131690831;

    public static final int registration_label_privacyagreement = 2131690832;

    public static final int registration_label_required_hint = 2131690833;

    public static final int registration_loadingindicator_checkingcodenumber_bottom = 2131690834;

    public static final int registration_loadingindicator_checkingcodenumber_top = 2131690835;

    public static final int registration_loadingindicator_sendingregistrationdata_bottom = 2131690836;

    public static final int registration_loadingindicator_sendingregistrationdata_top = 2131690837;

    public static final int registration_placeholder_address = 2131690838;

    public static final int registration_placeholder_city = 2131690839;

    public static final int registration_placeholder_devicename = 2131690840;

    public static final int registration_placeholder_firstname = 2131690841;

    public static final int registration_placeholder_lastname = 2131690842;

    public static final int registration_placeholder_loginname = 2131690843;

    public static final int registration_placeholder_mail = 2131690844;

    public static final int registration_placeholder_mobile = 2131690845;

    public static final int registration_placeholder_password = 2131690846;

    public static final int registration_placeholder_passwordrepeat = 2131690847;

    public static final int registration_placeholder_phone = 2131690848;

    public static final int registration_placeholder_projectname = 2131690849;

    public static final int registration_placeholder_zipcode = 2131690850;

    public static final int registration_prompt_acceptprivacypolicy_text = 2131690851;

    public static final int registration_prompt_invalidinput_text_privacyacceptprocessing = 2131690852;

    public static final int registration_prompt_invalidinput_text_privacyreadagreement = 2131690853;

    public static final int registration_prompt_invalidinput_text_projectname = 2131690854;

    public static final int registration_prompt_invalidinput_text_useremail = 2131690855;

    public static final int registration_prompt_invalidinput_text_userfirstname = 2131690856;

    public static final int registration_prompt_invalidinput_text_userlastname = 2131690857;

    public static final int registration_prompt_invalidinput_text_userloginname = 2131690858;

    public static final int registration_prompt_invalidinput_text_usermobile = 2131690859;

    public static final int registration_prompt_invalidinput_text_userpassword = 2131690860;

    public static final int registration_prompt_invalidinput_text_userpasswordrepeat = 2131690861;

    public static final int registration_prompt_invalidinput_text_userzipcode = 2131690862;

    public static final int registration_prompt_invalidinput_title = 2131690863;

    public static final int registration_segmentcontrol_acceptdecline_accept = 2131690864;

    public static final int registration_segmentcontrol_acceptdecline_decline = 2131690865;

    public static final int registration_segmentcontrol_salutation_female = 2131690866;

    public static final int registration_segmentcontrol_salutation_male = 2131690867;

    public static final int registration_segmenttitle_device = 2131690868;

    public static final int registration_segmenttitle_devicename = 2131690869;

    public static final int registration_segmenttitle_druffi = 2131690870;

    public static final int registration_segmenttitle_privacy = 2131690871;

    public static final int registration_segmenttitle_projectname = 2131690872;

    public static final int registration_segmenttitle_userdata = 2131690873;

    public static final int registrieren = 2131690874;

    public static final int registrierungHandwerkerFinish = 2131690875;

    public static final int registrierungHandwerkerSucceedText = 2131690876;

    public static final int registrierungHandwerkerSucceedTitle = 2131690877;

    public static final int registrierungInfo = 2131690878;

    public static final int registrierungInfoHandwerker = 2131690879;

    public static final int registrierungViaHandwerkerInfo = 2131690880;

    public static final int remote_error = 2131690881;

    public static final int remote_timeout = 2131690882;

    public static final int restkapazitaet = 2131690883;

    public static final int result_address_book = 2131690884;

    public static final int result_calendar = 2131690885;

    public static final int result_email_address = 2131690886;

    public static final int result_geo = 2131690887;

    public static final int result_isbn = 2131690888;

    public static final int result_product = 2131690889;

    public static final int result_sms = 2131690890;

    public static final int result_tel = 2131690891;

    public static final int result_text = 2131690892;

    public static final int result_uri = 2131690893;

    public static final int result_wifi = 2131690894;

    public static final int retry_later = 2131690895;

    public static final int rohwasserhaerte = 2131690896;

    public static final int salzcontainer = 2131690897;

    public static final int salzdosierung = 2131690898;

    public static final int salzmenge = 2131690899;

    public static final int salzverbrauch = 2131690900;

    public static final int salzvorrat = 2131690901;

    public static final int salzvorratMeldungLeer = 2131690902;

    public static final int salzvorratMeldungNiedrig = 2131690903;

    public static final int savelogin = 2131690904;

    public static final int schliessen = 2131690905;

    public static final int schliesser = 2131690906;

    public static final int schwacher_Wind = 2131690907;

    public static final int schwerer_Sturm = 2131690908;

    public static final int schwerer_sturm = 2131690909;

    public static final int search_menu_title = 2131690910;

    public static final int sec = 2131690911;

    public static final int seriennummer = 2131690912;

    public static final int servicetalerLoginInfo = 2131690913;

    public static final int servicetalerLoginTitle = 2131690914;

    public static final int slaveProblem = 2131690915;

    public static final int sms = 2131690916;

    public static final int solldruck = 2131690917;

    public static final int speichern = 2131690918;

    public static final int spueldauer = 2131690919;

    public static final int spuelenum = 2131690920;

    public static final int sry_string_wat_so_inv_sh_pdf_water_supply_info = 2131690921;

    public static final int st_rmischer_Wind = 2131690922;

    public static final int stagnation = 2131690923;

    public static final int stagnationsschutz = 2131690924;

    public static final int stagnationsspuelintervall = 2131690925;

    public static final int stand = 2131690926;

    public static final int standardleckage = 2131690927;

    public static final int standardleckageaktiv = 2131690928;

    public static final int starker_Wind = 2131690929;

    public static final int starten = 2131690930;

    public static final int startkriterien = 2131690931;

    public static final int startzeit = 2131690932;

    public static final int statistik = 2131690933;

    public static final int statistikFailed = 2131690934;

    public static final int status = 2131690935;

    public static final int status_bar_notification_info_overflow = 2131690936;

    public static final int statusdate = 2131690937;

    public static final int stayLoggedIn = 2131690938;

    public static final int steifer_Wind = 2131690939;

    public static final int stopkriterien = 2131690940;

    public static final int stueck = 2131690941;

    public static final int suchefehlgeschlagen = 2131690942;

    public static final int suchen = 2131690943;

    public static final int syr_string_isi_det_bow_add_photo_new = 2131690944;

    public static final int syr_string_isi_det_bow_add_photo_old = 2131690945;

    public static final int syr_string_isi_det_bow_building_details_administration_building = 2131690946;

    public static final int syr_string_isi_det_bow_building_details_apartment_house = 2131690947;

    public static final int syr_string_isi_det_bow_building_details_building_details = 2131690948;

    public static final int syr_string_isi_det_bow_building_details_detached_house = 2131690949;

    public static final int syr_string_isi_det_bow_building_details_duplex = 2131690950;

    public static final int syr_string_isi_det_bow_building_details_extinguishing_line = 2131690951;

    public static final int syr_string_isi_det_bow_building_details_extinguishing_line_seperate = 2131690952;

    public static final int syr_string_isi_det_bow_building_details_filling_pool = 2131690953;

    public static final int syr_string_isi_det_bow_building_details_gym = 2131690954;

    public static final int syr_string_isi_det_bow_building_details_hospital = 2131690955;

    public static final int syr_string_isi_det_bow_building_details_hotel = 2131690956;

    public static final int syr_string_isi_det_bow_building_details_house_connection = 2131690957;

    public static final int syr_string_isi_det_bow_building_details_in_connection = 2131690958;

    public static final int syr_string_isi_det_bow_building_details_in_house = 2131690959;

    public static final int syr_string_isi_det_bow_building_details_installation_date = 2131690960;

    public static final int syr_string_isi_det_bow_building_details_installation_details = 2131690961;

    public static final int syr_string_isi_det_bow_building_details_internet_details = 2131690962;

    public static final int syr_string_isi_det_bow_building_details_kindergarden = 2131690963;

    public static final int syr_string_isi_det_bow_building_details_meter_size = 2131690964;

    public static final int syr_string_isi_det_bow_building_details_other = 2131690965;

    public static final int syr_string_isi_det_bow_building_details_pipe_plant_material = 2131690966;

    public static final int syr_string_isi_det_bow_building_details_powersupply_details = 2131690967;

    public static final int syr_string_isi_det_bow_building_details_safety_systems = 2131690968;

    public static final int syr_string_isi_det_bow_building_details_school = 2131690969;

    public static final int syr_string_isi_det_bow_building_details_specialfeature_details = 2131690970;

    public static final int syr_string_isi_det_bow_building_details_supply_pressure = 2131690971;

    public static final int syr_string_isi_det_bow_building_details_swimming_baths = 2131690972;

    public static final int syr_string_isi_det_bow_building_details_trade = 2131690973;

    public static final int syr_string_isi_det_bow_building_details_usage = 2131690974;

    public static final int syr_string_isi_det_bow_building_details_user = 2131690975;

    public static final int syr_string_isi_det_bow_building_details_vacancy = 2131690976;

    public static final int syr_string_isi_det_bow_building_details_water_consumption = 2131690977;

    public static final int syr_string_isi_det_bow_building_details_water_filters = 2131690978;

    public static final int syr_string_isi_det_bow_building_details_water_treatment = 2131690979;

    public static final int syr_string_isi_det_bow_building_details_watering_gardens = 2131690980;

    public static final int syr_string_isi_det_bow_contact_person_company = 2131690981;

    public static final int syr_string_isi_det_bow_contact_person_customer = 2131690982;

    public static final int syr_string_isi_det_bow_contact_person_email = 2131690983;

    public static final int syr_string_isi_det_bow_contact_person_fax = 2131690984;

    public static final int syr_string_isi_det_bow_contact_person_first_name = 2131690985;

    public static final int syr_string_isi_det_bow_contact_person_installation = 2131690986;

    public static final int syr_string_isi_det_bow_contact_person_last_name = 2131690987;

    public static final int syr_string_isi_det_bow_contact_person_object = 2131690988;

    public static final int syr_string_isi_det_bow_contact_person_postcode = 2131690989;

    public static final int syr_string_isi_det_bow_contact_person_street = 2131690990;

    public static final int syr_string_isi_det_bow_contact_person_telephone = 2131690991;

    public static final int syr_string_isi_det_bow_contact_person_town = 2131690992;

    public static final int syr_string_isi_det_bow_tapping_element_bathtub = 2131690993;

    public static final int syr_string_isi_det_bow_tapping_element_cistern = 2131690994;

    public static final int syr_string_isi_det_bow_tapping_element_dishwasher = 2131690995;

    public static final int syr_string_isi_det_bow_tapping_element_header = 2131690996;

    public static final int syr_string_isi_det_bow_tapping_element_others = 2131690997;

    public static final int syr_string_isi_det_bow_tapping_element_shower = 2131690998;

    public static final int syr_string_isi_det_bow_tapping_element_urinal = 2131690999;

    public static final int syr_string_isi_det_bow_tapping_element_washbasin = 2131691000;

    public static final int syr_string_isi_det_bow_tapping_element_washmashine = 2131691001;

    public static final int syr_string_isi_determination_bow_add_photos = 2131691002;

    public static final int syr_string_isi_determination_bow_contact_person = 2131691003;

    public static final int syr_string_isi_determination_bow_create_pdf = 2131691004;

    public static final int syr_string_isi_determination_bow_editor = 2131691005;

    public static final int syr_string_isi_determination_bow_house_info = 2131691006;

    public static final int syr_string_isi_determination_bow_tapping_info = 2131691007;

    public static final int syr_string_isi_inv_sh_address = 2131691008;

    public static final int syr_string_isi_inv_sh_amount = 2131691009;

    public static final int syr_string_isi_inv_sh_building_details_ni_we_holiday = 2131691010;

    public static final int syr_string_isi_inv_sh_building_details_ni_weekend = 2131691011;

    public static final int syr_string_isi_inv_sh_building_details_night = 2131691012;

    public static final int syr_string_isi_inv_sh_building_details_none = 2131691013;

    public static final int syr_string_isi_inv_sh_building_details_vacation = 2131691014;

    public static final int syr_string_isi_inv_sh_creator = 2131691015;

    public static final int syr_string_isi_inv_sh_date = 2131691016;

    public static final int syr_string_isi_inv_sh_installation_details_external_brand = 2131691017;

    public static final int syr_string_isi_inv_sh_installation_details_pipe_material_copper = 2131691018;

    public static final int syr_string_isi_inv_sh_installation_details_pipe_material_galvanized_steel = 2131691019;

    public static final int syr_string_isi_inv_sh_installation_details_pipe_material_mixed_installation = 2131691020;

    public static final int syr_string_isi_inv_sh_installation_details_pipe_material_others = 2131691021;

    public static final int syr_string_isi_inv_sh_installation_details_pipe_material_plastic = 2131691022;

    public static final int syr_string_isi_inv_sh_installation_details_pipe_material_stainless_steel = 2131691023;

    public static final int syr_string_isi_inv_sh_installation_details_syr_drufi = 2131691024;

    public static final int syr_string_isi_inv_sh_installation_details_syr_drufi_max = 2131691025;

    public static final int syr_string_isi_inv_sh_installation_details_syr_duo = 2131691026;

    public static final int syr_string_isi_inv_sh_installation_details_syr_flange = 2131691027;

    public static final int syr_string_isi_inv_sh_installation_details_syr_pro_clean = 2131691028;

    public static final int syr_string_isi_inv_sh_installation_details_syr_protect = 2131691029;

    public static final int syr_string_isi_inv_sh_installation_details_water_filter_none = 2131691030;

    public static final int syr_string_isi_inv_sh_internet_details_available = 2131691031;

    public static final int syr_string_isi_inv_sh_internet_details_not_available = 2131691032;

    public static final int syr_string_isi_inv_sh_pdf_bottom_text = 2131691033;

    public static final int syr_string_isi_inv_sh_pdf_right_text = 2131691034;

    public static final int syr_string_isi_inv_sh_power_supply_available = 2131691035;

    public static final int syr_string_isi_inv_sh_power_supply_not_available = 2131691036;

    public static final int syr_string_isi_inv_sh_spe_de_extinguishing_line_available = 2131691037;

    public static final int syr_string_isi_inv_sh_spe_de_extinguishing_line_not_available = 2131691038;

    public static final int syr_string_isi_inv_sh_spe_de_extinguishing_line_seperate_no = 2131691039;

    public static final int syr_string_isi_inv_sh_spe_de_extinguishing_line_seperate_planned = 2131691040;

    public static final int syr_string_isi_inv_sh_spe_de_extinguishing_line_seperate_yes = 2131691041;

    public static final int syr_string_isi_inv_sh_spe_de_filling_pool_no = 2131691042;

    public static final int syr_string_isi_inv_sh_spe_de_filling_pool_yes = 2131691043;

    public static final int syr_string_isi_inv_sh_spe_de_garden_watering_available = 2131691044;

    public static final int syr_string_isi_inv_sh_spe_de_garden_watering_freezeproof = 2131691045;

    public static final int syr_string_isi_inv_sh_spe_de_garden_watering_not_available = 2131691046;

    public static final int syr_string_isi_inv_sh_spe_de_garden_watering_not_freezeproof = 2131691047;

    public static final int syr_string_isi_inv_sh_spe_de_safety_systems_no = 2131691048;

    public static final int syr_string_isi_inv_sh_spe_de_safety_systems_pt_valve = 2131691049;

    public static final int syr_string_isi_inv_sh_spe_de_safety_systems_safety_valve = 2131691050;

    public static final int syr_string_isi_inv_sh_spe_de_safety_systems_thermal_safety = 2131691051;

    public static final int syr_string_isi_inv_sh_spe_de_safety_systems_yes = 2131691052;

    public static final int syr_string_isi_inv_sh_spe_de_water_treatment_deferrisation = 2131691053;

    public static final int syr_string_isi_inv_sh_spe_de_water_treatment_dosage = 2131691054;

    public static final int syr_string_isi_inv_sh_spe_de_water_treatment_none = 2131691055;

    public static final int syr_string_isi_inv_sh_spe_de_water_treatment_osmosis = 2131691056;

    public static final int syr_string_isi_inv_sh_spe_de_water_treatment_others = 2131691057;

    public static final int syr_string_isi_inv_sh_spe_de_water_treatment_softening = 2131691058;

    public static final int syr_string_isi_inv_sh_type = 2131691059;

    public static final int syr_string_isi_investigation_sheet = 2131691060;

    public static final int syr_string_wat_so_inv_sh_bui_det_object_onetilltwo_family_house = 2131691061;

    public static final int syr_string_wat_so_inv_sh_bui_det_object_sport_house = 2131691062;

    public static final int syr_string_wat_so_inv_sh_house_connection_details_filter_available = 2131691063;

    public static final int syr_string_wat_so_inv_sh_house_connection_details_pressure_regulator = 2131691064;

    public static final int syr_string_wat_so_inv_sh_house_connection_details_water_pressure = 2131691065;

    public static final int syr_string_wat_so_inv_sh_house_connection_details_water_supply = 2131691066;

    public static final int syr_string_wat_so_inv_sh_object_details_apartments = 2131691067;

    public static final int syr_string_wat_so_inv_sh_object_details_beds = 2131691068;

    public static final int syr_string_wat_so_inv_sh_object_details_desired_hardness = 2131691069;

    public static final int syr_string_wat_so_inv_sh_object_details_installation_room_size = 2131691070;

    public static final int syr_string_wat_so_inv_sh_object_details_new_building = 2131691071;

    public static final int syr_string_wat_so_inv_sh_object_details_rooms = 2131691072;

    public static final int syr_string_wat_so_inv_sh_object_details_user_amount = 2131691073;

    public static final int syr_string_wat_so_inv_sh_object_details_water_hardness = 2131691074;

    public static final int syr_string_wat_so_inv_sh_pdf_bathtub = 2131691075;

    public static final int syr_string_wat_so_inv_sh_pdf_bottom_text = 2131691076;

    public static final int syr_string_wat_so_inv_sh_pdf_cistern = 2131691077;

    public static final int syr_string_wat_so_inv_sh_pdf_consumption = 2131691078;

    public static final int syr_string_wat_so_inv_sh_pdf_dishwasher = 2131691079;

    public static final int syr_string_wat_so_inv_sh_pdf_empty = 2131691080;

    public static final int syr_string_wat_so_inv_sh_pdf_extraction_point = 2131691081;

    public static final int syr_string_wat_so_inv_sh_pdf_fillingpool = 2131691082;

    public static final int syr_string_wat_so_inv_sh_pdf_filter_available = 2131691083;

    public static final int syr_string_wat_so_inv_sh_pdf_house_connection = 2131691084;

    public static final int syr_string_wat_so_inv_sh_pdf_house_connection_dn = 2131691085;

    public static final int syr_string_wat_so_inv_sh_pdf_information1 = 2131691086;

    public static final int syr_string_wat_so_inv_sh_pdf_information2 = 2131691087;

    public static final int syr_string_wat_so_inv_sh_pdf_information3 = 2131691088;

    public static final int syr_string_wat_so_inv_sh_pdf_measure = 2131691089;

    public static final int syr_string_wat_so_inv_sh_pdf_meter_size = 2131691090;

    public static final int syr_string_wat_so_inv_sh_pdf_no = 2131691091;

    public static final int syr_string_wat_so_inv_sh_pdf_object_type = 2131691092;

    public static final int syr_string_wat_so_inv_sh_pdf_pipe_material = 2131691093;

    public static final int syr_string_wat_so_inv_sh_pdf_pressure_regulator = 2131691094;

    public static final int syr_string_wat_so_inv_sh_pdf_shower = 2131691095;

    public static final int syr_string_wat_so_inv_sh_pdf_signature = 2131691096;

    public static final int syr_string_wat_so_inv_sh_pdf_urinal = 2131691097;

    public static final int syr_string_wat_so_inv_sh_pdf_washbasin = 2131691098;

    public static final int syr_string_wat_so_inv_sh_pdf_washmashine = 2131691099;

    public static final int syr_string_wat_so_inv_sh_pdf_water_pressure = 2131691100;

    public static final int syr_string_wat_so_inv_sh_pdf_yes = 2131691101;

    public static final int syr_string_wat_so_inv_sh_pdf_yes_notice = 2131691102;

    public static final int syr_string_water_softening_inv_sh_bool_slider_view = 2131691103;

    public static final int syr_string_water_softening_inv_sh_contact_person_object_description = 2131691104;

    public static final int syr_string_water_softening_inv_sh_create_pdf = 2131691105;

    public static final int syr_string_water_softening_inv_sh_house_connection_details = 2131691106;

    public static final int syr_string_water_softening_inv_sh_object_details = 2131691107;

    public static final int syrcode2 = 2131691108;

    public static final int syrcode2user = 2131691109;

    public static final int syrconnect = 2131691110;

    public static final int syrconnectInfo = 2131691111;

    public static final int syrconnectInfoButton = 2131691112;

    public static final int syrconnectSubtitle = 2131691113;

    public static final int syrconnectTitle = 2131691114;

    public static final int syrconnectnotavailable = 2131691115;

    public static final int syrdeutschland = 2131691116;

    public static final int syrdeutschlandsubtitle = 2131691117;

    public static final int syreuropa = 2131691118;

    public static final int syreuropasubtitle = 2131691119;

    public static final int syrsafet = 2131691120;

    public static final int syrsafetsubtitle = 2131691121;

    public static final int syrweltweit = 2131691122;

    public static final int syrweltweitsubtitle = 2131691123;

    public static final int tagesverbrauch = 2131691124;

    public static final int tatsaechlicherDurchflussKalt = 2131691125;

    public static final int tatsaechlicherDurchflussWarm = 2131691126;

    public static final int tel = 2131691127;

    public static final int tempdeactivefor = 2131691128;

    public static final int temperatur = 2131691129;

    public static final int temperaturIstSoll = 2131691130;

    public static final int temperaturKaltwasser = 2131691131;

    public static final int temperaturWarmwasser = 2131691132;

    public static final int type = 2131691133;

    public static final int uebernehmen = 2131691134;

    public static final int unit_time_days_plural = 2131691135;

    public static final int unit_time_days_short = 2131691136;

    public static final int unit_time_days_singular = 2131691137;

    public static final int unit_time_hours_plural = 2131691138;

    public static final int unit_time_hours_short = 2131691139;

    public static final int unit_time_hours_singular = 2131691140;

    public static final int unit_time_minutes_plural = 2131691141;

    public static final int unit_time_minutes_short = 2131691142;

    public static final int unit_time_minutes_singular = 2131691143;

    public static final int unit_time_months_plural = 2131691144;

    public static final int unit_time_months_short = 2131691145;

    public static final int unit_time_months_singular = 2131691146;

    public static final int unit_time_seconds_plural = 2131691147;

    public static final int unit_time_seconds_short = 2131691148;

    public static final int unit_time_seconds_singular = 2131691149;

    public static final int unit_time_weekofyear = 2131691150;

    public static final int unit_time_weeks_plural = 2131691151;

    public static final int unit_time_weeks_short = 2131691152;

    public static final int unit_time_weeks_singular = 2131691153;

    public static final int unit_time_years_plural = 2131691154;

    public static final int unit_time_years_short = 2131691155;

    public static final int unit_time_years_singular = 2131691156;

    public static final int urlaub = 2131691157;

    public static final int urlaubsleckage = 2131691158;

    public static final int urlaubsleckageaktiv = 2131691159;

    public static final int verfahren = 2131691160;

    public static final int videos = 2131691161;

    public static final int volt_short = 2131691162;

    public static final int volumenLetztesGesamt = 2131691163;

    public static final int volumenstrom = 2131691164;

    public static final int vormonat = 2131691165;

    public static final int vorname = 2131691166;

    public static final int warm = 2131691167;

    public static final int warningdate = 2131691168;

    public static final int wasserdruck = 2131691169;

    public static final int wasserverbrauch = 2131691170;

    public static final int weichwasserhaerte = 2131691171;

    public static final int weiter = 2131691172;

    public static final int wifi_ap_connector_activate_wifi = 2131691173;

    public static final int wifi_ap_connector_connect_to_network = 2131691174;

    public static final int wifi_ap_connector_connection_failed = 2131691175;

    public static final int wifi_ap_connector_connection_succeeded = 2131691176;

    public static final int wifi_ap_connector_init = 2131691177;

    public static final int wifi_ap_connector_retry = 2131691178;

    public static final int wifi_ap_connector_searching_networks = 2131691179;

    public static final int wifi_changing_network = 2131691180;

    public static final int wifi_ssid_label = 2131691181;

    public static final int wifi_type_label = 2131691182;

    public static final int windstille = 2131691183;

    public static final int woche = 2131691184;

    public static final int wochen = 2131691185;

    public static final int wochenverbrauch = 2131691186;

    public static final int zeitleckage = 2131691187;

    public static final int zeitleckagemaxvol = 2131691188;

    public static final int zeitleckagevol = 2131691189;

    public static final int zu = 2131691190;

    public static final int zusaetzlicheInfos = 2131691191;

    public static final int zyklisch = 2131691192;


    static {
        AdditionalInformations = 2131689474;
        AlmSafeFloorReasonCommunication = 2131689564;
        AlmSafeFloorReasonFlood = 2131689565;
        AlmSafeFloorReasonHighHumidity = 2131689566;
        AlmSafeFloorReasonHighTemperature = 2131689567;
        AlmSafeFloorReasonLowBattery = 2131689568;
        AlmSafeFloorReasonLowHumidity = 2131689569;
        AlmSafeFloorReasonLowTemperature = 2131689570;
        AlmSafeFloorReasonWeather = 2131689571;
        AlmSafeFloorRemedyCommunication = 2131689572;
        AlmSafeFloorRemedyFlood = 2131689573;
        AlmSafeFloorRemedyLowBattery = 2131689574;
        AlmSafeFloorRemedyWeather = 2131689575;
        AlmSafeFloorTitleCommunication = 2131689576;
        AlmSafeFloorTitleFlood = 2131689577;
        AlmSafeFloorTitleHighHumidity = 2131689578;
        AlmSafeFloorTitleHighTemperature = 2131689579;
        AlmSafeFloorTitleLowBattery = 2131689580;
        AlmSafeFloorTitleLowHumidity = 2131689581;
        AlmSafeFloorTitleLowTemperature = 2131689582;
        AlmSafeFloorTitleWeather = 2131689583;
        AtHomeLevel = 2131689584;
        AvailableCartridgeCapacity = 2131689585;
        AwayLevel = 2131689586;
        Bluetooth = 2131689587;
        BluetoothSearching = 2131689590;
        CartridgeCapacityMax = 2131689596;
        CartridgeCapacityWarningValue = 2131689597;
        ChangeCartridge = 2131689598;
        CodeNumber = 2131689599;
        CompanyInviteQR = 2131689600;
        CompanyInviteQRText = 2131689601;
        Connected = 2131689602;
        ConnectedViaBluetooth = 2131689603;
        ConnectedViaSyrConnect = 2131689604;
        CustomerAndConsumptionInformation = 2131689611;
        CyclicFlush = 2131689612;
        DayTxt = 2131689615;
        DaysTxt = 2131689616;
        DeviceInformations = 2131689617;
        EnterWifiManually = 2131689618;
        ErmittlungsbogenWasser = 2131689622;
        Groundsensor = 2131689623;
        ManualFlushingCold = 2131689631;
        ManualFlushingWarm = 2131689632;
        MyQR = 2131689633;
        MyQRText = 2131689634;
        NotConnected = 2131689640;
        Off = 2131689641;
        On = 2131689642;
        QRGift = 2131689645;
        QRGiftCount = 2131689646;
        QRGiftText = 2131689648;
        RawWaterHardness = 2131689649;
        Resin = 2131689653;
        SafeTPlusType = 2131689654;
        SerialNo = 2131689655;
        SettingFuellen = 2131689658;
        SetupWifiText = 2131689659;
        SetupWifiTitle = 2131689660;
        SoftWaterHardness = 2131689661;
        StagnationFlushing = 2131689662;
        StopFlushingTime = 2131689665;
        StopFlushingVolume = 2131689666;
        SystemPressure = 2131689668;
        TotalVolume = 2131689671;
        VolumeSinceLastCartridgeChange = 2131689676;
        WaterHardnessUnit = 2131689680;
        Wifi = 2131689681;
        WifiEnterPassword = 2131689682;
        WifiEnterSsidAndPassword = 2131689683;
        WifiStatusConnectFailed = 2131689685;
        abbrechen = 2131689703;
        absperrung = 2131689745;
        absperrungoeffnen = 2131689748;
        abwesend = 2131689749;
        abwesendbis = 2131689750;
        abwesendvon = 2131689751;
        aktiv = 2131689756;
        akzeptieren = 2131689758;
        alarm = 2131689759;
        alarmbuttonOK = 2131689764;
        alarmbuttonOK_Quit = 2131689766;
        alertFinishRegistrationText = 2131689769;
        alertFinishRegistrationTitle = 2131689770;
        alertFreischaltText = 2131689771;
        alertFreischaltTitle = 2131689772;
        alertLogoutText = 2131689773;
        alertLogoutTextTimer = 2131689774;
        alertPasswortResetText = 2131689776;
        alertPasswortResetTitle = 2131689777;
        alertPrivacyPolicyAcceptText = 2131689778;
        alertPrivacyPolicyDetailsText = 2131689779;
        alertPrivacyPolicyTitle = 2131689780;
        alertRenameTextArea = 2131689786;
        alertRenameTextDevice = 2131689787;
        alertRenameTextProject = 2131689788;
        alertRenameTitle = 2131689789;
        anredeFrau = 2131689794;
        anredeHerr = 2131689795;
        ansprechpartner = 2131689796;
        anwesend = 2131689797;
        anzahlSpuelungen = 2131689800;
        anzahlSpuelungenKalt = 2131689801;
        anzahlSpuelungenWarm = 2131689802;
        anzahlfuellungen = 2131689803;
        ausgangshaerte = 2131689813;
        autoFuellen = 2131689814;
        autoSpuelen = 2131689815;
        bar = 2131689817;
        batteriespannung = 2131689819;
        bereich = 2131689823;
        bestaetigen = 2131689824;
        bootloader_timeout = 2131689828;
        cancel = 2131689833;
        codeTitle2 = 2131689839;
        codeTitleProject = 2131689840;
        codenummer = 2131689841;
        connectionInfo = 2131689862;
        connectionInfoCode = 2131689864;
        connectionInfoDevice = 2131689865;
        converter_bootloader_version = 2131689882;
        converter_firmware_version = 2131689883;
        cs_loremIpsum_short = 2131689896;
        cs_symbol_circle_filled = 2131689910;
        cs_symbol_degree = 2131689911;
        cs_symbol_hypen = 2131689913;
        cs_symbol_not_available = 2131689915;
        cs_symbol_plus = 2131689917;
        cs_symbol_three_dots = 2131689921;
        cs_unit_cm = 2131689936;
        cs_unit_degree_german_hardness = 2131689939;
        cs_unit_grad_celsius = 2131689941;
        cs_unit_grad_fahrenheit = 2131689942;
        cs_unit_kg = 2131689943;
        cs_unit_litre = 2131689946;
        cs_unit_litre_per_hour = 2131689947;
        cs_unit_litre_per_minute = 2131689948;
        cs_unit_m = 2131689949;
        cs_unit_microsiemens = 2131689957;
        cs_unit_procent = 2131689961;
        currentTime = 2131689965;
        day = 2131689967;
        deaktivieren = 2131689970;
        deaktiviert = 2131689971;
        delete_photo = 2131689974;
        device_allinone_info_initial_filling_text = 2131689978;
        device_allinone_info_initial_filling_title = 2131689979;
        device_allinone_info_manual_filling_text = 2131689980;
        device_allinone_info_manual_filling_title = 2131689981;
        device_allinone_status_alarm_reason_CartridgeDepletedAlarm = 2131689982;
        device_allinone_status_alarm_reason_CartridgeVolumeWarning = 2131689983;
        device_allinone_status_alarm_reason_ConductivitySensor2Error = 2131689984;
        device_allinone_status_alarm_reason_ConductivitySensorError = 2131689985;
        device_allinone_status_alarm_reason_EndSwitch = 2131689986;
        device_allinone_status_alarm_reason_FillCyclesExceeded = 2131689987;
        device_allinone_status_alarm_reason_FlowSensorError = 2131689988;
        device_allinone_status_alarm_reason_LimaCommunicationError = 2131689989;
        device_allinone_status_alarm_reason_LowBattery = 2131689990;
        device_allinone_status_alarm_reason_LowInputPressure = 2131689991;
        device_allinone_status_alarm_reason_PowerInterrupted = 2131689992;
        device_allinone_status_alarm_reason_PressureSensor2Error = 2131689993;
        device_allinone_status_alarm_reason_PressureSensorError = 2131689994;
        device_allinone_status_alarm_reason_TargetPressureUnreachable = 2131689995;
        device_allinone_status_alarm_reason_TemperatureSensorError = 2131689996;
        device_allinone_status_alarm_reason_TimeLeakage = 2131689997;
        device_allinone_status_alarm_reason_VolumeLeakage = 2131689998;
        device_allinone_status_alarm_remedy_CartridgeDepletedAlarm = 2131689999;
        device_allinone_status_alarm_remedy_CartridgeVolumeWarning = 2131690000;
        device_allinone_status_alarm_remedy_ConductivitySensor2Error = 2131690001;
        device_allinone_status_alarm_remedy_ConductivitySensorError = 2131690002;
        device_allinone_status_alarm_remedy_EndSwitch = 2131690003;
        device_allinone_status_alarm_remedy_FillCyclesExceeded = 2131690004;
        device_allinone_status_alarm_remedy_FlowSensorError = 2131690005;
        device_allinone_status_alarm_remedy_LimaCommunicationError = 2131690006;
        device_allinone_status_alarm_remedy_LowBattery = 2131690007;
        device_allinone_status_alarm_remedy_LowInputPressure = 2131690008;
        device_allinone_status_alarm_remedy_PowerInterrupted = 2131690009;
        device_allinone_status_alarm_remedy_PressureSensor2Error = 2131690010;
        device_allinone_status_alarm_remedy_PressureSensorError = 2131690011;
        device_allinone_status_alarm_remedy_TargetPressureUnreachable = 2131690012;
        device_allinone_status_alarm_remedy_TemperatureSensorError = 2131690013;
        device_allinone_status_alarm_remedy_TimeLeakage = 2131690014;
        device_allinone_status_alarm_remedy_VolumeLeakage = 2131690015;
        device_allinone_status_alarm_title_CartridgeDepletedAlarm = 2131690016;
        device_allinone_status_alarm_title_CartridgeVolumeWarning = 2131690017;
        device_allinone_status_alarm_title_ConductivitySensor2Error = 2131690018;
        device_allinone_status_alarm_title_ConductivitySensorError = 2131690019;
        device_allinone_status_alarm_title_EndSwitch = 2131690020;
        device_allinone_status_alarm_title_FillCyclesExceeded = 2131690021;
        device_allinone_status_alarm_title_FlowSensorError = 2131690022;
        device_allinone_status_alarm_title_LimaCommunicationError = 2131690023;
        device_allinone_status_alarm_title_LowBattery = 2131690024;
        device_allinone_status_alarm_title_LowInputPressure = 2131690025;
        device_allinone_status_alarm_title_PowerInterrupted = 2131690026;
        device_allinone_status_alarm_title_PressureSensor2Error = 2131690027;
        device_allinone_status_alarm_title_PressureSensorError = 2131690028;
        device_allinone_status_alarm_title_TargetPressureUnreachable = 2131690029;
        device_allinone_status_alarm_title_TemperatureSensorError = 2131690030;
        device_allinone_status_alarm_title_TimeLeakage = 2131690031;
        device_allinone_status_alarm_title_VolumeLeakage = 2131690032;
        device_allinone_status_battery_voltage = 2131690033;
        device_allinone_status_cartridge_capacity_warning_threshold = 2131690034;
        device_allinone_status_cartridge_size = 2131690035;
        device_allinone_status_cartridge_size_custom = 2131690036;
        device_allinone_status_cartridge_type = 2131690037;
        device_allinone_status_conductivity_input = 2131690038;
        device_allinone_status_conductivity_output = 2131690039;
        device_allinone_status_filling_cycles = 2131690040;
        device_allinone_status_filling_mode_activate = 2131690042;
        device_allinone_status_filling_mode_activated = 2131690043;
        device_allinone_status_filling_mode_deactivate = 2131690044;
        device_allinone_status_filling_mode_inactive = 2131690045;
        device_allinone_status_fillings_period = 2131690046;
        device_allinone_status_inlet_pressure = 2131690047;
        device_allinone_status_max_filling_charges = 2131690048;
        device_allinone_status_max_filling_duration = 2131690049;
        device_allinone_status_rawwaterhardness = 2131690050;
        device_allinone_status_recent_filling_volume = 2131690051;
        device_allinone_status_remaining_capacity = 2131690052;
        device_allinone_status_system_pressure = 2131690053;
        device_allinone_status_target_pressure = 2131690054;
        device_common_networking_prompt_connectfailed_action_connectmanually = 2131690057;
        device_common_networking_prompt_connectfailed_action_retry = 2131690058;
        device_common_status_accesspointtimeout = 2131690068;
        device_common_status_codenumber = 2131690069;
        device_common_status_connection = 2131690070;
        device_common_status_connection_local = 2131690072;
        device_common_status_connection_standby = 2131690076;
        device_common_status_firmware = 2131690077;
        device_common_status_gateway = 2131690078;
        device_common_status_ipaddress = 2131690079;
        device_common_status_macaddress = 2131690080;
        device_common_status_protocol = 2131690081;
        device_common_status_serialnumber = 2131690082;
        device_common_status_type = 2131690083;
        device_lex_status_alarm_reason_BrineLevelHigh = 2131690089;
        device_lex_status_alarm_reason_BrineLevelLow = 2131690090;
        device_lex_status_alarm_reason_ChlorGenerator = 2131690091;
        device_lex_status_alarm_reason_ConductivitySensorError = 2131690092;
        device_lex_status_alarm_reason_EndSwitch = 2131690093;
        device_lex_status_alarm_reason_ExternalSensorLeakage = 2131690094;
        device_lex_status_alarm_reason_LowSalt = 2131690095;
        device_lex_status_alarm_reason_MaxFlowLeakage = 2131690096;
        device_lex_status_alarm_reason_MicroLeakage = 2131690097;
        device_lex_status_alarm_reason_NoNetworkConnection = 2131690098;
        device_lex_status_alarm_reason_NoSalt = 2131690099;
        device_lex_status_alarm_reason_PressureSensorError = 2131690100;
        device_lex_status_alarm_reason_PressureTooHigh = 2131690101;
        device_lex_status_alarm_reason_PressureTooLow = 2131690102;
        device_lex_status_alarm_reason_TemperatureSensorError = 2131690103;
        device_lex_status_alarm_reason_TimeLeakage = 2131690104;
        device_lex_status_alarm_reason_TurbineBlocked = 2131690105;
        device_lex_status_alarm_reason_ValveMalfunction = 2131690106;
        device_lex_status_alarm_reason_VolumeLeakage = 2131690107;
        device_lex_status_alarm_reason_VolumeLeakageApproaching = 2131690108;
        device_lex_status_alarm_remedy_BrineLevelHigh = 2131690109;
        device_lex_status_alarm_remedy_BrineLevelLow = 2131690110;
        device_lex_status_alarm_remedy_ChlorGenerator = 2131690111;
        device_lex_status_alarm_remedy_ConductivitySensorError = 2131690112;
        device_lex_status_alarm_remedy_EndSwitch = 2131690113;
        device_lex_status_alarm_remedy_ExternalSensorLeakage = 2131690114;
        device_lex_status_alarm_remedy_LowSalt = 2131690115;
        device_lex_status_alarm_remedy_MaxFlowLeakage = 2131690116;
        device_lex_status_alarm_remedy_MicroLeakage = 2131690117;
        device_lex_status_alarm_remedy_NoNetworkConnection = 2131690118;
        device_lex_status_alarm_remedy_NoSalt = 2131690119;
        device_lex_status_alarm_remedy_PressureSensorError = 2131690120;
        device_lex_status_alarm_remedy_PressureTooHigh = 2131690121;
        device_lex_status_alarm_remedy_PressureTooLow = 2131690122;
        device_lex_status_alarm_remedy_TemperatureSensorError = 2131690123;
        device_lex_status_alarm_remedy_TimeLeakage = 2131690124;
        device_lex_status_alarm_remedy_TurbineBlocked = 2131690125;
        device_lex_status_alarm_remedy_ValveMalfunction = 2131690126;
        device_lex_status_alarm_remedy_VolumeLeakage = 2131690127;
        device_lex_status_alarm_remedy_VolumeLeakageApproaching = 2131690128;
        device_lex_status_alarm_title_BrineLevelHigh = 2131690129;
        device_lex_status_alarm_title_BrineLevelLow = 2131690130;
        device_lex_status_alarm_title_ChlorGenerator = 2131690131;
        device_lex_status_alarm_title_ConductivitySensorError = 2131690132;
        device_lex_status_alarm_title_EndSwitch = 2131690133;
        device_lex_status_alarm_title_ExternalSensorLeakage = 2131690134;
        device_lex_status_alarm_title_LowSalt = 2131690135;
        device_lex_status_alarm_title_MaxFlowLeakage = 2131690136;
        device_lex_status_alarm_title_MicroLeakage = 2131690137;
        device_lex_status_alarm_title_NoNetworkConnection = 2131690138;
        device_lex_status_alarm_title_NoSalt = 2131690139;
        device_lex_status_alarm_title_PressureSensorError = 2131690140;
        device_lex_status_alarm_title_PressureTooHigh = 2131690141;
        device_lex_status_alarm_title_PressureTooLow = 2131690142;
        device_lex_status_alarm_title_TemperatureSensorError = 2131690143;
        device_lex_status_alarm_title_TimeLeakage = 2131690144;
        device_lex_status_alarm_title_TurbineBlocked = 2131690145;
        device_lex_status_alarm_title_ValveMalfunction = 2131690146;
        device_lex_status_alarm_title_VolumeLeakage = 2131690147;
        device_lex_status_alarm_title_VolumeLeakageApproaching = 2131690148;
        device_lex_status_currentflow = 2131690149;
        device_lex_status_rawwaterhardness = 2131690150;
        device_lex_status_regenerationinterval = 2131690151;
        device_lex_status_regenerationtime = 2131690152;
        device_lex_status_remainingcapacity = 2131690153;
        device_lex_status_saltstorage = 2131690154;
        device_lex_status_softvolume = 2131690156;
        device_lex_status_softwaterhardness = 2131690157;
        device_lex_status_type = 2131690158;
        device_lex_status_waterhardness = 2131690159;
        device_safefloor_status_alarm_disabled = 2131690162;
        device_safefloor_status_alarm_duration = 2131690163;
        device_safefloor_status_alarm_humidity_max = 2131690164;
        device_safefloor_status_alarm_humidity_max_short = 2131690165;
        device_safefloor_status_alarm_humidity_min = 2131690166;
        device_safefloor_status_alarm_humidity_min_short = 2131690167;
        device_safefloor_status_alarm_temperature_max = 2131690168;
        device_safefloor_status_alarm_temperature_max_short = 2131690169;
        device_safefloor_status_alarm_temperature_min = 2131690170;
        device_safefloor_status_alarm_temperature_min_short = 2131690171;
        device_safefloor_status_battery = 2131690172;
        device_safefloor_status_humidity = 2131690173;
        device_safefloor_status_leakdetected = 2131690174;
        device_safefloor_status_serverconnectperiod = 2131690175;
        device_safefloor_status_temperature = 2131690176;
        device_safefloor_status_weathermeasureperiod = 2131690177;
        device_safet_status_batteryvoltage = 2131690198;
        device_safet_status_cumulatedvolume = 2131690199;
        device_safet_status_currentflow = 2131690200;
        device_safet_status_inputpressure = 2131690201;
        device_safet_status_leakprotection = 2131690202;
        device_safet_status_leakprotection_deactivatedfor = 2131690203;
        device_safet_status_leaksetting_absence_end = 2131690204;
        device_safet_status_leaksetting_absence_plannedtime = 2131690205;
        device_safet_status_leaksetting_absence_start = 2131690206;
        device_safet_status_leaksetting_absent = 2131690207;
        device_safet_status_leaksetting_maxuninterruptedflowtime = 2131690208;
        device_safet_status_leaksetting_maxuninterruptedflowtime_disabled = 2131690209;
        device_safet_status_leaksetting_present = 2131690210;
        device_safet_status_temperature = 2131690211;
        device_safet_status_valve = 2131690212;
        device_safetech_defaultvalue_newprofilename = 2131690213;
        device_safetech_guide_pairing_text = 2131690216;
        device_safetech_guide_waterhardness_text_green = 2131690217;
        device_safetech_guide_waterhardness_text_main = 2131690218;
        device_safetech_guide_waterhardness_text_red = 2131690219;
        device_safetech_guide_waterhardness_text_yellow = 2131690220;
        device_safetech_status_activeprofile = 2131690221;
        device_safetech_status_alarm_reason_ConductivitySensorError = 2131690222;
        device_safetech_status_alarm_reason_EndSwitch = 2131690223;
        device_safetech_status_alarm_reason_ExternalSensorLeakage = 2131690224;
        device_safetech_status_alarm_reason_IncreasedWaterHardness = 2131690225;
        device_safetech_status_alarm_reason_LowBattery = 2131690226;
        device_safetech_status_alarm_reason_MaxFlowLeakage = 2131690227;
        device_safetech_status_alarm_reason_MicroLeakage = 2131690228;
        device_safetech_status_alarm_reason_NoNetworkConnection = 2131690229;
        device_safetech_status_alarm_reason_PressureSensorError = 2131690230;
        device_safetech_status_alarm_reason_TemperatureSensorError = 2131690231;
        device_safetech_status_alarm_reason_TimeLeakage = 2131690232;
        device_safetech_status_alarm_reason_TurbineBlocked = 2131690233;
        device_safetech_status_alarm_reason_VolumeLeakage = 2131690234;
        device_safetech_status_alarm_reason_VolumeLeakageApproaching = 2131690235;
        device_safetech_status_alarm_remedy_ConductivitySensorError = 2131690236;
        device_safetech_status_alarm_remedy_EndSwitch = 2131690237;
        device_safetech_status_alarm_remedy_ExternalSensorLeakage = 2131690238;
        device_safetech_status_alarm_remedy_IncreasedWaterHardness = 2131690239;
        device_safetech_status_alarm_remedy_LowBattery = 2131690240;
        device_safetech_status_alarm_remedy_MaxFlowLeakage = 2131690241;
        device_safetech_status_alarm_remedy_MicroLeakage = 2131690242;
        device_safetech_status_alarm_remedy_NoNetworkConnection = 2131690243;
        device_safetech_status_alarm_remedy_PressureSensorError = 2131690244;
        device_safetech_status_alarm_remedy_TemperatureSensorError = 2131690245;
        device_safetech_status_alarm_remedy_TimeLeakage = 2131690246;
        device_safetech_status_alarm_remedy_TurbineBlocked = 2131690247;
        device_safetech_status_alarm_remedy_VolumeLeakage = 2131690248;
        device_safetech_status_alarm_remedy_VolumeLeakageApproaching = 2131690249;
        device_safetech_status_alarm_title_ConductivitySensorError = 2131690250;
        device_safetech_status_alarm_title_EndSwitch = 2131690251;
        device_safetech_status_alarm_title_ExternalSensorLeakage = 2131690252;
        device_safetech_status_alarm_title_IncreasedWaterHardness = 2131690253;
        device_safetech_status_alarm_title_LowBattery = 2131690254;
        device_safetech_status_alarm_title_MaxFlowLeakage = 2131690255;
        device_safetech_status_alarm_title_MicroLeakage = 2131690256;
        device_safetech_status_alarm_title_NoNetworkConnection = 2131690257;
        device_safetech_status_alarm_title_PressureSensorError = 2131690258;
        device_safetech_status_alarm_title_TemperatureSensorError = 2131690259;
        device_safetech_status_alarm_title_TimeLeakage = 2131690260;
        device_safetech_status_alarm_title_TurbineBlocked = 2131690261;
        device_safetech_status_alarm_title_VolumeLeakage = 2131690262;
        device_safetech_status_alarm_title_VolumeLeakageApproaching = 2131690263;
        device_safetech_status_currentflow = 2131690264;
        device_safetech_status_flowleakage = 2131690265;
        device_safetech_status_inputpressure = 2131690266;
        device_safetech_status_leakprotect_disabled = 2131690267;
        device_safetech_status_learningphase = 2131690269;
        device_safetech_status_learningphase_timeleft = 2131690270;
        device_safetech_status_microleakage = 2131690271;
        device_safetech_status_profile = 2131690272;
        device_safetech_status_profile_returntime = 2131690273;
        device_safetech_status_profile_returntime_never = 2131690274;
        device_safetech_status_screenrotation = 2131690275;
        device_safetech_status_screenrotation_default = 2131690276;
        device_safetech_status_screenrotation_rotated = 2131690277;
        device_safetech_status_timeleakage = 2131690278;
        device_safetech_status_valve = 2131690279;
        device_safetech_status_volumeleakage = 2131690282;
        device_safetech_status_waterhardness = 2131690283;
        device_safetech_status_watertemperature = 2131690284;
        devicelist_prompt_deviceoffline_action_connecttoap = 2131690298;
        devicelist_prompt_deviceoffline_action_showlaststatus = 2131690299;
        devicelist_prompt_deviceoffline_text = 2131690300;
        devicelist_prompt_deviceoffline_title = 2131690301;
        devicesettings_allinone_capacity_warning_threshold = 2131690304;
        devicesettings_allinone_cartridge_change = 2131690305;
        devicesettings_allinone_cartridge_change_button_step0 = 2131690306;
        devicesettings_allinone_cartridge_change_button_step1 = 2131690307;
        devicesettings_allinone_cartridge_change_button_step2 = 2131690308;
        devicesettings_allinone_cartridge_change_button_step3 = 2131690309;
        devicesettings_allinone_cartridge_change_button_step4 = 2131690310;
        devicesettings_allinone_cartridge_change_text_step0 = 2131690311;
        devicesettings_allinone_cartridge_change_text_step1 = 2131690312;
        devicesettings_allinone_cartridge_change_text_step2 = 2131690313;
        devicesettings_allinone_cartridge_change_text_step3 = 2131690314;
        devicesettings_allinone_cartridge_change_text_step4 = 2131690315;
        devicesettings_allinone_cartridge_size = 2131690316;
        devicesettings_allinone_cartridge_type = 2131690317;
        devicesettings_allinone_fill_cycles = 2131690318;
        devicesettings_allinone_fill_cycles_period = 2131690319;
        devicesettings_allinone_max_filling_charges = 2131690323;
        devicesettings_allinone_max_filling_duration = 2131690324;
        devicesettings_allinone_no_cartridge = 2131690325;
        devicesettings_allinone_prompt_cartridge_size = 2131690326;
        devicesettings_allinone_prompt_firmwareupdate_confirm = 2131690327;
        devicesettings_allinone_prompt_firmwareupdate_guide = 2131690328;
        devicesettings_allinone_raw_water_hardness = 2131690330;
        devicesettings_allinone_soft_water_hardness = 2131690331;
        devicesettings_allinone_statistics_fillcycles = 2131690332;
        devicesettings_allinone_statistics_filling_volume = 2131690333;
        devicesettings_allinone_statistics_filling_volume_current_month = 2131690334;
        devicesettings_allinone_statistics_filling_volume_current_week = 2131690335;
        devicesettings_allinone_statistics_filling_volume_current_year = 2131690336;
        devicesettings_allinone_statistics_recent_filling_volume = 2131690337;
        devicesettings_allinone_target_pressure = 2131690338;
        devicesettings_common_connection_label_localconnection = 2131690343;
        devicesettings_common_connection_label_onlineconnection = 2131690344;
        devicesettings_common_connection_label_wifilist = 2131690346;
        devicesettings_common_connection_label_wifissid = 2131690347;
        devicesettings_common_connection_prompt_changewifi_action_connect = 2131690352;
        devicesettings_common_connection_prompt_changewifi_action_decline = 2131690353;
        devicesettings_common_connection_prompt_changewifi_text = 2131690354;
        devicesettings_common_connection_prompt_changewifi_title = 2131690355;
        devicesettings_common_connection_prompt_entercredentials_text = 2131690356;
        devicesettings_common_connection_prompt_entercredentials_title = 2131690357;
        devicesettings_common_connection_prompt_wifichangefailed_text = 2131690358;
        devicesettings_common_connection_prompt_wifichangefailed_title = 2131690359;
        devicesettings_common_connection_prompt_wifichangesuccess_text = 2131690360;
        devicesettings_common_connection_prompt_wifichangesuccess_title = 2131690361;
        devicesettings_common_connection_prompt_wifikey_keyplaceholder = 2131690362;
        devicesettings_common_connection_prompt_wifikey_text = 2131690363;
        devicesettings_common_connection_prompt_wifikey_title = 2131690364;
        devicesettings_common_connection_prompt_wifisearchfailed_text = 2131690365;
        devicesettings_common_connection_prompt_wifisearchfailed_title = 2131690366;
        devicesettings_common_prompt_firmwareupdate_success_message = 2131690372;
        devicesettings_common_prompt_firmwareupdate_title = 2131690373;
        devicesettings_common_statistics_label_humidity_average = 2131690381;
        devicesettings_common_statistics_label_humidity_maximum = 2131690383;
        devicesettings_common_statistics_label_humidity_minimum = 2131690384;
        devicesettings_common_statistics_label_needmoredata = 2131690385;
        devicesettings_common_statistics_label_nodata = 2131690386;
        devicesettings_common_statistics_label_temperatures_average = 2131690387;
        devicesettings_common_statistics_label_temperatures_maximum = 2131690389;
        devicesettings_common_statistics_label_temperatures_minimum = 2131690390;
        devicesettings_common_status_descriptor_onlinestatus = 2131690400;
        devicesettings_common_status_section_device = 2131690401;
        devicesettings_common_status_section_filling_mode = 2131690402;
        devicesettings_common_status_section_general = 2131690403;
        devicesettings_common_status_section_leakage = 2131690404;
        devicesettings_common_status_section_network = 2131690405;
        devicesettings_common_status_section_watertreatment = 2131690406;
        devicesettings_lex_prompt_regenerationstart_text = 2131690410;
        devicesettings_lex_prompt_regenerationstart_title = 2131690411;
        devicesettings_lex_regeneration_interval = 2131690412;
        devicesettings_lex_regeneration_isrunning = 2131690413;
        devicesettings_lex_regeneration_startnow = 2131690414;
        devicesettings_lex_regeneration_time = 2131690415;
        devicesettings_safefloor_prompt_firmwareupdate_guide = 2131690421;
        devicesettings_safet_button_leakprotect_deactivate = 2131690425;
        devicesettings_safet_button_leakprotect_inactive = 2131690426;
        devicesettings_safet_button_setabsence_end = 2131690427;
        devicesettings_safet_button_setabsence_start = 2131690429;
        devicesettings_safetech_button_rotatedisplay = 2131690435;
        devicesettings_safetech_pairing_button_pairdevice = 2131690439;
        devicesettings_safetech_pairing_no_devices = 2131690440;
        devicesettings_safetech_pairing_prompt_title = 2131690441;
        devicesettings_safetech_pairing_select_safefloor = 2131690442;
        devicesettings_safetech_pairing_text_failure = 2131690443;
        devicesettings_safetech_pairing_text_guide = 2131690444;
        devicesettings_safetech_pairing_text_success = 2131690445;
        devicesettings_safetech_pairing_text_unpair_action = 2131690446;
        devicesettings_safetech_pairing_text_unpair_failure = 2131690447;
        devicesettings_safetech_pairing_text_unpair_prompt = 2131690448;
        devicesettings_safetech_pairing_text_unpair_success = 2131690449;
        devicesettings_safetech_pairing_text_unpair_title = 2131690450;
        devicesettings_safetech_profile_label_returntime = 2131690456;
        devicesettings_safetech_profile_prompt_editname_title = 2131690460;
        devicesettings_safetech_profile_titleprefix = 2131690461;
        devicesettings_safetech_prompt_firmwareupdate_confirm = 2131690464;
        devicesettings_safetech_prompt_firmwareupdate_guide = 2131690465;
        devicesettings_safetech_prompt_pairingonlineonly_text = 2131690467;
        devicesettings_safetech_prompt_selflearningonlineonly_text = 2131690468;
        devicesettings_safetech_selflearning_label_notimerange = 2131690476;
        devicesettings_safetech_selflearning_label_pickduration = 2131690477;
        devicesettings_safetech_selflearning_label_selflearnduration = 2131690480;
        devicesettings_safetech_selflearning_label_timerange = 2131690483;
        devicesettings_safetech_selflearning_title_notrunning = 2131690489;
        devicesettings_safetech_selflearning_title_results = 2131690490;
        devicesettings_safetech_selflearning_title_running = 2131690491;
        devicestatistics_common_prompt_onlineonly = 2131690499;
        dkv100_27 = 2131690523;
        enable_location_prompt_text = 2131690555;
        enable_location_prompt_title = 2131690556;
        enable_wifi_prompt_text = 2131690557;
        enable_wifi_prompt_title = 2131690558;
        endzeit = 2131690559;
        enterCode = 2131690560;
        enterValidInput = 2131690561;
        enterValidPassword8 = 2131690563;
        error = 2131690564;
        fax = 2131690573;
        firmware = 2131690576;
        freischaltcode = 2131690577;
        fuellenDeaktivieren = 2131690579;
        fuellenDeaktiviert = 2131690580;
        gallon = 2131690583;
        geoeffnet = 2131690584;
        gesamt = 2131690585;
        geschlossen = 2131690586;
        hinweis = 2131690591;
        hinweisBlockedTitle = 2131690593;
        hinweisRegenerationText = 2131690599;
        hinweisRegenerationTitle = 2131690600;
        hinweisSpuelungText = 2131690606;
        hinweisSpuelungTitle = 2131690607;
        hinweisdate = 2131690608;
        hour = 2131690609;
        hve = 2131690610;
        hvePlus = 2131690611;
        hwe = 2131690612;
        hygienemodul = 2131690613;
        inaktiv = 2131690615;
        infobox_loginscreen_syrconnect_connectremote = 2131690617;
        infobox_loginscreen_syrconnect_registration_text = 2131690618;
        infobox_mainscreen_syrcode2_text = 2131690621;
        installation_retry = 2131690633;
        internet = 2131690634;
        ja = 2131690636;
        kalt = 2131690638;
        kartuschentyp = 2131690641;
        keinTurbinensignalSeit = 2131690642;
        kg = 2131690647;
        leckage = 2131690666;
        leckageschutz = 2131690668;
        leitfaehigkeit = 2131690671;
        lib_string_gallons_short = 2131690675;
        liter = 2131690680;
        localTime = 2131690687;
        loginfailed = 2131690690;
        loginscreen_button_connectremote = 2131690693;
        logout = 2131690706;
        m3 = 2131690707;
        mail = 2131690709;
        mainscreen_button_title_syrconnect = 2131690714;
        max = 2131690719;
        maxTemperatur = 2131690722;
        min = 2131690735;
        minTemperatur = 2131690737;
        minutes = 2131690738;
        mobil = 2131690739;
        mqtt_port_1883 = 2131690742;
        mqtt_port_1883_opened = 2131690743;
        mqtt_port_8883 = 2131690744;
        mqtt_port_8883_opened = 2131690745;
        name = 2131690753;
        nein = 2131690754;
        offline = 2131690759;
        offline2 = 2131690760;
        ok = 2131690761;
        online = 2131690762;
        passwortRegistrieren1 = 2131690767;
        photo = 2131690777;
        plzOrt = 2131690779;
        privacyPolicyTitle = 2131690782;
        protocol_https = 2131690796;
        protocol_mqtt = 2131690797;
        psi = 2131690798;
        qrscanner_apremote_prompt_unrecognized_text = 2131690803;
        qrscanner_apremote_prompt_unrecognized_title = 2131690804;
        qrscanner_button_flashlight_disable = 2131690806;
        qrscanner_button_flashlight_enable = 2131690807;
        regenerationsintervall = 2131690816;
        regenerationsuhrzeit = 2131690817;
        registerDeviceProblem = 2131690818;
        registerFailed = 2131690819;
        // sec is separate from the unit_time_seconds_* IDs.
        // The contact-person group here includes email, fax and telephone. mail, fax and tel in
        // the top-level group are different IDs.
        // These IDs use a different prefix from the groups just above, and their values continue
        // upward without restarting.
        // The PDF tapping-point labels mirror the tapping_element_* IDs above, but they are
        // separate IDs.
        // The pdf_no, pdf_yes and pdf_yes_notice IDs are distinct from ja and nein.
        // The unit_time families are not uniform. Days, hours, minutes and seconds have plural,
        // short and singular forms. Months has only singular. Weeks has plural and singular but no
        // short form. weekofyear is separate.
        // No months plural or short ID exists, so formatting code must not expect one.
        // weeks_singular is two above weeks_plural (2131691151 to 2131691153), not adjacent.
        // The wifi_ap_connector IDs cover the connect sequence: activate wifi, init, searching,
        // connect, and then success, failure or retry.
        // woche and wochen are a singular/plural pair, distinct from unit_time_weeks_singular and
        // unit_time_weeks_plural.
        // zusaetzlicheInfos is the last and largest value, 2131691191. It is distinct from
        // AdditionalInformations, the first, at 2131689474.
    }
}
