package chart.formatter;

import c.a.a.a.e.e;

public interface Formatter {
    String format(float value);

    /**
     * Wraps a Formatter as an e, forwarding a(float) unchanged to format.
     */
    final class FormatterAdapter extends e {
        private final Formatter formatter;

        public FormatterAdapter(Formatter formatter) {
            this.formatter = formatter;
        }

        @Override
        public final String a(float value) {
            return formatter.format(value);
        }
    }
}
