/*
 * Holds one CachedResource per integer resource id for thirteen request variants, then publishes
 * the same objects again under many screen-specific names. No aliases create new objects: each
 * alias field is assigned one of the thirteen base fields, so every name in every group refers to
 * an instance that is also reachable as requestVariant1 to requestVariant13. All fields are static
 * final and are initialised in declaration order, so the base fields must stay above the alias
 * lines; an alias declared above its base field would read null.
 */
package app.ui.listeners;

import app.resources.strings.IntResourceIds;
import app.util2.CachedResource;

public final class RequestIds {
	/**
	 * Each base field wraps a different integer resource id, and these thirteen are the only
	 * CachedResource instances the class creates. A group that needs a fourteenth variant needs a
	 * new id and a new base field here first.
	 */
	public static final CachedResource requestVariant1 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_1);
	public static final CachedResource requestVariant2 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_2);
	public static final CachedResource requestVariant3 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_3);
	public static final CachedResource requestVariant4 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_4);
	public static final CachedResource requestVariant5 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_5);
	public static final CachedResource requestVariant6 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_6);
	public static final CachedResource requestVariant7 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_7);
	public static final CachedResource requestVariant8 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_8);
	public static final CachedResource requestVariant9 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_9);
	public static final CachedResource requestVariant10 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_10);
	public static final CachedResource requestVariant11 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_11);
	public static final CachedResource requestVariant12 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_12);
	public static final CachedResource requestVariant13 = new CachedResource(IntResourceIds.app_int_request_id_syr_variant_13);

	/*
	 * The same variants under the names the screens read them by. Each screen uses one naming, and
	 * within it every name stands for another variant, so the results stay apart.
	 */
	public static final CachedResource first = requestVariant1, second = requestVariant2, third = requestVariant3, fourth = requestVariant4, fifth = requestVariant5, sixth = requestVariant6, seventh = requestVariant7, eighth = requestVariant8;
	/**
	 * Aliases are shared across groups, so an identity check cannot tell groups apart: FIRST,
	 * primary, wifiScan and targetPressure are all the same object as requestVariant1, so
	 * deviceStatus == loginRequest is true.
	 */
	public static final CachedResource FIRST = requestVariant1, SECOND = requestVariant2, THIRD = requestVariant3, FOURTH = requestVariant4, FIFTH = requestVariant5, SIXTH = requestVariant6, SEVENTH = requestVariant7, EIGHTH = requestVariant8;
	public static final CachedResource primary = requestVariant1, secondary = requestVariant2, tertiary = requestVariant3, quaternary = requestVariant4, quinary = requestVariant5;
	public static final CachedResource syrVariant1 = requestVariant1, syrVariant2 = requestVariant2, syrVariant3 = requestVariant3, syrVariant4 = requestVariant4, syrVariant5 = requestVariant5, syrVariant6 = requestVariant6;
	public static final CachedResource SYR_VARIANT_1 = requestVariant1, SYR_VARIANT_2 = requestVariant2, SYR_VARIANT_3 = requestVariant3;
	public static final CachedResource firstRequest = requestVariant1, secondRequest = requestVariant2, thirdRequest = requestVariant3, fourthRequest = requestVariant4;
	/**
	 * The hygiene names use variants 1 to 10, with each cold and warm pair on consecutive
	 * variants, for example hygieneTemperatureCold on 5 and hygieneTemperatureWarm on 6.
	 */
	public static final CachedResource hygieneStagnationCold = requestVariant1, hygieneStagnationWarm = requestVariant2, hygieneCyclicCold = requestVariant3, hygieneCyclicWarm = requestVariant4, hygieneTemperatureCold = requestVariant5, hygieneTemperatureWarm = requestVariant6, hygieneFlushTimeCold = requestVariant7, hygieneFlushTimeWarm = requestVariant8, hygieneFlushVolumeCold = requestVariant9, hygieneFlushVolumeWarm = requestVariant10;
	public static final CachedResource profileVolumeLeakage = requestVariant1, profileTimeLeakage = requestVariant2, profileFlowLeakage = requestVariant3, profileReturnTime = requestVariant4, profileRename = requestVariant5;
	public static final CachedResource deviceStatus = requestVariant1, statistics = requestVariant2, labelColor = requestVariant3, labelSize = requestVariant4;
	public static final CachedResource wifiScan = requestVariant1, wifiSelect = requestVariant2, wifiKey = requestVariant3, wifiCredentials = requestVariant4, wifiConnect = requestVariant5, wifiConnectFailed = requestVariant6, wifiDone = requestVariant7;
	/**
	 * The only group with a single name; like the first name of every other group, it is
	 * requestVariant1.
	 */
	public static final CachedResource loginRequest = requestVariant1;
	/**
	 * The only group that uses all thirteen variants, from targetPressure on 1 to additionalWheel
	 * on 13. With the current base fields, no group can have more distinct names than this one.
	 */
	public static final CachedResource targetPressure = requestVariant1, cartridgeType = requestVariant2, cartridgeSize = requestVariant3, customCartridgeSize = requestVariant4, capacityWarningThreshold = requestVariant5, rawWaterHardness = requestVariant6, softWaterHardness = requestVariant7, fillCycles = requestVariant8, fillCyclesPeriod = requestVariant9, maxFillingCharges = requestVariant10, maxFillingDuration = requestVariant11, firmwareUpdate = requestVariant12, additionalWheel = requestVariant13;
}
