/*
 * Extends ObjectDetails with what an editing screen needs: typed accessors, display strings for
 * the stored values, and WheelColumn picker specs seeded with the current values. Box dimensions
 * travel as picker indices. createDimensionSpec turns metres into an index, and setBoxLength,
 * setBoxWidth and setBoxHeight turn a chosen index back into metres through toScaledSize. Counts
 * and heights need no conversion, because their specs take the stored integer as the selection
 * directly. parse and writeTo are inherited unchanged, so whatever is set here is what gets saved.
 */
package app.sizing;

import android.content.Context;

import app.util.StringUtils;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.FloatRangeScale;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.base.BaseRange;
import app.device.status.WaterUnit;
import app.model.building.details.PipeMaterial;
import app.resources.strings.StringIds;
import app.core.product.main.survey.form.model.ObjectDetails;
import app.water.softening.model.BuildingType;

public final class ObjectDimensions extends ObjectDetails {

    // object size unit: m
    private static final WheelColumn createDimensionSpec(final float value, final int maxIndex) {
        // -1 marks "no value selected"
        final int valueIndex = (value == 0F) ?
            -1 : Math.round((value - 1F) * 10F);
        // Inverse of toScaledSize: 2.5 m gives round((2.5 - 1) * 10) = 15, and toScaledSize(15) =
        // 15 / 10 + 1 = 2.5. Rounding absorbs float error such as 2.4999998.
        final WheelColumn valueSpec = new WheelColumn();
        // The range is built from 1 and 0.1, the same origin and step that toScaledSize uses, and
        // carries the metre unit as its suffix.
        final BaseRange range = FloatRangeScale.of(1F, 0.1F, maxIndex, 1, true);
        range.getSuffix().replaceWithInt(StringIds.cs_unit_m);
        valueSpec.addItem(range);
        valueSpec.setValue(valueIndex);
        return valueSpec;
    }
    private static final WheelColumn createCountSpec(final int value, final int maxIndex) {
        final WheelColumn countSpec = new WheelColumn();
        // The stored count goes to setValue unchanged, unlike createDimensionSpec, which converts
        // metres to an index.
        countSpec.addItem(IntRangeScale.newRange(0, 1, maxIndex + 1, true));
        countSpec.setValue(value);
        return countSpec;
    }
    private static final WheelColumn createUnitSpec(final int value, final int maxIndex) {
        final WheelColumn unitSpec = new WheelColumn();
        // Same range as createCountSpec, but labelled with the whDh unit text and with
        // disableSpace applied. formatDoorHeight and formatWallHeight append the same unit's text.
        final BaseRange range = IntRangeScale.newRange(0, 1, maxIndex + 1, true);
        range.getSuffix().replaceWithInt(WaterUnit.whDh.getDisplayResId());
        range.disableSpace();
        unitSpec.addItem(range);
        unitSpec.setValue(value);
        return unitSpec;
    }
    private static final float toScaledSize(final int index) {
        // Maps a picker index to metres in 0.1 m steps from 1 m: index 0 gives 1.0, and index 15
        // gives 2.5.
        return (index / 10F) + 1F;
    }
// ======================================================================
    public ObjectDimensions() {
    }
// ------------------------
// simple getters & setters
// - getObjectType
// - getPointMethod
// - setPointMethod
// - getSpacing
// - setSpacing
// - getWallCoverage
// - setWallCoverage
// - setObjectType
// - setBasement
// - setWallHeight
// - setBoxHeight
// - setDoorHeight
// - setHoleBays
// - setHoleRows
// - setHoleAmount
// - setBoxLength
// - isBasement
// - setBoxWidth
// - setUsableArea
// ------------------------

