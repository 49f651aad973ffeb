/*
 * Action behind a "briteRex" button or menu entry; consuming a context-aware caller launches
 * BriteRexLoginFragment from that caller.
 */
package app.config.xml;

import app.ui.briterex.login.BriteRexLoginFragment;
import app.util2.ContextHelper;

import de.zentedor.tools.ui.gravity.DataConsumer;

public final class BriteRexHandler extends ConnectionUi implements DataConsumer<ContextHelper.ContextAware> {

    @Override
    public void consume(ContextHelper.ContextAware ca) {
        BriteRexLoginFragment.launchFromContext(ca);
    }
}
