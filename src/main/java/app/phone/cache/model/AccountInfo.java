package app.phone.cache.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.config.xml.ConfigStore;
import app.login.xml.UserInfo;
import app.parse.item.RequestData;
import app.resources.strings.ArrayIds;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * User properties.
 * 
 * This class contains user properties which extends user login data.
 */
public final class AccountInfo extends UserInfo implements ParcelableEntity
{
	/**
	 * Creator of this entity from a parcel.
	 * 
	 * The methods of this creator are invoked by the system to reconstruct
	 * a parcelable entity from a parcel.
	 * 
	 * @see #writeToParcel(Parcel, int)
	 */
	public static final Parcelable.Creator<AccountInfo> CREATOR = new EntityCreator<AccountInfo>()
	{
		/**
		 * Returns an entity of the receiver's class.
		 * 
		 * @return The new user profile.
		 */
		@Override
		protected final AccountInfo newInstance()
		{
			// Android requires a public static field named CREATOR to rebuild this type from a
			// parcel.
			return new AccountInfo();
		}


		/**
		 * Returns an array of new user profiles suitable for inserting into a specified parcel.
		 * 
		 * @param size
		 * 	The size of the final serialized array.
		 * 
		 * @return The new array.
		 */
		@Override
		public final AccountInfo[] newArray(int size)
		{
			return new AccountInfo[size];
		}
	};


	/**
	 * The list of role ids which defines the role 'Administrator'.
	 * 
	 * @see #loadAdminRoles(Context)
	 * @see #isAdminContext(Context)
	 */
	private static String[] adminRoles;


	/**
	 * True if the user may create alerts.
	 */
	private boolean alertEnabled = false;


	/**
	 * Returns true if any of the roles matches the 'administrator' definition.
	 * 
	 * @param config Connect configuration of the application.
	 * 
	 * @return True if user is admin, otherwise false.
	 */
	private final boolean isAdminRole(ConfigStore.ConnectConfig config)
	{
		// The admin role comes from the connect configuration. isAdmin and isAdminContext use
		// other sources, so the three checks can disagree.
		return hasRole(config.getSettings().getRoleSettings().getAdminRole());
	}


	/**
	 * Load and return the list of role ids which defines the role 'Administrator'.
	 * 
	 * @param context Application context.
	 * 
	 * @return List of ids.
	 */
	private static final String[] loadAdminRoles(Context context)
	{
		// Loaded from resources on the first call and then kept in a static field for the life of
		// the process. Later calls ignore their context.
		String[] result = adminRoles;

		if (result == null)
		{
			result = StringUtils.stringArrayResource(context, ArrayIds.syr_arr_connect_roles_administrator);

			adminRoles = result;
		}

		return result;
	}


	/**
	 * Writes this entity to the specified parcel.
	 * 
	 * @param p Parcel to write into.
	 */
	@Override
	public final void writeToParcel2(Parcel p)
	{
		// The inherited fields come first and alertEnabled last; readFromParcel must read them in
		// the same order.
		super.writeToParcel2(p);

		ParcelUtils.writeBoolean(p, this.alertEnabled);
	}


	/**
	 * Writes user profile data into the specified node.
	 * 
	 * @param doc The target document.
	 * @param parent XML parent node.
	 */
	@Override
	public final void writeTo(Document doc, Node parent)
	{
		super.writeTo(doc, parent);

		// The attribute "alo" must match parseNode and parse.
		XmlHelper.setAttribute(doc, parent, "alo", this.alertEnabled);
	}


	/**
	 * Reads user data from a xml source.
	 * 
	 * @param node DOM-node that represents the user data.
	 */
	@Override
	public final void parseNode(Node node)
	{
		super.parseNode(node);
		// A missing "alo" means alerts are disabled, the same as clear.
		this.alertEnabled = XmlHelper.getBoolean(node, "alo", false);
	}


