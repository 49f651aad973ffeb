package app.resources.strings;

/**
 * This class holds only int ids, never the text they name. It is final, so it can't be subclassed.
 * Every assigned value below is distinct, because two fields with the same number could not be
 * told apart at run time. Fields that have an initializer are compile-time constants: the compiler
 * copies their numbers into every class that uses them. Changing a number here therefore only
 * reaches other classes once those classes are recompiled.
 */
public final class StringIds {
  /* String ids for: config */
    public static final int config_cs_tools_string_permission_dlg_default_description_override = 2131689852;
    /**
     * The assigned values rise by exactly one from each field to the next, in declaration order.
     * Moving a field changes nothing by itself, but giving it a new number can collide with a
     * neighbour's number.
     */
    public static final int config_cs_tools_string_permission_dlg_default_open_settings_override = 2131689853;
    public static final int config_cs_tools_string_permission_dlg_default_rationale_override = 2131689854;
    public static final int config_cs_tools_string_permission_dlg_default_title_override = 2131689855;
    public static final int config_cs_tools_string_yes = 2131689856;
    public static final int config_briterex_string_parameter_version = 2131689857;
    public static final int config_syr_string_parameter_version = 2131689858;
    public static final int config_syr_string_briterex_delete_qr_entry = 2131689859;


    /* String ids for: connection */
    public static final int connect = 2131689860;
    public static final int connectionFailText = 2131689861;
    /**
     * This field is a blank final with no initializer, so it is not a compile-time constant.
     * Callers read it at run time rather than getting it inlined, and it cannot be used as a
     * switch case label. It must also be assigned exactly once before the class finishes
     * initialising.
     */
    public static final int connectionInfo;
    /**
     * The sequence skips one number for each blank field. For example, connectionFailText is
     * 2131689861 and this field is 2131689863, with the blank connectionInfo between them.
     */
    public static final int connectionInfo2 = 2131689863;
    /**
     * These two fields are blank finals as well, so the next assigned value jumps by three:
     * 2131689863 is followed by 2131689866.
     */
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
    public static final int connectionfail = 2131689874;
    public static final int connectionfailed = 2131689875;


    /* String ids for: content */
    public static final int contents_contact = 2131689876;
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
    /**
     * Each _override field sits exactly one number after the field it is paired with, for example
     * 2131689885 and 2131689886. Keep each pair adjacent when adding new pairs so the sequence
     * stays in step.
     */
    public static final int cs_cost_warning_override = 2131689886;
    public static final int cs_empty = 2131689887;
    public static final int cs_error_noInternetConnection = 2131689888;
    public static final int cs_error_noInternetConnection_override = 2131689889;
    public static final int cs_gps = 2131689890;
    public static final int cs_gps_disabled = 2131689891;
    public static final int cs_imprint_url = 2131689892;
    public static final int cs_loremIpsum_long = 2131689893;
    public static final int cs_loremIpsum_mid = 2131689894;
    public static final int cs_loremIpsum_midlong = 2131689895;
    /**
     * This field is blank, so lorem midlong at 2131689895 is followed by cs_no_location_found at
     * 2131689897.
     */
    public static final int cs_loremIpsum_short;
    public static final int cs_no_location_found = 2131689897;
    public static final int cs_question_enable_gps = 2131689898;
    public static final int cs_search_gps = 2131689899;
    public static final int cs_space = 2131689900;
    public static final int cs_str_resolution_value = 2131689901;
    public static final int cs_symbol_3_points = 2131689902;
    public static final int cs_symbol_arrowLeft2 = 2131689903;
    public static final int cs_symbol_arrowRight = 2131689904;
    public static final int cs_symbol_arrowRight2 = 2131689905;
    public static final int cs_symbol_arrow_down = 2131689906;
    public static final int cs_symbol_arrow_up = 2131689907;
    public static final int cs_symbol_asterisk = 2131689908;
    public static final int cs_symbol_checkmark = 2131689909;
    /**
     * The symbol and unit fields mix assigned and blank finals. Only the assigned ones can be
     * switch case labels or be inlined by the compiler.
     */
    public static final int cs_symbol_circle_filled;
    public static final int cs_symbol_degree;
    public static final int cs_symbol_equals = 2131689912;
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
    public static final int cs_time_am = 2131689928;
    public static final int cs_time_pm = 2131689929;
    /**
     * These six crypt fields hold only the int ids of strings. The ids, not any password or vector
     * text, are what this class stores. They come in password/vector pairs with consecutive
     * numbers.
     */
    public static final int cs_tools_string_csapi_login_file_crypt_password = 2131689930;
    public static final int cs_tools_string_csapi_login_file_crypt_vector = 2131689931;
    public static final int cs_tools_string_csapi_login_password_crypt_password = 2131689932;
    public static final int cs_tools_string_csapi_login_password_crypt_vector = 2131689933;
    public static final int cs_tools_string_signature_view_crypt_password = 2131689934;
    public static final int cs_tools_string_signature_view_crypt_vector = 2131689935;
    public static final int cs_unit_cm;
    public static final int cs_unit_degree_english_hardness = 2131689937;
    public static final int cs_unit_degree_french_hardness = 2131689938;
    public static final int cs_unit_degree_german_hardness;
    public static final int cs_unit_gr_per_gal_us = 2131689940;
    public static final int cs_unit_grad_celsius;
    public static final int cs_unit_grad_fahrenheit;
    public static final int cs_unit_kg;
    public static final int cs_unit_kw = 2131689944;
    public static final int cs_unit_kwh = 2131689945;
    public static final int cs_unit_litre;
    public static final int cs_unit_litre_per_hour;
    public static final int cs_unit_litre_per_minute;
    public static final int cs_unit_m;
    public static final int cs_unit_m2 = 2131689950;
    public static final int cs_unit_m3 = 2131689951;
    public static final int cs_unit_meter_water_column = 2131689952;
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
     * These fields follow the same password/vector pairing as the crypt ids above, one number
     * apart.
     */
    public static final int cs_zxing_string_qr_history_wifi_crypt_password = 2131689963;
    public static final int cs_zxing_string_qr_history_wifi_crypt_vector = 2131689964;


