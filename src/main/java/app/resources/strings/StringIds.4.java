package app.resources.strings;

// String resource identifiers for device settings, contacts, registration, login and QR scanner texts.
public final class StringIds {
    /**
     * Each value set here with a literal is a compile-time constant, so javac copies the number
     * into every class that reads it and it can be used as a switch case label. Changing a value
     * without rebuilding those classes leaves them holding the old number.
     */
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

    /**
     * The naming style changes here from underscore-separated groups to bare words. Position still
     * follows sort order, not topic, so this field sits directly after
     * devicestatistics_common_prompt_onlineonly.
     */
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

    /**
     * The order is by character code, not by numeric value inside the name. dkv100_27 comes before
     * dkv1_1 (2131690524) because '0' (0x30) sorts ahead of '_' (0x5F). Likewise dk80 (2131690517)
     * comes before dk80_l10 (2131690518) because a name sorts before any longer name that starts
     * with it.
     */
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

    /**
     * Names in this lowercase underscore form are placed by the same rule as the app's own names.
     * fab_transformation_scrim_behavior (2131690568) lands before factoryreset (2131690570)
     * because 'b' sorts ahead of 'c'.
     */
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

    /**
     * A bare name sorts before every longer name that begins with it. hinweis is placed first and
     * the hinweis* fields follow it.
     */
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

    /**
     * hinweisSpuelung2Text (2131690605) comes before hinweisSpuelungText because the digit '2'
     * sorts ahead of 'T'.
     */
    public static final int hinweisSpuelung2Text = 2131690605;

    public static final int hinweisSpuelungText;

    public static final int hinweisSpuelungTitle;

    /**
     * Uppercase letters sort before lowercase ones. hinweisdate follows hinweisSpuelungTitle
     * because 'S' (0x53) comes before 'd' (0x64).
     */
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

    /**
     * m__iger_Wind (2131690708) comes after m3 because '3' sorts ahead of '_'. It comes before
     * mail and mail2 (2131690710) because '_' (0x5F) sorts ahead of 'a' (0x61).
     */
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

    /**
     * Digits inside these names are plain text for sorting. mqtt_port_1883 and its _opened variant
     * come before the 8883 pair because '1' sorts ahead of '8'.
     */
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

    /**
     * offline2 follows offline because a name sorts before any longer name that starts with it.
     * The same holds for mail and mail2.
     */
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

    /**
     * qrscanner_button_SYRCode2 (2131690805) sits between the qrscanner_apremote_* fields and
     * qrscanner_button_flashlight_*. This is because 'S' (0x53) sorts ahead of 'f' (0x66). Keep
     * such mixed-case names where the character order puts them rather than grouping them by
     * meaning.
     */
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

    /**
     * This is the highest value in the class, 2131690859. An entry added after it in sort order
     * continues the run at 2131690860.
     */
    public static final int registration_prompt_invalidinput_text_usermobile = 2131690859;
}
