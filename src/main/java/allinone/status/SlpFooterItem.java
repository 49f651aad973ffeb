package allinone.status;

/**
 * The self-learning phase (SLP) of a device read over its own Wi-Fi.
 */
final class SlpFooterItem extends ListenerItem {
}
