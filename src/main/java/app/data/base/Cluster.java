/*
 * Models one group of devices of a single data class, built from an XML node and then wired up by
 * Hierarchy. attachTo links it to a zone whose agent matches, addDevice accepts devices whose data
 * class name equals this label, and update is the subclass hook run after each such change. The
 * parent cluster is reached only through the attached zone, so it stays null until a zone is
 * attached and that zone has a parent of its own.
 */
package app.data.base;

import android.content.Context;

import app.config.xml.ConfigStore;
import app.config.xml.ConfigStore.ConnectConfig;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import app.net.task.XmlHelper;
import app.parse.item.BaseEntry;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public abstract class Cluster<Area extends Zone<Bll, Area>, Device extends BaseEntry<Area, Bll, Device>, Bll extends Cluster<Area, Device, Bll>> extends StatusBase {
    protected final String alias;
    protected final String agent;
    protected final List<Device> devices = new ArrayList<Device>();
    protected Area area = null;
    protected Area secondaryArea = null;
    private boolean flagged = false;
    protected final BaseItem item;

    protected Cluster(Context ctx, Node src) {
        super();
        load(src);
        alias = XmlHelper.readStringWithDefault(src, "ali", "");
        final int dkv = XmlHelper.readInt(src, "dkv", 0);
        final ConnectConfig cfg = ConfigStore.getProjectConfigOrNull(ctx);
        // Without a project config the item falls back to BaseItem.empty(), so getItem does not
        // return null in that case; otherwise the dkv number from the node selects the item.
        item = (cfg == null) ? BaseItem.empty() : cfg.getSettings().getDeviceKindVersions().getItem(dkv);
        // read, but not kept
        XmlHelper.readStringWithDefault(src, "pg", "");
        agent = XmlHelper.readStringWithDefault(src, "ag", "");
        // read, but not kept
        XmlHelper.readStringWithDefault(src, "aif", "");
    }

    /**
     * Linear scan that compares each device label with id, ignoring case, and returns the first
     * match, or null when nothing matches or the list is empty.
     */
    final Device findDeviceById(String id) {
        Device result = null;
        int i = 0;
        while ((result == null) && (i < devices.size())) {
            if (StringUtils.equalsIgnoreCase(devices.get(i).getLabel(), id)) {
                result = devices.get(i);
            } else {
                i += 1;
            }
        }
        return result;
    }

    protected final void setFlagged(boolean value) {
        flagged = value;
    }

    protected abstract Bll update();

    @SuppressWarnings("unchecked")
    protected final boolean attachTo(Context ctx, Area area) {
        // area.getFirstName returns the zone's agent, so the match is agent against agent.
        // Hierarchy calls this for every zone, so when several match, the last one stays in area
        // while each of them adds this cluster as a child.
        if ((area == null) || !StringUtils.equalsNullable(agent, area.getFirstName())) {
            return false;
        }
        this.area = area;
        // Resolving the name here lets getResolvedAreaName return it later without a Context.
        area.resolveNameOnce(ctx);
        update();
        area.addChild((Bll) this);
        return true;
    }

    @SuppressWarnings("unchecked")
    protected final boolean addDevice(final Device device, final boolean fallback) {
        if ((device == null) || !StringUtils.equalsNullable(device.getDataClassName(), label)) {
            return false;
        }
        // keep the devices sorted by their order
        boolean inserted = false;
        int i = 0;
        // Inserts before the first device with a larger order, so equal orders keep arrival order:
        // with orders 1, 3, 3 a new 3 lands at index 3 and a new 2 at index 1.
        while (!inserted && (i < devices.size())) {
            if (devices.get(i).getOrder2() > device.getOrder2()) {
                inserted = true;
            } else {
                i += 1;
            }
        }
        devices.add(i, device);

        update();
        device.setCollection((Bll) this);
        return true;
    }

    final Device findDeviceByName(String name) {
        for (Device device : devices) {
            // name must not be null, since equalsIgnoreCase is called on it.
            if (name.equalsIgnoreCase(device.getName())) {
                return device;
            }
        }
        return null;
    }

    protected final void setSecondaryArea(Context ctx, Area area) {
        if (area != null) {
            secondaryArea = area;
            area.resolveNameOnce(ctx);
        }
    }

    public final String getAlias() {
        return alias;
    }

    public final Area getArea() {
        return area;
    }

    public final String getResolvedAreaName() {
        return (area == null) ? null : area.getResolvedName();
    }

    public final String getSecondaryAreaName() {
        return (secondaryArea == null) ? null : secondaryArea.getResolvedName();
    }

    public final BaseItem getItem() {
        return item;
    }

    public final Bll getParentCluster() {
        return (area == null) ? null : area.getParent();
    }

    public final boolean isFlagged() {
        return flagged;
    }
}
