/*
 * Base for writers that wrap another Writer and use a mode value to decide whether flush and close
 * reach it. The onClose hook runs after flushing and before the wrapped writer may be closed.
 */
package app.util2;

import java.io.IOException;
import java.io.Writer;

public abstract class ModeWriter extends ParamWriter {

  protected Writer writer;
  private final int mode;

  protected ModeWriter(final Object owner, final Writer writer, final int mode) {
    super(owner);
    this.writer = writer;
    this.mode = mode;
  }

  protected ModeWriter(final Writer writer, final int mode) {
    this(writer, writer, mode);
  }

  @Override
  public final void close() throws IOException {
    this.flush();
    this.onClose();
    if (this.mode < 1) {
      this.writer.close();
    }
  }

  @Override
  public void flush() throws IOException {
    if (this.mode < 2) {
      this.writer.flush();
    }
  }

  protected final int writeRange(final char[] buff, final int offset, final int end) throws IOException {
    int count;
    /*
     * end exclusive
     */
    count = end - offset;
    if (count > 0) {
      this.writer.write(buff, offset, count);
    }
    // Returns end plus one. For example, offset 3 and end 7 write four chars and return 8.
    return end + 1;
  }

  protected void onClose() {
  }

}
