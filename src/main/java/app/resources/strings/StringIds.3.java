package app.resources.strings;

/*
 * String resource identifiers for device status, device details, device list and device settings texts.
 */
public final class StringIds {
    /**
     * Every constant is a static final int set by a constant expression. Java therefore copies the
     * value into each class that reads it when that class is compiled. A changed value here has no
     * effect on callers until they are recompiled too.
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
     * A reason and the remedy for the same cause sit ten apart. ExternalSensor1Leakage is
     * 2131690180 as a reason and 2131690190 as a remedy, and TurbineBlocked is 2131690186 and
     * 2131690196. The shown suffixes match the reason entries exactly, case included. Keep both
     * groups in step when a cause is added.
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
     * The "safet" and "safetech" prefixes name separate families. Names such as currentflow,
     * inputpressure and valve appear under both, and each is its own constant.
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
    public static final int device_safetech_defaultvalue_newprofilename;
    public static final int device_safetech_guide_enableap_text = 2131690214;
    public static final int device_safetech_guide_enableap_title = 2131690215;
    public static final int device_safetech_guide_pairing_text;
    public static final int device_safetech_guide_waterhardness_text_green;
    public static final int device_safetech_guide_waterhardness_text_main;
    public static final int device_safetech_guide_waterhardness_text_red;
    public static final int device_safetech_guide_waterhardness_text_yellow;
    public static final int device_safetech_status_activeprofile;
    /**
     * The safetech reason, remedy and title groups each list the same fourteen suffixes in the
     * same order, from ConductivitySensorError to VolumeLeakageApproaching. A cause added to one
     * group needs a counterpart in the other two, or the three sets stop lining up by suffix.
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
    public static final int device_safetech_status_currentflow;
    public static final int device_safetech_status_flowleakage;
    public static final int device_safetech_status_inputpressure;
    public static final int device_safetech_status_leakprotect_disabled;
    /**
     * This is 2131690268, and valve_closed, twelve names later, is 2131690280, which fits the
     * one-per-name step. valve_closed and valve_opened differ by exactly one (2131690280 and
     * 2131690281).
     */
    public static final int device_safetech_status_leakprotect_status = 2131690268;
    public static final int device_safetech_status_learningphase;
    public static final int device_safetech_status_learningphase_timeleft;
    public static final int device_safetech_status_microleakage;
    public static final int device_safetech_status_profile;
    public static final int device_safetech_status_profile_returntime;
    public static final int device_safetech_status_profile_returntime_never;
    public static final int device_safetech_status_screenrotation;
    public static final int device_safetech_status_screenrotation_default;
    public static final int device_safetech_status_screenrotation_rotated;
    public static final int device_safetech_status_timeleakage;
    public static final int device_safetech_status_valve;
    public static final int device_safetech_status_valve_closed = 2131690280;
    public static final int device_safetech_status_valve_opened = 2131690281;
    public static final int device_safetech_status_volumeleakage;
    public static final int device_safetech_status_waterhardness;
    public static final int device_safetech_status_watertemperature;
    /**
     * The devicedetails values continue straight on from the device_ block without a gap.
     * 2131690285 comes five names after valve_closed's 2131690280.
     */
    public static final int devicedetails_common_button_paireddevices = 2131690285;
    public static final int devicedetails_common_button_settings = 2131690286;
    public static final int devicedetails_common_button_statistics = 2131690287;
    public static final int devicedetails_common_button_status = 2131690288;
    public static final int devicedetails_common_prompt_featureofflineunavailable_text = 2131690289;
    public static final int devicedetails_common_title_local = 2131690290;
    public static final int devicedetails_safefloor_button_paireddevices = 2131690291;
    public static final int devicedetails_safefloor_button_statistics = 2131690292;
    public static final int devicedetails_safetech_control_valve_close = 2131690293;
    public static final int devicedetails_safetech_control_valve_open = 2131690294;
    public static final int devicedetails_safetech_label_valve = 2131690295;
    public static final int devicelist_button_adddevice = 2131690296;
    public static final int devicelist_label_paireddevices = 2131690297;
    public static final int devicelist_prompt_deviceoffline_action_connecttoap;
    public static final int devicelist_prompt_deviceoffline_action_showlaststatus;
    public static final int devicelist_prompt_deviceoffline_text;
    public static final int devicelist_prompt_deviceoffline_title;
    /**
     * devicename (2131690302) and devicenameTitle (2131690303) follow
     * devicelist_label_paireddevices (2131690297) with four prompt names in between. The
     * camel-case spelling is kept as it stands.
     */
    public static final int devicename = 2131690302;
    public static final int devicenameTitle = 2131690303;
    public static final int devicesettings_allinone_capacity_warning_threshold;
    public static final int devicesettings_allinone_cartridge_change;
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
    public static final int devicesettings_allinone_max_filling_charges;
    public static final int devicesettings_allinone_max_filling_duration;
    public static final int devicesettings_allinone_no_cartridge;
    public static final int devicesettings_allinone_prompt_cartridge_size;
    public static final int devicesettings_allinone_prompt_firmwareupdate_confirm;
    public static final int devicesettings_allinone_prompt_firmwareupdate_guide;
    /**
     * Each device family has its own firmware update prompt texts. This allinone message
     * (2131690329) is separate from the common guide (2131690371) and from the safefloor and
     * safetech messages (2131690423 and 2131690466). Changing one text leaves the others alone.
     */
    public static final int devicesettings_allinone_prompt_firmwareupdate_message = 2131690329;
    public static final int devicesettings_allinone_raw_water_hardness;
    public static final int devicesettings_allinone_soft_water_hardness;
    public static final int devicesettings_allinone_statistics_fillcycles;
    public static final int devicesettings_allinone_statistics_filling_volume;
    public static final int devicesettings_allinone_statistics_filling_volume_current_month;
    public static final int devicesettings_allinone_statistics_filling_volume_current_week;
    public static final int devicesettings_allinone_statistics_filling_volume_current_year;
    public static final int devicesettings_allinone_statistics_recent_filling_volume;
    public static final int devicesettings_allinone_target_pressure;
    /**
     * The allinone title (2131690339) is followed directly by common_button_connection
     * (2131690340). The sort follows the name alone, so a group boundary leaves no gap in the
     * numbers.
     */
    public static final int devicesettings_allinone_title = 2131690339;
    public static final int devicesettings_common_button_connection = 2131690340;
    public static final int devicesettings_common_connection_button_changenetwork = 2131690341;
    public static final int devicesettings_common_connection_label_connectiontype = 2131690342;
    public static final int devicesettings_common_connection_label_localconnection;
    public static final int devicesettings_common_connection_label_onlineconnection;
    public static final int devicesettings_common_connection_label_protocol = 2131690345;
    public static final int devicesettings_common_connection_label_wifilist;
    public static final int devicesettings_common_connection_label_wifissid;
    /**
     * In each load indicator pair, "bottom" sorts before "top", so the bottom text gets the
     * smaller value. Here the values are 2131690348 and 2131690349. The same holds for wifiscan
     * (2131690350, 2131690351), the statistics wait indicator (2131690394, 2131690395) and profile
     * creation (2131690437, 2131690438).
     */
    public static final int devicesettings_common_connection_loadindicator_connectingwifi_bottom = 2131690348;
    public static final int devicesettings_common_connection_loadindicator_connectingwifi_top = 2131690349;
    public static final int devicesettings_common_connection_loadindicator_wifiscan_bottom = 2131690350;
    public static final int devicesettings_common_connection_loadindicator_wifiscan_top = 2131690351;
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
    public static final int devicesettings_common_firmwareupdate = 2131690370;
    public static final int devicesettings_common_prompt_firmwareupdate_guide = 2131690371;
    public static final int devicesettings_common_prompt_firmwareupdate_success_message;
    public static final int devicesettings_common_prompt_firmwareupdate_title;
    public static final int devicesettings_common_statistics_consumption_currentday = 2131690374;
    public static final int devicesettings_common_statistics_consumption_currentweek = 2131690375;
    public static final int devicesettings_common_statistics_consumption_currentyear = 2131690376;
    public static final int devicesettings_common_statistics_consumption_previousyear = 2131690377;
    public static final int devicesettings_common_statistics_consumption_salt_inkilogram = 2131690378;
    public static final int devicesettings_common_statistics_consumption_water_incubic = 2131690379;
    public static final int devicesettings_common_statistics_consumption_water_maxvolume = 2131690380;
    public static final int devicesettings_common_statistics_label_humidity_average;
    public static final int devicesettings_common_statistics_label_humidity_heading = 2131690382;
    public static final int devicesettings_common_statistics_label_humidity_maximum;
    public static final int devicesettings_common_statistics_label_humidity_minimum;
    public static final int devicesettings_common_statistics_label_needmoredata;
    public static final int devicesettings_common_statistics_label_nodata;
    public static final int devicesettings_common_statistics_label_temperatures_average;
    public static final int devicesettings_common_statistics_label_temperatures_heading = 2131690388;
    public static final int devicesettings_common_statistics_label_temperatures_maximum;
    public static final int devicesettings_common_statistics_label_temperatures_minimum;
    /**
     * currentyear (2131690391) comes before previousyear (2131690392) only because of name order.
     * The same holds for the consumption pair at 2131690376 and 2131690377.
     */
    public static final int devicesettings_common_statistics_legend_currentyear = 2131690391;
    public static final int devicesettings_common_statistics_legend_previousyear = 2131690392;
    public static final int devicesettings_common_statistics_legend_temporarilyoffline = 2131690393;
    public static final int devicesettings_common_statistics_loadingindicator_waitingonstatdata_bottom = 2131690394;
    public static final int devicesettings_common_statistics_loadingindicator_waitingonstatdata_top = 2131690395;
    /**
     * The timeframe segments run month, week, year (2131690396, 2131690397, 2131690398). This is
     * alphabetical order, not the length of the period, so the numeric order says nothing about
     * which span is shorter.
     */
    public static final int devicesettings_common_statistics_segmentcontrol_timeframe_month = 2131690396;
    public static final int devicesettings_common_statistics_segmentcontrol_timeframe_week = 2131690397;
    public static final int devicesettings_common_statistics_segmentcontrol_timeframe_year = 2131690398;
    public static final int devicesettings_common_statistics_title = 2131690399;
    public static final int devicesettings_common_status_descriptor_onlinestatus;
    public static final int devicesettings_common_status_section_device;
    public static final int devicesettings_common_status_section_filling_mode;
    public static final int devicesettings_common_status_section_general;
    public static final int devicesettings_common_status_section_leakage;
    public static final int devicesettings_common_status_section_network;
    public static final int devicesettings_common_status_section_watertreatment;
    public static final int devicesettings_common_status_title = 2131690407;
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
    /**
     * The factory reset and firmware update prompts for safefloor and safetech are separate
     * constants. The safefloor confirm and message are 2131690418 and 2131690419, and the safetech
     * ones are 2131690462 and 2131690463, so each family's wording can differ.
     */
    public static final int devicesettings_safefloor_prompt_factoryreset_confirm = 2131690418;
    public static final int devicesettings_safefloor_prompt_factoryreset_message = 2131690419;
    public static final int devicesettings_safefloor_prompt_firmwareupdate_confirm = 2131690420;
    public static final int devicesettings_safefloor_prompt_firmwareupdate_guide;
    /**
     * The short guide (2131690422) is its own text and is not derived from the full guide above
     * it. The two can be changed independently.
     */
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
    /**
     * The pairing title (2131690451) sorts after every pairing_text_ entry because "title" follows
     * "text". Values for new pairing texts fall before it and shift it.
     */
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
    /**
     * This add-profile text (2131690469) and devicesettings_safetech_button_addprofile
     * (2131690432) are distinct constants even though the tails of their names match.
     */
    public static final int devicesettings_safetech_selflearning_button_addprofile = 2131690469;
}
