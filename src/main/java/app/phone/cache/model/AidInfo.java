package app.phone.cache.model;

import app.device.status.DrufiType;
import app.login.xml.XmlEntity;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * An entity which holds an aid type.
 */
public final class AidInfo extends XmlEntity
{
	/**
	 * The aid type.
	 * 
	 * @see #setAid(DrufiType)
	 */
	private DrufiType aid;
	
	
	/**
	 * Class constructor.
	 * 
	 * Creates a new aid information object.
	 */
	public AidInfo()
	{
		// The same default as clear, so a new item and a cleared item are equal.
		this.aid = DrufiType.daWithoutDrufi;
	}

	
	/**
	 * Sets the aid type.
	 * 
	 * @param code The new type.
	 * @return This object.
	 * 
	 * @see #aid
	 */
	public final AidInfo setAid(DrufiType code)
	{
		this.aid = code;
		return this;
	}
	
	
	/**
	 * Writes the aid type into the specified node.
	 * 
	 * @param doc The target document.
	 * @param node The xml node that represents this entity.
	 */
	@Override
	public final void writeTo(Document doc, Node node)
	{
		// Stored as the type's id, not its ordinal; parseNode and parse read it back with
		// fromId.
		XmlHelper.setAttribute(doc, node, "aid", this.aid.getId(), true);
	}
	
	
	/**
	 * Reads the aid type from a xml source.
	 * 
	 * @param node The xml node that represents this entity.
	 */
	@Override
	protected final void parseNode(Node node)
	{
		// The attribute name "aid" must match writeTo and parse.
		this.aid = DrufiType.fromId(XmlHelper.getInt2(node, "aid", 0));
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
		// Only the "aid" attribute is consumed; every other token returns false.
		boolean result = parser.isAt(type);
		
		if ( result)
		{
			if (parser.isTag("aid"))
			{
				this.aid = DrufiType.fromId(parser.value().toInt());
			}
			else
			{
				result = false;
			}
		}
		
		return result;
	}
	
	
	/**
	 * Resets this aid information to default values.
	 */
	@Override
	public final void clear()
	{
		// Must stay in line with the constructor default.
		this.aid = DrufiType.daWithoutDrufi;
	}	
}
