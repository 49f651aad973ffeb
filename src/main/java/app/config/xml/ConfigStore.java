/*
 * Loads the app's XML configuration from Android resources and keeps the parsed results in one
 * lazily created, process-wide store. The first access reads a root config resource, and its parse
 * callback records a resource id for each sub-config tag. Each getter then reads its own
 * sub-resource once through ResourceReader and caches the parsed object on the store. The nested
 * ConnectConfig tree parses the connect settings: REST service paths, roles, a device item catalog
 * with reference-based inheritance and image filters, an alarm catalog and Wi-Fi access point
 * data. Catalog items and their parts can also be written to and read back from Android parcels.
 */
package app.config.xml;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.device.status.DrufiType;
import app.form.xml.LogoSettings;
import app.parse.item.CommandBundle;
import app.parse.item.DeviceIdentity;
import app.parse.item.RequestData;
import app.resources.strings.XmlResourceIds;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util.Version;
import app.util.Version.VersionConstraint;
import app.util2.BitFlags;
import app.util2.ContextHelper;
import app.util2.ContextHelper.ContextProvider;
import app.util2.MutablePair;
import app.util2.ObjectUtils;
import app.util2.ParcelUtils;
import app.util2.ParserBase;
import app.util2.ResourceReader;
import app.util2.ResourceReader.ResourceAction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigStore implements ResourceReader.ResourceAction
{
	/**
	 * Assigned only by getStore, and only while it is still null, so once set it is never
	 * replaced. Every static getter reads and fills its caches on this one object.
	 */
	private static ConfigStore instance;

	/**
	 * Root resource that getStore reads into a new store; its parse callback fills the xxxXmlRes
	 * fields below.
	 */
	private static final int configResId = XmlResourceIds.config_syr_xml_lib_config;

	/**
	 * Each xxxXmlRes field holds the id that parse recorded for one root tag, or 0 when the tag
	 * was absent. The field after it caches the object parsed from that resource and stays null
	 * until the first request.
	 */
	private int mainPageXmlRes = 0;
	private LoginScreen mainPageCache = null;

	private int menuXmlRes = 0;
	private MenuConfig menuCache = null;

	private int subPageXmlRes = 0;
	private HeaderConfig subPageCache = null;

	private int websitePageXmlRes = 0;
	private UrlPartCollector websitePageCache = null;

	private int connectXmlRes = 0;
	private RequestData connectSettingsCache = null;

	/**
	 * Loaded from the fixed ConnectConfig.LIB_CONFIG_ID rather than from an id in the root config,
	 * but still cached on this store.
	 */
	private ConnectConfig connectConfigCache = null;

	private int investigationSheetsXmlRes = 0;
	private LogoSettings investigationSheets = null;

	private int unitsXmlRes = 0;
	private UnitTypeConfig unitsConfig = null;

	private int qrCodeProductsInfoXmlRes = 0;
	/**
	 * Three states: null means not looked up yet, a wrapper holding null means looked up with no
	 * resource configured, and a wrapper holding a value means loaded. This lets a missing
	 * resource be remembered instead of checked again.
	 */
	private AtomicReference<UrlConfig> projectCache = null;

	/**
	 * The fast path returns the cached settings without making a helper. A ContextHelper built to
	 * create the store is reused for loading, so each call builds at most one helper.
	 */
	public static final RequestData getConnectSettings(Context context)
	{
		ContextHelper helper = null;
		ConfigStore instance = ConfigStore.instance;
		if (instance == null) instance = ConfigStore.getStore(helper = new ContextHelper(context));
		RequestData res = instance.connectSettingsCache;

		return (res == null ? loadConnectSettings(helper == null ? new ContextHelper(context) : helper) : res);
	}

	/**
	 * Always goes through loadConnectSettings, which returns the cached object when there is one,
	 * so repeated calls do not parse again.
	 */
	public static final RequestData getConnectSettings(ContextHelper contextHelper)
	{
		return loadConnectSettings(contextHelper);
	}

	public static final RequestData getConnectSettings(ContextProvider provider)
	{
		return getConnectSettingsFrom(provider);
	}

	/**
	 * Finds the store through the provider and, on a cache miss, loads with the provider's helper.
	 * getConnectSettings(ContextProvider) and ItemEntry.isDrufiAvailable both rely on it.
	 */
	public static final RequestData getConnectSettingsFrom(ContextProvider provider)
	{
		RequestData res = getStoreFrom(provider).connectSettingsCache;
		return (res == null ? loadConnectSettings(provider.getThreadSafeContext()) : res);
	}

	/**
	 * The RequestData is seeded with ConnectConfig's settings, so the connect config is loaded
	 * first if needed. The connectXml resource is then read into that object, and the result is
	 * cached. Every later call returns the same instance.
	 */
	public static final RequestData loadConnectSettings(ContextHelper contextHelper)
	{
		ConfigStore instance = getStore(contextHelper);
		if (instance.connectSettingsCache == null)
		{
			RequestData result = new RequestData(loadConnectConfig(contextHelper).getSettings());
			ResourceReader.readResource(contextHelper, instance.connectXmlRes, result);
			instance.connectSettingsCache = result;
		}

		return instance.connectSettingsCache;
	}

	/**
	 * Asks the provider for a helper only when no store exists yet.
	 */
	private static final ConfigStore getStoreFrom(ContextProvider provider)
	{
		ConfigStore res = ConfigStore.instance;
		return (res == null ? ConfigStore.getStore(provider.getThreadSafeContext()) : res);
	}

	/**
	 * The new store is published only after the root resource has been read. If the read throws,
	 * instance stays null and the next call starts again.
	 */
	private static final ConfigStore getStore(ContextHelper contextHelper)
	{
		if (instance == null)
		{
			ConfigStore store = new ConfigStore();
			ResourceReader.readResource(contextHelper, configResId, store);
			instance = store;
		}

		return instance;
	}

	/**
	 * Returns the connect settings (RequestData), not a ConnectConfig. With a null context it
	 * never loads: it returns the cached settings, or null when the store or the cache does not
	 * exist yet.
	 */
	public static final RequestData getConnectConfig(Context context)
	{
		if (context != null) return ConfigStore.getConnectSettings(context);

		ConfigStore store = instance;
		return (store == null ? null : store.connectSettingsCache);
	}

	/**
	 * Same pattern as getConnectSettings(Context), applied to the ConnectConfig holder.
	 */
	public static final ConnectConfig getConnectConfigHolder(Context context)
	{
		ContextHelper helper = null;
		ConfigStore instance = ConfigStore.instance;
		if (instance == null) instance = ConfigStore.getStore(helper = new ContextHelper(context));

		ConnectConfig res = instance.connectConfigCache;
		return (res == null ? loadConnectConfig(helper == null ? new ContextHelper(context) : helper) : res);
	}

	public static final ConnectConfig getConnectConfigHolderFrom(ContextProvider provider)
	{
		ConnectConfig res = getStoreFrom(provider).connectConfigCache;
		return (res == null ? loadConnectConfig(provider.getThreadSafeContext()) : res);
	}

	/**
	 * Creates the store if needed, then reads the fixed library resource into a new ConnectConfig
	 * once. loadConnectSettings depends on this object for its seed settings.
	 */
	public static final ConnectConfig loadConnectConfig(ContextHelper contextHelper)
	{
		ConfigStore instance = getStore(contextHelper);

		if (instance.connectConfigCache == null)
		{
			ConnectConfig config = new ConnectConfig();
			ResourceReader.readResource(contextHelper, ConnectConfig.LIB_CONFIG_ID, config);
			instance.connectConfigCache = config;
		}

		return instance.connectConfigCache;
	}

	/**
	 * Returns the ConnectConfig holder. With a null context it only reports what is already
	 * cached, which may be null.
	 */
	public static final ConnectConfig getProjectConfigOrNull(Context context)
	{
		if (context != null) return ConfigStore.getConnectConfigHolder(context);

		ConfigStore store = instance;
		return (store == null ? null : store.connectConfigCache);
	}

	/**
	 * When the wrapper exists its content is returned even if it is null, because null then means
	 * no product-info resource is configured.
	 */
	public static final UrlConfig getUrlConfigFrom(ContextProvider provider)
	{
		AtomicReference<UrlConfig> ref = getStoreFrom(provider).projectCache;
		return (ref == null ? getProjectCacheAt(provider.getThreadSafeContext()) : ref.get());
	}

	/**
	 * A zero id returns null on every call and caches nothing. Otherwise the resource is read once
	 * and the same LogoSettings is returned afterwards.
	 */
	public static final LogoSettings getLogoSettings(ContextHelper contextHelper)
	{
		ConfigStore instance = getStore(contextHelper);
		if (instance.investigationSheetsXmlRes == 0) return null;
		if (instance.investigationSheets == null)
		{
			LogoSettings result = new LogoSettings();
			ResourceReader.readResource(contextHelper, instance.investigationSheetsXmlRes, result);
			instance.investigationSheets = result;
		}

		return instance.investigationSheets;
	}

	/**
	 * Returns null in three cases: a null context with no store, a null context before the project
	 * cache is filled, or a zero product-info id. In the last case nothing is cached, unlike
	 * getProjectCacheAt, which would store a wrapper holding null.
	 */
	public static final UrlConfig getProjectConfigFromContext(Context context)
	{
		ContextHelper helper = null;
		ConfigStore instance = ConfigStore.instance;
		if (instance == null)
		{
			instance = (context == null ? null : ConfigStore.getStore(helper = new ContextHelper(context)));
		}

		if (instance == null) return null;
		AtomicReference<UrlConfig> result = instance.projectCache;

		if (result == null)
		{
			// Loading happens only with a context and a configured id; for example, id 0 returns
			// null at once without touching the cache.
			return (context != null && instance.qrCodeProductsInfoXmlRes != 0 ? getProjectCacheAt(helper == null ? new ContextHelper(context) : helper) : null);
		}

		return result.get();
	}

	/**
	 * Reads mainPageXmlRes into a new LoginScreen on first use. Unlike getLogoSettings, it does
	 * not test the id for zero first.
	 */
	public static final LoginScreen getLoginScreen(ContextHelper contextHelper)
	{
		ConfigStore instance = getStore(contextHelper);
		if (instance.mainPageCache == null)
		{
			LoginScreen result = new LoginScreen();
			ResourceReader.readResource(contextHelper, instance.mainPageXmlRes, result);
			instance.mainPageCache = result;
		}

		return instance.mainPageCache;
	}

	/**
	 * Provider-based form of getSubPageConfig; on a miss it loads with the provider's helper.
	 */
	public static final HeaderConfig getHeaderConfigFrom(ContextProvider provider)
	{
		HeaderConfig res = getStoreFrom(provider).subPageCache;
		return (res == null ? ConfigStore.getSubPageConfig(provider.getThreadSafeContext()) : res);
	}

	/**
	 * Despite its name, this reads menuXmlRes into a MenuConfig. The mainpageXml id is used by
	 * getLoginScreen.
	 */
	public static final MenuConfig getMainPageConfig(ContextHelper contextHelper)
	{
		ConfigStore instance = getStore(contextHelper);
		if (instance.menuCache == null)
		{
			MenuConfig result = new MenuConfig();
			ResourceReader.readResource(contextHelper, instance.menuXmlRes, result);
			instance.menuCache = result;
		}

		return instance.menuCache;
	}

	/**
	 * Provider-based form of getUnitsConfig.
	 */
	public static final UnitTypeConfig getUnitTypeConfigFrom(ContextProvider provider)
	{
		UnitTypeConfig res = getStoreFrom(provider).unitsConfig;
		return (res == null ? ConfigStore.getUnitsConfig(provider.getThreadSafeContext()) : res);
	}

	/**
	 * The result is wrapped even when it is null, so with a zero id the check runs only once and
	 * later calls return null straight from the wrapper.
	 */
	public static final UrlConfig getProjectCacheAt(ContextHelper contextHelper)
	{
		ConfigStore instance = getStore(contextHelper);

		if (instance.projectCache == null)
		{
			UrlConfig result = null;

			if (instance.qrCodeProductsInfoXmlRes != 0)
			{
				result = new UrlConfig();
				ResourceReader.readResource(contextHelper, instance.qrCodeProductsInfoXmlRes, result);
			}

			instance.projectCache = new AtomicReference<UrlConfig>(result);
		}

		return instance.projectCache.get();
	}

	public static final HeaderConfig getSubPageConfig(ContextHelper contextHelper)
	{
		ConfigStore instance = getStore(contextHelper);
		if (instance.subPageCache == null)
		{
			HeaderConfig result = new HeaderConfig();
			ResourceReader.readResource(contextHelper, instance.subPageXmlRes, result);
			instance.subPageCache = result;
		}

		return instance.subPageCache;
	}

	/**
	 * A zero id still yields an empty UnitTypeConfig, so this getter never returns null.
	 */
	public static final UnitTypeConfig getUnitsConfig(ContextHelper contextHelper)
	{
		ConfigStore instance = getStore(contextHelper);
		if (instance.unitsConfig == null)
		{
			UnitTypeConfig result = new UnitTypeConfig();
			if (instance.unitsXmlRes != 0) ResourceReader.readResource(contextHelper, instance.unitsXmlRes, result);
			instance.unitsConfig = result;
		}

		return instance.unitsConfig;
	}

	public static final UrlPartCollector getWebsitePageConfig(ContextHelper contextHelper)
	{
		ConfigStore instance = getStore(contextHelper);
		if (instance.websitePageCache == null)
		{
			UrlPartCollector result = new UrlPartCollector();
			ResourceReader.readResource(contextHelper, instance.websitePageXmlRes, result);
			instance.websitePageCache = result;
		}

		return instance.websitePageCache;
	}

	/**
	 * Handles only tags directly at the root entry depth and turns each value into a resource id
	 * with asResource(T_xml). A repeated tag overwrites the earlier id. Unknown tags and any child
	 * elements return false, which reports them to the reader as unhandled.
	 */
	@Override
	public final boolean parse(ResourceReader reader, int configEntryDepth)
	{
		if (reader.isAt(configEntryDepth))
		{
			if (reader.isTag(TAG_mainpageXml)) mainPageXmlRes = reader.value().asResource(T_xml);
			else if (reader.isTag(TAG_menuXml)) menuXmlRes = reader.value().asResource(T_xml);
			else if (reader.isTag(TAG_subpageXml)) subPageXmlRes = reader.value().asResource(T_xml);
			else if (reader.isTag(TAG_websitePageXml)) websitePageXmlRes = reader.value().asResource(T_xml);
			else if (reader.isTag(TAG_connectXml)) connectXmlRes = reader.value().asResource(T_xml);
			else if (reader.isTag(TAG_investigationSheetsXml)) investigationSheetsXmlRes = reader.value().asResource(T_xml);
			else if (reader.isTag(TAG_unitsXml)) unitsXmlRes = reader.value().asResource(T_xml);
			else if (reader.isTag(TAG_qrCodeProductsInfoXml)) qrCodeProductsInfoXmlRes = reader.value().asResource(T_xml);
			else return false;

			return true;
		}

		return false;
	}

	/**
	 * Type argument that parse passes to asResource for all eight root tags.
	 */
	private static final int T_xml = 11;

	/**
	 * Root tag names matched by parse; each one maps to exactly one xxxXmlRes field.
	 */
	public static final String TAG_mainpageXml = "mainpageXml";
	public static final String TAG_menuXml = "menuXml";
	public static final String TAG_subpageXml = "subpageXml";
	public static final String TAG_websitePageXml = "websitePageXml";
	public static final String TAG_connectXml = "connectXml";
	public static final String TAG_investigationSheetsXml = "investigationSheetsXml";
	public static final String TAG_unitsXml = "unitsXml";
	public static final String TAG_qrCodeProductsInfoXml = "qrCodeProductsInfoXml";

	/**
	 * Root of the connect tree. Its only handled element is a "connect" child, which is parsed
	 * into settings. Because settings is created eagerly, getSettings never returns null, even
	 * when the tag is missing.
	 */
	public static final class ConnectConfig implements ResourceAction
	{
		public static final int LIB_CONFIG_ID = XmlResourceIds.lib_connect_internal_config;
		private final ConnectSettings settings = new ConnectSettings();

		/**
		 * Dispatches its four child elements to sub-parsers. All of them are created with the
		 * settings object, so each getter returns a usable, possibly empty, object.
		 */
		public static final class ConnectSettings implements ResourceAction
		{
			/**
			 * Stays 0 unless the android10WifiConnectionTimeoutMs tag is present.
			 */
			@SuppressLint("Range")
			private int timeoutMs = 0;

			private final RestApiConfig restApi = new RestApiConfig();
			private final ProjectViewerConfig roles = new ProjectViewerConfig();
			private final ItemCatalog deviceKindVersions = new ItemCatalog();
			private final AlarmCatalog deviceKinds = new AlarmCatalog();

			/**
			 * Holds the single projectViewer value, which getAdminRole returns. It is the empty
			 * string when the tag is absent.
			 */
			public static final class ProjectViewerConfig implements ResourceAction
			{
				@SuppressLint("Range")
				private String projectViewer = "";

				ProjectViewerConfig()
				{
					super();
				}

				public final String getAdminRole()
				{
					return projectViewer;
				}

				@Override
				public final boolean parse(ResourceReader reader, int projectViewerEntryDepth)
				{
					if (reader.isAt(projectViewerEntryDepth) && reader.isTag(TAG_projectViewer))
					{
						projectViewer = reader.value().toString();
						return true;
					}

					return false;
				}
			}

			/**
			 * Service settings: the base class supplies svcPath, this class adds a secure key and
			 * vector plus three named values, and the device and limex children are parsed into
			 * their own CollectionApi objects.
			 */
			public static final class RestApiConfig extends ServiceConfig
			{
				/**
				 * Filled by the static block below. Class initialization runs that block before
				 * any constructor, so secureValues is always sized from the finished array, with
				 * three slots.
				 */
				private static final String[] keys;

				private String secureKey = "";
				private String secureVector = "";
				private final String[] secureValues = new String[keys.length];

				private final DeviceApi deviceApi = new DeviceApi();
				private final LimexApi limexApi = new LimexApi();

				/**
				 * Its parse tries ServiceConfig's svcPath first, then CollectionApi's two
				 * collection-status keys, then the nine keys listed here. A value's index in
				 * values equals its key's index in keys.
				 */
				public static final class DeviceApi extends CollectionApi
				{
					private static final String[] keys = new String[] {
						"mProjectDevicesOv",
						"mUpdateProject",
						"mCodeInfo",
						"mAddDevice",
						"mStatisticDefault",
						"mStatisticHygiene",
						"mStatisticHva",
						"mStatisticSafeFloor",
						"mStatisticAllInOnePlus"
					};

					/**
					 * Each slot stays null until its tag is seen; getSecureValue turns a null slot
					 * into an empty suffix.
					 */
					private final String[] values = new String[keys.length];

					public DeviceApi()
					{
						super();
					}

					/**
					 * Concatenates svcPath and the stored value. For example, with svcPath "svc/"
					 * and "info" under mCodeInfo (index 2), index 2 gives "svc/info", and an unset
					 * index gives just "svc/". Only indexes 0 to 8 are valid.
					 */
					public final String getSecureValue(int index)
					{
						return getSvcPath() + StringUtils.nullToEmpty(values[index]);
					}

					@Override
					public final boolean parse(ResourceReader reader, int serviceEntryDepth)
					{
						if (super.parse(reader, serviceEntryDepth)) return true;
						if (reader.isAt(serviceEntryDepth))
						{
							for (int i = 0; i < keys.length; i++)
							{
								if (reader.isTag(keys[i]))
								{
									values[i] = reader.value().toString();
									return true;
								}
							}
						}

						return false;
					}
				}

				/**
				 * Same scheme as DeviceApi with a single key, so getSecureValue accepts only index
				 * 0.
				 */
				public static final class LimexApi extends CollectionApi
				{
					private static final String[] keys = new String[] {"mStatistic"};
					private final String[] values = new String[keys.length];

					public LimexApi()
					{
						super();
					}

					public final String getSecureValue(int index)
					{
						return getSvcPath() + StringUtils.nullToEmpty(values[index]);
					}

					@Override
					public final boolean parse(ResourceReader reader, int serviceEntryDepth)
					{
						if (super.parse(reader, serviceEntryDepth)) return true;
						if (reader.isAt(serviceEntryDepth))
						{
							for (int i = 0; i < keys.length; i++)
							{
								if (reader.isTag(keys[i]))
								{
									values[i] = reader.value().toString();
									return true;
								}
							}
						}

						return false;
					}
				}

				/**
				 * Collection-status keys shared by DeviceApi and LimexApi. Each instance keeps its
				 * own svcPath and values, so the two sub-APIs can resolve the same key name to
				 * different paths.
				 */
				private abstract static class CollectionApi extends ServiceConfig
				{
					private static final String[] keys = new String[] {"mGetCollectionStatus", "mSetCollectionStatus" };
					private final String[] values = new String[keys.length];

					/**
					 * The result is svcPath plus the stored value, or svcPath alone when the tag
					 * was never parsed.
					 */
					private final String keyAt(int index)
					{
						return getSvcPath() + StringUtils.nullToEmpty(values[index]);
					}

					// index 0 gets the collection status, index 1 sets it
					final String keyFor(boolean activate)
					{
						// For example, keyFor(true) maps to keyAt(1), giving svcPath followed by
						// the mSetCollectionStatus value.
						return keyAt((activate ? 1 : 0));
					}

					@Override
					public boolean parse(ResourceReader reader, int serviceEntryDepth)
					{
						// The base class is tried first, so a svcPath tag is never mistaken for
						// one of the keys.
						if (super.parse(reader, serviceEntryDepth)) return true;
						if (reader.isAt(serviceEntryDepth))
						{
							for (int i = 0; i < keys.length; i++)
							{
								if (reader.isTag(keys[i]))
								{
									values[i] = reader.value().toString();
									return true;
								}
							}
						}

						return false;
					}
				}

				static
				{
					ArrayList<String> key_list = new ArrayList<String>(3);
					key_list.add("mAddAccount");
					key_list.add("mEditAccount");
					key_list.add("mGetProjects");

					keys = new String[key_list.size()];
					key_list.toArray(keys);
				}

				RestApiConfig()
				{
					super();
				}

				/**
				 * Index 0 is mAddAccount, 1 is mEditAccount and 2 is mGetProjects, in the order
				 * the static block adds them.
				 */
				public final String getSecureValue(int index)
				{
					return getSvcPath() + StringUtils.nullToEmpty(secureValues[index]);
				}

				/**
				 * Picks the sub-API from the item's feature bits. For example, features
				 * "regIsSlave|wsLimex" parse to 0x3, which contains wsLimex (0x2), so limexApi is
				 * used. An EmptyItem has no features, so it always gets deviceApi.
				 */
				public final String getKeyFor(BaseItem item, boolean activate)
				{
					return (item.hasFeature(FeatureFlags.wsLimex) ? limexApi : deviceApi).keyFor(activate);
				}

				@Override
				public final boolean parse(ResourceReader reader, int serviceEntryDepth)
				{
					// The base parse for svcPath runs first. Direct tags are secureKey,
					// secureVector or one of the three keys; any other direct tag returns false.
					if (super.parse(reader, serviceEntryDepth)) return true;
					if (reader.isAt(serviceEntryDepth))
					{
						if (reader.isTag(TAG_secureKey)) secureKey = reader.value().toString();
						else if (reader.isTag(TAG_secureVector)) secureVector = reader.value().toString();
						else
						{
							for (int i = 0; i < keys.length; i++)
							{
								if (reader.isTag(keys[i]))
								{
									secureValues[i] = reader.value().toString();
									return true;
								}
							}

							return false;
						}
					}
					else if (reader.isChildAt(serviceEntryDepth))
					{
						// Only device and limex children are accepted. Each is read into the
						// existing object, so a repeated child adds to or overwrites values in
						// that same object.
						CollectionApi api;
						if (reader.isChildTag(TAG_device)) api = deviceApi;
						else if (reader.isChildTag(TAG_limex)) api = limexApi;
						else return false;

						reader.readChild(api);
					}
					else return false;

					return true;
				}

				public final DeviceApi getDeviceApi()
				{
					return deviceApi;
				}

				public final LimexApi getLimexApi()
				{
					return limexApi;
				}

				public final String getSecureKey()
				{
					return secureKey;
				}

				public final String getSecureVector()
				{
					return secureVector;
				}
			}

			/**
			 * Holds catalog entries in document order plus a default entry. The default and every
			 * ItemEntry share filterRef, so a catalog-level imageFilter applies to all items
			 * whether it appears before or after them in the XML.
			 */
			public static final class ItemCatalog implements ResourceAction
			{
				private final AtomicReference<ImageFilter.FilterList> filterRef = new AtomicReference<ImageFilter.FilterList>(null);
				private final EmptyItem defaultItem = new EmptyItem(filterRef);
				private final ArrayList<ItemEntry> itemList = new ArrayList<ItemEntry>();

				ItemCatalog()
				{
					super();
				}

				/**
				 * True when the key's character at index 2 is 'N'. NewAspFilter and
				 * ItemEntry.isDrufiAvailable both use this test.
				 */
				static final boolean isNotEmptyKey(String scnKey)
				{
					return StringUtils.charAtEquals(scnKey, 2, 'N');
				}

				/**
				 * True when the uid equals the fixed id, ignoring case, or when the key's
				 * character at index 2 is 'A'. AxaFilter and ItemEntry.isDrufiAvailable both use
				 * it.
				 */
				static final boolean matchesKey(String scnKey, String uidKey)
				{
					return StringUtils.equalsIgnoreCase(uidKey, "87B6AA25-D182-E511-80D7-0CC47A087B23")
						|| StringUtils.charAtEquals(scnKey, 2, 'A');
				}

				/**
				 * A kind of zero or less, or an unknown kind, returns the shared default entry.
				 * For example, getItem(0) skips the search. A found entry is resolved before it is
				 * returned; only the first resolution does any work.
				 */
				public final BaseItem getItem(int deviceKind)
				{
					ItemEntry entry = (deviceKind > 0 ? findItemById(deviceKind) : null);
					if (entry != null)
					{
						entry.resolveAlternative();
						return entry;
					}

					return defaultItem;
				}

				/**
				 * A linear scan, so when two entries share a type the earlier one in the document
				 * always wins.
				 */
				final ItemEntry findItemById(int deviceKind)
				{
					for (ItemEntry entry : itemList)
					{
						if (entry.matchesType(deviceKind)) return entry;
					}

					return null;
				}

				@Override
				public final boolean parse(ResourceReader reader, int catalogEntryDepth)
				{
					// Handles child elements only. Each item becomes a new entry bound to this
					// catalog, default is read into the existing defaultItem, and an imageFilter
					// replaces the shared filter list, so the last such element wins.
					if (reader.isChildAt(catalogEntryDepth))
					{
						if (reader.isChildTag(TAG_item))
						{
							ItemEntry item = new ItemEntry(this);
							reader.readChild(item);
							itemList.add(item);
						}
						else if (reader.isChildTag(TAG_default)) reader.readChild(defaultItem);
						else if (reader.isChildTag(TAG_imageFilter))
						{
							ImageFilter.FilterList filter = new ImageFilter.FilterList();
							reader.readChild(filter);
							filterRef.set(filter);
						}
						else return false;

						return true;
					}

					return false;
				}
			}

			private static final class ItemEntry extends BaseItem
			{
				/**
				 * Entries rebuilt from a parcel have no catalog, so resolveAlternative does
				 * nothing for them and they keep the merged values written by writeToParcel.
				 */
				public static final Parcelable.Creator<ItemEntry> CREATOR = new Parcelled.Creator<ItemEntry>()
				{
					@Override
					public final ItemEntry createFromParcel(Parcel in) { return new ItemEntry(in); }

					@Override
					public final ItemEntry[] newArray(int size) { return new ItemEntry[size]; }
				};

				/**
				 * Key used by findItemById; stays 0 when the tag is absent.
				 */
				@SuppressLint("Range") private int type = 0;
				/**
				 * Type of another entry to inherit unset values from; null means no reference.
				 */
				private Integer ref = null;
				private Boolean drufiPossible = null;
				private int features = 0;
				private Integer inCollectionAmount = null;
				private ArrayList<SubItem> subItems = null;
				private ImageFilter.FilterList imageFilter = null;
				private WifiAp wifiAp = null;
				private DeviceRegistration deviceRegistration = null;

				/**
				 * Null until resolveAlternative runs. Afterwards it is a wrapper that holds the
				 * referenced entry, or null when the reference is absent or not found.
				 */
				private AtomicReference<ItemEntry> alternative;
				/**
				 * One-entry cache of the last subtype lookup, stored as the subtype and its found
				 * SubItem, which may be null.
				 */
				private MutablePair<Integer, SubItem> subItemCache = null;
				/**
				 * Set at construction and cleared on the first resolveAlternative, so a non-null
				 * value also means the entry is not resolved yet.
				 */
				private ItemCatalog catalog;

				ItemEntry(ItemCatalog catalog)
				{
					super(catalog.filterRef);
					this.catalog = catalog;
				}

				/**
				 * Requires every requested bit. For example, features 0x3 with feature 0x2 gives
				 * true, while features 0x2 with feature 0x3 gives false.
				 */
				@Override
				public final boolean hasFeature(int feature)
				{
					return BitFlags.hasAllFlags(features, feature);
				}

				@Override
				public final boolean isActive()
				{
					return true;
				}

				@Override
				public final boolean isDrufiAvailable(ContextProvider provider, String scnKey)
				{
					// Requires a true drufiPossible, a non-empty key whose character at index 2 is
					// neither 'A' nor 'N', and enabled connect options. matchesKey gets no uid
					// here. The checks run left to right, so connect settings are fetched, and
					// loaded if needed, only when all earlier checks pass.
					return (drufiPossible != null && drufiPossible.booleanValue()
							&& StringUtils.isNotEmpty((CharSequence) scnKey) && !ItemCatalog.matchesKey(scnKey, null)
							&& !ItemCatalog.isNotEmptyKey(scnKey)
							&& ConfigStore.getConnectSettingsFrom(provider).getOptions().isEnabled());
				}

				@Override
				public final boolean matchesDeviceKinds(List<Integer> deviceKinds)
				{
					// An entry without a deviceRegistrationIfTotal element accepts any list of
					// kinds.
					DeviceRegistration registration = deviceRegistration;
					return (registration == null || registration.matchesKinds(deviceKinds));
				}

				/**
				 * Returns null when there is no ref, this entry when ref names its own type, and
				 * otherwise the first catalog entry of that type or null. chainMatches rejects the
				 * self case.
				 */
				private final ItemEntry resolveFrom(ItemCatalog catalog)
				{
					if (ref == null) return null;
					if (ref.intValue() == type) return this;
					return catalog.findItemById(ref.intValue());
				}

				final boolean matchesType(int type)
				{
					return this.type == type;
				}

				@Override
				public final int getType()
				{
					return type;
				}

				private static final SubItem findSubItem(List<SubItem> items, int type)
				{
					for (SubItem item : items)
					{
						if (item.matchesType(type)) return item;
					}

					return null;
				}

				/**
				 * Only the last requested subtype is remembered, and a null result is cached too.
				 * Alternating between subtypes 2 and 3 rescans the list on every call.
				 */
				private final SubItem subItemFor(int type)
				{
					if (subItems == null) return null;

					MutablePair<Integer, SubItem> item = subItemCache;

					if (item == null) item = (subItemCache = new MutablePair<Integer, SubItem>(type, findSubItem(subItems, type)));
					else if (item.first == null || item.first.intValue() != type)
					{
						item.first = type;
						item.second = findSubItem(subItems, type);
					}

					return item.second;
				}

				@Override
				public final int getAmount()
				{
					Integer amount = inCollectionAmount;
					// A missing inCollectionAmount counts as 1.
					return (amount == null ? 1 : amount.intValue());
				}

				@Override
				public final int defaultImageId(Integer itemType, DrufiType drufiType, String scnKey, String uuid, Version version, Integer subType)
				{
					// Tried in order: the entry's own filter list, then the subitem image for a
					// positive subtype, then the base image field. findImageId runs the
					// catalog-wide filter before any of these.
					ImageFilter.FilterList filter = imageFilter;
					int imageId = (filter == null ? 0 : filter.resolve(itemType, drufiType, scnKey, uuid, version));

					if (imageId == 0)
					{
						if (subType != null && subType.intValue() > 0)
						{
							SubItem subItem = subItemFor(subType.intValue());
							if (subItem != null) imageId = subItem.getImage();
						}

						if (imageId == 0) imageId = super.defaultImageId(itemType, drufiType, scnKey, uuid, version, subType);
					}

					return imageId;
				}

				@Override
				public final WifiAp getWifiAp()
				{
					return wifiAp;
				}

				// False when following the references leads back to this item's type
				private final boolean chainMatches(ItemEntry item)
				{
					ArrayList<ItemEntry> visited = new ArrayList<ItemEntry>();
					// The visited list stops cycles that never reach this entry's type. For
					// example, when 5 refs 7, 7 refs 9 and 9 refs 7, the walk comes back to 7,
					// which is already visited, and ends true.
					while (!visited.contains(item))
					{
						// A chain that reaches this entry or its type is rejected. For example, if
						// 5 refs 7 and 7 refs 5, item 7's ref equals 5, so item 5 falls back to
						// the catalog default.
						if (item == this || item.type == type || (item.ref != null && item.ref.intValue() == type)) return false;
						visited.add(item);

						// Each hop is resolved before its alternative is read. Example: 5 refs 7, 7
						// refs 9, 9 has no ref. Item 7 merges from 9 first, so item 5 then inherits
						// values that item 7 took from 9. The walk ends true at the first hop with no
						// alternative, or at a hop already visited.
						item.resolveAlternative();

						AtomicReference<ItemEntry> ref = item.alternative;
						ItemEntry altItem = (ref == null ? null : ref.get());
						if (altItem == null) return true;

						item = altItem;
					}

					return true;
				}

				// Fills unset values from the referenced item, or from the catalog default
				final void resolveAlternative()
				{
					ItemCatalog catalog = this.catalog;
					if (catalog == null) return;

					// Clearing the catalog before the walk marks this entry as resolved. A chain
					// that leads back here, such as 5 refs 7, 7 refs 9 and 9 refs 5, therefore
					// returns at once instead of resolving this entry again.
					this.catalog = null;
					if (alternative == null) alternative = new AtomicReference<ItemEntry>(resolveFrom(catalog));

					ItemEntry altItem = alternative.get();
					// The catalog default is used when there is no ref, the ref is not found, the
					// ref names this entry's own type, or the chain loops back to this type.
					if (altItem == null || !chainMatches(altItem)) merge(catalog.defaultItem);
					else merge(altItem);
				}

				@Override
				final void merge(BaseItem defaultItem)
				{
					// Only fields that are still 0 or null are filled, so a features value of 0
					// counts as unset and takes the alternative's bits. The catalog default is an
					// EmptyItem, so merging from it fills only the base title and image.
					super.merge(defaultItem);

					if (defaultItem instanceof ItemEntry)
					{
						ItemEntry item = (ItemEntry)defaultItem;

						if  (drufiPossible == null) drufiPossible = item.drufiPossible;
						if  (features == 0) features = item.features;
						if  (inCollectionAmount == null) inCollectionAmount = item.inCollectionAmount;
						if  (subItems == null) subItems = item.subItems;
						if  (imageFilter == null) imageFilter = item.imageFilter;
						if  (wifiAp == null) wifiAp = item.wifiAp;
						if  (deviceRegistration == null) deviceRegistration = item.deviceRegistration;
					}
				}

				@Override
				public final boolean parse(ResourceReader reader, int itemEntryDepth)
				{
					// Base tags (title and image) are tried first. The direct tags and child
					// elements below fill this entry's own fields.
					if (super.parse(reader, itemEntryDepth)) return true;

					if (reader.isAt(itemEntryDepth))
					{
						if (reader.isTag(TAG_type)) type = reader.value().toInt();
						else if (reader.isTag(TAG_ref)) ref = reader.value().toInt();
						else if (reader.isTag(TAG_drufiPossible)) drufiPossible = reader.value().toBoolean();
						else if (reader.isTag(TAG_features)) features = FeatureFlags.parseFlags(reader.value().toString());
						else if (reader.isTag(TAG_inCollectionAmount)) inCollectionAmount = reader.value().toInt();
						else return false;
					}
					else if (reader.isChildAt(itemEntryDepth))
					{
						// Each sub child adds one SubItem in document order; the list is created
						// on the first one.
						if (reader.isChildTag(TAG_sub))
						{
							if (subItems == null) subItems = new ArrayList<SubItem>(1);
							SubItem subItem = new SubItem();
							reader.readChild(subItem);
							subItems.add(subItem);
						}
						else if (reader.isChildTag(TAG_imageFilter))
						{
							ImageFilter.FilterList filter = new ImageFilter.FilterList();
							reader.readChild(filter);
							imageFilter = filter;
						}
						else if (reader.isChildTag(TAG_wifiAp))
						{
							WifiAp ap = new WifiAp();
							reader.readChild(ap);
							wifiAp = ap;
						}
						else if (reader.isChildTag(TAG_deviceRegistrationIfTotal))
						{
							DeviceRegistration registration = new DeviceRegistration();
							reader.readChild(registration);
							deviceRegistration = registration;
						}
						else return false;
					}
					else return false;

					return true;
				}

				private ItemEntry(Parcel in)
				{
					// Fields are read in the exact order writeToParcel writes them, after the base
					// fields. The catalog and alternative stay unset.
					super(in);
					type = ParcelUtils.readInt(in);
					ref = ParcelUtils.readNullableInt(in);
					drufiPossible = ParcelUtils.readNullableBoolean(in);
					features = ParcelUtils.readInt(in);
					inCollectionAmount = ParcelUtils.readNullableInt(in);
					subItems = (ParcelUtils.readBoolean(in) ? ParcelUtils.readCreatorList(in, SubItem.CREATOR) : null);
					imageFilter = ParcelUtils.readParcelable(in, ImageFilter.FilterList.class);
					wifiAp = WifiAp.readWifiAp(in);
					deviceRegistration = DeviceRegistration.readRegistration(in);
				}

				@Override
				public final void writeToParcel(Parcel dest, int flags)
				{
					// Resolving first means the parcel carries inherited values, so a copy rebuilt
					// without a catalog still sees them. The ref is written as well.
					resolveAlternative();

					super.writeToParcel(dest, flags);
					ParcelUtils.writeInt(dest, type);
					ParcelUtils.writeNullableInt(dest, ref);
					ParcelUtils.writeNullableBoolean(dest, drufiPossible);
					ParcelUtils.writeInt(dest, features);
					ParcelUtils.writeNullableInt(dest, inCollectionAmount);

					// A presence flag comes before the list, so the reader can restore null
					// instead of an empty list.
					if (subItems == null) ParcelUtils.writeBoolean(dest, false);
					else
					{
						ParcelUtils.writeBoolean(dest, true);
						ParcelUtils.writeTypedList(dest, subItems);
					}

					ParcelUtils.writeParcelable(dest, (Parcelable) imageFilter);
					WifiAp.writeWifiAp(dest, wifiAp);
					DeviceRegistration.writeRegistration(dest, deviceRegistration);
				}
			}

			/**
			 * Returned for unknown or non-positive kinds. It has type 0, amount 1, no features and
			 * no Wi-Fi AP, and it never matches any device kinds. It still carries the title and
			 * image from the catalog's default element.
			 */
			private static final class EmptyItem extends BaseItem
			{
				public static final Parcelable.Creator<EmptyItem> CREATOR = new Parcelled.Creator<EmptyItem>()
				{
					@Override
					public final EmptyItem createFromParcel(Parcel in) { return new EmptyItem(in); }

					@Override
					public final EmptyItem[] newArray(int size) { return new EmptyItem[size]; }
				};

				EmptyItem(AtomicReference<ImageFilter.FilterList> filterRef)
				{
					super(filterRef);
				}

				@Override
				public final int getAmount()
				{
					return 1;
				}

				@Override
				public final boolean hasFeature(int feature)
				{
					return false;
				}

				@Override
				public final boolean isDrufiAvailable(ContextProvider provider, String scnKey)
				{
					return false;
				}

				@Override
				public final boolean matchesDeviceKinds(List<Integer> deviceKinds)
				{
					return false;
				}

				@Override
				public final int getType()
				{
					return 0;
				}

				@Override
				public final WifiAp getWifiAp()
				{
					return null;
				}

				@Override
				public final boolean isActive()
				{
					return false;
				}

				private EmptyItem(Parcel in)
				{
					super(in);
				}
			}

			/**
			 * Common part of catalog items. Subclasses extend parse, merge and
			 * writeToParcel by calling super first, so the base fields always come first in a
			 * parcel.
			 */
			public static abstract class BaseItem implements ResourceAction, Parcelled
			{
				public static final BaseItem readItem(Parcel in)
				{
					return (BaseItem)ParcelUtils.readParcelableChecked(in);
				}

				public static final void writeItem(Parcel dest, BaseItem item)
				{
					ParcelUtils.writeParcelableWithName(dest, item);
				}

				/**
				 * Uses its own empty filter reference and is never parsed, so its title is 0 and
				 * findImageId returns 0 for any input.
				 */
				public static final BaseItem empty()
				{
					return new EmptyItem(new AtomicReference<ImageFilter.FilterList>(null));
				}

				private int title = 0;
				private int image = 0;

				/**
				 * For parsed items this is the catalog's shared reference. Items read from a
				 * parcel get a fresh reference holding the filter list that was written.
				 */
				private final AtomicReference<ImageFilter.FilterList> filterRef;

				public abstract boolean hasFeature(int feature);

				public abstract boolean isActive();

				public abstract boolean isDrufiAvailable(ContextProvider provider, String scnKey);

				public abstract boolean matchesDeviceKinds(List<Integer> deviceKinds);

				public abstract int getType();

				public abstract int getAmount();

				/**
				 * The key of the item's powered-by logo in the connect settings: its type.
				 */
				public final String getLogoKey()
				{
					return Integer.toString(getType());
				}

				public abstract WifiAp getWifiAp();

				BaseItem(AtomicReference<ImageFilter.FilterList> filterRef)
				{
					super();
					this.filterRef = filterRef;
				}

				@Override
				public boolean parse(ResourceReader reader, int itemEntryDepth)
				{
					// Only title and image, and only at the entry's own depth. Subclass parse
					// methods try this first.
					if (reader.isAt(itemEntryDepth))
					{
						if (reader.isTag(TAG_title)) title = reader.value().asResource(T_string);
						else if (reader.isTag(TAG_image)) image = reader.value().asResource(T_drawable);
						else return false;

						return true;
					}

					return false;
				}

				public final int getTitle()
				{
					return title;
				}

				/**
				 * The catalog-wide filter list is tried first, and defaultImageId is used only
				 * when it yields 0. For example, with no catalog filter and an EmptyItem whose
				 * image is 7, the result is 7.
				 */
				public final int findImageId(Integer itemType, DrufiType drufiType, String scnKey, String uuid, Version version, Integer subType)
				{
					ImageFilter.FilterList filter = filterRef.get();
					int imageId = (filter == null ? 0 : filter.resolve(itemType, drufiType, scnKey, uuid, version));

					return (imageId == 0 ? defaultImageId(itemType, drufiType, scnKey, uuid, version, subType) : imageId);
				}

				/**
				 * The base version returns the image field; ItemEntry puts its own filter list and
				 * subitem images in front of it.
				 */
				int defaultImageId(Integer itemType, DrufiType drufiType, String scnKey, String uuid, Version version, Integer subType)
				{
					return image;
				}

				@Override
				public final String toString()
				{
					return MathUtils.toDecimalString(getType());
				}

				void merge(BaseItem defaultItem)
				{
					// Fills only fields still at 0 from the given item.
					if  (title == 0) title =  defaultItem.title;
					if  (image == 0) image =  defaultItem.image;
				}

				BaseItem(Parcel in)
				{
					super();
					title = ParcelUtils.readInt(in);
					image = ParcelUtils.readInt(in);
					// Reads the fields in the order writeToParcel writes them: title, image, then
					// the filter list.
					filterRef = new AtomicReference<ImageFilter.FilterList>(ParcelUtils.readParcelable(in, ImageFilter.FilterList.class));
				}

				@Override
				public final int describeContents()
				{
					return 0;
				}

				@Override
				public void writeToParcel(Parcel dest, int flags)
				{
					ParcelUtils.writeInt(dest, title);
					ParcelUtils.writeInt(dest, image);
					ParcelUtils.writeParcelable(dest, (Parcelable) filterRef.get());
				}
			}

			/**
			 * Subtype image entry of an ItemEntry. ItemEntry.subItemFor finds it by type, and its
			 * image is used when no filter matched.
			 */
			private static final class SubItem implements ResourceAction, Parcelled
			{
				public static final Parcelable.Creator<SubItem> CREATOR = new Parcelled.Creator<SubItem>()
				{
					@Override
					public final SubItem createFromParcel(Parcel in) { return new SubItem(in); }

					@Override
					public final SubItem[] newArray(int size) { return new SubItem[size]; }
				};

				private int image = 0;
				@SuppressLint("Range") private int type = 0;

				SubItem()
				{
					super();
				}

				final int getImage()
				{
					return image;
				}

				final boolean matchesType(int type)
				{
					return this.type == type;
				}

				@Override
				public boolean parse(ResourceReader reader, int subItemEntryDepth)
				{
					if (reader.isAt(subItemEntryDepth))
					{
						if (reader.isTag(TAG_image)) image = reader.value().asResource(T_drawable);
						else if (reader.isTag(TAG_type)) type = reader.value().toInt();
						else return false;

						return true;
					}

					return false;
				}

				private SubItem(Parcel in)
				{
					super();

					// Reads type and then image, matching the order used by writeToParcel.
					type = ParcelUtils.readInt(in);
					image = ParcelUtils.readInt(in);
				}

				@Override
				public final int describeContents()
				{
					return 0;
				}

				@Override
				public final void writeToParcel(Parcel dest, int flags)
				{
					ParcelUtils.writeInt(dest, type);
					ParcelUtils.writeInt(dest, image);
				}
			}

			/**
			 * Base of the image filters, parsing only the image shared by all of them. Each
			 * subclass adds its own match rule and any extra fields, calling this parse first.
			 */
			private abstract static class ImageFilter implements ResourceAction, Parcelled
			{
				private int image = 0;

				ImageFilter()
				{
					super();
				}

				/**
				 * Filters are tried in list order; the first one that matches supplies the image.
				 */
				abstract boolean matches(Integer deviceKind, DrufiType drufiType, String scnKey, String uuid, Version fwVersion);

				@Override
				public boolean parse(ResourceReader reader, int filterEntryDepth)
				{
					if (reader.isAt(filterEntryDepth) && reader.isTag(TAG_image))
					{
						image = reader.value().asResource(T_drawable);
						return true;
					}

					return false;
				}

				final int getImage()
				{
					return image;
				}

				ImageFilter(Parcel in)
				{
					super();
					image = ParcelUtils.readInt(in);
				}

				@Override
				public final int describeContents()
				{
					return 0;
				}

				@Override
				public void writeToParcel(Parcel dest, int flags)
				{
					ParcelUtils.writeInt(dest, image);
				}

				/**
				 * Ordered list of filters built from child elements. The list itself is written to
				 * parcels, but its lookup cache is not.
				 */
				private static final class FilterList extends ArrayList<ImageFilter> implements ResourceAction, Parcelled
				{
					private FilterCache cache = null;

					FilterList()
					{
						super(1);
					}

					// Remembers the last lookup so repeated calls with the same arguments skip the scan
					final int resolve(Integer deviceKind, DrufiType drufiType, String scnKey, String uuid, Version fwVersion)
					{
						FilterCache filterCache = cache;

						// Only the last query is remembered, and a result of 0 is cached like any
						// other. Calls that alternate between kinds 3 and 4 rescan the list every
						// time.
						if (filterCache == null)
						{
							filterCache = new FilterCache();
							filterCache.update(deviceKind, drufiType, scnKey, uuid, fwVersion, findImage(this, deviceKind, drufiType, scnKey, uuid, fwVersion));
							cache = filterCache;
						}
						else if (!filterCache.matches(deviceKind, drufiType, scnKey, uuid, fwVersion))
						{
							filterCache.update(deviceKind, drufiType, scnKey, uuid, fwVersion, findImage(this, deviceKind, drufiType, scnKey, uuid, fwVersion));
						}

						return filterCache.getResult();
					}

					/**
					 * The first match in document order wins, and 0 means no filter matched.
					 */
					private static final int findImage(List<ImageFilter> filters, Integer deviceKind, DrufiType drufiType, String scnKey, String uuid, Version fwVersion)
					{
						for (ImageFilter filter : filters)
						{
							if (filter.matches(deviceKind, drufiType, scnKey, uuid, fwVersion)) return filter.getImage();
						}

						return 0;
					}

					@Override
					public final boolean parse(ResourceReader reader, int filterEntryDepth)
					{
						// Builds one filter per recognised child tag and appends it. An unknown
						// child returns false and adds nothing.
						if (reader.isChildAt(filterEntryDepth))
						{
							ImageFilter filter;
							if (reader.isChildTag(TAG_accessory)) filter = new AccessoryFilter();
							else if (reader.isChildTag(TAG_newAsp)) filter = new NewAspFilter();
							else if (reader.isChildTag(TAG_axa)) filter = new AxaFilter();
							else if (reader.isChildTag(TAG_deviceKind)) filter = new DeviceKindFilter();
							else if (reader.isChildTag(TAG_serialNos)) filter = new SerialNosFilter();
							else return false;

							reader.readChild(filter);
							add(filter);
							return true;
						}

						return false;
					}

					private static final class AccessoryFilter extends ImageFilter
					{
						public static final Parcelable.Creator<AccessoryFilter> CREATOR = new Parcelled.Creator<AccessoryFilter>()
						{
							@Override
							public final AccessoryFilter createFromParcel(Parcel in) { return new AccessoryFilter(in); }

							@Override
							public final AccessoryFilter[] newArray(int size) { return new AccessoryFilter[size]; }
						};

						/**
						 * Stays daUnknown when no type tag is given; otherwise it is set from
						 * DrufiType.fromName of the tag value.
						 */
						private DrufiType type = DrufiType.daUnknown;

						AccessoryFilter()
						{
							super();
						}

						@Override
						final boolean matches(Integer deviceKind, DrufiType drufiType, String scnKey, String uuid, Version fwVersion)
						{
							// Enum identity comparison, so only the exact configured accessory
							// type matches.
							return (drufiType == type);
						}

						@Override
						public final boolean parse(ResourceReader reader, int filterEntryDepth)
						{
							if (super.parse(reader, filterEntryDepth)) return true;

							if (reader.isAt(filterEntryDepth) && reader.isTag(TAG_type))
							{
								String name = reader.value().toString();
								type = DrufiType.fromName(name);
								return true;
							}

							return false;
						}

						private AccessoryFilter(Parcel in)
						{
							super(in);
							type = ParcelUtils.readEnum(in, DrufiType.daUnknown);
						}

						@Override
						public final void writeToParcel(Parcel dest, int flags)
						{
							super.writeToParcel(dest, flags);
							ParcelUtils.writeEnum(dest, type);
						}
					}

					private static final class SerialNosFilter extends ImageFilter
					{
						public static final Parcelable.Creator<SerialNosFilter> CREATOR = new Parcelled.Creator<SerialNosFilter>()
						{
							@Override
							public final SerialNosFilter createFromParcel(Parcel in) { return new SerialNosFilter(in); }

							@Override
							public final SerialNosFilter[] newArray(int size) { return new SerialNosFilter[size]; }
						};

						/**
						 * Filled while parsing, one slot per item child; see parse for how each
						 * slot is filled.
						 */
						private final List<String> serialNos = new ArrayList<String>();

						SerialNosFilter()
						{
							super();
						}

						@Override
						final boolean matches(Integer deviceKind, DrufiType drufiType, String scnKey, String uuid, Version fwVersion)
						{
							// An empty or null key never matches; otherwise the key is looked up
							// in serialNos with StringUtils.indexOfNormalized.
							return (StringUtils.isNotEmpty((CharSequence) scnKey) && StringUtils.indexOfNormalized(serialNos, scnKey, true) >= 0);
						}

						@Override
						public final boolean parse(ResourceReader reader, int filterEntryDepth)
						{
							if (super.parse(reader, filterEntryDepth)) return true;

							if (reader.isChildAt(filterEntryDepth))
							{
								// Each item child first adds a null slot. The following v tag
								// inside that item fills the slot in.
								if (reader.isChildTag(TAG_item)) serialNos.add(null);
								else return false;

								return true;
							}
							else if (reader.isAt(filterEntryDepth + 1) && reader.isTag(TAG_v)
								&& reader.isChildTag(TAG_item))
							{
								serialNos.set(serialNos.size() - 1, reader.value().toString());
								return true;
							}

							return false;
						}

						private SerialNosFilter(Parcel in)
						{
							super(in);
							ParcelUtils.readStringListInto(in, serialNos);
						}

						@Override
						public final void writeToParcel(Parcel dest, int flags)
						{
							super.writeToParcel(dest, flags);
							ParcelUtils.writeStringList(dest, serialNos);
						}
					}

					private static final class DeviceKindFilter extends ImageFilter
					{
						public static final Parcelable.Creator<DeviceKindFilter> CREATOR = new Parcelled.Creator<DeviceKindFilter>()
						{
							@Override
							public final DeviceKindFilter createFromParcel(Parcel in) { return new DeviceKindFilter(in); }

							@Override
							public final DeviceKindFilter[] newArray(int size) { return new DeviceKindFilter[size]; }
						};

						/**
						 * The filter's kind is 0 until a type tag is read. firmware stays null
						 * unless a firmware child is present.
						 */
						private int type = 0;
						private VersionConstraint firmware = null;

						DeviceKindFilter()
						{
							super();
						}

						@Override
						final boolean matches(Integer deviceKind, DrufiType drufiType, String scnKey, String uuid, Version fwVersion)
						{
							// The kind must match. Without a firmware constraint that is enough;
							// with one, a null firmware version never matches.
							if (deviceKind != null && deviceKind.intValue() == type)
							{
								if (firmware == null) return true;
								return (fwVersion != null && firmware.matches(fwVersion));
							}

							return false;
						}

						@Override
						public final boolean parse(ResourceReader reader, int filterEntryDepth)
						{
							if (super.parse(reader, filterEntryDepth)) return true;

							if (reader.isAt(filterEntryDepth))
							{
								if (reader.isTag(TAG_type)) type = reader.value().toInt();
								else return false;

								return true;
							}
							else if (reader.isChildAt(filterEntryDepth))
							{
								// Only a firmware child is accepted, and a repeated one replaces
								// the earlier constraint.
								if (!reader.isChildTag(TAG_firmware)) return false;

								VersionConstraint version = new VersionConstraint();
								reader.readChild(version);
								firmware = version;
							}
							else return false;

							return true;
						}

						private DeviceKindFilter(Parcel in)
						{
							super(in);

							type = ParcelUtils.readInt(in);
							firmware = VersionConstraint.fromParcel(in);
						}

						@Override
						public final void writeToParcel(Parcel dest, int flags)
						{
							super.writeToParcel(dest, flags);
							ParcelUtils.writeInt(dest, type);
							VersionConstraint.writeConstraint(dest, firmware);
						}
					}

					private static final class AxaFilter extends ImageFilter
					{
						public static final Parcelable.Creator<AxaFilter> CREATOR = new Parcelled.Creator<AxaFilter>()
						{
							@Override
							public final AxaFilter createFromParcel(Parcel in) { return new AxaFilter(in); }

							@Override
							public final AxaFilter[] newArray(int size) { return new AxaFilter[size]; }
						};

						AxaFilter()
						{
							super();
						}

						@Override
						final boolean matches(Integer deviceKind, DrufiType drufiType, String scnKey, String uuid, Version fwVersion)
						{
							// Matches whenever ItemCatalog.matchesKey does; there are no fields
							// beyond the inherited image.
							return ItemCatalog.matchesKey(scnKey, uuid);
						}

						private AxaFilter(Parcel in)
						{
							super(in);
						}
					}

					private static final class NewAspFilter extends ImageFilter
					{
						public static final Parcelable.Creator<NewAspFilter> CREATOR = new Parcelled.Creator<NewAspFilter>()
						{
							@Override
							public final NewAspFilter createFromParcel(Parcel in) { return new NewAspFilter(in); }

							@Override
							public final NewAspFilter[] newArray(int size) { return new NewAspFilter[size]; }
						};

						NewAspFilter()
						{
							super();
						}

						@Override
						final boolean matches(Integer deviceKind, DrufiType drufiType, String scnKey, String uuid, Version fwVersion)
						{
							// Matches when the key's character at index 2 is 'N'; the filter
							// carries only the inherited image.
							return ItemCatalog.isNotEmptyKey(scnKey);
						}

						private NewAspFilter(Parcel in)
						{
							super(in);
						}
					}

					/**
					 * Remembers one query and its result. Keys and uids are compared with
					 * equalsNormalized, the other fields by equality.
					 */
					private static final class FilterCache
					{
						private Integer deviceKind;
						private DrufiType drufiType;
						private String scnKey;
						private String uuid;
						private Version fwVersion;

						private int result;

						final FilterCache update(Integer deviceKind, DrufiType drufiType, String scnKey, String uuid, Version fwVersion, int result)
						{
							this.deviceKind = deviceKind;
							this.drufiType = drufiType;
							this.scnKey = scnKey;
							this.uuid = uuid;
							this.fwVersion = fwVersion;
							this.result = result;
							return this;
						}

						final boolean matches(Integer deviceKind, DrufiType drufiType, String scnKey, String uuid, Version fwVersion)
						{
							return (ObjectUtils.equal(deviceKind, this.deviceKind) && drufiType == this.drufiType

								&& StringUtils.equalsNormalized(scnKey, this.scnKey, true)
								&& StringUtils.equalsNormalized(uuid, this.uuid, true)
								&& ObjectUtils.equal(fwVersion, this.fwVersion));
						}

						final int getResult()
						{
							return result;
						}
					}

					public static final Parcelable.Creator<FilterList> CREATOR = new Parcelled.Creator<FilterList>()
					{
						@Override
						public final FilterList createFromParcel(Parcel in) { return new FilterList(in); }

						@Override
						public final FilterList[] newArray(int size) { return new FilterList[size]; }
					};

					@Override
					public final int describeContents()
					{
						return 0;
					}

					@Override
					public final void writeToParcel(Parcel dest, int flags)
					{
						// Each filter is written with its own creator, so the list can be rebuilt
						// with the right subclasses. Rebuilt lists start without a cache.
						ParcelUtils.writeParcelableList(dest, this);
					}

					private FilterList(Parcel in)
					{
						ParcelUtils.readParcelableListInto(in, (List) this);
					}
				}
			}

			/**
			 * Access point settings for one device entry: SSID prefix and suffix, URL, preparation
			 * texts and a disconnect command code.
			 */
			public static final class WifiAp implements ResourceAction, Parcelled
			{
				public static final Parcelable.Creator<WifiAp> CREATOR = new Parcelled.Creator<WifiAp>()
				{
					@Override
					public final WifiAp createFromParcel(Parcel in) { return new WifiAp(in); }

					@Override
					public final WifiAp[] newArray(int size) { return new WifiAp[size]; }
				};

				@SuppressLint("Range") private String url = "";
				private String ssidPrefix = "";
				private String ssidSuffix = "";

				private int prepareTitle = 0;
				private int prepareMessage = 0;
				/**
				 * Code from CommandBuilder.parseCmd: 1 for "slp", 2 for "admWad", and 0 for any
				 * other name.
				 */
				private int disconnectCmds = 0;

				public final static class CommandBuilder
				{
					private static final int CMD_SLP = 1;
					private static final int CMD_ADM_WAD = 2;

					final static int parseCmd(String cmdName)
					{
						// Names are matched ignoring case; an unknown name gives 0, for which
						// commandsFor returns an empty list.
						if (cmdName.equalsIgnoreCase("slp")) return  CMD_SLP;
						else if (cmdName.equalsIgnoreCase("admWad")) return  CMD_ADM_WAD;
						else return 0;
					}

					public static final CommandBundle buildCmd(int wifiApCmd, DeviceIdentity deviceIdentity)
					{
						// For example, code 2 gives a bundle with "set/ADM/(2)f" followed by
						// "set/WAD/1", and code 0 gives a bundle with no commands.
						return (new CommandBundle(deviceIdentity, commandsFor(wifiApCmd)));
					}

					private static final ArrayList<String> commandsFor(int wifiApCmd)
					{
						ArrayList<String> cmdNames = new ArrayList<String>();

						switch (wifiApCmd)
						{
							case CMD_SLP: { cmdNames.add("set/SLP"); } break;
							case CMD_ADM_WAD:
							{
								cmdNames.add("set/ADM/(2)f");
								cmdNames.add("set/WAD/1");
							}
								break;
						}

						return cmdNames;
					}
				}

				WifiAp()
				{
					super();
				}

				static final WifiAp readWifiAp(Parcel parcel)
				{
					return ParcelUtils.readParcelable(parcel, WifiAp.class);
				}

				static final void writeWifiAp(Parcel parcel, WifiAp wifiAp)
				{
					ParcelUtils.writeParcelable(parcel, wifiAp);
				}

				public final int getDisconnectCmds()
				{
					return disconnectCmds;
				}

				public final String getUrl()
				{
					return url;
				}

				public final String buildSsid(String ssidRoot)
				{
					// For example, prefix "AP-", root "1234" and suffix "" give "AP-1234".
					return ssidPrefix + ssidRoot + ssidSuffix;
				}

				@Override
				public final boolean parse(ResourceReader reader, int wifiEntryDepth)
				{
					// Reads only direct tags. Texts are stored as resource ids via
					// asResource(T_string); the disconnect name is stored as a command code.
					if (reader.isAt(wifiEntryDepth))
					{
						if (reader.isTag(TAG_ssidPrefix)) ssidPrefix = reader.value().toString();
						else if (reader.isTag(TAG_ssidSuffix)) ssidSuffix = reader.value().toString();
						else if (reader.isTag(TAG_url)) url = reader.value().toString();
						else if (reader.isTag(TAG_prepareTitle)) prepareTitle = reader.value().asResource(T_string);
						else if (reader.isTag(TAG_prepareMessage)) prepareMessage = reader.value().asResource(T_string);
						else if (reader.isTag(TAG_disconnectCmds)) disconnectCmds = CommandBuilder.parseCmd(reader.value().toString());
						else return false;

						return true;
					}

					return false;
				}
				public final int getPrepareTitle()
				{
					return prepareTitle;
				}

				public final int getPrepareMessage()
				{
					return prepareMessage;
				}

				private WifiAp(Parcel in)
				{
					super();

					// Reads the fields in the order writeToParcel writes them: the three strings,
					// then the three ints.
					ssidPrefix = ParcelUtils.readStringOrNull(in);
					ssidSuffix = ParcelUtils.readStringOrNull(in);

					url = ParcelUtils.readStringOrNull(in);

					prepareTitle = ParcelUtils.readInt(in);
					prepareMessage = ParcelUtils.readInt(in);
					disconnectCmds = ParcelUtils.readInt(in);
				}

				@Override
				public final int describeContents()
				{
					return 0;
				}

				@Override
				public final void writeToParcel(Parcel dest, int flags)
				{
					ParcelUtils.writeStringValue(dest, ssidPrefix);
					ParcelUtils.writeStringValue(dest, ssidSuffix);

					ParcelUtils.writeStringValue(dest, url);

					ParcelUtils.writeInt(dest, prepareTitle);
					ParcelUtils.writeInt(dest, prepareMessage);
					ParcelUtils.writeInt(dest, disconnectCmds);
				}
			}

			/**
			 * Sub entry of an AlarmGroup, found by type. A null alarm style means it was not set,
			 * so the group's own flag applies.
			 */
			private static final class AlarmEntry implements ResourceAction, Parcelled
			{
				public static final Parcelable.Creator<AlarmEntry> CREATOR = new Parcelled.Creator<AlarmEntry>()
				{
					@Override
					public final AlarmEntry createFromParcel(Parcel in) { return new AlarmEntry(in); }

					@Override
					public final AlarmEntry[] newArray(int size) { return new AlarmEntry[size]; }
				};

				private int title = 0;
				private Boolean alarmStyleAlm = null;
				@SuppressLint("Range") private int type = 0;

				AlarmEntry()
				{
					super();
				}

				final int getTitle()
				{
					return title;
				}

				final Boolean getAlarmStyle()
				{
					return alarmStyleAlm;
				}

				final boolean matchesType(int type)
				{
					return this.type == type;
				}

				@Override
				public boolean parse(ResourceReader reader, int childEntryDepth)
				{
					// Only direct tags at this entry's depth are handled; child elements return
					// false.
					if (reader.isAt(childEntryDepth))
					{
						if (reader.isTag(TAG_title)) title = reader.value().asResource(T_string);
						else if (reader.isTag(TAG_type)) type = reader.value().toInt();
						else if (reader.isTag(TAG_alarmStyleAlm)) alarmStyleAlm = reader.value().toBoolean();
						else return false;
					}
					else return false;

					return true;
				}

				private AlarmEntry(Parcel in)
				{
					super();

					// Reads type, title, then the alarm style, the same order writeToParcel uses.
					type = ParcelUtils.readInt(in);
					title = ParcelUtils.readInt(in);
					alarmStyleAlm = ParcelUtils.readNullableBoolean(in);
				}

				@Override
				public final int describeContents()
				{
					return 0;
				}

				@Override
				public final void writeToParcel(Parcel dest, int flags)
				{
					ParcelUtils.writeInt(dest, type);
					ParcelUtils.writeInt(dest, title);
					ParcelUtils.writeNullableBoolean(dest, alarmStyleAlm);
				}
			}

			/**
			 * Common base of alarm catalog entries, holding the title. Subclasses call super first
			 * in parse and writeToParcel, so the title always comes first in a parcel.
			 */
			public static abstract class BaseAlarmEntry implements ResourceAction, Parcelled
			{
				public static final BaseAlarmEntry readEntry(Parcel in)
				{
					return (BaseAlarmEntry)ParcelUtils.readParcelableChecked(in);
				}

				public static final void writeEntry(Parcel dest, BaseAlarmEntry item)
				{
					ParcelUtils.writeParcelableWithName(dest, item);
				}

				private int title = 0;

				public abstract boolean isAlarmStyle(Integer alarmType);

				/**
				 * The base version ignores the alarm type and returns the title from the entry's
				 * own title tag.
				 */
				public int getTitleFor(Integer alarmType)
				{
					return title;
				}

				@Override
				public boolean parse(ResourceReader reader, int childEntryDepth)
				{
					if (reader.isAt(childEntryDepth) && reader.isTag(TAG_title))
					{
						title = reader.value().asResource(T_string);
					}
					else return false;

					return true;
				}

				@Override
				public final String toString()
				{
					return MathUtils.toDecimalString(getKind());
				}

				BaseAlarmEntry(Parcel in)
				{
					super();
					title = ParcelUtils.readInt(in);
				}

				@Override
				public final int describeContents()
				{
					return 0;
				}

				@Override
				public void writeToParcel(Parcel dest, int flags)
				{
					ParcelUtils.writeInt(dest, title);
				}

				public abstract int getKind();

				BaseAlarmEntry()
				{
					super();
				}
			}

			/**
			 * Returned by AlarmCatalog for unknown kinds. Its kind is 0, it is never alarm style,
			 * and its title comes from the catalog's default element.
			 */
			private static final class NullAlarmEntry extends BaseAlarmEntry
			{
				public static final Parcelable.Creator<NullAlarmEntry> CREATOR = new Parcelled.Creator<NullAlarmEntry>()
				{
					@Override
					public final NullAlarmEntry createFromParcel(Parcel in) { return new NullAlarmEntry(in); }

					@Override
					public final NullAlarmEntry[] newArray(int size) { return new NullAlarmEntry[size]; }
				};

				NullAlarmEntry()
				{
					super();
				}

				@Override
				public final boolean isAlarmStyle(Integer alarmType)
				{
					return false;
				}

				@Override
				public final int getKind()
				{
					return 0;
				}

				private NullAlarmEntry(Parcel in)
				{
					super(in);
				}
			}

			/**
			 * One alarm entry per device kind. Optional sub entries override the style and title
			 * for a given child type.
			 */
			private static final class AlarmGroup extends BaseAlarmEntry
			{
				public static final Parcelable.Creator<AlarmGroup> CREATOR = new Parcelled.Creator<AlarmGroup>()
				{
					@Override
					public final AlarmGroup createFromParcel(Parcel in) { return new AlarmGroup(in); }

					@Override
					public final AlarmGroup[] newArray(int size) { return new AlarmGroup[size]; }
				};

				@SuppressLint("Range") private int type = 0;

				private boolean alarmStyleAlm = false;
				private ArrayList<AlarmEntry> subItems = null;

				private MutablePair<Integer, AlarmEntry> itemMap = null;

				final boolean matchesType(int type)
				{
					return this.type == type;
				}

				private static final AlarmEntry findSubItem(List<AlarmEntry> subItems, int type)
				{
					for (AlarmEntry item : subItems)
					{
						if (item.matchesType(type)) return item;
					}

					return null;
				}
				/**
				 * One-entry cache of the last child type and its match, which may be null. With no
				 * sub entries the result is always null.
				 */
				private final AlarmEntry findSubItemCached(int childType)
				{
					AlarmEntry result = null;

					if (subItems != null)
					{
						MutablePair<Integer, AlarmEntry> map = itemMap;
						if (map == null) map = (itemMap = new MutablePair<Integer, AlarmEntry>(childType, findSubItem(subItems, childType)));
						else if (map.first == null || map.first.intValue() != childType)
						{
							map.first = childType;
							map.second = findSubItem(subItems, childType);
						}

						result = map.second;
					}

					return result;
				}

				@Override
				public final boolean isAlarmStyle(Integer childType)
				{
					// The child's own style wins when it is set. For example, a group flagged true
					// with child 4 set to false gives false for 4, and true for 0, null or an
					// unknown child.
					AlarmEntry childItem = (childType != null && childType.intValue() > 0 ? findSubItemCached(childType.intValue()) : null);
					Boolean alarmStyle = (childItem == null ? null : childItem.getAlarmStyle());

					return (alarmStyle != null ? alarmStyle.booleanValue() : alarmStyleAlm);
				}

				@Override
				public final int getTitleFor(Integer childType)
				{
					// A child title of 0 falls back to the group title. For example, child 4
					// without a title returns the group's title.
					AlarmEntry childItem = (childType != null && childType.intValue() > 0 ? findSubItemCached(childType.intValue()) : null);
					int titleId = (childItem == null ? 0 : childItem.getTitle());

					return (titleId == 0 ? super.getTitleFor(childType) : titleId);
				}

				@Override
				public final int getKind()
				{
					return type;
				}

				@Override
				public final boolean parse(ResourceReader reader, int childEntryDepth)
				{
					// The base title comes first, then the type and style tags. Each sub child is
					// appended as an AlarmEntry.
					if (super.parse(reader, childEntryDepth)) return true;
					if (reader.isAt(childEntryDepth))
					{
						if (reader.isTag(TAG_type)) type = reader.value().toInt();
						else if (reader.isTag(TAG_alarmStyleAlm)) alarmStyleAlm = reader.value().toBoolean();
						else return false;

						return true;
					}
					else if (reader.isChildAt(childEntryDepth) && reader.isChildTag(TAG_sub))
					{
						if (subItems == null) subItems = new ArrayList<AlarmEntry>(1);
						AlarmEntry item = new AlarmEntry();
						reader.readChild(item);
						subItems.add(item);
					}
					else return false;

					return true;
				}

				private AlarmGroup(Parcel in)
				{
					// Mirrors writeToParcel: title, type, style, then a presence flag before the
					// optional sub list.
					super(in);
					type = ParcelUtils.readInt(in);
					alarmStyleAlm = ParcelUtils.readBoolean(in);
					subItems = (ParcelUtils.readBoolean(in) ? ParcelUtils.readCreatorList(in, AlarmEntry.CREATOR) : null);
				}

				@Override
				public final void writeToParcel(Parcel dest, int flags)
				{
					super.writeToParcel(dest, flags);
					ParcelUtils.writeInt(dest, type);
					ParcelUtils.writeBoolean(dest, alarmStyleAlm);

					if (subItems == null) ParcelUtils.writeBoolean(dest, false);
					else
					{
						ParcelUtils.writeBoolean(dest, true);
						ParcelUtils.writeTypedList(dest, subItems);
					}
				}

				AlarmGroup()
				{
					super();
				}
			}

			/**
			 * Alarm entries by device kind in document order, plus the default entry used for any
			 * kind that is not found.
			 */
			public static final class AlarmCatalog implements ResourceAction
			{
				private final NullAlarmEntry defaultEntry = new NullAlarmEntry();
				private final ArrayList<AlarmGroup> items = new ArrayList<AlarmGroup>();

				@Override
				public final boolean parse(ResourceReader reader, int catalogEntryDepth)
				{
					if (reader.isChildAt(catalogEntryDepth))
					{
						if (reader.isChildTag(TAG_item))
						{
							AlarmGroup hub = new AlarmGroup();
							reader.readChild(hub);
							items.add(hub);
						}
						else if (reader.isChildTag(TAG_default)) reader.readChild(defaultEntry);
						else return false;
					}
					else return false;

					return true;
				}

				public final BaseAlarmEntry getEntry(int deviceKind)
				{
					// Kinds of zero or less skip the search and return the default entry.
					BaseAlarmEntry entryById = (deviceKind > 0 ? findItem(deviceKind) : null);
					return (entryById == null ? defaultEntry : entryById);
				}

				final AlarmGroup findItem(int typeId)
				{
					// The first group with the given type wins when types repeat.
					for (AlarmGroup item : items) { if (item.matchesType(typeId)) return item; }
					return null;
				}

				AlarmCatalog()
				{
					super();
				}
			}

			/**
			 * Condition on an item: how many of a list's device kinds must be registered kinds.
			 * ItemEntry.matchesDeviceKinds calls matchesKinds.
			 */
			private static final class DeviceRegistration implements ResourceAction, Parcelled
			{
				public static final Parcelable.Creator<DeviceRegistration> CREATOR = new Parcelled.Creator<DeviceRegistration>()
				{
					@Override
					public final DeviceRegistration createFromParcel(Parcel in) { return new DeviceRegistration(in); }

					@Override
					public final DeviceRegistration[] newArray(int size) { return new DeviceRegistration[size]; }
				};

				private int count = 0;
				private final ArrayList<Integer> deviceKinds = new ArrayList<Integer>();

				private final boolean containsKind(int key)
				{
					// Non-positive keys never match, so placeholder zeros left by parse are
					// ignored.
					if (key <= 0) return false;

					for (Integer item : deviceKinds)
					{
						if (item.intValue() == key) return true;
					}

					return false;
				}

				// True when exactly count of the given kinds are registered kinds
				final boolean matchesKinds(List<Integer> values)
				{
					// Each list element is counted separately, including duplicates. For example,
					// with count 2 and kinds [3, 4], the list [3, 4] matches, [3, 1] finds only 1,
					// and [3, 4, 4] stops at the third hit.
					int found = 0;

					for (Integer item : values)
					{
						if (containsKind(item.intValue()))
						{
							found += 1;
							if (found > count) return false;
						}
					}

					return (count == found);
				}

				@Override
				public final boolean parse(ResourceReader reader, int registrationEntryDepth)
				{
					if (reader.isAt(registrationEntryDepth))
					{
						// count stays 0 until its tag is read. With count 0, a list matches only
						// when it contains none of the kinds.
						if (reader.isTag(TAG_count)) count = reader.value().toInt();
						else return false;
					}
					else if (reader.isChildAt(registrationEntryDepth))
					{
						// A deviceKind child adds a 0 placeholder. The type tag one level below
						// then replaces the last slot.
						if (reader.isChildTag(TAG_deviceKind)) deviceKinds.add(0);
						else return false;
					}
					else if (reader.isAt(registrationEntryDepth + 1) && reader.isTag(TAG_type)
						&& reader.isChildTag(TAG_deviceKind))
					{
						deviceKinds.set(deviceKinds.size() - 1, reader.value().toInt());
					}
					else return false;

					return true;
				}

				static final DeviceRegistration readRegistration(Parcel parcel)
				{
					return ParcelUtils.readParcelable(parcel, DeviceRegistration.class);
				}

				static final void writeRegistration(Parcel parcel, DeviceRegistration registration)
				{
					ParcelUtils.writeParcelable(parcel, registration);
				}

				private DeviceRegistration(Parcel in)
				{
					super();
					// Reads count and then the kinds list, the order writeToParcel uses.
					count = ParcelUtils.readInt(in);
					ParcelUtils.readIntoIntList(in, deviceKinds);
				}

				@Override
				public final int describeContents()
				{
					return 0;
				}

				@Override
				public final void writeToParcel(Parcel dest, int flags)
				{
					ParcelUtils.writeInt(dest, count);
					ParcelUtils.writeIntList(dest, deviceKinds);
				}

				DeviceRegistration()
				{
					super();
				}
			}

			/**
			 * Bit values for ItemEntry features. ItemEntry.hasFeature tests all requested bits at
			 * once.
			 */
			public static final class FeatureFlags
			{
				public static final int reguiSlave = 0x1;
				public static final int wsLimex = 0x2;

				private final static int parseFlag(String flagName)
				{
					if (flagName.equalsIgnoreCase("regIsSlave")) return reguiSlave;
					else if (flagName.equalsIgnoreCase("wsLimex")) return wsLimex;
					else return 0;
				}

				/**
				 * Names are split on '|' and matched ignoring case. Unknown names add nothing, so
				 * "wsLimex|foo" gives 0x2 and "" gives 0.
				 */
				final static int parseFlags(String flags)
				{
					int res = 0;

					for (String flag : StringUtils.splitByChar(flags, '|'))
					{
						res |= parseFlag(flag);
					}

					return res;
				}
			}

			/**
			 * Base of the REST service parsers. It supplies the svcPath prefix that every key
			 * lookup puts in front of its stored value.
			 */
			private abstract static class ServiceConfig implements ResourceAction
			{
				@SuppressLint("Range")
				private String svcPath = "";

				ServiceConfig()
				{
					super();
				}

				String getSvcPath()
				{
					return svcPath;
				}

				@Override
				public boolean parse(ResourceReader reader, int serviceEntryDepth)
				{
					if (reader.isAt(serviceEntryDepth) && reader.isTag(TAG_svcPath))
					{
						svcPath = reader.value().toString();
						return true;
					}

					return false;
				}
			}

			@Override
			public final boolean parse(ResourceReader reader, int entryDepth)
			{
				// The only direct tag is the Wi-Fi timeout. The four recognised children are read
				// into the sub-parsers created with these settings.
				if (reader.isAt(entryDepth))
				{
					if (reader.isTag(TAG_android10WifiConnectionTimeoutMs)) timeoutMs = reader.value().toInt();
					else return false;
				}
				else if (reader.isChildAt(entryDepth))
				{
					ParserBase.ParserAction action;
					if (reader.isChildTag(TAG_restApi)) action = restApi;
					else if (reader.isChildTag(TAG_roles)) action = roles;
					else if (reader.isChildTag(TAG_deviceKindVersions)) action = deviceKindVersions;
					else if (reader.isChildTag(TAG_deviceKinds)) action = deviceKinds;
					else return false;

					reader.readChild(action);
				}
				else return false;

				return true;
			}

			public final int getTimeoutMs()
			{
				return timeoutMs;
			}

			public final ItemCatalog getDeviceKindVersions()
			{
				return deviceKindVersions;
			}

			public final AlarmCatalog getDeviceKinds()
			{
				return deviceKinds;
			}

			public final RestApiConfig getRestApi()
			{
				return restApi;
			}

			public final ProjectViewerConfig getRoleSettings()
			{
				return roles;
			}

			ConnectSettings()
			{
				super();
			}
		}

		@Override
		public final boolean parse(ResourceReader reader, int connectEntryDepth)
		{
			// Only a "connect" child is accepted. A repeated one is parsed again into the same
			// settings object.
			if (reader.isChildAt(connectEntryDepth) && reader.isChildTag(TAG_connect))
			{
				reader.readChild(settings);
			}
			else return false;

			return true;
		}

		public final ConnectSettings getSettings()
		{
			return settings;
		}

		ConnectConfig()
		{
			super();
		}
	}

	/**
	 * Type arguments passed to asResource for image values and for title or message values.
	 */
	private final static int T_drawable = 5;
	private final static int T_string = 10;

	/**
	 * Tag names shared by all the nested connect parsers. The same name, such as type or item, can
	 * mean different things depending on which parser reads it.
	 */
	private static final String TAG_type = "type";
	private static final String TAG_alarmStyleAlm = "alarmStyleAlm";
	private static final String TAG_projectViewer = "projectViewer";
	private static final String TAG_inCollectionAmount = "inCollectionAmount";
	private static final String TAG_imageFilter = "imageFilter";
	private static final String TAG_accessory = "accessory";
	private static final String TAG_axa = "axa";
	private static final String TAG_serialNos = "serialNos";
	private static final String TAG_wifiAp = "wifiAp";
	private static final String TAG_restApi = "restApi";
	private static final String TAG_secureKey = "secureKey";
	private static final String TAG_secureVector = "secureVector";
	private static final String TAG_device = "device";
	private static final String TAG_limex = "limex";
	private static final String TAG_deviceKindVersions = "deviceKindVersions";
	private static final String TAG_deviceKinds = "deviceKinds";
	private static final String TAG_prepareTitle = "prepareTitle";
	private static final String TAG_prepareMessage = "prepareMessage";
	private static final String TAG_ssidPrefix = "ssidPrefix";
	private static final String TAG_ssidSuffix = "ssidSuffix";
	private static final String TAG_disconnectCmds = "disconnectCmds";

	private static final String TAG_default = "default";
	private static final String TAG_url = "url";

	private static final String TAG_item = "item";
	private static final String TAG_firmware = "firmware";
	private static final String TAG_deviceKind = "deviceKind";
	private static final String TAG_sub = "sub";
	private static final String TAG_v = "v";
	private static final String TAG_drufiPossible = "drufiPossible";
	private static final String TAG_count = "count";
	private static final String TAG_deviceRegistrationIfTotal = "deviceRegistrationIfTotal";
	private static final String TAG_roles = "roles";
	private static final String TAG_connect = "connect";
	private static final String TAG_android10WifiConnectionTimeoutMs = "android10WifiConnectionTimeoutMs";
	private static final String TAG_svcPath = "svcPath";
	private static final String TAG_ref = "ref";
	private static final String TAG_features = "features";
	private static final String TAG_title = "title";
	private static final String TAG_image = "image";
	private static final String TAG_newAsp = "newAsp";
}
