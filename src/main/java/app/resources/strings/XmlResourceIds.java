/*
 * Seven int constants with consecutive values from 2131886086 to 2131886092. Being compile-time
 * constants, they are copied into every class that reads them when that class is compiled.
 */
package app.resources.strings;

public final class XmlResourceIds {

	public static final int config_briterex_xml_lib_config = 2131886086;
	public static final int config_syr_xml_lib_config = 2131886087;
	public static final int config_syr_xml_briterex = 2131886088;
	public static final int cs_network_security_config = 2131886089;
	public static final int cs_provider_paths = 2131886090;
	public static final int lib_connect_internal_config = 2131886091;
	public static final int lib_briterex_internal_config = 2131886092;

}
