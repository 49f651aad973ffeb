package app.content.page.row;

import app.bundle.parcel.HasContext;
import app.device.status.HardnessLevel;
import app.resources.strings.StringIds;
import app.util.StringUtils;

import java.util.ArrayList;

public interface RowSource
{
  // @formatter:off
  public final static class RowList extends ArrayList<RowSource> {
    /**
     * Adds a row with the given labelId and value at the end of the list.
     *
     * @param p The parent to get the strings
     * @param labelId The id of the label in form of an android resouce identifier
     * @param value The value as a String object
     * @return this
     */
    public final RowList addLabeledRow(HasContext p, int labelId, String value) {
      // A null value is shown as the hyphen symbol. An empty string is kept as it is.
      add(new IntTextRow(labelId, value != null ? value : StringUtils.contextResourceString(p, StringIds.cs_symbol_hypen)));
      return this;
    }

    /**
     * Adds a row, where the value is read by strings given in form of android resource ids.
     *
     * @param p The parent to get the strings
     * @param labelId The id of the label in form of an android resouce identifier
     * @param idStringForValue The id of the value string in form of an android resouce identifier
     * @return this
     */
    public final RowList addResourceRow(HasContext p, int labelId, int idStringForValue) {
      // A missing value resource gives null, so the row shows a hyphen.
      return addLabeledRow(p, labelId, StringUtils.contextResourceStringOr(p, idStringForValue, null));
    }

    public final RowList addHardness(HasContext p, HardnessLevel hardnessLevel) {
      if (hardnessLevel == null) {
        // A missing hardness still adds the water hardness row, showing a hyphen.
        addLabeledRow(p, StringIds.device_safetech_status_waterhardness, null);
      } else {
        // A known hardness is shown as a category row instead of a labelled text row.
        add(new CategoryItem(hardnessLevel));
      }
      return this;
    }

  }
  // @formatter:on
}
