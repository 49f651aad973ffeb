/*
 * Holds one mutable Number that can also serve as a boolean flag, which is stored as 1 or 0; the
 * no-argument constructor starts at 0.
 */
package app.intent.option;

public class NumericValue {

    private Number value;

    public NumericValue() {
        this.value = 0;
    }

    public NumericValue(Number value) {
        setValue(value);
    }

    public NumericValue(boolean value) {
        setFlag(value);
    }

    public final void setValue(Number value) {
        this.value = value;
    }

    public final void setFlag(boolean flag) {
        setValue(flag ? 1 : 0);
    }

    /**
     * Only the low byte is tested, so a stored 256 narrows to 0 and reads as false.
     */
    public final boolean isFlag() {
        return this.value.byteValue() != 0;
    }

    public final int getIntValue() {
        return this.value.intValue();
    }

}
