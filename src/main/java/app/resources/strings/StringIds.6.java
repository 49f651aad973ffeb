package app.resources.strings;

// String resource IDs; the constants are assigned in the static initializer.
public final class StringIds {
    /**
     * These IDs are blank finals assigned in the static block, so they are not constant
     * expressions. They cannot serve as switch case labels, and other classes read them at run
     * time rather than inlining them. The first read of any field runs the whole static block
     * once, and every field is set before that read returns.
     */
    public static final int AdditionalInformations;
    /**
     * The AlmSafeFloorReason group has eight entries: Communication, Flood, HighHumidity,
     * HighTemperature, LowBattery, LowHumidity, LowTemperature and Weather.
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
     * There are only four AlmSafeFloorRemedy entries: Communication, Flood, LowBattery and
     * Weather. HighHumidity, HighTemperature, LowHumidity and LowTemperature have a reason and a
     * title but no remedy. A lookup keyed by alarm must handle those four without a remedy ID.
     */
    public static final int AlmSafeFloorRemedyCommunication;
    public static final int AlmSafeFloorRemedyFlood;
    public static final int AlmSafeFloorRemedyLowBattery;
    public static final int AlmSafeFloorRemedyWeather;
    /**
     * AlmSafeFloorTitle covers the same eight alarms as the reason group, so every reason ID has a
     * title partner.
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
     * AtHomeLevel and AwayLevel are separate IDs from anwesend and abwesend further down. Equal
     * text cannot be inferred from one ID to the other.
     */
    public static final int AtHomeLevel;
    public static final int AvailableCartridgeCapacity;
    public static final int AwayLevel;
    /**
     * Bluetooth and BluetoothSearching are declared next to each other, but their values are
     * 2131689587 and 2131689590. Adjacent declarations do not imply adjacent values.
     */
    public static final int Bluetooth;
    public static final int BluetoothSearching;
    public static final int CartridgeCapacityMax;
    public static final int CartridgeCapacityWarningValue;
    public static final int ChangeCartridge;
    /**
     * CodeNumber, codenummer and device_common_status_codenumber are three distinct IDs. Comparing
     * IDs tells nothing about whether the shown text matches.
     */
    public static final int CodeNumber;
    public static final int CompanyInviteQR;
    public static final int CompanyInviteQRText;
    public static final int Connected;
    public static final int ConnectedViaBluetooth;
    public static final int ConnectedViaSyrConnect;
    public static final int CustomerAndConsumptionInformation;
    public static final int CyclicFlush;
    /**
     * DayTxt and DaysTxt form a singular/plural pair. They are distinct from day and from the
     * unit_time_days_* IDs, so callers must pick one family consistently.
     */
    public static final int DayTxt;
    public static final int DaysTxt;
    public static final int DeviceInformations;
    public static final int EnterWifiManually;
    public static final int ErmittlungsbogenWasser;
    public static final int Groundsensor;
    public static final int ManualFlushingCold;
    public static final int ManualFlushingWarm;
    public static final int MyQR;
    public static final int MyQRText;
    /**
     * Connected and NotConnected are distinct from online, offline and offline2. Status code
     * choosing one pair does not cover the other.
     */
    public static final int NotConnected;
    public static final int Off;
    public static final int On;
    public static final int QRGift;
    public static final int QRGiftCount;
    public static final int QRGiftText;
    /**
     * RawWaterHardness, rohwasserhaerte, device_allinone_status_rawwaterhardness,
     * device_lex_status_rawwaterhardness and devicesettings_allinone_raw_water_hardness are five
     * distinct IDs.
     */
    public static final int RawWaterHardness;
    public static final int Resin;
    public static final int SafeTPlusType;
    /**
     * SerialNo, seriennummer and device_common_status_serialnumber are distinct IDs.
     */
    public static final int SerialNo;
    public static final int SettingFuellen;
    public static final int SetupWifiText;
    public static final int SetupWifiTitle;
    /**
     * SoftWaterHardness, weichwasserhaerte, device_lex_status_softwaterhardness and
     * devicesettings_allinone_soft_water_hardness are distinct IDs.
     */
    public static final int SoftWaterHardness;
    public static final int StagnationFlushing;
    public static final int StopFlushingTime;
    public static final int StopFlushingVolume;
    public static final int SystemPressure;
    public static final int TotalVolume;
    public static final int VolumeSinceLastCartridgeChange;
    public static final int WaterHardnessUnit;
    public static final int Wifi;
    public static final int WifiEnterPassword;
    public static final int WifiEnterSsidAndPassword;
    public static final int WifiStatusConnectFailed;
    /**
     * abbrechen and cancel are separate IDs, with values 2131689703 and 2131689833.
     */
    public static final int abbrechen;
    public static final int absperrung;
    public static final int absperrungoeffnen;
    public static final int abwesend;
    public static final int abwesendbis;
    public static final int abwesendvon;
    public static final int aktiv;
    public static final int akzeptieren;
    public static final int alarm;
    public static final int alarmbuttonOK;
    /**
     * alarmbuttonOK and alarmbuttonOK_Quit are two different IDs for the alarm button. Swapping
     * them changes the label the user sees.
     */
    public static final int alarmbuttonOK_Quit;
    public static final int alertFinishRegistrationText;
    public static final int alertFinishRegistrationTitle;
    public static final int alertFreischaltText;
    public static final int alertFreischaltTitle;
    /**
     * alertLogoutText and alertLogoutTextTimer are distinct. Only the shown name separates the
     * timer variant.
     */
    public static final int alertLogoutText;
    public static final int alertLogoutTextTimer;
    public static final int alertPasswortResetText;
    public static final int alertPasswortResetTitle;
    public static final int alertPrivacyPolicyAcceptText;
    public static final int alertPrivacyPolicyDetailsText;
    public static final int alertPrivacyPolicyTitle;
    /**
     * The three rename texts, Area, Device and Project, all share the single alertRenameTitle.
     */
    public static final int alertRenameTextArea;
    public static final int alertRenameTextDevice;
    public static final int alertRenameTextProject;
    public static final int alertRenameTitle;
    /**
     * anredeFrau and anredeHerr are the only pair in this group. Any selector over them has
     * exactly two choices.
     */
    public static final int anredeFrau;
    public static final int anredeHerr;
    public static final int ansprechpartner;
    public static final int anwesend;
    /**
     * anzahlSpuelungen exists alongside Kalt and Warm variants, so a count can be labelled without
     * or with either suffix.
     */
    public static final int anzahlSpuelungen;
    public static final int anzahlSpuelungenKalt;
    public static final int anzahlSpuelungenWarm;
    public static final int anzahlfuellungen;
    public static final int ausgangshaerte;
    public static final int autoFuellen;
    public static final int autoSpuelen;
    public static final int bar;
    public static final int batteriespannung;
    public static final int bereich;
    public static final int bestaetigen;
    public static final int bootloader_timeout;
    public static final int cancel;
    /**
     * codeTitle2 and codeTitleProject are distinct IDs next to codenummer.
     */
    public static final int codeTitle2;
    public static final int codeTitleProject;
    public static final int codenummer;
    public static final int connectionInfo;
    public static final int connectionInfoCode;
    public static final int connectionInfoDevice;
    /**
     * day is separate from DayTxt, DaysTxt and unit_time_days_singular.
     */
    public static final int day;

