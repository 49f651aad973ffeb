/*
 * Declares ten named int identifiers, 2130903040 through 2130903049, rising by one per field in
 * declaration order. Three are set where declared, and seven are blank finals that get their
 * values in the static block.
 */
package app.resources.strings;

public final class ArrayIds {
    public static final int sc_arr_bluetoothable = 2130903040;
    public static final int sc_arr_connect_absperrung_closed;
    public static final int sc_arr_connect_absperrung_open;
    public static final int sc_arr_connect_hygiene_flushing_states_activated;
    public static final int sc_arr_connect_hygiene_flushing_states_deactivated;
    public static final int sc_arr_connect_limex_absent_states;
    public static final int sc_arr_statistic_safefloor_time_range = 2130903046;
    public static final int sc_arr_yes_no = 2130903047;
    public static final int sc_registry_form_of_address;
    public static final int syr_arr_connect_roles_administrator;

    static {
        // The block runs when the class is initialized. Reading any of these seven fields from
        // another class triggers that first, so callers never see them unset.
        sc_arr_connect_absperrung_closed = 2130903041;
        sc_arr_connect_absperrung_open = 2130903042;
        sc_arr_connect_hygiene_flushing_states_activated = 2130903043;
        sc_arr_connect_hygiene_flushing_states_deactivated = 2130903044;
        sc_arr_connect_limex_absent_states = 2130903045;
        sc_registry_form_of_address = 2130903048;
        syr_arr_connect_roles_administrator = 2130903049;
    }
}
