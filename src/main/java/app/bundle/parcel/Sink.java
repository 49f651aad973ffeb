/*
 * Generic consumer contract that takes one value of type E and returns nothing.
 */
package app.bundle.parcel;

public interface Sink<E>
{
	void accept(E operand);
}
