/*
 * Collects version information into a caller's list of text lines. The first line is "Version:"
 * followed by the user-agent text, and then each registered writer's delegate may append more
 * lines to the same list.
 */
package app.util2;

import android.content.Context;

import app.intent.option.ClickHandler;

import java.util.List;

public final class DebugInfo {

    private static final class VersionInfoWriter {

        private ClickHandler<Context, List<String>> delegate;
        private static List<VersionInfoWriter> instances;

        private static final String TAG = "d$a";

        private static final void addVersion(final Context context, final List<String> history) {
            history.add("Version: " + AppInfoUtil.buildUserAgentForLocale(context, true, true, true, true));
        }

        private final void report(final Context context, final List<String> history) {
            try {
                // An exception from one delegate is reported to Tracer and swallowed, so the
                // remaining writers still run.
                this.delegate.onAction(context, history);
            } catch (Exception ex) {
                Tracer.assertNotEqual(TAG, ex);
            }
        }

        /**
         * Synchronized on the class, so concurrent reports do not interleave while the writer list
         * is walked. A null list means only the version line is added.
         */
        private static final synchronized void reportAll(final Context context, final List<String> history) {
            addVersion(context, history);

            if (instances != null) {
                for (final VersionInfoWriter writer : instances) {
                    writer.report(context, history);
                }
            }
        }

    }

    public static final void appendVersionInfo(final Context context, final List<String> history) {
        VersionInfoWriter.reportAll(context, history);
    }

}
