/*
 * Wraps one mutable float so that code holding the same reference can read and replace the value.
 */
package app.intent.option;

public final class FloatHolder {

    private float value;

    public FloatHolder(float value) {
        this.value = value;
    }

    public final float getValue() {
        return value;
    }

    public final void setValue(float value) {
        this.value = value;
    }

}
