/*
 * Helps Android code prepare, save, enable, check and delete stored Wi-Fi configurations, and bind
 * the process to a network. Binding goes through bindProcessToNetwork on API 23 and up, and
 * through setProcessDefaultNetwork below that. Binding to a null network unbinds, and may also
 * tear down every callback held in the shared static CallbackRegistry. BoundCallback subclasses
 * request networks through ConnectivityManager and are recorded in that registry so they can be
 * unregistered together. WifiConnector caches one configuration, and connect() links it to a
 * stored id, saves it, disconnects and enables it. Many calls are gated by permission checks and
 * return null or false when a permission is missing.
 */
package app.wifi;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import app.util.ArrayUtils;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.Permissions;
import app.util2.Tracer;

import java.util.ArrayList;
import java.util.List;

public final class WifiNetworks {
	/**
	 * Used as the trace tag by the static helpers and by the enum.
	 */
	private final static Class CLAZZ = WifiNetworks.class;

	public static enum SecurityType {
		ctOpen,
		ctWep,
		ctWpa2;

		/**
		 * Maps a capabilities string to a security type, with WPA2 checked before WEP:
		 * "[WPA2-PSK-CCMP][ESS]" gives ctWpa2, "[WEP][ESS]" gives ctWep, and "[WPA-PSK-TKIP]"
		 * gives ctOpen because it contains neither substring; null or empty also gives ctOpen.
		 */
		public static final SecurityType parseSecurityType(String capabilities) {
			SecurityType result;

			if (StringUtils.isEmpty(capabilities)) {
				result = ctOpen;
			} else {
				// Upper-casing lets lower-case capability text match the upper-case substrings
				// below.
				capabilities = StringUtils.upperCaseNullable(capabilities);
				if (capabilities.contains("WPA2")) {
					result = ctWpa2;
				} else if (capabilities.contains("WEP")) {
					result = ctWep;
				} else {
					result = ctOpen;
				}
			}
			if (Tracer.debugEnabled) {
				String iResult = String.valueOf(result);
				Tracer.assertEqual(CLAZZ, "capabilities: " + capabilities + " => " + iResult);
			}
			return result;
		}
	}

