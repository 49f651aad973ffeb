/*
 * A task list that records a device switch and notifies one subscriber. selectDevice reads the
 * manager's current label, queues a task from it to the requested version id, then calls accept so
 * the subscriber receives this item.
 */
package allinone.status;

import app.data.model.SyrDeviceManager;
import app.devicestate.Subscribable;
import app.devicestate.ValueSink;
import app.parse.item.TaskEntry;
import app.util.StringUtils;

public final class DeviceSelectionItem extends TaskEntry.TaskList implements ValueSink, Subscribable {
	private final SyrDeviceManager deviceManager;
	private ValueSink listener = null;

	public DeviceSelectionItem(final SyrDeviceManager deviceManager, final int taskId) {
		super(taskId);
		this.deviceManager = deviceManager;
	}

	@Override
	public final void subscribe(final ValueSink listener) {
		// Only one listener is kept; a new subscribe replaces the previous one.
		this.listener = listener;
	}

	public final boolean selectDevice(final String versionId, final int osType) {
		final String selectedDeviceId = this.deviceManager.getLabel();
		// Nothing is queued when no device is selected or the target equals the current one,
		// compared ignoring case.
		if (StringUtils.isEmpty(selectedDeviceId) || selectedDeviceId.equalsIgnoreCase(versionId))
			return false;

		super.addTask(selectedDeviceId, versionId, osType);
		this.accept(this);
		return true;
	}

	@Override
	public final void accept(final Object sender) {
		// Read once into a local so the same listener is checked and called.
		final ValueSink localListener = this.listener;
		if (localListener != null)
			localListener.accept(this);
	}
}
