package app.phone.cache;

import android.content.Context;

import app.config.xml.ConfigStore;
import app.login.xml.LoginData;
import app.phone.cache.model.AccountInfo;
import app.evnovan.BriteRexLoginApi;
import app.resources.strings.StringIds;
import app.util.DateTimeUtils;
import app.util2.ContextHelper;
import app.util2.Tracer;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Cache of the current user's login data.
 * 
 * There is a single instance of this cache.
 */
public final class PhoneCache extends LoginData<AccountInfo>
{
	/**
	 * The cache singleton object.
	 */
	private static PhoneCache instance;


	/**
	 * Class constructor.
	 * 
	 * @param filename
	 * 	The name of the cache file.
	 */
	private PhoneCache(String filename)
	{
		// The file name comes from the connect settings, so every caller gets the same file as
		// long as only one instance exists.
		super(filename, AccountInfo.class);

		if (Tracer.debugEnabled)
		{
			Tracer.assertEqual(this, "Create Filename: " + filename);
		}
	}


	/**
	 * Factory for the singleton.
	 * 
	 * @param provider
	 *   The context provider of the application.
	 * 
	 * @return
	 *   The singleton instance of the cache object.
	 */
	public static final PhoneCache getInstance(ContextHelper.ContextProvider provider)
	{
		// Reads the static field once so that the null check and the return value use the same
		// reference.
		PhoneCache result = instance;
		
		if (result == null)
		{
			// Create and load the singleton from storage.
			result = getInstance(provider.getThreadSafeContext());
		}

		return result;
	}

	
	/**
	 * Factory for the singleton.
	 * 
	 * Creates the singleton and loads its data from the
	 * specified context if it does not exist yet.
	 * 
	 * @param h
	 *   Thread-safe context holder.
	 * 
	 * @return
	 *   The singleton instance of the cache object.
	 */
	public static final PhoneCache getInstance(ContextHelper h)
	{
		// Not synchronized: two threads entering together can each build and load their own
		// object, and the last assignment wins.
		if (instance == null)
		{
			// Create the cache object and load its data from storage.
			PhoneCache state = new PhoneCache(
					(ConfigStore.getConnectSettings(h)).getFileName());
			state.load(h.getContext());
			// Published only after load returns, so instance never refers to an object whose load
			// has not finished.
			instance = state;
		}
		
		return instance;
	}


	/**
	 * Logs out the user of the login api and
	 * calls the parent logout implementation.
	 * 
	 * @param context Application context.
	 */
	private final void reset(Context context)
	{
		// The login API is logged out before the inherited state is cleared.
		BriteRexLoginApi.getInstance(context).logout(context);
		super.logout(context);
	}
	
	
	/**
	 * Called when the user changes.
	 * This implementation does nothing.
	 */
	@Override
	protected final void onUserChanged(AccountInfo credentials)
	{
	}
	
	
	/**
	 * Loads additional data.
	 * This implementation shares the login of the login api.
	 * 
	 * @param context The application context.
	 * @param node The node with additional data.
	 */
	@Override
	protected final void loadExtra(Context context, Node node)
	{
		// The node content is not read; loading only shares the credentials with the login API.
		shareCredentials(BriteRexLoginApi.getInstance(context));
	}
	

	/**
	 * Saves additional data.
	 * This implementation does nothing.
	 * 
	 * @param doc The xml node document.
	 * @param node The xml node.
	 */
	@Override
	protected final void saveExtra(Document doc, Node node)
	{
		/* nothing to do */
	}
	

	/**
	 * Checks validity of the stored data.
	 * 
	 * If the user may create alerts and the last login is 30 minutes
	 * old or older, the current user login is reset and the data is
	 * treated as invalid.
	 * 
	 * @param context The application context.
	 */
	@Override
	public final boolean isValid(Context context)
	{
		boolean result = super.isValid(context);

		if (result)
		{
			// The timeout applies only when a user exists and that user has alerts enabled;
			// otherwise the inherited result stands.
			if (getCryptoParams())
			{
				// Get the time of last login.
				Date date = getLoginTime();
				if (date != null)
				{
					long savedTime = DateTimeUtils.toMillis(date);
					long systemTime = DateTimeUtils.toMillis(new Date());
					
		            // 30 * 60000 = 1,800,000 ms, or 30 minutes. If the system clock is behind the
		            // saved time, the difference is negative and no reset happens.
		            if (systemTime-savedTime >= 30*60000)
		            {
		            	// Reset current user login if last login is 30 minutes old or older.
		            	logout(context);
		            	result = false;
		            }
				}
			}
		}
		
		return result;
	}


	/**
	 * Resets the current user login.
	 * 
	 * The inherited implementation is called only if this object
	 * is not the singleton.
	 * 
	 * @param context The application context.
	 * 
	 * @return This cache object.
	 */
	@Override
	public final LoginData<AccountInfo> logout(Context context)
	{
		// For the singleton the direct inherited logout is skipped. The reset below runs in every
		// case and calls the inherited logout itself.
		if (this != instance)
		{
			super.logout(context);
		}
		
		reset(context);

		return this;
	}
	

	/**
	 * Returns the id of the logout message text.
	 * 
	 * @return Message id.
	 */
	public final int getCipher()
	{
		// Use the timer text if the user may create alerts.
		return getCryptoParams() ?
				  StringIds.alertLogoutTextTimer
		        : StringIds.alertLogoutText;
	}
	
	
	/**
	 * Returns true if there is a user and this user may create alerts.
	 * 
	 * @return True if a user exists and alerts are enabled for it.
	 */
	public final boolean getCryptoParams()
	{
		// hasUser is checked first, so getUser is only called when a user is present.
		return hasUser() && getUser().isAlertEnabled();
	}
}
