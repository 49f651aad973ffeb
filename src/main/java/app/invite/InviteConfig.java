/*
 * Provides two lazily created configs, each backed by its own stored document named "employee.qr"
 * or "compInvite.qr" and read through the parent's constructor. load replaces a config's scope and
 * version from an incoming XML node and saves the document. The static fields keep one instance
 * per file for the process.
 */
package app.invite;

import android.content.Context;

import app.briterex.BriteRexStore;
import app.util2.XmlHelper;

import org.w3c.dom.Node;

public final class InviteConfig extends BriteRexStore {
    private static InviteConfig employeeConfig;
    private static InviteConfig compInviteConfig;

    private InviteConfig(Context context, String filename) {
        super(context, filename);
    }

    /**
     * Returns only the version attribute and writes nothing.
     */
    public final String writeNode() {
        return version;
    }

    public static final InviteConfig getCompInviteConfig(Context context) {
        if (compInviteConfig == null) {
            compInviteConfig = new InviteConfig(context, "compInvite.qr");
        }

        return compInviteConfig;
    }

    /**
     * Both attributes are overwritten from the given node before saving, so the stored document
     * follows the last loaded node.
     */
    public final void load(Context context, Node node) {
        scope = XmlHelper.getAttribute2(node, "sco");
        version = XmlHelper.getAttribute2(node, "v");
        saveDocument(context);
    }

    public final String getScope() {
        return scope;
    }

    public static final InviteConfig getEmployeeConfig(Context context) {
        if (employeeConfig == null) {
            employeeConfig = new InviteConfig(context, "employee.qr");
        }

        return employeeConfig;
    }
}
