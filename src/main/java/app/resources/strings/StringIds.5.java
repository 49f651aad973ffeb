package app.resources.strings;

/** String resource ids. */
public final class StringIds {
    /**
     * Every field is a static final int set from a literal, so it is a compile-time constant and
     * javac copies the number into each class that reads it. A changed value only reaches those
     * classes once they are recompiled as well.
     */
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

    /**
     * "registrieren" comes before the "registrierung..." names because 'e' sorts before 'u' at the
     * first differing character.
     */
    public static final int registrieren = 2131690874;

    /**
     * Capitals inside camelCase names still sort by code point, so "registrierungHandwerker..."
     * precedes "registrierungInfo..." ('H' before 'I').
     */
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

    /**
     * A name that is a prefix of another sorts first, so "salzvorrat" comes before
     * "salzvorratMeldungLeer". The same rule places "standardleckage", "urlaubsleckage" and
     * "zeitleckage" ahead of their longer forms.
     */
    public static final int salzvorratMeldungLeer = 2131690902;

    public static final int salzvorratMeldungNiedrig = 2131690903;

    public static final int savelogin = 2131690904;

    public static final int schliessen = 2131690905;

    public static final int schliesser = 2131690906;

    /**
     * "schwacher_Wind" precedes both "schwerer_..." names because 'a' sorts before 'e'.
     */
    public static final int schwacher_Wind = 2131690907;

    /**
     * This name and the next differ only in the case of one letter. Java treats them as two
     * separate constants with ids 2131690908 and 2131690909, so a reference picks one or the other
     * by its exact spelling.
     */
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

    /**
     * This name begins with "sry_", not "syr_". It therefore sorts between "spuelenum" and
     * "st_rmischer_Wind", not beside the "syr_string_wat_so_inv_sh_pdf_" entries further down.
     * Moving it would break the ascending order unless the ids are renumbered.
     */
    public static final int sry_string_wat_so_inv_sh_pdf_water_supply_info = 2131690921;

    /**
     * The '_' after "st" sorts before the 'a' in "stagnation", so this entry comes first.
     */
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

    /**
     * "status", then "status_bar...", then "statusdate": the shorter prefix comes first, and '_'
     * sorts before 'd'.
     */
    public static final int status_bar_notification_info_overflow = 2131690936;

    public static final int statusdate = 2131690937;

    public static final int stayLoggedIn = 2131690938;

    public static final int steifer_Wind = 2131690939;

    public static final int stopkriterien = 2131690940;

    public static final int stueck = 2131690941;

    public static final int suchefehlgeschlagen = 2131690942;

    public static final int suchen = 2131690943;

    /**
     * The whole "syr_string_" block sits before "syrcode2" because '_' sorts before 'c'.
     */
    public static final int syr_string_isi_det_bow_add_photo_new = 2131690944;

    public static final int syr_string_isi_det_bow_add_photo_old = 2131690945;

    /**
     * Within the block, "isi_det_bow_" entries precede "isi_determination_bow_" entries, since
     * "det_" differs from "dete" at a '_' that sorts before 'e'.
     */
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

    /**
     * These six "determination" names follow all the "det_bow_" names for the same '_'-before-'e'
     * reason.
     */
    public static final int syr_string_isi_determination_bow_add_photos = 2131691002;

    public static final int syr_string_isi_determination_bow_contact_person = 2131691003;

    public static final int syr_string_isi_determination_bow_create_pdf = 2131691004;

    public static final int syr_string_isi_determination_bow_editor = 2131691005;

    public static final int syr_string_isi_determination_bow_house_info = 2131691006;

    public static final int syr_string_isi_determination_bow_tapping_info = 2131691007;

    /**
     * "isi_inv_sh_" entries come before "isi_investigation_sheet", because "inv_" sorts ahead of
     * "inve".
     */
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

    /**
     * This single "investigation" name closes the "isi_" part of the block. Any new "isi_inv_sh_"
     * entry belongs above it.
     */
    public static final int syr_string_isi_investigation_sheet = 2131691060;

    /**
     * "wat_so_inv_sh_" entries precede the "water_softening_inv_sh_" entries because "wat_" sorts
     * ahead of "wate".
     */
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

    /**
     * Last of the "syr_string_" block. Names beginning "syrc..." and later letters follow.
     */
    public static final int syr_string_water_softening_inv_sh_bool_slider_view = 2131691103;

    public static final int syr_string_water_softening_inv_sh_contact_person_object_description = 2131691104;

    public static final int syr_string_water_softening_inv_sh_create_pdf = 2131691105;

    public static final int syr_string_water_softening_inv_sh_house_connection_details = 2131691106;

    public static final int syr_string_water_softening_inv_sh_object_details = 2131691107;

    /**
     * From here on, names continue past the '_' block in ordinary letter order: "syrc", "syrd",
     * "syre", "syrs", "syrw".
     */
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

    /**
     * For every unit_time_ unit the three forms appear as plural, short, singular, which is
     * alphabetical. Each unit therefore holds three consecutive ids; days, for example, are
     * 2131691135, 2131691136 and 2131691137.
     */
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

    /**
     * "weekofyear" sits before the weeks triple because 'o' sorts before 's' at the fifth
     * character. It breaks the run of three-field groups inside unit_time_.
     */
    public static final int unit_time_weekofyear = 2131691150;

    public static final int unit_time_weeks_plural = 2131691151;

    public static final int unit_time_weeks_short = 2131691152;

    public static final int unit_time_weeks_singular = 2131691153;

    public static final int unit_time_years_plural = 2131691154;

    public static final int unit_time_years_short = 2131691155;

    public static final int unit_time_years_singular = 2131691156;

    /**
     * "urlaub" precedes "urlaubsleckage", which precedes "urlaubsleckageaktiv": each name is a
     * prefix of the next.
     */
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

    /**
     * "woche", "wochen" and "wochenverbrauch" are again ordered shortest prefix first.
     */
    public static final int woche = 2131691184;

    public static final int wochen = 2131691185;

    public static final int wochenverbrauch = 2131691186;

    public static final int zeitleckage = 2131691187;

    /**
     * "maxvol" sorts before "vol" because 'm' precedes 'v', so the longer name comes first here.
     */
    public static final int zeitleckagemaxvol = 2131691188;

    public static final int zeitleckagevol = 2131691189;

    public static final int zu = 2131691190;

    public static final int zusaetzlicheInfos = 2131691191;

    /**
     * Highest id in the class, 2131691192. A field appended after this name would take 2131691193
     * to keep the run unbroken.
     */
    public static final int zyklisch = 2131691192;
}
