/*
 * Action behind a "connect" button or menu entry; consuming a context-aware caller opens the
 * register and login screen through RegisterLoginScreen.startFromMenu.
 */
package app.config.xml;

import app.ui.devicesettings.RegisterLoginScreen;
import app.util2.ContextHelper;

import de.zentedor.tools.ui.gravity.DataConsumer;

public final class ConnectHandler extends ConnectionUi implements DataConsumer<ContextHelper.ContextAware> {

    @Override
    public void consume(ContextHelper.ContextAware ca) {
        RegisterLoginScreen.startFromMenu(ca);
    }
}
