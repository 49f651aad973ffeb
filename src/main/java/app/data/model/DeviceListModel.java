/*
 * Singleton Hierarchy that builds its tree from an XML Document through factory callbacks, where
 * createCluster, createArea, createMessage and createDevice each wrap one node. Callers either
 * install a model with initialize or use getInstance, which lazily builds one without XML and with
 * a fresh AccountInfo. Lookups then walk the inherited clusters and zones lists.
 */
package app.data.model;

import android.content.Context;

import app.data.base.Hierarchy;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.util.StringUtils;

import allinone.status.DeviceTimeFormat;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class DeviceListModel extends Hierarchy<ContactInfoItem, DeviceTimeFormat.DeviceSummary, ActionItem, DeviceListItem> {

	private static DeviceListModel instance = null;

	/**
	 * Not synchronized. A later initialize replaces the instance built here, so a reference kept
	 * by a caller then points to the old model.
	 */
	public final static DeviceListModel getInstance(Context context) {
		if(instance == null) {
			instance = new DeviceListModel(context, null, new AccountInfo());
		}
		return instance;
	}

	/**
	 * Always replaces the singleton, unlike getInstance, which only builds one when none exists
	 * yet.
	 */
	public static final void initialize(Context context, Document xml, AccountInfo accountSettings) {

		instance = new DeviceListModel(context, xml, accountSettings);
	}

	private DeviceListModel(Context context, Document xml, AccountInfo accountSettings) {
		super(context, xml, accountSettings);
	}

	@Override
	protected final DeviceListItem createCluster(Context context, Node node) {
		return new DeviceListItem(context, node);
	}

	/**
	 * Linear scan over every child of every cluster. It returns the first cluster holding a child
	 * whose name equals id, or null when none matches.
	 */
	public final DeviceListItem findById(String id) {
		for(DeviceListItem item : clusters) {
			for(DeviceTimeFormat.DeviceSummary v : item.getChildren()) {
				if(StringUtils.equalsNullable(v.getName(), id)) {
					return item;
				}
			}
		}
		return null;
	}

	@Override
	protected final ActionItem createMessage(Node node) {
		return new ActionItem(node);
	}

	@Override
	protected final ContactInfoItem createArea(Node node) {
		return new ContactInfoItem(node);
	}

	@Override
	protected final DeviceTimeFormat.DeviceSummary createDevice(Context context, Node node) {
		return DeviceTimeFormat.DeviceSummary.create(context, node, settings);
	}

	/**
	 * One status code per cluster, in cluster order. For example, three clusters whose first
	 * children have ordinals 2 and 0, followed by an empty cluster, give [2, 0, 0].
	 */
	public final List<Integer> getItemCounts() {
		ArrayList<Integer> l = new ArrayList<>(clusters.size());
		for(DeviceListItem i : clusters) {
			l.add(i.getStatusCode());
		}
		return l;
	}

	/**
	 * Returns the inherited list itself, so a caller changing it changes the model.
	 */
	public final List<ContactInfoItem> getInfoItems() {
		return zones;
	}

	public final List<DeviceListItem> getItems() {
		return clusters;
	}

	public final ContactInfo getConfig() {
		return settings;
	}

	public final AccountInfo getSettings() {
		return source;
	}
}
