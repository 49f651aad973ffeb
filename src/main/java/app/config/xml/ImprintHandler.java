/*
 * Action for "contact" entries: parse picks up a plist resource id and an isImprint flag, and
 * consuming a context-aware caller opens ContactDetailPage with both values.
 */
package app.config.xml;

import android.content.Context;

import app.subpage.ContactDetailPage;
import app.util2.ContextHelper;
import app.util2.ResourceReader;

import de.zentedor.tools.ui.gravity.DataConsumer;

public final class ImprintHandler implements ResourceReader.ResourceAction, FittingType, DataConsumer<ContextHelper.ContextAware> {

    private int plistId = 0;
    private boolean isImprint = false;

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public boolean parse(ResourceReader reader, int level) {
        if (!reader.isAt(level)) {
            return false;
        }
        if (reader.isTag("plist")) {
            plistId = reader.value().asResource(9);
        } else if (reader.isTag("isImprint")) {
            isImprint = reader.value().toBoolean();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void consume(ContextHelper.ContextAware ca) {
        // If no plist entry was read, plistId is still 0 when it is passed on.
        ContactDetailPage.open(ca.getContext(), plistId, isImprint);
    }
}
