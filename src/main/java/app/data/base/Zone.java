/*
 * Describes an area read from an XML node with its agent, alias, parent group and contact fields,
 * all defaulting to empty strings. Hierarchy links it both ways: clusters whose agent matches add
 * themselves as children, and attachTo makes the cluster whose label equals parentGroup its parent
 * and this zone that cluster's secondary area. The display name is resolved lazily through the
 * subclass.
 */
package app.data.base;

import android.content.Context;

import app.net.task.XmlHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public abstract class Zone<Collection extends Cluster<Bll, ?, Collection>, Bll extends Zone<Collection, Bll>> {
    protected final String agent;
    protected final String alias;
    protected final String parentGroup;
    protected final String company;
    protected final String firstName;
    protected final String surname;
    protected final String phone;
    protected final String fax;
    protected final String cellPhone;
    protected final String smsNumber;
    protected final String email;
    protected final String website;
    protected final String info;
    protected Collection parent = null;
    private String resolvedName = null;
    private final List<Collection> children = new ArrayList<Collection>();

    protected Zone(Node src) {
        agent = XmlHelper.readStringWithDefault(src, "ag", "");
        alias = XmlHelper.readStringWithDefault(src, "ali", "");
        // read, but not kept
        XmlHelper.readStringWithDefault(src, "atid", "");
        parentGroup = XmlHelper.readStringWithDefault(src, "pclg", "");
        company = XmlHelper.readStringWithDefault(src, "com", "");
        firstName = XmlHelper.readStringWithDefault(src, "fna", "");
        surname = XmlHelper.readStringWithDefault(src, "sna", "");
        phone = XmlHelper.readStringWithDefault(src, "pho", "");
        fax = XmlHelper.readStringWithDefault(src, "fax", "");
        cellPhone = XmlHelper.readStringWithDefault(src, "cph", "");
        smsNumber = XmlHelper.readStringWithDefault(src, "sms", "");
        email = XmlHelper.readStringWithDefault(src, "eml", "");
        website = XmlHelper.readStringWithDefault(src, "url", "");
        info = XmlHelper.readStringWithDefault(src, "aif", "");
    }

    public final String getAlias() {
        return alias;
    }

    protected abstract String resolveName(Context ctx);

    protected final void addChild(Collection cl) {
        // Null clusters are ignored; duplicates are kept.
        if (cl != null) {
            children.add(cl);
        }
    }

    @SuppressWarnings("unchecked")
    protected final boolean attachTo(Context context, Collection cl) {
        // Matching is by parent group against the cluster label; on success the cluster also
        // records this zone as its secondary area, which resolves the zone name.
        if ((cl == null) || !StringUtils.equalsNullable(parentGroup, cl.getLabel())) {
            return false;
        }
        parent = cl;
        getSelf();
        cl.setSecondaryArea(context, (Bll) this);
        return true;
    }

    protected abstract Bll getSelf();

    public final String getAliasText() {
        return StringUtils.nullToEmpty(getAlias());
    }

    protected final void resolveNameOnce(Context ctx) {
        // Caches the first non-null result, so resolveName is called again only while it keeps
        // returning null; getResolvedName stays null until this has run with a Context.
        if (resolvedName == null) {
            resolvedName = resolveName(ctx);
        }
    }

    public final String getResolvedName() {
        return resolvedName;
    }

    protected final List<Collection> getChildren() {
        return children;
    }

    /**
     * Returns the agent field, which Cluster.attachTo compares with its own agent.
     */
    public final String getFirstName() {
        return agent;
    }

    public final String getFirstNameText() {
        return StringUtils.nullToEmpty(getFirstName());
    }

    protected Collection getParent() {
        return parent;
    }
}
