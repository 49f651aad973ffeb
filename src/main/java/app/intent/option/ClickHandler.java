package app.intent.option;

/**
 * Callback for a click on an item, handed the item and a text that belongs to it.
 */
public interface ClickHandler<A, B> {

    void handle(A item, B text);

}
