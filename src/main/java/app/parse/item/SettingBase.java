package app.parse.item;

import app.devicestate.Subscribable;
import app.devicestate.ValueSink;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.util.StringUtils;
import device.setting.value.IntSetting;

import org.w3c.dom.Node;

/**
 * The salt reservoir of a softener: the salt storage in weeks ("getSS", and per container
 * "getSS1".."getSS3", read only) and the salt amount in kg per container ("getSV1".."getSV3",
 * written back as "setSV1".."setSV3").
 */
public abstract class SettingBase implements ValueSink, Subscribable {
	private static final int SLOTS = 3;

	protected int value = 0;
	protected final int[] values = new int[SLOTS];
	protected final IntSetting[] settings = new IntSetting[SLOTS];

	protected SettingBase() {
		for (int i = 0; i < SLOTS; i++) {
			settings[i] = new IntSetting(this, 0);
		}
	}

	final boolean readElement(Node node, String name, String text) {
		if (name.equalsIgnoreCase("getSS")) {
			value = StringUtils.toInt(text);
			return true;
		}
		for (int i = 0; i < SLOTS; i++) {
			if (name.equalsIgnoreCase("getSS" + (i + 1))) {
				values[i] = StringUtils.toInt(text);
				return true;
			} else if (name.equalsIgnoreCase("getSV" + (i + 1))) {
				settings[i].deserialize(text);
				return true;
			}
		}
		return false;
	}

	final void writeNode(XmlRequestBuilder builder, Node node) {
		for (int i = 0; i < SLOTS; i++) {
			settings[i].addCommand(builder, node, "setSV" + (i + 1));
		}
	}
}
