package app.ui.listeners;

import app.resources.strings.IntResourceIds;
import app.util2.CachedResource;

/**
 * Thirteen request id variants, each wrapped in a CachedResource built from an integer resource
 * id. The values live in resources, so changing one means editing the resource, not this class.
 * All fields are created when the class is first initialized.
 */
public final class RequestIds {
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
}
