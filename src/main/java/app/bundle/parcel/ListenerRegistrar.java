/*
 * Declares the generic contract for accepting one listener of the given type.
 */
package app.bundle.parcel;

public interface ListenerRegistrar<Listener>
{
	void register(Listener listener);
}
