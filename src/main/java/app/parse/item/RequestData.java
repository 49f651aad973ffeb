package app.parse.item;

import android.os.Parcel;

import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.ProjectViewerConfig;
import app.crypto.AesEncryptor;
import app.device.status.ReadingType;
import app.device.status.WaterUnit;
import app.ui.subpage.model.WheelColumn;
import app.util.StringUtils;
import app.util2.DualText;
import app.util2.Language;
import app.util2.ParcelUtils;
import app.util2.ResourceReader;
import d.a.d.k.a0.range.IntListScale;

import java.util.ArrayList;
import java.util.List;

/**
 * The connect settings: the library's ConnectSettings (cloud services, catalogs, roles) plus the
 * values of the app's connectXml file. Like every config file, connectXml holds attributes only:
 * the root carries fileName, schemaName, appId, craftsmanEnabled, drufiEnabled, titleImage,
 * sessionKey, sessionVector, timeouts ("ms,ms,..."), userRole, craftsmanRole, readingTypes
 * ("hve|hvePlus|ewc") and hardness ("0,1,2,..."); each child {@code <poweredBy key image/>} maps a
 * logo key to an image.
 */
public final class RequestData implements ResourceReader.ResourceAction {
	private final ConnectSettings connect;
	private final RequestParams params;
	private final Settings settings = new Settings();
	private final Options options = new Options();
	private final Info info = new Info();
	private final ReadingSettings readingSettings = new ReadingSettings();
	private final HardnessPicker limits = new HardnessPicker();
	private final ArrayList<String> logoKeys = new ArrayList<String>();
	private final ArrayList<Integer> logoImages = new ArrayList<Integer>();
	private String fileName = "";
	private boolean craftsmanEnabled = false;
	private int titleRes = 0;

	public RequestData(ConnectSettings connect) {
		this.connect = connect;
		this.params = new RequestParams(connect.getRestApi());
	}

	@Override
	public final boolean parse(ResourceReader reader, int depth) {
		if (reader.isAt(depth)) {
			if (reader.isTag("fileName")) fileName = reader.value().toString();
			else if (reader.isTag("schemaName")) params.deviceId = reader.value().toString();
			else if (reader.isTag("appId")) params.appId = reader.value().toInt();
			else if (reader.isTag("craftsmanEnabled")) craftsmanEnabled = reader.value().toBoolean();
			else if (reader.isTag("drufiEnabled")) options.enabled = reader.value().toBoolean();
			else if (reader.isTag("titleImage")) titleRes = reader.value().asResource(T_drawable);
			else if (reader.isTag("sessionKey")) settings.key = reader.value().toString();
			else if (reader.isTag("sessionVector")) settings.vector = reader.value().toString();
			else if (reader.isTag("timeouts")) settings.timeouts = StringUtils.splitByChar(reader.value().toString(), ',');
			else if (reader.isTag("userRole")) info.second = reader.value().toString();
			else if (reader.isTag("craftsmanRole")) info.first = reader.value().toString();
			else if (reader.isTag("readingTypes")) readingSettings.parse(reader.value().toString());
			else if (reader.isTag("hardness")) limits.parse(reader.value().toString());
			else return false;
		}
		// A poweredBy child adds an empty slot; its key and image attributes fill the last slot.
		else if (reader.isChildAt(depth) && reader.isChildTag("poweredBy")) {
			logoKeys.add("");
			logoImages.add(0);
		}
		else if (reader.isAt(depth + 1) && reader.isChildTag("poweredBy") && !logoKeys.isEmpty()) {
			if (reader.isTag("key")) logoKeys.set(logoKeys.size() - 1, reader.value().toString());
			else if (reader.isTag("image")) logoImages.set(logoImages.size() - 1, reader.value().asResource(T_drawable));
			else return false;
		}
		else return false;

		return true;
	}

	private static final int T_drawable = 5;

	public final RequestParams getParams() {
		return params;
	}

	public final Settings getSettings() {
		return settings;
	}

	public final Options getOptions() {
		return options;
	}

	public final Info getInfo() {
		return info;
	}

	public final ProjectViewerConfig getRoleSettings() {
		return connect.getRoleSettings();
	}

	/**
	 * The login file name, without the ".lgn" suffix.
	 */
	public final String getFileName() {
		return fileName;
	}

	public final boolean isCraftsmanEnabled() {
		return craftsmanEnabled;
	}

	public final int getTitleRes() {
		return titleRes;
	}

	/**
	 * The image of the first poweredBy entry with the key, or 0.
	 */
	public final int getPoweredByLogo(String key) {
		int index = logoKeys.indexOf(key);
		return index < 0 ? 0 : logoImages.get(index);
	}

	public final ReadingSettings getReadingSettings() {
		return readingSettings;
	}

	public final HardnessPicker getLimitsConfig() {
		return limits;
	}

	/**
	 * Language and region for a statistics request; unset parts of the text default to the
	 * current locale.
	 */
	public final Selection getSelection(DualText text) {
		return new Selection(text.getFirst(), text.getSecond());
	}

	/**
	 * The numeric key of a language and region pair: the Language index and the country code's
	 * two letters packed into one int.
	 */
	public final Key keyFor(DualText text) {
		String region = StringUtils.nullToEmpty(text.getSecond());
		int code = region.length() < 2 ? 0 : (region.charAt(0) << 8) | region.charAt(1);
		return new Key(Language.fromCode(text.getFirst()).ordinal(), code);
	}

