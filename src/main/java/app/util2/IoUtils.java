/*
 * Static helpers that read a whole text stream into one string and write, flush or close streams.
 * An IOException is logged and turned into a false or null result. LevelOutputStream wraps another
 * stream, and its level decides whether flush and close reach that stream.
 */
package app.util2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FilterOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class IoUtils {

  public static class LevelOutputStream extends FilterOutputStream {

    /**
     * Level 0 forwards both flush and close. Level 1 forwards flush but leaves the wrapped stream
     * open. Level 2 or higher forwards neither.
     */
    private final int level;

    public LevelOutputStream(final OutputStream stream, final int level) {
      super(stream);
      this.level = level;
    }

    @Override
    public final void close() throws IOException {
      this.flush();
      if (this.level < 1) {
        this.out.close();
      }
    }

    @Override
    public void flush() throws IOException {
      if (this.level < 2) {
        super.flush();
      }
    }

  }

  public static final String readStream(final InputStream stream) {
    String s;
    if (stream != null) {
      final BufferedReader reader;
      // No charset is given, so the default charset decodes the bytes.
      reader = new BufferedReader(new InputStreamReader(stream));
      s = readAll(reader);
    } else {
      s = null;
    }
    return s;
  }

  public static final <E extends Flushable & Closeable> void flushAndClose(final E closeable) throws IOException {
    closeable.flush();
    closeable.close();
  }

  /**
   * Lines are joined with no separator, so lines "a" and "b" give "ab". Any read or close failure
   * returns null rather than partial text. The reader is closed after the loop whether or not
   * reading failed.
   */
  public static final String readAll(final BufferedReader reader) {
    final StringBuilder builder;
    boolean err;
    builder = new StringBuilder();
    String s;
    err = false;
    while (true) {
      try {
        s = reader.readLine();
        if (s != null) {
          builder.append(s);
        } else {
          break;
        }
      } catch (final IOException e) {
        Tracer.assertEqualFlagged(IoUtils.class, e, true);
        err = true;
        break;
      }
    }
    try {
      reader.close();
    } catch (final IOException e) {
      Tracer.assertEqualFlagged(IoUtils.class, e, true);
      err = true;
    }
    return err ? null : builder.toString();
  }

  /**
   * Null input or a failed close gives false; only a successful close gives true.
   */
  public static final boolean closeQuietly(final Closeable closeable) {
    boolean closed;
    if (closeable != null) {
      try {
        closeable.close();
        closed = true;
      } catch (final IOException e) {
        Tracer.assertEqualFlagged(IoUtils.class, e, true);
        closed = false;
      }
    } else {
      closed = false;
    }
    return closed;
  }

  public static final boolean writeQuietly(final OutputStream out, final byte[] b) {
    boolean result;
    if (b != null) {
      try {
        out.write(b);
        result = true;
      } catch (final IOException e) {
        Tracer.assertEqualFlagged(TAG, e, true);
        result = false;
      }
    } else {
      result = false;
    }
    return result;
  }

  public static final boolean flushQuietly(final OutputStream out) {
    boolean result;
    if (out != null) {
      try {
        out.flush();
        result = true;
      } catch (final IOException e) {
        Tracer.assertEqualFlagged(TAG, e, true);
        result = false;
      }
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Both steps always run, so the stream is still closed when flushing fails. The result is true
   * only if both succeeded.
   */
  public static final boolean closeStream(final OutputStream out) {
    boolean c1, c2;
    c1 = flushQuietly(out);
    c2 = closeQuietly(out);
    return c1 && c2;
  }

  private static final String TAG = "u0";

}
