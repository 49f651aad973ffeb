/*
 * Wraps a stream in a gzip decoder, which reads the header at once. An IOException is reported to
 * Tracer and yields null.
 */
package app.util2;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class GzipUtils {

    public static final GZIPInputStream openGzip(final InputStream input) {
        try {
            return new GZIPInputStream(input);
        } catch (IOException ex) {
            Tracer.assertEqualFlagged(GzipUtils.class, ex, true);
        }

        return null;
    }

}
