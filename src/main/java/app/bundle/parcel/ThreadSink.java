/*
 * Narrows the generic Sink to Thread values and adds no members.
 */
package app.bundle.parcel;

public interface ThreadSink extends Sink<Thread>
{
}
