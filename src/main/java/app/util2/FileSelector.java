/*
 * Accepts a file only when its name ends with the fixed extension tested below and not with
 * ".txt".
 */
package app.util2;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter selecting files by name.
 */
final class FileSelector implements FileFilter {

  @Override
  public final boolean accept(final File file) {
    final String name = file.getName();
    return !name.endsWith(".txt") && name.endsWith(".XXEXTENSIONXX");
  }

}
