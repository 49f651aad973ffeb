package app.intent.option;

/**
 * Callback handed two values, for example a clicked item and a text that belongs to it.
 */
public interface ClickHandler<A, B> {

    void onAction(A first, B second);

}
