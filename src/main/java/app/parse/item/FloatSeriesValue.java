/*
 * Chart bar entry whose stacked values and timestamp are filled from a pull-XML reader. parse
 * reads a comma-separated "v" element into the float array and a "dt" element into timestamp.
 * setVals caches a flag telling whether any value differs from zero. ensureDefault gives an entry
 * with no values a single zero, so subclasses can call isNonZero without a separate empty check.
 */
package app.parse.item;

import java.util.ArrayList;
import java.util.Date;

import app.login.xml.DeviceInfo;
import app.util.ArrayUtils;
import app.util.DateTimeUtils;
import app.util2.XmlPullReader;

public abstract class FloatSeriesValue extends com.github.mikephil.charting.data.BarEntry implements XmlPullReader.PullHandler {

    private boolean nonZero = false;
    protected Date timestamp = null;

    protected FloatSeriesValue(int defaultValue) {
        super(defaultValue, 0);
    }

    /**
     * Null or empty arrays count as all-zero. For example, {0, 0} gives false and {0, 2.5f} gives
     * true.
     */
    private static final boolean containsNonZero(float[] array) {
        if (array == null || array.length == 0) return false;

        for (float f : array) {
            if (f != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void ensureDefault() {
        float[] arrayOfFlat = getYVals();
        if (arrayOfFlat == null || arrayOfFlat.length == 0) setVals(new float[]{0});
    }

    @Override
    public final void setVals(float[] flats) {
        // The flag is computed before the values go to the chart entry, so isNonZero matches every
        // array set through this method.
        this.nonZero = containsNonZero(flats);
        super.setVals(flats);
    }

    @Override
    public final boolean parse(XmlPullReader valueReader, int i) {
        boolean realHas = valueReader.isAt(i);
        if (realHas) {
            if (valueReader.isTag("v")) {
                String valueString = valueReader.value().toString();
                // An empty "v" element leaves the previous values untouched. A value of "1.5,0,2"
                // becomes {1.5, 0, 2} with the flag set.
                if (!valueString.isEmpty()) {
                    ArrayList<Float> floats = new ArrayList<>();
                    ArrayUtils.parseFloats(",", valueString, floats);
                    int flatsCount = floats.size();

                    float[] flats = new float[flatsCount];
                    for (int j = 0; j < flatsCount; j++) {
                        flats[j] = floats.get(j);
                    }

                    setVals(flats);
                }
            } else if (valueReader.isTag("dt")) {
                this.timestamp = DateTimeUtils.parseWith(DeviceInfo.newDateFormat(), valueReader.value().toString());
                return realHas;
            } else {
                // Any other tag at this level is reported as not handled.
                return false;
            }
        }

        return realHas;
    }

    protected final boolean isNonZero() {
        return nonZero;
    }
}
