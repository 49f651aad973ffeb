package app.parse.item;

import android.annotation.SuppressLint;

import app.util.StringUtils;
import app.util2.XmlHelper;

import java.util.ArrayList;

import org.w3c.dom.Node;

@SuppressWarnings("WeakerAccess")
public final class DataClassInfo implements XmlHelper.NodeValidator {
	/**
	 * Fields start as empty strings, so an entry missing any of the four tags fails isValid.
	 */
	@SuppressLint("Range") private String sourceDataClass = "";		// sdclg
	@SuppressLint("Range") private String group           = "";		// dg
	@SuppressLint("Range") private String parentDataClass = "";		// pdclg
	@SuppressLint("Range") private String parentSourceName = "";	// pdsn

	private DataClassInfo() {}

	// all values present and not referring to itself as parent
	private boolean isValid() {
		// The parent check ignores case, matching the case-insensitive tag matching in validate.
		return StringUtils.allNotEmpty(sourceDataClass, new CharSequence[]{group, parentDataClass, parentSourceName})
				&& !sourceDataClass.equalsIgnoreCase(parentDataClass);
	}

	public final String getParentDataClass() {
		return parentDataClass;
	}

	@Override
	public boolean validate(boolean start, String tag, Node node) {
		// Only start events for the four known tags are consumed. End events and unknown tags
		// return false.
		if (start) {
			if (tag.equalsIgnoreCase("sdclg"))
				sourceDataClass = XmlHelper.getEscapedContent(node);
			else if (tag.equalsIgnoreCase("dg"))
				group = XmlHelper.getEscapedContent(node);
			else if (tag.equalsIgnoreCase("pdclg"))
				parentDataClass = XmlHelper.getEscapedContent(node);
			else if (tag.equalsIgnoreCase("pdsn"))
				parentSourceName = XmlHelper.getEscapedContent(node);
			else
				return false;
			return true;
		}
		return false;
	}

	public final String getParentSourceName() {
		return parentSourceName;
	}

	public final String getSourceDataClass() {
		return sourceDataClass;
	}

	public final String getGroup() {
		return group;
	}

	public abstract static class DataClassInfoList extends ArrayList<DataClassInfo> implements XmlHelper.NodeValidator {
		protected DataClassInfoList(int capacity) {
			super(capacity);
		}

		@Override
		public final boolean validate(boolean start, String tag, Node node) {
			// The list acts on end events only. Each "pdvi" is consumed even when it is invalid
			// and dropped.
			if (start)
				return false;
			if (tag.equalsIgnoreCase("pdvi")) {
				DataClassInfo dataClassInfo = XmlHelper.checkNode(node, new DataClassInfo());
				if (dataClassInfo.isValid())
					add(dataClassInfo);
				return true;
			}
			return false;
		}
	}
}
