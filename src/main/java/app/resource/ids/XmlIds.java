/*
 * Exposes four R.xml resource ids as static final int fields, each copied from the same-named
 * R.xml entry at class initialization.
 */
package app.resource.ids;

import app.R;

/**
 * XML resource id constants.
 */
public final class XmlIds {
	public static final int cs_network_security_config = R.xml.cs_network_security_config;
	public static final int config_briterex_xml_lib_config = R.xml.config_briterex_xml_lib_config;
	public static final int lib_briterex_internal_config = R.xml.lib_briterex_internal_config;
	public static final int cs_provider_paths = R.xml.cs_provider_paths;
}
