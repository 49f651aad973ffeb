/*
 * Declares the contract for objects that report an integer id.
 */
package app.bundle.parcel;

public interface Coded
{
	int getId();
}