    public final BuildingType getObjectType() {
        return objectType;
    }
    public final void setObjectType(final BuildingType value) {
        this.objectType = value;
    }
    public final boolean isBasement() {
        return basement;
    }
    public final void setBasement(final boolean value) {
        this.basement = value;
    }
    public final void setUsableArea(final int value) {
        this.usableArea = value;
    }
    public final void setWallHeight(final int value) {
        this.wallHeight = value;
    }
    public final PipeMaterial getPointMethod() {
        return pointMethod;
    }

//  -- Integer representation >> value length = value / 10 + 1
    public final void setBoxLength(final int value) {
        // Index 0 stores 1.0 m, not 0, while formatSize and createDimensionSpec treat exactly 0 as
        // unset.
        this.boxLength = toScaledSize(value);
    }
    public final void setBoxWidth(final int value) {
        this.boxWidth = toScaledSize(value);
    }
    public final void setBoxHeight(final int value) {
        this.boxHeight = toScaledSize(value);
    }
    public final void setPointMethod(final PipeMaterial value) {
        this.pointMethod = value;
    }
    public final double getSpacing() {
        return spacing;
    }
    /**
     * Clamps negatives to zero and returns the stored value: setSpacing(-3) stores and returns
     * 0.0, and setSpacing(1.5) returns 1.5.
     */
    public final double setSpacing(final double value) {
        spacing = Math.max(value, 0);
        return spacing;
    }
    public final double getWallCoverage() {
        return wallCoverage;
    }
    public final double setWallCoverage(final double value) {
        wallCoverage = Math.max(value, 0);
        return wallCoverage;
    }
    public final void setDoorHeight(final int value) {
        this.doorHeight = value;
    }
    public final void setHoleRows(final int value) {
        this.holeRows = value;
    }
    public final void setHoleBays(final int value) {
        this.holeBays = value;
    }
    public final void setHoleAmount(final int value) {
        this.holeAmount = value;
    }

    public final String formatDoorHeight(final Context context) {
        // Shows a number even for 0, unlike the count formatters, which return an empty string for
        // 0.
        return StringUtils.formatInt(doorHeight) + ' ' + WaterUnit.whDh.getText(context);
    }
    public final String formatSize(final Context context) {
        final String result;
        // Empty only when all three dimensions are exactly 0. If any is set, all three appear in
        // length x width x height order followed by the metre unit text, so an unset dimension
        // shows as 0.
        if ((boxLength == 0F) && (boxWidth == 0F) && (boxHeight == 0F)) {
            result = "";
        } else {
            result = StringUtils.formatFloatGrouped(boxLength, 1, true) + " x " +
                     StringUtils.formatFloatGrouped(boxWidth, 1, true) + " x " +
                     StringUtils.formatFloatGrouped(boxHeight, 1, true) + ' ' +
                     StringUtils.resourceText(context, StringIds.cs_unit_m);
        }
        return result;
    }
    public final String formatHoleRows() {
        // Zero means unset here and yields an empty string.
        return (holeRows == 0) ? "" : StringUtils.formatInt(holeRows);
    }
    public final String formatHoleBays() {
        return (holeBays == 0) ? "" : StringUtils.formatInt(holeBays);
    }
    public final String formatHoleAmount() {
        return (holeAmount == 0) ? "" : StringUtils.formatInt(holeAmount);
    }
    public final String formatUsableArea() {
        return (usableArea == 0) ? "" : StringUtils.formatInt(usableArea);
    }
    public final String formatWallHeight(final Context context) {
        return StringUtils.formatInt(wallHeight) + ' ' + WaterUnit.whDh.getText(context);
    }

// property spec builders
// - createDoorSpec
// - createHeightSpec
// - createHoleBaysSpec
// - createHoleRowsSpec
// - createHoleAmountSpec
// - createLengthSpec
// - createUsableAreaSpec
// - createWallHeightSpec
// - createWidthSpec

    public final WheelColumn createHeightSpec() {
        // Height uses a smaller maxIndex (90) than width and length (491).
        return createDimensionSpec(boxHeight, 90);
    }
    public final WheelColumn createWidthSpec() {
        return createDimensionSpec(boxWidth, 491);
    }
    public final WheelColumn createLengthSpec() {
        return createDimensionSpec(boxLength, 491);
    }

    public final WheelColumn createDoorSpec() {
        // Door height uses a maxIndex of 50 and wall height 100; both show the whDh unit.
        return createUnitSpec(doorHeight, 50);
    }
    public final WheelColumn createWallHeightSpec() {
        return createUnitSpec(wallHeight, 100);
    }
    public final WheelColumn createUsableAreaSpec() {
        return createCountSpec(usableArea, 100);
    }
    public final WheelColumn createHoleAmountSpec() {
        return createCountSpec(holeAmount, 100);
    }
    public final WheelColumn createHoleRowsSpec() {
        return createCountSpec(holeRows, 100);
    }
    public final WheelColumn createHoleBaysSpec() {
        return createCountSpec(holeBays, 100);
    }
}
