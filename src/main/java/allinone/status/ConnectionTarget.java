package allinone.status;

import app.devicestate.ItemProvider;
import app.devicestate.Openable;
import app.devicestate.Updatable;

/**
 * A leak protection, one device or several acting as one: its settings page, statistics page,
 * valve item and the state that present/away switching changes.
 */
interface ConnectionTarget extends LeakStatusApi, SlpStateSource, ItemProvider.CheckableItems, Openable, Updatable {
}