	/**
	 * Uses the caller's manager directly; a null network unbinds, and on the API 23+ path it also
	 * clears the callback registry through bindToNetwork.
	 */
	public static final void bindProcessForSdk(ConnectivityManager connectivityManager, Network network) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			bindToNetwork(connectivityManager, network);
		} else {
			setDefaultNetwork(network);
		}
	}

	/**
	 * A list of live callbacks with one lazily created static instance, created on the first
	 * request and reset to null once empty; all access to it is guarded by the CallbackRegistry
	 * class lock.
	 */
	public static final class CallbackRegistry extends ArrayList<CallbackRegistry.BoundCallback> {
		/**
		 * Tracks two flags under its own lock: registered, set between attach and detach, and
		 * connected, the last state passed to setNetworkState by a subclass.
		 */
		public static abstract class BoundCallback extends ConnectivityManager.NetworkCallback {
			protected final ContextHelper contextProvider;

			private boolean connected = false;
			private boolean registered = false;

			protected BoundCallback(ContextHelper contextProviderI) {
				super();
				contextProvider = contextProviderI;
			}

			private final synchronized boolean isConnected() {
				return connected;
			}

			/**
			 * Detaches from the system service when a manager is available, then removes every
			 * occurrence of this callback from the shared registry.
			 */
			private final void unregister() {
				ConnectivityManager connectivityManager = getConnectivityManager(contextProvider);
				CallbackRegistry.unregisterCallback(connectivityManager, this);
			}

			/**
			 * Leaves a callback marked as connected in place; only a disconnected one is
			 * unregistered.
			 */
			public void release() {
				if (!isConnected()) {
					unregister();
				}
			}

			/**
			 * The registered flag makes this idempotent, so unregisterNetworkCallback runs at most
			 * once per attach even when detach is reached from several paths.
			 */
			final synchronized void detach(ConnectivityManager connectivityManager) {
				if (registered) {
					registered = false;
					connectivityManager.unregisterNetworkCallback(this);
				}
			}

			/**
			 * The flag is set before the system call, so a detach that runs afterwards will
			 * unregister; with a timeout, the system reports onUnavailable if no network arrives
			 * in time.
			 */
			final synchronized void attach(ConnectivityManager connectivityManager,
									 NetworkRequest networkRequest,
									 Handler handler, int timeoutMs) {
				registered = true;
				connectivityManager.requestNetwork(networkRequest, this, handler, timeoutMs);
			}

			/**
			 * Binds first and records the flag afterwards, so during a null bind, the release()
			 * that unbindAllCallbacks calls on this callback still sees the previous connected
			 * value.
			 */
			protected final void setNetworkState(Network network, boolean connectedI) {
				bindProcessForSdk(contextProvider, network);

				synchronized (this) {
					connected = connectedI;
				}
			}

			/**
			 * Unregisters first so the same callback is never requested twice, then requests only
			 * when a manager, a handler and the change-network-state permission are all present.
			 */
			public final void request(NetworkRequest networkRequest, Handler handler, int timeoutMs) {
				boolean gotRequested = false;
				unregister();

				if (Tracer.debugEnabled) {
					String inetworkRequest = String.valueOf(networkRequest);
					Tracer.assertEqual(this, "requestNetwork: " + inetworkRequest);
				}
				ConnectivityManager connectivityManager = getConnectivityManager(contextProvider);
				if (connectivityManager != null) {
					if (handler != null) {
						if (Permissions.hasChangeNetworkState(contextProvider.getContext())) {
							CallbackRegistry.requestNetwork(connectivityManager, networkRequest, this, handler, timeoutMs);
							gotRequested = true;
						}
					}
				}
				// Always reached, so subclasses learn whether a request was actually issued.
				onNetworkRequested(gotRequested);
			}

			protected void onNetworkRequested(boolean gotRequested) {
				if (Tracer.debugEnabled) {
					Tracer.assertEqual(this, "onNetworkRequested: " + gotRequested);
				}
			}

			/**
			 * This override and the four after it only trace the event and defer to the base
			 * class; subclasses are expected to call setNetworkState themselves.
			 */
			@Override
			public void onAvailable(Network network) {
				if (Tracer.debugEnabled) {
					String inetwork = String.valueOf(network);
					Tracer.assertEqual(this, "onAvailable: " + inetwork);
				}
				super.onAvailable(network);
			}

			@Override
			public void onBlockedStatusChanged(Network network, boolean blocked) {
				if (Tracer.debugEnabled) {
					String inetwork = String.valueOf(network);
					String iblocked = String.valueOf(blocked);
					Tracer.assertEqual(this, "onBlockedStatusChangedChanged: " + inetwork +
							", " + iblocked);
				}
				super.onBlockedStatusChanged(network, blocked);
			}

			@Override
			public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
				if (Tracer.debugEnabled) {
					String inetwork = String.valueOf(network);
					String inetworkCapabilities = String.valueOf(networkCapabilities);
					Tracer.assertEqual(this, "onCapabilitiesChanged: " + inetwork + ", " +
							inetworkCapabilities);
				}
				super.onCapabilitiesChanged(network, networkCapabilities);
			}

			@Override
			public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
				if (Tracer.debugEnabled) {
					String inetwork = String.valueOf(network);
					String ilinkProperties = String.valueOf(linkProperties);
					Tracer.assertEqual(this, "onLinkPropertiesChanged: " + inetwork + ", " +
							ilinkProperties);
				}
				super.onLinkPropertiesChanged(network, linkProperties);
			}

			@Override
			public void onLosing(Network network, int maxMsToLive) {
				if (Tracer.debugEnabled) {
					String inetwork = String.valueOf(network);
					Tracer.assertEqual(this, "onLosing: " + inetwork + ", " + maxMsToLive);
				}
				super.onLosing(network, maxMsToLive);
			}

			@Override
			public void onLost(Network network) {
				if (Tracer.debugEnabled) {
					String inetwork = String.valueOf(network);
					Tracer.assertEqual(this, "onLost: " + inetwork);
				}
				super.onLost(network);
			}

			/**
			 * Called when the request cannot be met or its timeout passes; unregistering drops the
			 * callback from the registry so a later request starts clean.
			 */
			@Override
			public void onUnavailable() {
				if (Tracer.debugEnabled) {
					Tracer.assertEqual(this, "onUnavailable: ");
				}
				super.onUnavailable();
				unregister();
			}
		}

		/**
		 * Null means no callbacks are held; read and written only under the class lock.
		 */
		private static CallbackRegistry registry = null;

		private CallbackRegistry() {
		}

		/**
		 * Takes the whole list and resets the registry inside the lock, detaching each callback
		 * there; with a null manager the method returns without touching the registry.
		 */
		private static final void unbindAllCallbacks(ConnectivityManager connectivityManager) {
			if (Tracer.debugEnabled) {
				Tracer.assertEqual(CallbackRegistry.class, "unbindAllNetworkCallbacks");
			}
			if (connectivityManager != null) {
				ArrayList<BoundCallback> callbacks;

				synchronized (CallbackRegistry.class) {
					callbacks = registry;
					registry = null;
					if (callbacks != null) {
						for (BoundCallback registered : callbacks) {
							registered.detach(connectivityManager);
						}
					}
				}

				// Release runs outside the class lock on a list nobody else can reach anymore;
				// release removes entries from the current registry, not from this list, so
				// remove(0) is what moves the loop forward.
				if (callbacks != null) {
					while (!callbacks.isEmpty()) {
						callbacks.get(0).release();
						callbacks.remove(0);
					}
				}
			}
		}

		/**
		 * Adds the callback once (indexOf check), then attaches outside the class lock, under the
		 * callback's own lock.
		 */
		private static final void requestNetwork(ConnectivityManager connectivityManager,
												 NetworkRequest networkRequest,
												 CallbackRegistry.BoundCallback callback,
												 Handler handler, int timeoutMs) {
			if (Tracer.debugEnabled) {
				String inetworkRequest = String.valueOf(networkRequest);
				Tracer.assertEqual(CallbackRegistry.class, "requestNetwork: " + inetworkRequest);
			}

			CallbackRegistry callbackRegistry;
			synchronized (CallbackRegistry.class) {
				if (registry == null) {
					registry = new CallbackRegistry();
				}
				if (registry.indexOf(callback) < 0) {
					registry.add(callback);
				}
				callbackRegistry = registry;
				if (Tracer.debugEnabled) {
					int count = callbackRegistry.size();
					Tracer.assertEqual(callbackRegistry, "Callbacks: " + count);
				}
			}

			callback.attach(connectivityManager, networkRequest, handler, timeoutMs);
		}

		/**
		 * A null manager skips only the system unregister; the registry entry is still removed.
		 */
		private static final void unregisterCallback(ConnectivityManager connectivityManager,
													 BoundCallback callback) {
			if (connectivityManager != null) {
				callback.detach(connectivityManager);
			}

			synchronized (CallbackRegistry.class) {
				if (registry != null) {
					// Repeats while an occurrence was removed, so any duplicates are cleared too.
					while (registry.remove(callback)) {
					}
					// Dropping an empty list makes the next requestNetwork create a fresh
					// registry.
					if (registry.isEmpty()) {
						registry = null;
					}
				}
				if (Tracer.debugEnabled) {
					int count = ListUtils.sizeOf(registry);
					Tracer.assertEqual(CallbackRegistry.class, "unregisterNetworkCallback. New size: " + count);
				}
			}
		}
	}


	/**
	 * Holds one configuration and one WifiManager; configure must run before connect, otherwise
	 * connect and the query methods report false or null.
	 */
	public static final class WifiConnector {
		/**
		 * Keeps the inputs that built a configuration plus two lazily filled results, linked and
		 * saved, where null means not yet tried, so repeated connect calls on the same holder run
		 * those steps once.
		 */
		private static final class NetConfigHolder {
			private Boolean linked = null;
			private Boolean saved = null;
			private final WifiConfiguration configuration;

			private final SecurityType securityType;
			private final String ssid;
			private final String password;
			private final boolean keyIsHex;


			private NetConfigHolder(WifiConfiguration configurationI,
							SecurityType securityType,
							 String ssid,
							 String password,
							 boolean keyIsHex) {
				super();
				configuration = configurationI;
				this.securityType = securityType;
				this.ssid = ssid;
				this.password = password;
				this.keyIsHex = keyIsHex;
			}

			/**
			 * Reuses base when all inputs match, keeping its cached linked and saved results. For
			 * example, configuring ("Home", "pw") twice keeps one holder, while changing the
			 * password builds a new one with both results null. A null ssid makes
			 * createConfiguration return null, so the result is null too.
			 */
			static final NetConfigHolder create(NetConfigHolder base, SecurityType securityType,
											 String ssid, String password, boolean keyIsHex) {
				NetConfigHolder result;

				if ((base == null) || base.isDifferent(securityType, ssid, password, keyIsHex)) {
					WifiConfiguration configuration = createConfiguration(securityType, ssid, password, keyIsHex);
					boolean debug = Tracer.debugEnabled;

					if (configuration == null) {
						result = null;
						if (debug) {
							String iSecurityType = String.valueOf(securityType);
							// the password is masked so it does not end up in the log
							Tracer.assertNotEqual(NetConfigHolder.class,
									"invalid configuration: " + iSecurityType + ", " +
											ssid + ", " + ((password == null) ? null : "***") + ", " + keyIsHex);
						}
					} else {
						result = new NetConfigHolder(configuration, securityType, ssid, password, keyIsHex);
						if (debug) {
							String iconfiguration = String.valueOf(configuration);
							Tracer.assertEqual(NetConfigHolder.class, "netConfig changed: " + iconfiguration);
						}
					}
				} else {
					result = base;
					if (Tracer.debugEnabled) {
						String iResult = String.valueOf(result);
						Tracer.assertEqual(NetConfigHolder.class, "netConfig is unchanged: " + iResult);
					}
				}
				return result;
			}

			/**
			 * Compares enum and flag by identity and both strings with a null-aware equality.
			 */
			private final boolean isDifferent(SecurityType securityTypeI, String ssidI,
											  String passwordI, boolean keyIsHexI) {
				return (securityTypeI != securityType) || (keyIsHexI != keyIsHex) ||
						(!StringUtils.equalsNullable(ssidI, ssid)) ||
						(!StringUtils.equalsNullable(passwordI, password));
			}

			/**
			 * The configuration is non-null here because create only builds a holder from a
			 * non-null one.
			 */
			@Override
			public final String toString() {
				return configuration.toString();
			}


		}

		/**
		 * updateNetwork returns -1 when it cannot update, for example when there is no stored id;
		 * addNetwork then tries to add it as new. The stored list is persisted only after one of
		 * them succeeded.
		 */
		private static final boolean saveConfiguration(WifiManager manager,
												 WifiConfiguration configuration) {
			boolean result;
			int i = manager.updateNetwork(configuration);
			if (i == -1) {
				result = (manager.addNetwork(configuration) != -1);
			} else {
				result = true;
			}
			if (result) {
				manager.saveConfiguration();
			}
			return result;
		}

		/**
		 * Only a configuration without an id (-1, as for a fresh one) is looked up; copying the
		 * stored id makes the later updateNetwork edit that entry instead of adding a duplicate.
		 * Returns true only when an id was copied.
		 */
		private static final boolean updateNetworkId(WifiManager manager,
													 WifiConfiguration configuration) {
			boolean result;

			if (configuration.networkId == -1) {
				WifiConfiguration configIn = findConfiguredNetwork(manager, configuration.SSID);
				if (configIn != null) {
					configuration.networkId = configIn.networkId;
					result = true;
					if (Tracer.debugEnabled) {
						int i = configuration.networkId;
						Tracer.assertSame(CLAZZ, "change Network in networkID: " + i);
					}
				} else {
					result = false;
				}
			} else {
				result = false;
			}
			return result;
		}

		/**
		 * May be null after configure was given a null ssid.
		 */
		private NetConfigHolder config = null;
		private final ContextHelper contextProvider;
		private WifiManager wifiManager;

		public WifiConnector(ContextHelper contextProviderI) {
			super();
			contextProvider = contextProviderI;
		}

		/**
		 * Builds the holder outside the lock, then swaps manager and holder together so connect
		 * reads a matching pair.
		 */
		public final WifiConnector configure(WifiManager wifiManagerI,
											 SecurityType securityType, String ssid,
											 String passsword, boolean keyIsHex) {
			NetConfigHolder holder = NetConfigHolder.create(config, securityType, ssid, passsword,
					keyIsHex);

			synchronized (this) {
				wifiManager = wifiManagerI;
				config = holder;
			}
			return this;
		}

		/**
		 * Fails fast when Wi-Fi is off or a state permission is missing, before touching the
		 * stored configurations.
		 */
		public final boolean connect() {
			WifiManager wifiManager = this.wifiManager;
			if ((wifiManager == null) || !wifiManager.isWifiEnabled() ||
					!Permissions.hasWifiState(contextProvider.getContext()) ||
					!Permissions.hasChangeWifiState(contextProvider.getContext())) {
				return false;
			}

			NetConfigHolder holder;

			synchronized (this) {
				holder = config;
			}
			if (holder == null) {
				return false;
			}
			// Linking runs before saving because the id it fills in decides whether
			// saveConfiguration updates or adds.
			if (holder.linked == null) {
				holder.linked = updateNetworkId(wifiManager, holder.configuration);
			}
			if (holder.saved == null) {
				holder.saved = saveConfiguration(wifiManager, holder.configuration);
			}

			boolean saved = holder.saved;
			boolean result = false;
			// Looks the entry up again by quoted SSID because the id returned by addNetwork is not
			// kept.
			WifiConfiguration config = findConfiguredNetwork(wifiManager, holder.configuration.SSID);

			if (config != null) {
				// Enables only when saving or linking worked; disconnecting first and passing true
				// asks the system to connect to this network.
				if (saved || holder.linked) {
					wifiManager.disconnect();
					result = wifiManager.enableNetwork(config.networkId, true);
				}
			}
			return result;
		}

		/**
		 * Returns the SSID in its stored quoted form, e.g. "Home" comes back with surrounding
		 * quotes.
		 */
		public final String getSsid() {
			NetConfigHolder holder = config;
			return (holder == null) ? null : holder.configuration.SSID;
		}

		public final boolean hasConfig() {
			return config != null;
		}

		/**
		 * isConnectedTo accepts both the bare and the quoted form, so passing the quoted SSID is
		 * matched.
		 */
		public final boolean isConnectedToConfig() {
			WifiManager wifiManage = wifiManager;
			boolean result;

			if (wifiManage == null) {
				result = false;
			} else {
				String ssid = getSsid();

				result = !StringUtils.isEmpty(ssid) && isConnectedTo(contextProvider, wifiManage,
						ssid);
			}
			return result;
		}

		public final boolean isWifiEnabled() {
			WifiManager wifiManage = wifiManager;
			return (wifiManage != null) && wifiManage.isWifiEnabled();
		}
	}

	/**
	 * Returns false without the change-Wi-Fi-state permission, otherwise the manager's result.
	 */
	public static final boolean setWifiEnabled(Context context,
											   WifiManager wifiManager,
											   boolean enabled) {
		return Permissions.hasChangeWifiState(context) && wifiManager.setWifiEnabled(enabled);
	}

	public static final Network getWifiNetwork(ContextHelper contextProvider,
											   ConnectivityManager connectivityManager) {
		return findWifiNetwork(contextProvider.getContext(), connectivityManager);
	}

	/**
	 * When no Wi-Fi network is found, nothing is bound or unbound.
	 */
	public static final void bindToWifiNetwork(Context context, ConnectivityManager connectivityManager) {
		Network wifiNetwork = findWifiNetwork(context, connectivityManager);
		if (Tracer.debugEnabled) {
			String iwifiNet = String.valueOf(wifiNetwork);
			Tracer.assertEqual(CLAZZ, "bindProcessToWifiNetwork: " + iwifiNet);
		}
		if (wifiNetwork != null) {
			bindProcessForSdk(connectivityManager, wifiNetwork);
		}
	}

	/**
	 * On API 23+ a null manager skips binding; with a null network the registry call then passes a
	 * null manager, which returns without clearing anything.
	 */
	public static final void bindProcessForSdk(Context context, Network network) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ConnectivityManager connectivityManager = getConnectivityManager(context);

			if (connectivityManager != null) {
				bindToNetwork(connectivityManager, network);
			} else if (network == null) {
				CallbackRegistry.unbindAllCallbacks(null);
			}
		} else {
			setDefaultNetwork(network);
		}
	}

	public static final void bindProcessForSdk(ContextHelper contextProvider, Network network) {
		bindProcessForSdk(contextProvider.getContext(), network);
	}

	/**
	 * Below Lollipop nothing happens; otherwise a null network unbinds the process.
	 */
	public static final void unbindProcessFromNetwork(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			bindProcessForSdk(context, (Network) null);
		}
	}

	public static final void deleteNetwork(Context context, String ssid, boolean withBrackets) {
		WifiManager wifiManager = getWifiManager(context);

		deleteNetwork(context, wifiManager, ssid, withBrackets);
	}

	/**
	 * withBrackets wraps the ssid in quotes to match the stored form; the outcome is only traced,
	 * not returned.
	 */
	public static final void deleteNetwork(Context context, WifiManager wifiManager, String ssid,
										   boolean withBrackets) {
		boolean result = false;

		if ((wifiManager != null) && !StringUtils.isEmpty(ssid)) {
			WifiConfiguration configSsid;
			WifiConfiguration config;

			if (withBrackets) {
				ssid = "\"" + ssid + "\"";
			}
			configSsid = Permissions.hasWifiState(context) ? findConfiguredNetwork(wifiManager, ssid) : null;
			if (configSsid == null) {
				if (Tracer.debugEnabled) {
					Tracer.assertEqual(CLAZZ, "could not delete network " + ssid +
							". Network not found in saved configurations");
				}
			} else {
				config = configSsid;
				// Removal needs the change-Wi-Fi-state permission and the stored network id found
				// above.
				if (Permissions.hasChangeWifiState(context) && (wifiManager.removeNetwork(config.networkId))) {
					result = true;
				}
			}
		}

		if (Tracer.debugEnabled) {
			StringBuilder builder = new StringBuilder();
			String state = result ? "succeeded" : "failed";

			builder.append("delete network: ").append(ssid).append(" ").append(state);
			Tracer.assertEqual(CLAZZ, builder.toString());
		}
	}

	public static final boolean isCompleted(WifiInfo wifiInfo) {
		return (wifiInfo != null) && (getSupplicantState(wifiInfo) == SupplicantState.COMPLETED);
	}

	/**
	 * True only when Wi-Fi is on, the supplicant state is COMPLETED and fine location is granted;
	 * the linked SSID may equal ssid either bare or quoted, so "Home" matches a reported
	 * "\"Home\"".
	 */
	public static final boolean isConnectedTo(ContextHelper contextProvider,
											  WifiManager wifiManager,
											  String ssid) {
		boolean result = wifiManager.isWifiEnabled();

		if (result) {
			WifiInfo wifiInfo = getConnectionInfo(contextProvider, wifiManager);

			if (Tracer.debugEnabled) {
				String iWifiInfo = String.valueOf(wifiInfo);
				Tracer.assertSame(CLAZZ, "WIFI-Info: " + iWifiInfo);
			}

			result = false;
			if (isCompleted(wifiInfo)) {
				if (Permissions.hasFineLocation(contextProvider.getContext())) {
					String linkedSsid = wifiInfo.getSSID();

					if (StringUtils.equalsNullable(ssid, linkedSsid) ||
							StringUtils.equalsNullable("\"" + ssid + "\"", linkedSsid)) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	public static final boolean isWifiEnabled(Context context) {
		WifiManager manager = getWifiManager(context);
		return (manager != null) && manager.isWifiEnabled();
	}

	/**
	 * get ConnectivityManager object
	 *
	 * @param context android application-context
	 */
	public static final ConnectivityManager getConnectivityManager(Context context) {
		// A null context gives a null manager instead of an exception.
		return (context == null) ? null : (ConnectivityManager) context.
				getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * get ConnectivityManager object
	 *
	 * @param contextProvider android application context
	 */
	public static final ConnectivityManager getConnectivityManager(ContextHelper contextProvider) {
		return getConnectivityManager(contextProvider.getContext());
	}

	/**
	 * Returns the first network whose info type is TYPE_WIFI, or null; with the network-state
	 * permission the manager must be non-null because getAllNetworks is called on it directly.
	 */
	private static final Network findWifiNetwork(Context context, ConnectivityManager connectivityManager) {
		Network result;

		if (Permissions.hasNetworkState(context)) {
			Network[] networks = connectivityManager.getAllNetworks();
			result = null;

			if (!ArrayUtils.isNullOrEmpty(networks)) {
				for (Network network : networks) {
					NetworkInfo networkInfo = getNetworkInfo(context.getApplicationContext(), connectivityManager,
							network);
					if ((networkInfo != null) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
						result = network;
						if (Tracer.debugEnabled) {
							String inetwork = String.valueOf(network);
							String infoText = String.valueOf(networkInfo);

							Tracer.assertEqual(CLAZZ, "getWifiNetwork: " + inetwork +
									" - info: " + infoText);
						}
						break;
					}
				}
			}
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Null without the permission or without a manager.
	 */
	public static final NetworkInfo getNetworkInfo(Context context, ConnectivityManager connectivityManager,
												   Network network) {
		return (Permissions.hasNetworkState(context) && (connectivityManager != null)) ?
				connectivityManager.getNetworkInfo(network) :
				null;
	}

	/**
	 * Fetches the service from the application context; any exception is traced and turned into
	 * null.
	 */
	public static final WifiManager getWifiManager(Context context) {
		WifiManager result;

		if ((context == null) || !Permissions.hasWifiState(context)) {
			result = null;
		} else try {
			result = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		} catch (Exception e) {
			Tracer.assertEqualFlagged(CLAZZ, e, true);
			result = null;
		}
		return result;
	}

	public static final WifiManager getWifiManager(ContextHelper contextProvider) {
		return getWifiManager(contextProvider.getContext());
	}

	/**
	 * Among entries whose SSID equals ssid exactly, keeps the one with the highest level, so -50
	 * wins over -70; on a tie the earlier entry stays.
	 */
	public static final ScanResult findScanResult(List<ScanResult> scanResults, String ssid) {
		ScanResult result = null;

		if ((scanResults != null) && !StringUtils.isEmpty(ssid)) {
			for (ScanResult scanResult : scanResults) {
				boolean validState = StringUtils.equalsNullable(scanResult.SSID, ssid);

				if (validState) {
					if ((result == null) || (scanResult.level > result.level)) {
						result = scanResult;
					}
				}
			}
		}
		return result;
	}

	/**
	 * wifiManager must be non-null when the permission is granted.
	 */
	public static final WifiInfo getConnectionInfo(Context context, WifiManager wifiManager) {
		return Permissions.hasWifiState(context) ?
				wifiManager.getConnectionInfo() :
				null;
	}

	/** get a WiFiInfo object
	@param contextProvider android application context
	@param wifiManager WifiManager
	*/
	public static final WifiInfo getConnectionInfo(ContextHelper contextProvider, WifiManager wifiManager) {
		return getConnectionInfo(contextProvider.getContext(), wifiManager);
	}

	/**
	 * Needs both the change-Wi-Fi-state and fine-location permissions before asking for a scan.
	 */
	public static final boolean startScan(Context context, WifiManager wifiManager) {
		return Permissions.hasChangeWifiState(context) && Permissions.hasFineLocation(context) && wifiManager.startScan();
	}

	public static final boolean startScan(ContextHelper contextProvider, WifiManager wifiManager) {
		return startScan(contextProvider.getContext(), wifiManager);
	}

	/**
	 * The path below API 23; exceptions are traced, and a null network also runs
	 * unbindAllCallbacks, which returns early because its manager argument is null.
	 */
	private static final void setDefaultNetwork(Network network) {
		if (Tracer.debugEnabled) {
			String info = (network == null) ? "unbind network" : "bindProcessToNetwork: " + network;
			Tracer.assertEqual(CLAZZ, info);
		}
		try {
			ConnectivityManager.setProcessDefaultNetwork(network);
		} catch (Exception e) {
			Tracer.assertNotEqual(CLAZZ, e);
		}
		if (network == null) {
			CallbackRegistry.unbindAllCallbacks(null);
		}
	}

	/**
	 * Exceptions are traced rather than thrown; on a null network every registered callback is
	 * detached and released.
	 */
	@TargetApi(23)
	private static final void bindToNetwork(ConnectivityManager connectivityManager,
											Network network) {
		if (Tracer.debugEnabled) {
			String info = (network == null) ? "unbind network" : "bindProcessToNetwork: " + network;
			Tracer.assertEqual(CLAZZ, info);
		}
		try {
			connectivityManager.bindProcessToNetwork(network);
		} catch (Exception e) {
			Tracer.assertNotEqual(CLAZZ, e);
		}
		if (network == null) {
			CallbackRegistry.unbindAllCallbacks(connectivityManager);
		}
	}

	public static final WifiConfiguration createConfiguration(SecurityType securityType,
															  String name, String password,
															  boolean nameIsHex) {
		// Uses 40 as the default priority.
		return createConfiguration(securityType, name, password, nameIsHex, 40);
	}

	/**
	 * Returns null for a null name. The SSID is wrapped in quotes, the entry starts DISABLED, and
	 * a null security type falls back to open.
	 */
	public static final WifiConfiguration createConfiguration(SecurityType securityType,
															  String name,
															  String password,
															  boolean nameIsHex,
															  int priority) {
		if (name != null) {
			WifiConfiguration wifiConfiguration = new WifiConfiguration();

			wifiConfiguration.SSID = "\"" + name + "\"";
			wifiConfiguration.status = WifiConfiguration.Status.DISABLED;
			wifiConfiguration.priority = priority;
			if (securityType == null) {
				securityType = SecurityType.ctOpen;
			}
			switch (securityType) {
				case ctWep:
					wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

					wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
					wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

					wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
					wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

					wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
					wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

					wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
					wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);

					// A hex key is stored raw only when the flag is set and the password is hex;
					// otherwise it is quoted as text, e.g. secret becomes "\"secret\"" and null
					// becomes "\"\"".
					if (nameIsHex && StringUtils.isHexString(password)) {
						wifiConfiguration.wepKeys[0] = password;
					} else {
						wifiConfiguration.wepKeys[0] = "\"" + StringUtils.nullToEmpty(password) + "\"";
					}
					wifiConfiguration.wepTxKeyIndex = 0;
					break;
				case ctWpa2:
					wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
					wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

					wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
					wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
					wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
					wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
					wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
					wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
					wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
					// The passphrase is quoted the same way, with null turned into an empty
					// passphrase.
					wifiConfiguration.preSharedKey = "\"" + StringUtils.nullToEmpty(password) + "\"";
					break;
				default:
					wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
					wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
					wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
					wifiConfiguration.allowedAuthAlgorithms.clear();
					wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
					wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
					wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
					wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
					wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
					wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
					break;
			}
			return wifiConfiguration;
		}
		return null;
	}

	public static final SupplicantState getSupplicantState(WifiInfo wifiInfo) {
		SupplicantState supplicantState = wifiInfo.getSupplicantState();

		if (Tracer.debugEnabled) {
			String iSupplicantState = String.valueOf(supplicantState);
			Tracer.assertEqual(CLAZZ, "SupplicantState: " + iSupplicantState);
		}

		// wifiInfo must be non-null; a null state becomes INVALID so callers can compare without a
		// null check.
		return (supplicantState == null) ? SupplicantState.INVALID : supplicantState;
	}

	/**
	 * Returns the first stored configuration whose SSID equals name exactly, so callers pass the
	 * quoted form; a null manager, null list or empty name gives null.
	 */
	public static final WifiConfiguration findConfiguredNetwork(WifiManager manager, String name) {
		List<WifiConfiguration> configuredNetworks = (manager != null) ? manager.getConfiguredNetworks() : null;
		WifiConfiguration result = null;

		if ((configuredNetworks != null) && StringUtils.isNotEmpty(name)) {
			int i = 0;

			while ((result == null) && (i < configuredNetworks.size())) {
				WifiConfiguration temp = configuredNetworks.get(i);
				if ((temp != null) && StringUtils.equalsNullable(temp.SSID, name)) {
					result = temp;
				}
				i++;
			}
		}
		return result;
	}


}
