package app.parse.item;

import android.content.Context;

import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.data.base.Cluster;
import app.data.base.Zone;
import app.device.status.DrufiType;
import app.device.status.OnlineStatus;
import app.device.status.ValveState;
import app.phone.cache.model.ContactInfo;
import app.util.StringUtils;
import app.util.Version;
import app.util2.PathUtil;
import app.util2.Tracer;
import app.util2.XmlHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Base for entries filled from XML attributes. The three type parameters are bound to each other
 * so that zones, clusters and entries refer back to one consistent set of types.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseEntry<Area extends Zone<Collection, Area>,
							 	Collection extends Cluster<Area, Bll, Collection>,
							    Bll extends BaseEntry<Area, Collection, Bll>> {
	protected String             label              = null;				// "dg"
	protected OnlineStatus       status             = OnlineStatus.osUnknown;	// "sta"
	private         int          order              = 0;					// "so"
	protected String             name               = null;				// "sn"
	protected String             fileName           = null;				// "dfw"
	private         String       dataClassName      = null;				// "dclg"
	protected List<Collection>   collections        = null;
	protected Collection         collection         = null;
	private   AtomicReference<Version> cachedResource = null;
	protected final ContactInfo options;
	protected final BaseAlarmEntry header;
	protected final int       kind;

	protected BaseEntry(ContactInfo options, BaseAlarmEntry header, int kind) {
		this.options = options;
		this.header = header;
		this.kind   = kind;
	}

	public static InputStream openRawResource(Context context, int resourceId) {
		return PathUtil.openResourceStream(context, resourceId);
	}

	// Reads the "dk" attribute and falls back to 0 when it is absent.
	protected static int readKind(org.w3c.dom.Node node) {
		return app.net.task.XmlHelper.readInt(node, "dk", 0);
	}

	// Returns null, not an unknown state, when the value does not parse as an integer.
	protected static ValveState parseKind(String value) {
		Integer valueType = StringUtils.parseIntOrNull(value);
		return valueType == null ? null : ValveState.fromCode(valueType);
	}

	// loaded once from fileName on first access
	private Version getResource() {
		// A null result from loadResource is cached as well, so it is never retried. Changing
		// fileName after the first call has no effect.
		if (cachedResource == null)
			cachedResource = new AtomicReference<>(loadResource(fileName));
		return cachedResource.get();
	}

	protected DrufiType getDefaultCollection() {
		return null;
	}

	// Returns null by default. Subclasses override this to build a Version from fileName.
	protected Version loadResource(String fileName)		{ return null;  }

	// Null values are ignored, and a value already present by equals is not added again. The list
	// stays null until the first add.
	public final void addCollection(Collection value) {
		if (value != null) {
			if (collections == null)
				collections = new ArrayList<>();
			if (!collections.contains(value))
				collections.add(value);
		}
	}

	// Each value is URL-decoded before dispatch. Attributes with an empty name or an empty decoded
	// value are skipped silently. Unknown attributes are reported only when debug tracing is on.
	protected final void applyAttributes(org.w3c.dom.Node owner) {
		NamedNodeMap attributes = XmlHelper.getAttributes(owner);
		if (attributes != null) {
			int count = attributes.getLength();
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node node = attributes.item(i);
				String key = XmlHelper.getNodeName(node);
				if ((key != null) && !key.isEmpty()) {
					String value = app.net.task.XmlHelper.urlDecode(XmlHelper.getText(node), true);
					if ((value != null) && !value.isEmpty() && !applyAttribute(key, value) && Tracer.debugEnabled)
						Tracer.assertEqual(this, "unknown attribute: \"" + key + "\" = \"" + value + "\"");
				}
			}
		}
	}

	// Keys are matched case-insensitively. Returns false only for keys that no branch and no
	// override recognises.
	protected boolean applyAttribute(String key, String value) {
		// "dk" and "sbt" are accepted but not stored here
		if (key.equalsIgnoreCase("dg"))
			label = value;
		else if (key.equalsIgnoreCase("sta"))
			status = OnlineStatus.fromId(StringUtils.toInt(value));
		else if (key.equalsIgnoreCase("so"))
			order = StringUtils.toInt(value);
		else if (key.equalsIgnoreCase("sn"))
			name = value;
		else if (key.equalsIgnoreCase("dfw"))
			fileName = value;
		else if (key.equalsIgnoreCase("dclg"))
			dataClassName = value;
		else if (!key.equalsIgnoreCase("dk") && !key.equalsIgnoreCase("sbt"))
			return false;
		return true;
	}

	public final String getDataClassName() {
		return dataClassName;
	}

	public final void setCollection(Collection value) {
		collection = value;
	}

	public final int getOrder2() {
		return order;
	}

	public final String getLabel() {
		return label;
	}

	public final OnlineStatus getStatus() {
		return status;
	}

	public final BaseAlarmEntry getHeader() {
		return header;
	}

	// 0 while not assigned to a collection
	public final int computeKey() {
		if (collection == null)
			return 0;
		// header and options are dereferenced here, so both must be non-null once a collection is
		// set. The key depends on name, kind and the lazily loaded resource.
		return collection.getItem().findImageId(header.getKind(), getDefaultCollection(), name, options.getId(), getResource(), kind);
	}

	public final String getName() {
		return name;
	}
}
