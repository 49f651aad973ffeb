/*
 * Builds the whole device tree from one response document in a fixed order inside the constructor.
 * It reads clusters from col/dcl and zones from ars/a, tries every cluster against every zone,
 * places devices from dvs/d into clusters and links pairs from pdvs. Last, it orders the clusters
 * into the clusters list and flags the end of each parent group. Device placement and sorting
 * depend on the links attachTo makes first.
 */
package app.data.base;

import android.content.Context;

import allinone.status.XmlSection;
import app.parse.item.BaseEntry;
import app.parse.item.DataClassInfo;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.util2.XmlHelper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class Hierarchy<Area extends Zone<Collection, Area>, Device extends BaseEntry<Area, Collection, Device>, Message extends Header, Collection extends Cluster<Area, Device, Collection>> extends Envelope<Message> {
    protected final ContactInfo settings;
    protected final AccountInfo source;
    protected final List<Collection> clusters = new ArrayList<Collection>();
    protected final List<Area> zones = new ArrayList<Area>();

    protected Hierarchy(Context ctx, Document src, AccountInfo parent) {
        // Passes false, so Envelope never decrypts this response.
        super(ctx, src, false);
        source = parent;
        final Node root = XmlHelper.getRoot(src), plainRoot;
        plainRoot = root;

        settings = new ContactInfo();
        final Node prNode = XmlHelper.findChild(XmlHelper.findChild(plainRoot, "prs"), "pr");
        settings.parseFields(prNode, true);

        final List<Node> collectionNodes = XmlHelper.findChildren(XmlHelper.findChild(root, "col"), "dcl");
        final List<Collection> collections = new ArrayList<Collection>();
        Area area;
        for (Node node : collectionNodes) {
            Collection cl = createCluster(ctx, node);
            if (cl != null) {
                collections.add(cl);
            }
        }
        for (Node node : XmlHelper.findChildren(XmlHelper.findChild(plainRoot, "ars"), "a")) {
            area = createArea(node);
            if (area != null) {
                zones.add(area);
            }
        }
        // Both directions are tried for each pair: the cluster adopts the zone when the agents
        // match, and the zone adopts the cluster as parent when its parent group equals the
        // cluster label.
        for (Collection cl : collections) {
            for (Area plant : zones) {
                cl.attachTo(ctx, plant);
                plant.attachTo(ctx, cl);
            }
        }

        // each device goes to the first collection that accepts it, else to a new one
        for (Node node : XmlHelper.findChildren(XmlHelper.findChild(plainRoot, "dvs"), "d")) {
            boolean flag = false;
            Device device = null;

            device = createDevice(ctx, node);
            int i = 0;
            while (!flag && (i < collections.size())) {
                flag = collections.get(i).addDevice(device, false);
                i ++;
            }
            // A device that no existing cluster takes gets a cluster created from a null node; if
            // the subclass returns null for that, the device is dropped.
            if (!flag) {
                Collection cl = createCluster(ctx, null);
                if (cl != null) {
                    collections.add(cl);
                    flag = cl.addDevice(device, true);
                }
            }
        }

        // link paired devices of different collections with each other
        final ArrayList<DataClassInfo> info = XmlSection.fromNode(XmlHelper.findChild(root, "pdvs"));
        if (info != null) {
            // A pair links two devices only when both clusters exist and differ, and both devices
            // are found (by label in the source, by name in the target) and differ; each device
            // then records the other's cluster.
            for (DataClassInfo storage : info) {
                final Collection source = findCluster(collections, storage.getSourceDataClass());
                if (source != null) {
                    final Collection target = findCluster(collections, storage.getParentDataClass());
                    if ((target != null) && (target != source)) {
                        final Device source2 = source.findDeviceById(storage.getGroup());
                        if (source2 != null) {
                            final Device target2 = target.findDeviceByName(storage.getParentSourceName());
                            if ((target2 != null) && (source2 != target2)) {
                                source2.addCollection(target);
                                target2.addCollection(source);
                            }
                        }
                    }
                }
            }
        }
        // First pass moves the clusters that have no parent cluster into clusters, keeping their
        // order; i only advances when nothing is removed.
        int i = 0;
        while (i < collections.size()) {
            final Collection cl = collections.get(i);
            if (cl.getParentCluster() != null) {
                i += 1;
            } else {
                clusters.add(cl);
                collections.remove(i);
            }
        }
        // place the remaining collections behind those of the same parent
        for (Area a : zones) {
            for (Collection cl : a.getChildren()) {
                if (collections.contains(cl)) {
                    // Inserted after the parent and after any siblings already placed. Example:
                    // with A and C top level and B under A, clusters holds A, C, and B gets index
                    // 1, giving A, B, C.
                    i = clusters.indexOf(cl.getParentCluster()) + 1;
                    while ((i < clusters.size()) &&
                            (clusters.get(i).getParentCluster() == cl.getParentCluster())) {
                        i += 1;
                    }
                    if (i < 0) {
                        i = clusters.size();
                    }
                    clusters.add(i, cl);
                    collections.remove(cl);
                }
            }
        }
        // Anything still left over is appended in its current order, so every collection ends up
        // in clusters.
        while (collections.size() > 0) {
            clusters.add(collections.get(0));
            collections.remove(0);
        }
        // flag the last collection of each parent group
        i = clusters.size();
        // A cluster is flagged when it is last or the next one has a different parent. In A, B, C
        // above, A (null versus A), B (A versus null) and C (last) are all flagged; an empty list
        // flags nothing.
        if (i == 1) {
            clusters.get(0).setFlagged(true);
        } else {
            for (i = 0; i < clusters.size(); i++) {
                if ((i == clusters.size() - 1) ||
                        (clusters.get(i).getParentCluster() != clusters.get(i + 1).getParentCluster())) {
                    clusters.get(i).setFlagged(true);
                }
            }
        }
    }

    private static final <E extends Cluster> E findCluster(List<? extends E> list, String kind) {
        for (E cl : list) {
            // kind must not be null; returns the first cluster whose label matches, ignoring case.
            if (kind.equalsIgnoreCase(cl.getLabel())) {
                return cl;
            }
        }
        return null;
    }

    protected abstract Collection createCluster(Context ctx, Node src);

    protected abstract Area createArea(Node src);

    protected abstract Device createDevice(Context ctx, Node src);
}
