/*
 * Callback contract that is notified with the Thread an event concerns.
 */
package app.bundle.parcel;

public interface ThreadListener
{
	void onThreadEvent(Thread thread);
}
