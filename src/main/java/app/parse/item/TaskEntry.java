package app.parse.item;

import app.devicestate.ChangeActions;
import app.net.task.XmlHelper.XmlRequestBuilder;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * A single task written into a request node. The data class appears twice, as "sdclg" and as
 * "adclg".
 */
@SuppressWarnings("WeakerAccess")
public final class TaskEntry implements ChangeActions.Applier {
	private final String dataClass;
	private final String className;
	private final int taskIndex;

	private TaskEntry(String dataClass, String className, int taskIndex) {
		this.dataClass = dataClass;
		this.className = className;
		this.taskIndex = taskIndex;
	}

	@Override
	public final void writeNode(XmlRequestBuilder apiParam, Node owner) {
		apiParam.setStringFlag(owner, "sdclg", dataClass, true);
		apiParam.setStringFlag(owner, "dclg",  className, true);
		apiParam.setStringFlag(owner, "adclg", dataClass, true);
		apiParam.setIntFlag(owner, "task", taskIndex, true);
	}

	public abstract static class TaskList extends ArrayList<TaskEntry> implements ChangeActions.Applier {
		protected TaskList(int capacity) {
			super(capacity);
		}

		// each entry is written to its own "pdvi" node
		@Override
		public final void writeNode(XmlRequestBuilder apiParam, Node owner) {
			// Entries are written in list order, and each gets a fresh child node.
			for (TaskEntry entry : this)
				entry.writeNode(apiParam, apiParam.findNode(owner, "pdvi"));
		}

		/**
		 * firstDataClass becomes "sdclg"/"adclg", sourceDataClass becomes "dclg", and kind becomes
		 * the "task" index.
		 */
		protected final void addTask(String firstDataClass, String sourceDataClass, int kind) {
			super.add(new TaskEntry(firstDataClass, sourceDataClass, kind));
		}
	}
}
