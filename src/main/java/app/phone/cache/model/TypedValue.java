package app.phone.cache.model;

import app.login.xml.XmlEntity;
import app.phone.cache.type.ContactType;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * An entity which has a contact type and an associated string value.
 */
public final class TypedValue extends XmlEntity
{
	/**
	 * The contact type.
	 * 
	 * @see #setType(ContactType)
	 */
	private ContactType type;
	
	
	/**
	 * The content of the value.
	 * 
	 * @see #setValue(String)
	 */
	private String value;
	
	
	/**
	 * Class constructor.
	 * 
	 * Creates a new typed value object.
	 */
	public TypedValue()
	{
		// cntUnknown is the first constant, so its code is 0, the same default parseNode uses.
		this.type = ContactType.cntUnknown;
		this.value = null;
	}
	

	/**
	 * Sets the contact type.
	 * 
	 * @param code The new type.
	 * @return The typed value.
	 * 
	 * @see #type
	 */
	public final TypedValue setType(ContactType code)
	{
		// The type is passed through resolve, not stored directly.
		this.type = ContactType.resolve(code);
		return this;
	}

	
	/**
	 * Sets the value.
	 * 
	 * @param value The new value.
	 * @return The typed value.
	 * 
	 * @see #value
	 */
	public final TypedValue setValue(String value)
	{
		this.value = value;
		return this;
	}

	
	/**
	 * Writes the contact type and its value into the specified node.
	 * 
	 * @param doc The target document.
	 * @param node The xml node that represents this entity.
	 */
	@Override
	public final void writeTo(Document doc, Node node)
	{
		// The attribute names "typ" and "v" must match parseNode and parse.
		XmlHelper.setAttribute(doc, node, "typ", ContactType.codeOf(type));
		XmlHelper.setAttribute(doc, node, "v", this.value);
	}
	
	
	/**
	 * Reads the typed value from a xml source.
	 * 
	 * @param node The xml node that represents this entity.
	 */
	@Override
	protected final void parseNode(Node node)
	{
		// A missing "typ" gives code 0, which by index resolves to cntUnknown.
		this.type = ContactType.fromCode(XmlHelper.getInt(node, "typ", 0));
		this.value = XmlHelper.getAttribute(node, "v");
	}
	
	
	/**
	 * Reads an attribute token from the parser.
	 * 
	 * @param parser The parser object to read tokens from.
	 * @param type Token type.
	 * 
	 * @return True if the token has been read and processed successfully.
	 */
	@Override
	public final boolean parse(XmlPullReader parser, int type)
	{
		// Returns false for events that are not attributes and for unknown attribute names, so the
		// caller can handle them.
		boolean result = parser.isAt(type);
		
		if (result)
		{
			if (parser.isTag("typ"))
			{
				this.type = ContactType.fromCode(parser.value().toInt());
			}
			else if (parser.isTag("v"))
			{
				this.value = parser.value().toString();
			}
			else
			{
				result = false;
			}
		}
		
		return result;
	}
	
	
	/**
	 * Resets this typed value to default values.
	 */
	@Override
	public final void clear()
	{
		this.type = ContactType.cntUnknown;
		this.value = null;
	}
}
