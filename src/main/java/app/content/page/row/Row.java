/*
 * Defines a marker type for display rows and its concrete row kinds: a single int, an int triple,
 * a flaggable header with label and value, and a labelled text with a kind. RowBuilder is an
 * ArrayList of rows whose add methods resolve label and unit ids through a ContextHelper, format
 * numbers, substitute the hyphen symbol for missing values and return the builder for chaining. It
 * also carries an optional header and the account info it was created with.
 */
package app.content.page.row;

import android.content.Context;
import app.data.model.WarningInfo;
import app.device.status.HardnessLevel;
import allinone.status.DeviceTimeFormat.DeviceData;
import app.devicestate.StatusSection;
import app.phone.cache.model.AccountInfo;
import app.resources.strings.StringIds;
import app.util.StringUtils;
import app.util2.ContextHelper;

import java.util.ArrayList;

public interface Row
{
  // @formatter:off
  final static class IntRow implements Row {
    /**
     * Holds one resource or section id, as added by addIntRow and addSection.
     */
    private final int value;
    
    IntRow(int value){
      this.value = value;
    }

    public final int getValue() {
      return value;
    }
  }
  
  final static class IntTripleRow implements Row {
    private final int first;
    private final int second;
    private final int third;
    
    /**
     * Filled by addStatusRow with a resource id, the device status level and the status count, in
     * that order.
     */
    IntTripleRow(int first, int second, int third){
      this.first = first;
      this.second = second;
      this.third = third;
    }
    
    public final int getFirst() {
      return first;
    }
    
    public final int getSecond() {
      return second;
    }
    
    public final int getThird() {
      return third;
    }
  }
  
  final static class HeaderRow implements Row {
    private final String label;
    private final String value;
    /**
     * Starts false and changes only through setFlagged; addWarning leaves it false.
     */
    private boolean flagged = false;
    
    HeaderRow(String label, String value){
      this.label = label;
      this.value = value;
    }
    
    public final String getLabel() {
      return label;
    }
    
    public final String getValue() {
      return value;
    }
    
    public final boolean isFlagged() {
      return flagged;
    }
    
    public final void setFlagged(boolean flag) {
      flagged = flag;
    }
  }
  
  final static class TextRow implements Row {
    private final String label;
    private final String value;
    private final int kind;
    
    TextRow(String label, String value, int kind){
      this.label = label;
      this.value = value;
      this.kind = kind;
    }
    
    public final String getLabel() {
      // A null label is returned as an empty string, while the value is returned as stored and may
      // be null.
      return StringUtils.nullToEmpty(label);
    }
    
    public final String getValue() {
      return value;
    }
    
    public final int getKind() {
      return kind;
    }
  }
  
  final static class RowBuilder extends ArrayList<Row> {
    private String header;
    private final AccountInfo accountInfo;
    public RowBuilder(AccountInfo accountInfo){
      this.accountInfo = accountInfo;
    }
    
    public final RowBuilder addEmpty() {
        add(new TextRow("", "", 0));
        return this;
    }
    
    public final void setHeader(String header) {
        // An empty header is stored as null, so getHeader gives null both for empty and for unset
        // headers.
        this.header = StringUtils.isEmpty(header) ? null : header;
    }

    public final RowBuilder addEntry(String label, String value) {
        return addEntry(label, value, 0);
    }

    public final RowBuilder addEntry(String label, String value, int kind) {
        add(new TextRow(label, value, kind));
        return this;
    }

    /**
     * Adds a resourcerow at the end of the list. The labels and values will be
     * queried from string resource ids
     *
     * @param p the parent to get the resources
     * @param resLabelId the id of the label in string ressources
     * @param resValueId the id of the value in string resources
     * @return this
     */
    public final RowBuilder addResEntry(ContextHelper p, int resLabelId, int resValueId) {
        addEntry(p.getString(resLabelId), p.getString(resValueId));
        return this;
    }
    public final RowBuilder addText(ContextHelper p, int labelId, String value) {
        return addTextOrHyphen(p, labelId, value, false);
    }
    public final RowBuilder addTextKind(ContextHelper p, int labelId, String value, int kind) {
      addEntry(p.getString(labelId), value, kind);
      return this;
    }
    public final RowBuilder addTextOrHyphen(ContextHelper p, int labelId, String value, boolean addHyphen)
    {
        // The hyphen symbol replaces an empty value only when addHyphen is set; addText passes
        // false, so its empty values stay empty.
        value = addHyphen && StringUtils.isEmpty(value) ? p.getString(StringIds.cs_symbol_hypen) : value;
        addEntry(p.getString(labelId), value);
        
        return this;
    }

    /**
     * Shared by addValue, addPrefixedValue and addValueFlagged; the first two never request the
     * hyphen, and addValue and addValueFlagged pass prefix id 0.
     */
    private final RowBuilder addValueWithPrefix(ContextHelper p, int labelId, double value, int resIdPrefix, int resIdUnit, int decimalPlaces, boolean addHyphen)
    {
      addEntry(p.getString(labelId), RowBuilder.formatValue(p, value, resIdPrefix, resIdUnit, decimalPlaces, addHyphen));
      return this;
    }

