/*
 * ListenerItem subtype that adds no members of its own.
 */
package app.parse.item;

import allinone.status.ListenerItem;

public abstract class PlainDeviceBase extends ListenerItem {
}
