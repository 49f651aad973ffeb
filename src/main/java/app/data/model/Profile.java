package app.data.model;

import android.content.Context;

import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import app.data.base.DocumentMessage;
import app.device.status.DisplayVariant;
import app.util.StringUtils;
import app.util2.ContextProvider;
import app.util2.ResourceHelper;

import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class Profile extends DocumentMessage<ActionItem> {

    /**
     * One shared instance. getInstance creates it once with no document, and setInstance replaces
     * it, so references obtained earlier keep pointing at the older object.
     */
    private static Profile instance = null;

    private Profile(ContextProvider cp, Document src) {
        super(cp, src);
    }

    public static final Profile getInstance(ContextProvider.Owner owner) {
        if (instance == null) {
            instance = new Profile(owner.getThreadSafeContext(), null);
        }
        return instance;
    }

    public static final void setInstance(ContextProvider cp, Document src) {
        instance = new Profile(cp, src);
    }

    @Override
    protected final ActionItem createItem(Node src) {
        return new ActionItem(src);
    }

    /**
     * The file name comes from ctx and kind. withDrufi only picks which of the two DisplayVariant
     * values goes into it.
     */
    public final InputStream openStream(Context context, boolean withDrufi) {
        return ResourceHelper.openResourceStream(context, ctx.buildFileName(null, (withDrufi ? DisplayVariant.daWithDrufi : DisplayVariant.daWithoutDrufi), kind, null, null, null));
    }

    public final BaseItem getState() {
        return ctx;
    }

    public final String getLabel() {
        return StringUtils.nullToEmpty(kind);
    }

    public final boolean isEnabled() {
        return ctx.hasFlag(1);
    }

    /**
     * Ready needs both a non-empty kind and a ready ctx. The label alone is not enough.
     */
    public final boolean isReady() {
        return StringUtils.isNotEmpty(kind) && ctx.isReady();
    }
}
