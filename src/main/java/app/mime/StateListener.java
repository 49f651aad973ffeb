/*
 * Single callback announcing a state change of a source, with an animation flag.
 */
package app.mime;

public interface StateListener {
    void onStateChanged(Object source, boolean startAnimation);
}