    /* String ids for: time and date */
    public static final int currentTime;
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
    public static final int device_allinone_info_initial_filling_text;
    public static final int device_allinone_info_initial_filling_title;
    public static final int device_allinone_info_manual_filling_text;
    public static final int device_allinone_info_manual_filling_title;
    /**
     * Reason, remedy and title each list the same seventeen alarm names in the same alphabetical
     * order. Adding an alarm name to only one of the three lists breaks that match.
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
     * The remedy entries follow the same name order as the reason list above.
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
     * The title entries follow the same name order as the reason and remedy lists.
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
    public static final int device_allinone_status_battery_voltage;
    public static final int device_allinone_status_cartridge_capacity_warning_threshold;
    public static final int device_allinone_status_cartridge_size;
    public static final int device_allinone_status_cartridge_size_custom;
    public static final int device_allinone_status_cartridge_type;
    public static final int device_allinone_status_conductivity_input;
    public static final int device_allinone_status_conductivity_output;
    public static final int device_allinone_status_filling_cycles;
    /**
     * This field is assigned among many blank finals, so it is the only one in this block usable
     * as a constant expression. Its number, 2131690041, is consistent with one number for each
     * field declared before it in the block.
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
     * The assigned values pick up again here at 2131690055, which lines up with one number for
     * every field above it, blank or not.
     */
    public static final int device_common_networking_loadingindicator_apdisconnecting_bottom = 2131690055;
    public static final int device_common_networking_loadingindicator_apdisconnecting_top = 2131690056;
    public static final int device_common_networking_prompt_connectfailed_action_connectmanually;
    public static final int device_common_networking_prompt_connectfailed_action_retry;
    public static final int device_common_networking_prompt_connectfailed_default_text = 2131690059;
    public static final int device_common_networking_prompt_connectfailed_lostconnection_text = 2131690060;
    public static final int device_common_networking_prompt_connectfailed_noautoconnect_text = 2131690061;
    public static final int device_common_networking_prompt_connectfailed_title = 2131690062;
    public static final int device_common_networking_prompt_connectmanually_action_copykey = 2131690063;
    public static final int device_common_networking_prompt_connectmanually_text = 2131690064;
    public static final int device_common_networking_prompt_connectmanually_title = 2131690065;
    public static final int device_common_networking_prompt_disconnectfailed_text = 2131690066;
    public static final int device_common_networking_prompt_disconnectfailed_title = 2131690067;
    /**
     * Several device_common_status fields are blank. The assigned ones, such as connection_alert
     * at 2131690071, still keep their place in the numbering.
     */
    public static final int device_common_status_accesspointtimeout;
    public static final int device_common_status_codenumber;
    public static final int device_common_status_connection;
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
    public static final int device_hygienemodule_status_flushperiod = 2131690084;
    public static final int device_hygienemodule_status_flushvolume = 2131690085;
    public static final int device_hygienemodule_status_stagnationperiod = 2131690086;
    public static final int device_hygienemodule_status_temperature_cold = 2131690087;
    public static final int device_hygienemodule_status_temperature_warm = 2131690088;
    /**
     * As in the allinone block, reason, remedy and title each list the same twenty alarm names in
     * the same order.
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
     * The remedy entries match the reason list name for name.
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
     * The title entries match the reason and remedy lists name for name.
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
    public static final int device_lex_status_currentflow;
    public static final int device_lex_status_rawwaterhardness;
    public static final int device_lex_status_regenerationinterval;
    public static final int device_lex_status_regenerationtime;
    public static final int device_lex_status_remainingcapacity;
    public static final int device_lex_status_saltstorage;
    /**
     * This is the only assigned field in the lex status block, at 2131690155. The blank fields
     * around it are not compile-time constants.
     */
    public static final int device_lex_status_softeningsalt = 2131690155;
    public static final int device_lex_status_softvolume;
    public static final int device_lex_status_softwaterhardness;
    public static final int device_lex_status_type;
    public static final int device_lex_status_waterhardness;
    public static final int device_safefloor_guide_enableap_text = 2131690160;
    public static final int device_safefloor_guide_enableap_title = 2131690161;
    /**
     * Each safefloor alarm limit has a full field and a _short field next to it. Keep the two
     * together when adding new limits.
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
     * The safet reasons are assigned constants, unlike the allinone and lex alarm fields, so these
     * can be used in switch case labels.
     */
    public static final int device_safet_status_alarm_reason_AwayLeakage = 2131690178;
    public static final int device_safet_status_alarm_reason_EndSwitch = 2131690179;
  }