	/**
	 * Reads an attribute token from the parser.
	 * 
	 * @param reader The parser object to read tokens from.
	 * @param type Token type.
	 * 
	 * @return True if the token has been read and processed successfully.
	 */
	@Override
	public final boolean parse(XmlPullReader reader, int type)
	{
		// The parent class gets the token first; "alo" is only checked if the parent did not
		// consume it.
		boolean result = super.parse(reader, type);

		if (result)
		{
			return true;
		}

		// Returns false for events that are not attributes and for names neither class handles.
		result = reader.isAt(type);

		if (result)
		{
			if (reader.isTag("alo"))
			{
				this.alertEnabled = reader.value().toBoolean();
			}
			else
			{
				result = false;
			}
		}

		return result;
	}


	/**
	 * Returns true if the role of the specified request data is held.
	 * 
	 * @param request Request data object to take the role from.
	 * 
	 * @return True if role 'Administrator' has been found, false otherwise.
	 */
	public final boolean isAdmin(RequestData request)
	{
		// The admin role comes from the request's role settings, not from the configuration.
		return hasRole(request.getRoleSettings().getAdminRole());
	}
	
	
	/**
	 * Returns true if any of the roles matches the 'administrator' definition.
	 * 
	 * @param provider Context provider of the application.
	 * 
	 * @return True if user is admin, otherwise false.
	 */
	public final boolean isAdminProvider(ContextHelper.ContextProvider provider)
	{
		return isAdminRole(ConfigStore.getConnectConfigHolderFrom(provider));
	}


	/**
	 * Returns true if any of the roles matches the 'administrator' definition.
	 * 
	 * @param context Application context.
	 * 
	 * @return True if user is admin, otherwise false.
	 */
	public final boolean isAdminContext(Context context)
	{
		String[] roles = loadAdminRoles(context);

		// True if the user holds any role id listed in the administrator resource array.
		return hasAnyRoleArray(roles);
	}


	/**
	 * Resets this user.
	 */
	@Override
	public final void clear()
	{
		super.clear();
		// Resets to the same value that parseNode uses when "alo" is absent.
		this.alertEnabled = false;
	}


	/**
	 * Returns the type of this parcelable object.
	 * 
	 * @return
	 * 	{@link Parcelable#CONTENTS_FILE_DESCRIPTOR} or 0
	 */
	@Override
	public final int describeContents()
	{
		return 0;
	}


	/**
	 * Returns the flag if current user can create alerts.
	 * 
	 * @return True if alerts can be created, otherwise false.
	 * 
	 * @see #alertEnabled
	 */
	public final boolean isAlertEnabled()
	{
		return this.alertEnabled;
	}


	/**
	 * Reads user data from a parcel.
	 * 
	 * @param p Parcel to read from.
	 */
	@Override
	public final void readFromParcel(Parcel p)
	{
		super.readFromParcel(p);
		// Must follow the inherited read, in the order writeToParcel(Parcel) writes.
		this.alertEnabled = ParcelUtils.readBoolean(p);
	}


	/**
	 * Writes this user to the specified parcel object.
	 * 
	 * @param to Parcel to write the user data into.
	 * @param f
	 * 		Flags that describe how to store the data, see the
	 * 		{@link Parcelable} interface and its constants.
	 */
	@Override
	public final void writeToParcel(Parcel to, int f)
	{
		// The flags are ignored; the output is the same for every flag value.
		writeToParcel2(to);
	}


	/**
	 * Writes the specified user profile into the specified parcel.
	 * 
	 * @param p Parcel to write into.
	 * @param dst User profile to write.
	 */
	public static final void writeParcelable(Parcel p, AccountInfo dst)
	{
		ParcelUtils.writeParcelable(p, dst);
	}


	/**
	 * Reads a user profile from the specified parcel.
	 *
	 * @param from
	 * 		The parcel to read from.
	 */
	public static final AccountInfo readParcelableRaw(Parcel from)
	{
		return ParcelUtils.readParcelable(from, AccountInfo.class);
	}


	/**
	 * Writes the specified user profile into the specified parcel.
	 * 
	 * @param to Parcel to write into.
	 * @param p User profile to write.
	 */
	public static final void writeParcelableRaw(Parcel to, AccountInfo p)
	{
		ParcelUtils.writeParcelableRaw(to, p);
	}


	/**
	 * Reads a user profile from the specified parcel.
	 *
	 * @param from
	 * 		The parcel to read from.
	 */
	public static final AccountInfo readParcelable(Parcel from)
	{
		return ParcelUtils.readParcelableTyped(from, AccountInfo.class);
	}

}
