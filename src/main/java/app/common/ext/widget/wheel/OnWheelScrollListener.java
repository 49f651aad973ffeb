package app.common.ext.widget.wheel;

/**
 * Told when the user starts dragging the wheel and when it has come to rest on an item.
 */
public interface OnWheelScrollListener
{
    void onScrollingStarted(ArrayItem wheel);

    void onScrollingFinished(ArrayItem wheel);
}
