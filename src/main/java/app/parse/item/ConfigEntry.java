package app.parse.item;

import app.data.base.Regions;
import app.device.status.FilterType;
import app.device.status.HardnessType;
import app.device.status.ReadingType;
import app.device.status.ValveState;
import app.devicestate.NodeMatchers;
import app.net.task.XmlHelper;
import app.net.task.XmlHelper.XmlRequestBuilder;
import device.setting.value.IntSetting;
import allinone.status.DeviceTimeFormat.DeviceItem;
import app.util.ArrayUtils;
import app.util.StringUtils;

import org.w3c.dom.Node;

/**
 * A getter is offered first to the base class, then to the adminInfos matchers, and only then to
 * the methods handled here.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class ConfigEntry<GeneralData extends GeneralDeviceData,
								  AdminInfos   extends NetworkInfoBase	  > extends DeviceItem<GeneralData> {
	protected final AdminInfos adminInfos;

	protected ReadingType renderType   = ReadingType.rtUnknown;	// "getCCT"
	protected ValveState  valueType    = ValveState.vbUnknown;	// "getVLV"
	protected int         rowCount     = 0;					// "getRCP" value 0
	protected int         columnCount  = 0;					// "getRCP" value 1
	protected int         fieldCount   = 0;					// "getFMO"
	protected final FilterType.FilterTypeAdapter fmoHolder = new FilterType.FilterTypeAdapter(this);		// "getFMO"
	protected HardnessType    hnuMode     = HardnessType.whtUnkown;					// "getHNU"
	protected final Regions rawValues  = new Regions(this);									// "getRAW"
	protected final Regions mixValues  = new Regions(this);									// "getMIX"
	protected int        lineWidthGroup = 0;				// "getLWG"
	protected final IntSetting sdbValue   = new IntSetting(this, 0);   		// "getSDB"
	protected int        barWidth       = 0;				// "getBAR"
	protected double     batteryLevel   = 0.0;				// "getBAT"

	protected ConfigEntry(GeneralData generalInfo, AdminInfos netInfo) {
		super(generalInfo);
		adminInfos   = netInfo;
	}

	@Override
	protected final void writeNode(XmlRequestBuilder param, Node owner) {
		// Base setters go first. The raw and mix commands come from hnuMode at call time, so they
		// follow whatever "getHNU" last set.
		super.writeNode(param, owner);
		fmoHolder     .addCommand(param, owner, "setFMO");
		rawValues     .writeRegion(param, owner, hnuMode.getSetMCommand(), hnuMode);
		mixValues     .writeRegion(param, owner, hnuMode.getSetRCommand(), hnuMode);
		sdbValue      .addCommand(param, owner, "setSDB");
	}

	@Override
	protected final boolean readElement(Node owner, String method, String responseBody) {
		// The if has no braces. Returns true when the base or the matchers handled the method, and
		// false only for methods unknown to all three.
		if (!super.readElement(owner, method, responseBody) && !NodeMatchers.matches(owner, method, responseBody, adminInfos))
			if (method.equalsIgnoreCase("getCCT"))
				renderType   = ReadingType.fromStringOrUnknown(responseBody);
			else if (method.equalsIgnoreCase("getVLV"))
				valueType = ValveState.fromCode(StringUtils.toInt(responseBody));
			else if (method.equalsIgnoreCase("getRCP")) {
				// "<rows> (<columns>L)"
				String[] options = StringUtils.splitOrEmpty(responseBody, " ");
				rowCount    = StringUtils.toInt(ArrayUtils.elementAt(options, 0));
				columnCount = StringUtils.toInt(StringUtils.replacePairs(ArrayUtils.elementAt(options, 1), "(", "", ")", "", "L", ""));
			} else if (method.equalsIgnoreCase("getFMO")) {
				fmoHolder.deserialize(responseBody);
				// fieldCount comes from the owner's "fc" attribute, not from the response body. It
				// defaults to 0.
				fieldCount = XmlHelper.readInt(owner, "fc", 0);
			} else if (method.equalsIgnoreCase("getHNU"))
				hnuMode = HardnessType.fromCode(StringUtils.toInt(responseBody));
			else if (method.equalsIgnoreCase("getRAW"))
				rawValues.parseRegions(responseBody);
			else if (method.equalsIgnoreCase("getMIX"))
				mixValues.parseRegions(responseBody);
			else if (method.equalsIgnoreCase("getLWG"))
				lineWidthGroup = StringUtils.toInt(responseBody);
			else if (method.equalsIgnoreCase("getSDB"))
				sdbValue.deserialize(responseBody);
			else if (method.equalsIgnoreCase("getBAR"))
				barWidth = StringUtils.toInt(responseBody);
			else if (method.equalsIgnoreCase("getBAT"))
				batteryLevel = XmlHelper.parseLeadingDouble(responseBody);
			else
				return false;
		return true;
	}

	@Override
	protected final boolean readNode(boolean start, String nodeName, Node node) {
		// A node is accepted if either the base class or an adminInfos matcher claims it.
		return super.readNode(start, nodeName, node) || NodeMatchers.matchesOne(start, nodeName, node, adminInfos);
	}
}