    public final RowBuilder addValue(ContextHelper p, int labelId, double value, int resIdUnit, int decimalPlaces)
    {
      return addPrefixedValue(p, labelId, value, 0, resIdUnit, decimalPlaces);
    }

    public final RowBuilder addPrefixedValue(ContextHelper p, int labelId, double value, int resIdPrefix, int resIdUnit, int decimalPlaces)
    {
      return addValueWithPrefix(p, labelId, value, resIdPrefix, resIdUnit, decimalPlaces, false);
    }

    public final RowBuilder addValueFlagged(ContextHelper p, int labelId, double value, int resIdUnit, int decimalPlaces, boolean addHyphen)
    {
      return addValueWithPrefix(p, labelId, value, 0, resIdUnit, decimalPlaces, addHyphen);
    }

    private final RowBuilder addCountRow(ContextHelper p, int labelId, int count, int unit, int kind, boolean addHyphen)
    {
      // A non-zero count, or any count when addHyphen is set, becomes "count unit", such as "5"
      // plus the unit text; a zero count without addHyphen shows the hyphen symbol instead.
      String value = count != 0 || addHyphen ? StringUtils.joinWithSeparator(" ", new String[] { StringUtils.formatFloat(count, 0), p.getString(unit) }) : p.getString(StringIds.cs_symbol_hypen);
      addEntry(p.getString(labelId), value, kind);
      return this;
    }
    
    public final RowBuilder addCount(ContextHelper p, int labelId, int count)
    {
      return addCount(p, labelId, count, 0);
    }
    
    public final RowBuilder addCount(ContextHelper p, int labelId, int count, int resIdUnit)
    {
      return addCountRow(p, labelId, count, resIdUnit, 0, false);
    }

    public final RowBuilder addCountFlagged(ContextHelper p, int labelId, int count, int resIdUnit, boolean addHyphen)
    {
      return addCountRow(p, labelId, count, resIdUnit, 0, addHyphen);
    }

    public final RowBuilder addLongValue(ContextHelper p, int labelId, long value, int resIdUnit)
    {
      // A zero value writes a literal "-" rather than the hyphen string resource used elsewhere.
      String content = value != 0 ? StringUtils.formatFloat(value, 0) + " " + p.getString(resIdUnit) : "-";
      addEntry(p.getString(labelId), content);
      
      return this;
    }

    public String getHeader() {
      return this.header;
    }

    public final AccountInfo getAccountInfo() {
      return accountInfo;
    }
    
    /**
     * Adds an Entry of a warning to the list.
     * @param p the parent Activity to get the resources
     * @param warning the warning, which should be added to a row
     * @return this
     */
    public final RowBuilder addWarning(ContextHelper p, WarningInfo warning) {
        Context context = p.getContext();
        // The date text is the label; the secondary and tertiary texts form the value, separated
        // by a blank line.
        HeaderRow row = new HeaderRow(warning.getDateText(p), StringUtils.joinWithSeparator("\r\n\r\n", new String[] { warning.getSecondaryText(context), warning.getTertiaryText(context) }));
        add(row);
        return this;
    }
    
    public final RowBuilder addIntRow(int resId) {
      add(new IntRow(resId));
      return this;
    }

    public final RowBuilder addSection(StatusSection section) {
      // A section is stored as an IntRow holding its id.
      addIntRow(section.getId());
      return this;
    }
    
    public final RowBuilder addStatusRow(int resId, DeviceData deviceData) {
      add(new IntTripleRow(resId,deviceData.getStatusLevel(),deviceData.getStatusCount()));
      return this;
    }

    public static final String formatValue(ContextHelper parent, double value, int resIdPrefix, int resIdUnit, int decimalPlaces, boolean addHyphen)
    {
      // Positive values become "prefix value unit" with the given decimal places, and zero does so
      // only when addHyphen is set; negative values, NaN and zero without addHyphen fall to the
      // hyphen symbol.
      String valueAsString = value > 0 || addHyphen && value == 0 ? StringUtils.joinWithSeparator(" ", new String[] { parent.getString(resIdPrefix), StringUtils.formatDouble(value, decimalPlaces), parent.getString(resIdUnit) }) : parent.getString(StringIds.cs_symbol_hypen);

      return valueAsString;
    }

    public final RowBuilder addHardness(ContextHelper p, HardnessLevel hardnessLevel)
    {
      if (hardnessLevel == null)
      {
        // A missing hardness level gives a water hardness row showing the hyphen symbol.
        addTextOrHyphen(p, StringIds.device_safetech_status_waterhardness, null, true);
      }
      else
      {
        // Adding it here requires CategoryItem to implement Row.
        add(new CategoryItem(hardnessLevel));
      }

      return this;
    }
  }
  // @formatter:on
}
