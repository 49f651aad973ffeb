package app.data.model;

import android.content.Context;

import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import app.data.base.DocumentMessage;
import app.device.status.DrufiType;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.PathUtil;

import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class Profile extends DocumentMessage<ActionItem> {

    /**
     * One shared instance. getInstance creates it once with no document, and setInstance replaces
     * it, so references obtained earlier keep pointing at the older object.
     */
    private static Profile instance = null;

    private Profile(ContextHelper cp, Document src) {
        super(cp, src);
    }

    public static final Profile getInstance(ContextHelper.ContextProvider owner) {
        if (instance == null) {
            instance = new Profile(owner.getThreadSafeContext(), null);
        }
        return instance;
    }

    public static final void setInstance(ContextHelper cp, Document src) {
        instance = new Profile(cp, src);
    }

    @Override
    protected final ActionItem createMessage(Node src) {
        return new ActionItem(src);
    }

    /**
     * The image comes from the variant and the serial. withDrufi only picks which of the two
     * DrufiType values selects it.
     */
    public final InputStream openStream(Context context, boolean withDrufi) {
        return PathUtil.openResourceStream(context, variant.findImageId(null, (withDrufi ? DrufiType.daWithDrufi : DrufiType.daWithoutDrufi), name, null, null, null));
    }

    public final BaseItem getState() {
        return variant;
    }

    public final String getLabel() {
        return StringUtils.nullToEmpty(name);
    }

    public final boolean isEnabled() {
        return variant.hasFeature(1);
    }

    /**
     * Ready needs both a non-empty serial and an active variant. The label alone is not enough.
     */
    public final boolean isReady() {
        return StringUtils.isNotEmpty(name) && variant.isActive();
    }
}
