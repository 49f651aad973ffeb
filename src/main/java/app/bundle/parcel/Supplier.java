/*
 * Generic contract for producing a value of the given type on demand.
 */
package app.bundle.parcel;

public interface Supplier<Type>
{
	Type get();
}
