package app.common.ext.widget.wheel;

/**
 * Told each time the wheel's current item changes, also during a scroll.
 */
public interface OnWheelChangedListener
{
    void onChanged(ArrayItem wheel, int oldValue, int newValue);
}
