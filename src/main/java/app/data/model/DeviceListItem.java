/*
 * A Cluster whose children are the DeviceSummary entries in the inherited devices list. The first
 * entry stands for the whole cluster when matching a Section and when reporting a status code.
 */
package app.data.model;

import android.content.Context;

import app.data.base.Cluster;
import app.devicestate.ChildContainer;
import app.devicestate.Section;
import app.parse.item.BaseEntry;
import app.util.ListUtils;

import allinone.status.DeviceTimeFormat;

import java.util.List;

import org.w3c.dom.Node;

public final class DeviceListItem extends Cluster<ContactInfoItem, DeviceTimeFormat.DeviceSummary, DeviceListItem> implements ChildContainer<DeviceTimeFormat.DeviceSummary> {

	DeviceListItem(Context v, Node data) {
		super(v, data);
	}

	protected final DeviceListItem asDeviceItem() {
		return this;
	}

	@Override
	protected DeviceListItem update() {
		return asDeviceItem();
	}

	@Override
	public final boolean contains(Section data) {
		// Identity comparison: only the exact first child object matches, so an equal but separate
		// instance, or any later child, returns false.
		return data == getFirstItem();
	}

	public final DeviceTimeFormat.DeviceSummary getFirstItem() {
		return ListUtils.getOrNull(devices, 0);
	}

	@Override
	public final List<DeviceTimeFormat.DeviceSummary> getChildren() {
		return devices;
	}

	/**
	 * Ordinal of the first child's status. An empty cluster also gives 0, the same value as the
	 * first status constant.
	 */
	public final int getStatusCode() {
		BaseEntry data = getFirstItem();
		return data == null? 0 : data.getStatus().ordinal();
	}

	public final boolean hasExtraInfo() {
		return item.getWifiAp() != null;
	}

	public final boolean isAvailable() {
		return item.getType() != 27;
	}
}
