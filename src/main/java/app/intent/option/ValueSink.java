/*
 * Declares a callback that takes one value of the generic element type.
 */
package app.intent.option;

public interface ValueSink<E> {

    void accept(E value);

}
