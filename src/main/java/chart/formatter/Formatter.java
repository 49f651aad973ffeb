/*
 * Declares a single float-to-text conversion. The nested adapter lets any implementation be used
 * wherever the charting library expects a ValueFormatter.
 */
package chart.formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

public interface Formatter {
    String format(float value);

    /**
     * Wraps a Formatter as a ValueFormatter, forwarding getFormattedValue(float) unchanged to format.
     */
    final class FormatterAdapter extends ValueFormatter {
        private final Formatter formatter;

        public FormatterAdapter(Formatter formatter) {
            this.formatter = formatter;
        }

        @Override
        public final String getFormattedValue(float value) {
            return formatter.format(value);
        }
    }
}