    static {
        // Values rise strictly in the order assigned, from 2131689474 here to 2131691191 at the
        // end, a span of 1717. The largest value leaves 2147483647 − 2131691191 = 15792456 of int
        // headroom. Every value is distinct.
        AdditionalInformations = 2131689474;
        // The AlmSafeFloor offsets differ inside the group. Communication goes from reason
        // 2131689564 to remedy 2131689572, which is +8. LowBattery goes from 2131689568 to
        // 2131689574, which is +6.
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
        // Reason-to-title is +12 for every AlmSafeFloor alarm, for example 2131689564 to
        // 2131689576. That holds only because exactly four remedies sit between the two groups.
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
        // BluetoothSearching follows Bluetooth with two values skipped, 2131689587 to 2131689590.
        Bluetooth = 2131689587;
        BluetoothSearching = 2131689590;
        // CartridgeCapacityMax and CartridgeCapacityWarningValue are distinct from
        // device_allinone_status_cartridge_capacity_warning_threshold and
        // devicesettings_allinone_capacity_warning_threshold.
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
        // NotConnected is 2131689640, six above ConnectedViaSyrConnect's neighbour range. The
        // values are not grouped by meaning.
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
        // abbrechen sits at 2131689703, a jump of 18 after WifiStatusConnectFailed. Mixed-case and
        // lower-case names do not share one continuous range.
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
        // cancel is assigned here, separate from abbrechen above.
        cancel = 2131689833;
        codeTitle2 = 2131689839;
        codeTitleProject = 2131689840;
        codenummer = 2131689841;
        connectionInfo = 2131689862;
        connectionInfoCode = 2131689864;
        connectionInfoDevice = 2131689865;
        converter_bootloader_version = 2131689882;
        converter_firmware_version = 2131689883;
        // The cs_symbol_* and cs_unit_* IDs are single IDs per symbol or unit. The litre family
        // has three, one each for litre, per hour and per minute.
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
        // The device_allinone alarm strings form three groups of 17 in the same alarm order:
        // reason, remedy and title. CartridgeDepletedAlarm shows it, at reason 2131689982, remedy
        // 2131689999 (+17) and title 2131690016 (+34).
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
        // The device_allinone remedy group starts here. Each of the 17 reasons above has exactly
        // one remedy, unlike the AlmSafeFloor groups.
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
        // This is the device_allinone title group. An alarm key must exist in all three groups for
        // reason, remedy and title to resolve.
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
        // device_allinone_status_cartridge_size_custom is a distinct ID from
        // device_allinone_status_cartridge_size and devicesettings_allinone_cartridge_size.
        device_allinone_status_cartridge_size_custom = 2131690036;
        device_allinone_status_cartridge_type = 2131690037;
        device_allinone_status_conductivity_input = 2131690038;
        device_allinone_status_conductivity_output = 2131690039;
        device_allinone_status_filling_cycles = 2131690040;
        // The filling-mode status has four IDs: activate, activated, deactivate and inactive. Each
        // action and each state has its own text.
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
        // These are the two actions offered after a failed connect: connect manually, or retry.
        device_common_networking_prompt_connectfailed_action_connectmanually = 2131690057;
        device_common_networking_prompt_connectfailed_action_retry = 2131690058;
        // device_common_status_* IDs are shared across device families. Family-specific status IDs
        // follow in the device_lex_, device_safefloor_, device_safet_ and device_safetech_ groups.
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
        // The device_lex alarm strings form three groups of 20: reason from 2131690089, remedy
        // from 2131690109 and title from 2131690129.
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
        // This is the device_lex remedy group. It holds one remedy per lex reason, in the same
        // order.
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
        // This is the device_lex title group. It matches the 20 reasons and remedies one to one.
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
        // Each safefloor humidity and temperature threshold has a long and a _short form: max,
        // max_short, min and min_short.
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
        // The device_safet_ and device_safetech_ prefixes are separate groups.
        // device_safet_status_currentflow and device_safetech_status_currentflow are different
        // IDs.
        device_safet_status_batteryvoltage = 2131690198;
        device_safet_status_cumulatedvolume = 2131690199;
        device_safet_status_currentflow = 2131690200;
        device_safet_status_inputpressure = 2131690201;
        device_safet_status_leakprotection = 2131690202;
        // leakprotection and leakprotection_deactivatedfor are distinct. The second is a separate
        // label, not a suffix added at run time.
        device_safet_status_leakprotection_deactivatedfor = 2131690203;
        device_safet_status_leaksetting_absence_end = 2131690204;
        device_safet_status_leaksetting_absence_plannedtime = 2131690205;
        device_safet_status_leaksetting_absence_start = 2131690206;
        device_safet_status_leaksetting_absent = 2131690207;
        // maxuninterruptedflowtime has a separate _disabled ID for when that limit is off.
        device_safet_status_leaksetting_maxuninterruptedflowtime = 2131690208;
        device_safet_status_leaksetting_maxuninterruptedflowtime_disabled = 2131690209;
        device_safet_status_leaksetting_present = 2131690210;
        device_safet_status_temperature = 2131690211;
        device_safet_status_valve = 2131690212;
        device_safetech_defaultvalue_newprofilename = 2131690213;
        device_safetech_guide_pairing_text = 2131690216;
        // The waterhardness guide has a main text plus green, yellow and red variants, four IDs in
        // all.
        device_safetech_guide_waterhardness_text_green = 2131690217;
        device_safetech_guide_waterhardness_text_main = 2131690218;
        device_safetech_guide_waterhardness_text_red = 2131690219;
        device_safetech_guide_waterhardness_text_yellow = 2131690220;
        device_safetech_status_activeprofile = 2131690221;
        // The device_safetech alarm strings form three groups of 14: reason from 2131690222,
        // remedy from 2131690236 and title from 2131690250.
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
        // This is the device_safetech remedy group, in the same order as the reasons above.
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
        // This is the device_safetech title group, in the same order as the reasons and remedies.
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
        // profile_returntime has a separate _never ID, so "no return time" is its own string
        // rather than an empty value.
        device_safetech_status_profile_returntime = 2131690273;
        device_safetech_status_profile_returntime_never = 2131690274;
        device_safetech_status_screenrotation = 2131690275;
        // screenrotation has two states, default and rotated, plus the section label above them.
        device_safetech_status_screenrotation_default = 2131690276;
        device_safetech_status_screenrotation_rotated = 2131690277;
        device_safetech_status_timeleakage = 2131690278;
        device_safetech_status_valve = 2131690279;
        device_safetech_status_volumeleakage = 2131690282;
        device_safetech_status_waterhardness = 2131690283;
        device_safetech_status_watertemperature = 2131690284;
        // These four IDs cover the device-offline prompt: two actions, a text and a title.
        devicelist_prompt_deviceoffline_action_connecttoap = 2131690298;
        devicelist_prompt_deviceoffline_action_showlaststatus = 2131690299;
        devicelist_prompt_deviceoffline_text = 2131690300;
        devicelist_prompt_deviceoffline_title = 2131690301;
        devicesettings_allinone_capacity_warning_threshold = 2131690304;
        devicesettings_allinone_cartridge_change = 2131690305;
        // The cartridge-change flow has exactly five steps, step0 to step4, each with one button
        // ID and one text ID. A step index outside 0–4 has no string.
        devicesettings_allinone_cartridge_change_button_step0 = 2131690306;
        devicesettings_allinone_cartridge_change_button_step1 = 2131690307;
        devicesettings_allinone_cartridge_change_button_step2 = 2131690308;
        devicesettings_allinone_cartridge_change_button_step3 = 2131690309;
        devicesettings_allinone_cartridge_change_button_step4 = 2131690310;
        // text_step0 to text_step4 pair with button_step0 to button_step4 by index, not by value
        // offset.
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
        // Filling-volume statistics exist for the current month, week and year, plus the total and
        // the recent volume.
        devicesettings_allinone_statistics_filling_volume_current_month = 2131690334;
        devicesettings_allinone_statistics_filling_volume_current_week = 2131690335;
        devicesettings_allinone_statistics_filling_volume_current_year = 2131690336;
        devicesettings_allinone_statistics_recent_filling_volume = 2131690337;
        devicesettings_allinone_target_pressure = 2131690338;
        devicesettings_common_connection_label_localconnection = 2131690343;
        devicesettings_common_connection_label_onlineconnection = 2131690344;
        devicesettings_common_connection_label_wifilist = 2131690346;
        devicesettings_common_connection_label_wifissid = 2131690347;
        // The changewifi prompt has connect and decline actions plus a text and a title. The other
        // connection prompts here have only a text and a title, apart from wifikey.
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
        // wifikey has a placeholder ID in addition to its text and title, for the input field's
        // hint.
        devicesettings_common_connection_prompt_wifikey_keyplaceholder = 2131690362;
        devicesettings_common_connection_prompt_wifikey_text = 2131690363;
        devicesettings_common_connection_prompt_wifikey_title = 2131690364;
        devicesettings_common_connection_prompt_wifisearchfailed_text = 2131690365;
        devicesettings_common_connection_prompt_wifisearchfailed_title = 2131690366;
        devicesettings_common_prompt_firmwareupdate_success_message = 2131690372;
        devicesettings_common_prompt_firmwareupdate_title = 2131690373;
        // Humidity and temperature statistics each have average, maximum and minimum labels. The
        // values skip within each set, for example 2131690381 to 2131690383, so an offset from
        // average does not give maximum.
        devicesettings_common_statistics_label_humidity_average = 2131690381;
        devicesettings_common_statistics_label_humidity_maximum = 2131690383;
        devicesettings_common_statistics_label_humidity_minimum = 2131690384;
        // needmoredata and nodata are separate states with separate strings.
        devicesettings_common_statistics_label_needmoredata = 2131690385;
        devicesettings_common_statistics_label_nodata = 2131690386;
        devicesettings_common_statistics_label_temperatures_average = 2131690387;
        devicesettings_common_statistics_label_temperatures_maximum = 2131690389;
        devicesettings_common_statistics_label_temperatures_minimum = 2131690390;
        // The status section labels cover device, filling mode, general, leakage, network and
        // watertreatment.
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
        // leakprotect_deactivate and leakprotect_inactive are distinct button labels: one for the
        // action, one for the state.
        devicesettings_safet_button_leakprotect_deactivate = 2131690425;
        devicesettings_safet_button_leakprotect_inactive = 2131690426;
        // setabsence_end and setabsence_start are two IDs, with values 2131690427 and 2131690429.
        devicesettings_safet_button_setabsence_end = 2131690427;
        devicesettings_safet_button_setabsence_start = 2131690429;
        devicesettings_safetech_button_rotatedisplay = 2131690435;
        devicesettings_safetech_pairing_button_pairdevice = 2131690439;
        devicesettings_safetech_pairing_no_devices = 2131690440;
        devicesettings_safetech_pairing_prompt_title = 2131690441;
        // The safetech pairing set includes an unpair flow with its own action, prompt, title,
        // success and failure strings.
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
        // These two prompts cover actions that require an online connection: pairing and
        // self-learning.
        devicesettings_safetech_prompt_pairingonlineonly_text = 2131690467;
        devicesettings_safetech_prompt_selflearningonlineonly_text = 2131690468;
        devicesettings_safetech_selflearning_label_notimerange = 2131690476;
        devicesettings_safetech_selflearning_label_pickduration = 2131690477;
        devicesettings_safetech_selflearning_label_selflearnduration = 2131690480;
        devicesettings_safetech_selflearning_label_timerange = 2131690483;
        // Self-learning has three titles, notrunning, results and running, one for each state
        // shown.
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
        // fuellenDeaktivieren and fuellenDeaktiviert are separate IDs: the action and the
        // resulting state.
        fuellenDeaktivieren = 2131690579;
        fuellenDeaktiviert = 2131690580;
        gallon = 2131690583;
        // geoeffnet and geschlossen form a pair, distinct from absperrung and absperrungoeffnen.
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
        // hour is separate from the unit_time_hours_* IDs.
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
        // kalt is separate from the Kalt suffix names such as anzahlSpuelungenKalt and
        // ManualFlushingCold.
        kalt = 2131690638;
        kartuschentyp = 2131690641;
        keinTurbinensignalSeit = 2131690642;
        kg = 2131690647;
        leckage = 2131690666;
        leckageschutz = 2131690668;
        leitfaehigkeit = 2131690671;
        // lib_string_gallons_short and gallon are distinct IDs.
        lib_string_gallons_short = 2131690675;
        liter = 2131690680;
        localTime = 2131690687;
        loginfailed = 2131690690;
        loginscreen_button_connectremote = 2131690693;
        logout = 2131690706;
        m3 = 2131690707;
        mail = 2131690709;
        mainscreen_button_title_syrconnect = 2131690714;
        // max and min are generic labels, separate from maxTemperatur and minTemperatur.
        max = 2131690719;
        maxTemperatur = 2131690722;
        min = 2131690735;
        minTemperatur = 2131690737;
        minutes = 2131690738;
        mobil = 2131690739;
        // Each MQTT port has two IDs, a plain one and an _opened one.
        mqtt_port_1883 = 2131690742;
        mqtt_port_1883_opened = 2131690743;
        mqtt_port_8883 = 2131690744;
        mqtt_port_8883_opened = 2131690745;
        name = 2131690753;
        nein = 2131690754;
        // online has two offline counterparts, offline and offline2, and they are not
        // interchangeable IDs.
        offline = 2131690759;
        offline2 = 2131690760;
        ok = 2131690761;
        online = 2131690762;
        passwortRegistrieren1 = 2131690767;
        photo = 2131690777;
        plzOrt = 2131690779;
        privacyPolicyTitle = 2131690782;
        // protocol_https and protocol_mqtt are separate protocol labels, shown next to
        // device_common_status_protocol.
        protocol_https = 2131690796;
        protocol_mqtt = 2131690797;
        psi = 2131690798;
        qrscanner_apremote_prompt_unrecognized_text = 2131690803;
        qrscanner_apremote_prompt_unrecognized_title = 2131690804;
        // The flashlight button has distinct enable and disable labels for its two states.
        qrscanner_button_flashlight_disable = 2131690806;
        qrscanner_button_flashlight_enable = 2131690807;
        regenerationsintervall = 2131690816;
        regenerationsuhrzeit = 2131690817;
        registerDeviceProblem = 2131690818;
        registerFailed = 2131690819;
        registrierungHandwerkerSucceedText = 2131690876;
        registrierungHandwerkerSucceedTitle = 2131690877;
        restkapazitaet = 2131690883;
        rohwasserhaerte = 2131690896;
        salzmenge = 2131690899;
        // sec is separate from the unit_time_seconds_* IDs.
        sec = 2131690911;
        seriennummer = 2131690912;
        slaveProblem = 2131690915;
        sms = 2131690916;
        solldruck = 2131690917;
        speichern = 2131690918;
        sry_string_wat_so_inv_sh_pdf_water_supply_info = 2131690921;
        stagnation = 2131690923;
        stagnationsschutz = 2131690924;
        startzeit = 2131690932;
        syr_string_isi_det_bow_building_details_administration_building = 2131690946;
        syr_string_isi_det_bow_building_details_apartment_house = 2131690947;
        syr_string_isi_det_bow_building_details_building_details = 2131690948;
        syr_string_isi_det_bow_building_details_detached_house = 2131690949;
        syr_string_isi_det_bow_building_details_duplex = 2131690950;
        syr_string_isi_det_bow_building_details_extinguishing_line = 2131690951;
        syr_string_isi_det_bow_building_details_extinguishing_line_seperate = 2131690952;
        syr_string_isi_det_bow_building_details_filling_pool = 2131690953;
        syr_string_isi_det_bow_building_details_gym = 2131690954;
        syr_string_isi_det_bow_building_details_hospital = 2131690955;
        syr_string_isi_det_bow_building_details_hotel = 2131690956;
        syr_string_isi_det_bow_building_details_house_connection = 2131690957;
        syr_string_isi_det_bow_building_details_in_connection = 2131690958;
        syr_string_isi_det_bow_building_details_in_house = 2131690959;
        syr_string_isi_det_bow_building_details_installation_date = 2131690960;
        syr_string_isi_det_bow_building_details_installation_details = 2131690961;
        syr_string_isi_det_bow_building_details_internet_details = 2131690962;
        syr_string_isi_det_bow_building_details_kindergarden = 2131690963;
        syr_string_isi_det_bow_building_details_meter_size = 2131690964;
        syr_string_isi_det_bow_building_details_other = 2131690965;
        syr_string_isi_det_bow_building_details_pipe_plant_material = 2131690966;
        syr_string_isi_det_bow_building_details_powersupply_details = 2131690967;
        syr_string_isi_det_bow_building_details_safety_systems = 2131690968;
        syr_string_isi_det_bow_building_details_school = 2131690969;
        syr_string_isi_det_bow_building_details_specialfeature_details = 2131690970;
        syr_string_isi_det_bow_building_details_supply_pressure = 2131690971;
        syr_string_isi_det_bow_building_details_swimming_baths = 2131690972;
        syr_string_isi_det_bow_building_details_trade = 2131690973;
        syr_string_isi_det_bow_building_details_usage = 2131690974;
        syr_string_isi_det_bow_building_details_user = 2131690975;
        syr_string_isi_det_bow_building_details_vacancy = 2131690976;
        syr_string_isi_det_bow_building_details_water_consumption = 2131690977;
        syr_string_isi_det_bow_building_details_water_filters = 2131690978;
        syr_string_isi_det_bow_building_details_water_treatment = 2131690979;
        syr_string_isi_det_bow_building_details_watering_gardens = 2131690980;
        syr_string_isi_det_bow_contact_person_company = 2131690981;
        syr_string_isi_det_bow_contact_person_customer = 2131690982;
        // The contact-person group here includes email, fax and telephone. mail, fax and tel in
        // the top-level group are different IDs.
        syr_string_isi_det_bow_contact_person_email = 2131690983;
        syr_string_isi_det_bow_contact_person_fax = 2131690984;
        syr_string_isi_det_bow_contact_person_installation = 2131690986;
        syr_string_isi_det_bow_contact_person_object = 2131690988;
        syr_string_isi_det_bow_contact_person_street = 2131690990;
        syr_string_isi_det_bow_contact_person_telephone = 2131690991;
        syr_string_isi_det_bow_tapping_element_bathtub = 2131690993;
        syr_string_isi_det_bow_tapping_element_cistern = 2131690994;
        syr_string_isi_det_bow_tapping_element_dishwasher = 2131690995;
        syr_string_isi_det_bow_tapping_element_others = 2131690997;
        syr_string_isi_det_bow_tapping_element_shower = 2131690998;
        syr_string_isi_det_bow_tapping_element_urinal = 2131690999;
        syr_string_isi_det_bow_tapping_element_washbasin = 2131691000;
        syr_string_isi_det_bow_tapping_element_washmashine = 2131691001;
        syr_string_isi_determination_bow_contact_person = 2131691003;
        syr_string_isi_determination_bow_editor = 2131691005;
        syr_string_isi_determination_bow_tapping_info = 2131691007;
        syr_string_isi_inv_sh_address = 2131691008;
        syr_string_isi_inv_sh_amount = 2131691009;
        syr_string_isi_inv_sh_building_details_ni_we_holiday = 2131691010;
        syr_string_isi_inv_sh_building_details_ni_weekend = 2131691011;
        syr_string_isi_inv_sh_building_details_night = 2131691012;
        syr_string_isi_inv_sh_building_details_none = 2131691013;
        syr_string_isi_inv_sh_building_details_vacation = 2131691014;
        syr_string_isi_inv_sh_creator = 2131691015;
        syr_string_isi_inv_sh_date = 2131691016;
        syr_string_isi_inv_sh_installation_details_external_brand = 2131691017;
        syr_string_isi_inv_sh_installation_details_pipe_material_copper = 2131691018;
        syr_string_isi_inv_sh_installation_details_pipe_material_galvanized_steel = 2131691019;
        syr_string_isi_inv_sh_installation_details_pipe_material_mixed_installation = 2131691020;
        syr_string_isi_inv_sh_installation_details_pipe_material_others = 2131691021;
        syr_string_isi_inv_sh_installation_details_pipe_material_plastic = 2131691022;
        syr_string_isi_inv_sh_installation_details_pipe_material_stainless_steel = 2131691023;
        syr_string_isi_inv_sh_installation_details_syr_drufi = 2131691024;
        syr_string_isi_inv_sh_installation_details_syr_drufi_max = 2131691025;
        syr_string_isi_inv_sh_installation_details_syr_duo = 2131691026;
        syr_string_isi_inv_sh_installation_details_syr_flange = 2131691027;
        syr_string_isi_inv_sh_installation_details_syr_pro_clean = 2131691028;
        syr_string_isi_inv_sh_installation_details_syr_protect = 2131691029;
        syr_string_isi_inv_sh_installation_details_water_filter_none = 2131691030;
        syr_string_isi_inv_sh_internet_details_available = 2131691031;
        syr_string_isi_inv_sh_internet_details_not_available = 2131691032;
        syr_string_isi_inv_sh_pdf_bottom_text = 2131691033;
        syr_string_isi_inv_sh_pdf_right_text = 2131691034;
        syr_string_isi_inv_sh_power_supply_available = 2131691035;
        syr_string_isi_inv_sh_power_supply_not_available = 2131691036;
        syr_string_isi_inv_sh_spe_de_extinguishing_line_available = 2131691037;
        syr_string_isi_inv_sh_spe_de_extinguishing_line_not_available = 2131691038;
        syr_string_isi_inv_sh_spe_de_extinguishing_line_seperate_no = 2131691039;
        syr_string_isi_inv_sh_spe_de_extinguishing_line_seperate_planned = 2131691040;
        syr_string_isi_inv_sh_spe_de_extinguishing_line_seperate_yes = 2131691041;
        syr_string_isi_inv_sh_spe_de_filling_pool_no = 2131691042;
        syr_string_isi_inv_sh_spe_de_filling_pool_yes = 2131691043;
        syr_string_isi_inv_sh_spe_de_garden_watering_available = 2131691044;
        syr_string_isi_inv_sh_spe_de_garden_watering_freezeproof = 2131691045;
        syr_string_isi_inv_sh_spe_de_garden_watering_not_available = 2131691046;
        syr_string_isi_inv_sh_spe_de_garden_watering_not_freezeproof = 2131691047;
        syr_string_isi_inv_sh_spe_de_safety_systems_no = 2131691048;
        syr_string_isi_inv_sh_spe_de_safety_systems_pt_valve = 2131691049;
        syr_string_isi_inv_sh_spe_de_safety_systems_safety_valve = 2131691050;
        syr_string_isi_inv_sh_spe_de_safety_systems_thermal_safety = 2131691051;
        syr_string_isi_inv_sh_spe_de_safety_systems_yes = 2131691052;
        syr_string_isi_inv_sh_spe_de_water_treatment_deferrisation = 2131691053;
        syr_string_isi_inv_sh_spe_de_water_treatment_dosage = 2131691054;
        syr_string_isi_inv_sh_spe_de_water_treatment_none = 2131691055;
        syr_string_isi_inv_sh_spe_de_water_treatment_osmosis = 2131691056;
        syr_string_isi_inv_sh_spe_de_water_treatment_others = 2131691057;
        syr_string_isi_inv_sh_spe_de_water_treatment_softening = 2131691058;
        syr_string_isi_inv_sh_type = 2131691059;
        syr_string_isi_investigation_sheet = 2131691060;
        // These IDs use a different prefix from the groups just above, and their values continue
        // upward without restarting.
        syr_string_wat_so_inv_sh_bui_det_object_onetilltwo_family_house = 2131691061;
        syr_string_wat_so_inv_sh_bui_det_object_sport_house = 2131691062;
        syr_string_wat_so_inv_sh_house_connection_details_water_supply = 2131691066;
        syr_string_wat_so_inv_sh_object_details_apartments = 2131691067;
        syr_string_wat_so_inv_sh_object_details_beds = 2131691068;
        syr_string_wat_so_inv_sh_object_details_desired_hardness = 2131691069;
        syr_string_wat_so_inv_sh_object_details_installation_room_size = 2131691070;
        syr_string_wat_so_inv_sh_object_details_new_building = 2131691071;
        syr_string_wat_so_inv_sh_object_details_rooms = 2131691072;
        syr_string_wat_so_inv_sh_object_details_user_amount = 2131691073;
        syr_string_wat_so_inv_sh_object_details_water_hardness = 2131691074;
        // The PDF tapping-point labels mirror the tapping_element_* IDs above, but they are
        // separate IDs.
        syr_string_wat_so_inv_sh_pdf_bathtub = 2131691075;
        syr_string_wat_so_inv_sh_pdf_bottom_text = 2131691076;
        syr_string_wat_so_inv_sh_pdf_cistern = 2131691077;
        syr_string_wat_so_inv_sh_pdf_consumption = 2131691078;
        syr_string_wat_so_inv_sh_pdf_dishwasher = 2131691079;
        syr_string_wat_so_inv_sh_pdf_empty = 2131691080;
        syr_string_wat_so_inv_sh_pdf_extraction_point = 2131691081;
        syr_string_wat_so_inv_sh_pdf_fillingpool = 2131691082;
        syr_string_wat_so_inv_sh_pdf_filter_available = 2131691083;
        syr_string_wat_so_inv_sh_pdf_house_connection = 2131691084;
        syr_string_wat_so_inv_sh_pdf_house_connection_dn = 2131691085;
        syr_string_wat_so_inv_sh_pdf_information1 = 2131691086;
        syr_string_wat_so_inv_sh_pdf_information2 = 2131691087;
        syr_string_wat_so_inv_sh_pdf_information3 = 2131691088;
        syr_string_wat_so_inv_sh_pdf_measure = 2131691089;
        syr_string_wat_so_inv_sh_pdf_meter_size = 2131691090;
        // The pdf_no, pdf_yes and pdf_yes_notice IDs are distinct from ja and nein.
        syr_string_wat_so_inv_sh_pdf_no = 2131691091;
        syr_string_wat_so_inv_sh_pdf_object_type = 2131691092;
        syr_string_wat_so_inv_sh_pdf_pipe_material = 2131691093;
        syr_string_wat_so_inv_sh_pdf_pressure_regulator = 2131691094;
        syr_string_wat_so_inv_sh_pdf_shower = 2131691095;
        syr_string_wat_so_inv_sh_pdf_signature = 2131691096;
        syr_string_wat_so_inv_sh_pdf_urinal = 2131691097;
        syr_string_wat_so_inv_sh_pdf_washbasin = 2131691098;
        syr_string_wat_so_inv_sh_pdf_washmashine = 2131691099;
        syr_string_wat_so_inv_sh_pdf_water_pressure = 2131691100;
        syr_string_wat_so_inv_sh_pdf_yes = 2131691101;
        syr_string_wat_so_inv_sh_pdf_yes_notice = 2131691102;
        syrcode2 = 2131691108;
        syrconnect = 2131691110;
        tatsaechlicherDurchflussKalt = 2131691125;
        tatsaechlicherDurchflussWarm = 2131691126;
        tel = 2131691127;
        type = 2131691133;
        uebernehmen = 2131691134;
        // The unit_time families are not uniform. Days, hours, minutes and seconds have plural,
        // short and singular forms. Months has only singular. Weeks has plural and singular but no
        // short form. weekofyear is separate.
        unit_time_days_plural = 2131691135;
        unit_time_days_short = 2131691136;
        unit_time_days_singular = 2131691137;
        unit_time_hours_plural = 2131691138;
        unit_time_hours_short = 2131691139;
        unit_time_hours_singular = 2131691140;
        unit_time_minutes_plural = 2131691141;
        unit_time_minutes_short = 2131691142;
        unit_time_minutes_singular = 2131691143;
        // No months plural or short ID exists, so formatting code must not expect one.
        unit_time_months_singular = 2131691146;
        unit_time_seconds_plural = 2131691147;
        unit_time_seconds_short = 2131691148;
        unit_time_seconds_singular = 2131691149;
        unit_time_weekofyear = 2131691150;
        unit_time_weeks_plural = 2131691151;
        // weeks_singular is two above weeks_plural (2131691151 to 2131691153), not adjacent.
        unit_time_weeks_singular = 2131691153;
        volt_short = 2131691162;
        warm = 2131691167;
        warningdate = 2131691168;
        wasserdruck = 2131691169;
        weichwasserhaerte = 2131691171;
        // The wifi_ap_connector IDs cover the connect sequence: activate wifi, init, searching,
        // connect, and then success, failure or retry.
        wifi_ap_connector_activate_wifi = 2131691173;
        wifi_ap_connector_connect_to_network = 2131691174;
        wifi_ap_connector_connection_failed = 2131691175;
        wifi_ap_connector_connection_succeeded = 2131691176;
        wifi_ap_connector_init = 2131691177;
        wifi_ap_connector_retry = 2131691178;
        wifi_ap_connector_searching_networks = 2131691179;
        // woche and wochen are a singular/plural pair, distinct from unit_time_weeks_singular and
        // unit_time_weeks_plural.
        woche = 2131691184;
        wochen = 2131691185;
        zeitleckage = 2131691187;
        // zusaetzlicheInfos is the last and largest value, 2131691191. It is distinct from
        // AdditionalInformations, the first, at 2131689474.
        zusaetzlicheInfos = 2131691191;
    }
}