	/**
	 * The cloud service table (ConnectSettings.RestApiConfig) with the login API cipher, the
	 * schema name sent in "nfo" and the app id sent in "app".
	 */
	public static final class RequestParams {
		private final ConnectSettings.RestApiConfig restApi;
		private String deviceId = "";
		private int appId = 0;
		private AesEncryptor.CipherSpec cipherSpec = null;

		RequestParams(ConnectSettings.RestApiConfig restApi) {
			this.restApi = restApi;
		}

		/**
		 * Account methods: 0 mAddAccount, 1 mEditAccount, 2 mGetProjects.
		 */
		public final String getItem(int index) {
			return restApi.getSecureValue(index);
		}

		/**
		 * Device methods, in DeviceApi's order (0 mProjectDevicesOv ... 8 mStatisticAllInOnePlus).
		 */
		public final String getUrl(int index) {
			return restApi.getDeviceApi().getSecureValue(index);
		}

		/**
		 * Limex methods: 0 mStatistic.
		 */
		public final String getSecondaryUrl(int index) {
			return restApi.getLimexApi().getSecureValue(index);
		}

		/**
		 * The get (false) or set (true) collection status method for the item.
		 */
		public final String buildUrl(BaseItem item, boolean activate) {
			return restApi.getKeyFor(item, activate);
		}

		public final AesEncryptor.CipherSpec getCipherSpec() {
			if (cipherSpec == null) {
				cipherSpec = newSpec(restApi.getSecureKey(), restApi.getSecureVector());
			}
			return cipherSpec;
		}

		public final String getDeviceId() {
			return deviceId;
		}

		public final int getSpec() {
			return appId;
		}
	}

	private static final AesEncryptor.CipherSpec newSpec(String key, String vector) {
		return new AesEncryptor.CipherSpec(AesEncryptor.CipherMode.cmCBC, AesEncryptor.KeySize.ks256, AesEncryptor.PaddingMode.pmZeros,
				key, vector, key, vector);
	}

	/**
	 * The session cipher and the request timeouts.
	 */
	public static final class Settings {
		private String key = "";
		private String vector = "";
		private String[] timeouts = new String[0];
		private AesEncryptor.CipherSpec cipherSpec = null;

		public final AesEncryptor.CipherSpec getCipherSpec() {
			if (cipherSpec == null) {
				cipherSpec = newSpec(key, vector);
			}
			return cipherSpec;
		}

		/**
		 * The timeout in ms at the index of the timeouts list, or 0 (no timeout) when unset.
		 */
		public final int getTimeout(int index) {
			return index < timeouts.length ? StringUtils.parseIntOr(timeouts[index].trim(), 0) : 0;
		}
	}

	public static final class Options {
		private boolean enabled = false;

		/**
		 * Whether devices may offer the Drufi accessory.
		 */
		public final boolean isEnabled() {
			return enabled;
		}
	}

	/**
	 * The roles sent with a registration: the craftsman role first, the user role second.
	 */
	public static final class Info {
		private String first = "";
		private String second = "";

		public final String getFirstValue() {
			return first;
		}

		public final String getSecondValue() {
			return second;
		}
	}

	public static final class Selection {
		private final String language;
		private final String region;

		Selection(String language, String region) {
			this.language = language;
			this.region = region;
		}

		public final String getLanguage() {
			return language;
		}

		public final String getRegion() {
			return region;
		}
	}

	public static final class ReadingSettings {
		private final ArrayList<ReadingType> types = new ArrayList<ReadingType>();

		final void parse(String names) {
			types.clear();
			for (String name : StringUtils.splitByChar(names, '|')) {
				ReadingType type = ReadingType.fromName(name.trim());
				if (type != ReadingType.rtUnknown) types.add(type);
			}
		}

		public final List<ReadingType> getReadingTypes() {
			return types;
		}

		public final ReadingType getReadingTypeFor(int index) {
			return index >= 0 && index < types.size() ? types.get(index) : ReadingType.rtUnknown;
		}
	}

	/**
	 * The water hardness values offered by the hardness wheels.
	 */
	public static final class HardnessPicker {
		private final ArrayList<Integer> values = new ArrayList<Integer>();

		final void parse(String list) {
			values.clear();
			for (String value : StringUtils.splitByChar(list, ',')) {
				values.add(StringUtils.parseIntOr(value.trim(), 0));
			}
		}

		/**
		 * A wheel of the configured values, labelled with the device's unit, positioned at the given value.
		 */
		public final WheelColumn createColumn(WaterUnit unit, int value) {
			WheelColumn column = new WheelColumn();
			IntListScale scale = IntListScale.of(values);
			scale.getSuffix().replaceWithInt(unit.getDisplayResId());
			column.addItem(scale);
			column.setValue(values.indexOf(value));
			return column;
		}

		public final int getValueAt(int position) {
			return position >= 0 && position < values.size() ? values.get(position) : 0;
		}
	}

	/**
	 * Two numbers sent as "lg" and "rg" with range statistics.
	 */
	public static class Range {
		private final int low;
		private final int high;

		public Range(int low, int high) {
			this.low = low;
			this.high = high;
		}

		public final int getLow() {
			return low;
		}

		public final int getHigh() {
			return high;
		}

		public static final Range readRange(Parcel parcel) {
			return new Range(ParcelUtils.readInt(parcel), ParcelUtils.readInt(parcel));
		}

		public static final void writeRange(Parcel parcel, Range range) {
			ParcelUtils.writeInt(parcel, range.low);
			ParcelUtils.writeInt(parcel, range.high);
		}
	}

	/**
	 * The language index (low) and packed region letters (high) of keyFor.
	 */
	public static final class Key extends Range {
		Key(int language, int region) {
			super(language, region);
		}
	}
}
