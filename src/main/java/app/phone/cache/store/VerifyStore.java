package app.phone.cache.store;

import app.login.xml.ChildList;
import app.phone.cache.model.AidInfo;

/**
 * List of aid entries.
 */
public final class VerifyStore extends ChildList<AidInfo>
{
	/**
	 * Class constructor.
	 * 
	 * Initializes this child list with its element names.
	 */
	public VerifyStore()
	{
		// These are the XML element names used for this list in stored data. Renaming them makes
		// existing files unreadable.
		super("dvs", "dvi");
	}


	/**
	 * Creates and returns a new item of this list.
	 * 
	 * @return The new item.
	 */
	@Override
	protected final AidInfo newChild()
	{
		// Called for each child element read, so every item starts with AidInfo defaults.
		return new AidInfo();
	}
}
