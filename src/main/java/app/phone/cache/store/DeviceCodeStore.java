package app.phone.cache.store;

import app.login.xml.ChildList;

/**
 * List of verify stores.
 */
public final class DeviceCodeStore extends ChildList<VerifyStore>
{
	/**
	 * Class constructor.
	 * 
	 * Initializes this child list with its element names.
	 */
	public DeviceCodeStore()
	{
		// The XML element names for this list of verify stores. They must not change.
		super("dcs", "dco");
	}


	/**
	 * Creates and returns a new item of this list.
	 * 
	 * @return The new item.
	 */
	@Override
	protected final VerifyStore newChild()
	{
		// Each item is itself a list, which gives a two-level nesting in the XML.
		return new VerifyStore();
	}
}
