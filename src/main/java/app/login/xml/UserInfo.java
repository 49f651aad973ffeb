/*
 * Holds one user record (ids, name, version, email, comma-joined roles, type and an optional
 * contact profile). It can be read from a DOM node, from a pull stream or from a Parcel, and
 * written to a DOM node or a Parcel. Roles are kept as one string and split on demand into a
 * cached array that all role queries use through getRolesArray. The pull parser, the role setters
 * and clear refresh or drop that cache when roles change. Setters return this, so calls can be
 * chained.
 */
package app.login.xml;

import android.os.Parcel;

import app.bundle.parcel.ParcelReadableEntity;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlNodeWriter;
import app.util2.XmlPullReader;

import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class
	UserInfo
	extends XmlEntity
	implements XmlPullReader.PullFilter, ParcelReadableEntity
{
	@Override
	public void readFromParcel(Parcel _in)
	{
		// Read order must match writeToParcel2 exactly. rolesArray is not parcelled; on a fresh
		// object getRolesArray derives it from roles.
		id = ParcelUtils.readString(_in);
		eid = ParcelUtils.readString(_in);
		name = ParcelUtils.readString(_in);
		version = ParcelUtils.readString(_in);
		email = ParcelUtils.readString(_in);
		roles = ParcelUtils.readString(_in);
		profile = ContactInfo.readEntry(_in);
		type = ParcelUtils.readInt(_in);
	}

	@Override
	public void writeToParcel2(Parcel _dest)
	{
		ParcelUtils.writeString(_dest, id);
		ParcelUtils.writeString(_dest, eid);
		ParcelUtils.writeString(_dest, name);
		ParcelUtils.writeString(_dest, version);
		ParcelUtils.writeString(_dest, email);
		ParcelUtils.writeString(_dest, roles);
		ContactInfo.writeEntry(_dest, profile);
		ParcelUtils.writeInt(_dest, type);
	}

	private String id = null;
	private String eid = null;
	private String name = null;
	private String version = null;
	private String email = null;
	private String roles = null;
	/**
	 * Cache of roles split on commas; null means it has not been split yet.
	 */
	private String[] rolesArray = null;
	private ContactInfo profile = null;

	/**
	 * Defaults to 0, the same default parseNode uses when "t" is missing.
	 */
	private int type = 0;

	@Override
	protected void parseNode(Node _node)
	{
		// A missing prf child sets profile to null, replacing any earlier profile.
		Node prf = XmlHelper.findChild(_node, "prf");
		if (prf != null) {
			profile = new ContactInfo();
			profile.parseNode(prf);
		} else {
			profile = null;
		}

		id = XmlHelper.getAttribute2(_node, "id");
		eid = XmlHelper.getAttribute2(_node, "eid");
		name = XmlHelper.getAttribute2(_node, "n");
		version = XmlHelper.getAttribute2(_node, "v");
		email = XmlHelper.getAttribute2(_node, "eml");
		roles = XmlHelper.getAttribute2(_node, "rol");
		type = XmlHelper.getInt2(_node, "t", 0);
	}

	@Override
	public void writeTo(Document _document, Node _node)
	{
		XmlNodeWriter.writeChild(_document, _node, "prf", profile);

		XmlHelper.setAttribute(_document, _node, "id", id);
		XmlHelper.setAttribute(_document, _node, "eid", eid);
		XmlHelper.setAttribute(_document, _node, "n", name, true);
		XmlHelper.setAttribute(_document, _node, "v", version, true);
		XmlHelper.setAttribute(_document, _node, "eml", email);
		XmlHelper.setAttribute(_document, _node, "rol", roles);
		XmlHelper.setAttribute(_document, _node, "t", type);
	}

	@Override
	public boolean parse(XmlPullReader _reader, int _eventType)
	{
		// Values at the user element itself fill the scalar fields; a "prf" child element is
		// handed to a new ContactInfo.
		if (_reader.isAt(_eventType)) {
			if (_reader.isTag("id")) {
				id = _reader.value().toString();
				return true;
			}

			if (_reader.isTag("eid")) {
				eid = _reader.value().toString();
				return true;
			}

			if (_reader.isTag("n")) {
				name = _reader.value().toString();
				return true;
			}

			if (_reader.isTag("v")) {
				version = _reader.value().toString();
				return true;
			}

			if (_reader.isTag("eml")) {
				email = _reader.value().toString();
				return true;
			}

			if (_reader.isTag("rol")) {
				roles = _reader.value().toString();
				// Drops the cached split so the next getRolesArray re-splits the new string.
				rolesArray = null;
				return true;
			}

			if (_reader.isTag("t")) {
				type = _reader.value().toInt();
				return true;
			}
		} else if (_reader.isChildAt(_eventType)) {
			if (_reader.isTag("prf")) {
				ContactInfo contact = new ContactInfo();
				// The new profile is assigned before it is read, so it replaces any earlier one
				// even if reading it stops early.
				profile = contact;

				_reader.readChild(contact);
				return true;
			}
		}

		// Unknown tags return false so the reader can skip them.
		return false;
	}

	public final UserInfo setType(int _value)
	{
		type = _value;
		return this;
	}
	/**
	 * Keeps string and array in step: for {"admin","user"} both roles are joined into one
	 * comma-separated string. The caller's array itself is cached, so later changes to it show in
	 * getRolesArray but not in roles.
	 */
	public final UserInfo setRolesArray(String[] _value)
	{
		if (_value == null) {
			roles = null;
		} else {
			roles = StringUtils.joinArrayEscaped(_value, ",", true);
		}

		rolesArray = _value;
		return this;
	}
	/**
	 * Builds the cache from the collection directly instead of re-splitting the joined string.
	 */
	public final UserInfo setRoles(Collection<String> _value)
	{
		if (_value == null) {
			roles = null;
		} else {
			roles = StringUtils.joinCollectionEscaped(_value, ",", true);
		}

		rolesArray = ListUtils.toStringArrayOrNull(_value);
		return this;
	}
	public final UserInfo setEid(String _value)
	{
		eid = _value;
		return this;
	}
	public final UserInfo setEmail(String _value)
	{
		email = _value;
		return this;
	}
	public final UserInfo setName(String _value)
	{
		name = _value;
		return this;
	}
	public final UserInfo setVersion(String _value)
	{
		version = _value;
		return this;
	}
	@Override
	public void clear()
	{
		id = null;
		eid = null;
		name = null;
		version = null;
		email = null;
		roles = null;
		rolesArray = null;
		profile = null;
		type = 0;
	}

	/**
	 * A null argument returns false. Empty role entries are skipped, and the first stored role
	 * that matches any given value ends the loop with true.
	 */
	public final boolean hasAnyRole(Iterable<String> _value)
	{
		String[] roles = getRolesArray();
		if (_value == null) {
			return false;
		}
		for (String role : roles) {
			if (StringUtils.isNotEmpty(role)) {
				if (StringUtils.containsAnyExact(role, _value)) {
					return true;
				}
			}
		}

		return false;
	}
	public final boolean hasAnyRoleArray(String[] _value)
	{
		String[] roles = getRolesArray();
		if (_value == null) {
			return false;
		}
		for (String role : roles) {
			if (StringUtils.isNotEmpty(role)) {
				if (StringUtils.containsAnyExactVarargs(role, _value)) {
					return true;
				}
			}
		}

		return false;
	}
	/**
	 * The comparison ignores case; a null or empty query returns false.
	 */
	public final boolean hasRole(String _value)
	{
		String[] roles = getRolesArray();
		if (StringUtils.isEmpty(_value)) {
			return false;
		}
		for (String role : roles) {
			if (StringUtils.equalsIgnoreCase(role, _value)) {
				return true;
			}
		}

		return false;
	}

	public final String getId()
	{
		return id;
	}
	/**
	 * Splits once and reuses the result until roles is replaced through parse, a setter or clear.
	 */
	public final String[] getRolesArray()
	{
		if (rolesArray == null) {
			rolesArray = StringUtils.splitOrEmpty(roles, ",");
		}

		return rolesArray;
	}
	public final String getName()
	{
		return name;
	}
	/**
	 * Creates an empty profile on first use, so it never returns null.
	 */
	public final ContactInfo getProfile()
	{
		if (profile == null) {
			profile = new ContactInfo();
		}

		return profile;
	}
}
