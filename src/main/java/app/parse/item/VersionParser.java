/*
 * Extracts version numbers from text and parses attribute-based profile summaries. extractVersion
 * applies a shared, lazily compiled pattern and returns only the digits after the "V" or "v"
 * prefix. ProfileSettings passes each attribute to the superclass first and then fills its own
 * nullable fields, and builds its version from extractVersion. Its presence metrics are built from
 * three of those fields on first request.
 */
package app.parse.item;

import allinone.status.DeviceTimeFormat.DeviceSummary;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.device.status.DrufiType;
import app.device.status.PresenceState;
import app.phone.cache.model.ContactInfo;
import app.util.StringUtils;
import app.util.Version;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

public final class VersionParser {
    private static AtomicReference<Pattern> versionPattern;

    // Lazily compiles the pattern for texts like "V1.2.3" or "v10.0"
    private static final Pattern getVersionPattern() {
        if (versionPattern == null) {
            synchronized (VersionParser.class) {
                if (versionPattern == null) {
                    versionPattern = new AtomicReference<>(StringUtils.compilePattern("(?:V|v)([0-9]+(?:\\.[0-9]+){0,3})"));
                }
            }
        }
        return versionPattern.get();
    }

    /**
     * Returns capture group 1, so at most four dot-separated numbers are returned, without the
     * prefix letter.
     */
    static final String extractVersion(CharSequence s) {
        return StringUtils.groupOf(getVersionPattern(), 1, s);
    }

    public static abstract class ProfileSettings extends DeviceSummary {
        /**
         * These fields are boxed so that an attribute that is missing or cannot be parsed stays
         * null.
         */
        protected Integer bar = null;
        private DrufiType defaultCollection = null;
        private Integer le = null;
        private AtomicReference<PresenceState> metrics = null;
        private Integer tmp = null;
        private Integer ul = null;

        protected ProfileSettings(ContactInfo phone2, BaseAlarmEntry drufi, int drufiId) {
            super(phone2, drufi, drufiId);
        }

        @Override
        public final DrufiType getDefaultCollection() {
            return this.defaultCollection;
        }

        @Override
        protected final Version loadResource(String value) {
            // The version is built from the text that extractVersion finds inside value.
            return new Version(VersionParser.extractVersion(value));
        }

        @Override
        protected final boolean applyAttribute(String name, String value) {
            // Superclass attributes take precedence; names here are matched ignoring case.
            if (super.applyAttribute(name, value)) {
                return true;
            }
            if (name.equalsIgnoreCase("bar")) {
                this.bar = StringUtils.parseIntOrNull(value);
            } else if (name.equalsIgnoreCase("tmp")) {
                this.tmp = StringUtils.parseIntOrNull(value);
            } else if (name.equalsIgnoreCase("ul")) {
                this.ul = StringUtils.parseIntOrNull(value);
            } else if (name.equalsIgnoreCase("le")) {
                this.le = StringUtils.parseIntOrNull(value);
            } else if (!name.equalsIgnoreCase("aid")) {
                return false;
            } else {
                // The "aid" attribute selects the default collection through its numeric id, which
                // may be null.
                this.defaultCollection = DrufiType.fromNullableId(StringUtils.parseIntOrNull(value));
            }
            return true;
        }

        // Built once from the tmp, ul and le attributes and cached afterwards
        protected final PresenceState buildMetrics() {
            // Should be called only after tmp, ul and le are applied, because values set after the
            // first call do not change the cached result.
            if (this.metrics == null) {
                this.metrics = new AtomicReference<>(PresenceState.fromNullableValues(this.tmp, this.ul, this.le));
            }
            return this.metrics.get();
        }
    }
}
