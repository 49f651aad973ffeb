/*
 * Implements Cursor navigation, a closed flag and extras for in-memory cursors. Subclasses supply
 * getCount, getPosition, getColumnNames, the value getters and onMove. Every move method ends in
 * moveToPosition, which checks the target and calls onMove only for a real change of row. Observer
 * registration, notification URIs and deactivate are accepted and ignored, so this cursor never
 * notifies anyone.
 */
package d.a.d.m.cursor;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import app.util.ArrayUtils;
import app.util.StringUtils;

public abstract class CursorBase implements Cursor
{
	/**
	 * Only close and requery change this flag, and neither of them releases anything.
	 */
	private boolean closed = false;
	private Bundle extras = null;

	protected abstract void onMove(int newRowPosition);

	@Override
	public final void close()
	{
		closed = true;
	}

	@Override
	public final void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer)
	{
		// The existing buffer.data is reused when it is long enough, and an exact-size array is
		// allocated only when it is not. For example, "abc" copied into a 2-char buffer gets a new
		// char[3] and sizeCopied 3. An empty string copies nothing but still sets sizeCopied to 0.
		char[] chars = getString(columnIndex).toCharArray();
		final int size = chars.length;
		if (buffer.data.length < size) buffer.data = new char[size];
		if (size > 0) System.arraycopy(chars, 0, buffer.data, 0, size);
		buffer.sizeCopied = size;
	}

	@Override
	public final void deactivate()
	{
	}

	@Override
	public final int getColumnCount()
	{
		return ArrayUtils.length(getColumnNames());
	}

	@Override
	public final int getColumnIndex(String columnName)
	{
		return StringUtils.indexOfArrayNormalized(getColumnNames(), columnName, false);
	}

	@Override
	public final int getColumnIndexOrThrow(String columnName)
	{
		return getColumnIndex(columnName);
	}

	@Override
	public final String getColumnName(int columnIndex)
	{
		return ArrayUtils.elementAt(getColumnNames(), columnIndex);
	}

	@Override
	public final Bundle getExtras()
	{
		// Returns Bundle.EMPTY while no extras are set, so callers never get null; calling
		// setExtras(null) goes back to that state.
		final Bundle extras = this.extras;
		return extras != null ? extras : Bundle.EMPTY;
	}

	@Override
	public final Uri getNotificationUri()
	{
		return null;
	}

	@Override
	public final boolean getWantsAllOnMoveCalls()
	{
		return false;
	}

	@Override
	public final boolean isAfterLast()
	{
		// Position count is the after-last slot that moveToPosition allows, which is why the test
		// is >= count.
		return getPosition() >= getCount();
	}

	@Override
	public final boolean isBeforeFirst()
	{
		return getPosition() < 0;
	}

	@Override
	public final boolean isClosed()
	{
		return closed;
	}

	@Override
	public final boolean isFirst()
	{
		return getPosition() == 0;
	}

	@Override
	public final boolean isLast()
	{
		return getPosition() == getCount() - 1;
	}

	@Override
	public final boolean move(int offset)
	{
		if (offset == 0) return true;
		int pos = getPosition();
		// clamp to Integer.MAX_VALUE instead of overflowing
		if ((offset > 0) && ((Integer.MAX_VALUE - offset) < pos)) pos = Integer.MAX_VALUE;
		else pos = pos + offset;
		// The cursor is parked before the first row and false is reported.
		if (pos < -1) return moveToPosition(-1) && false;
		final int count = getCount();
		// For example, with count 5 at position 3, move(4) gives 7, lands on 5 (after last) and
		// returns false.
		if (pos > count) return moveToPosition(count) && false;
		return moveToPosition(pos);
	}

	@Override
	public final boolean moveToFirst()
	{
		// The guard matters on an empty cursor: there 0 equals count, which moveToPosition would
		// accept as after-last and pass to onMove.
		return (getCount() > 0) && moveToPosition(0);
	}

	@Override
	public final boolean moveToLast()
	{
		final int count = getCount();
		return (count > 0) && moveToPosition(count - 1);
	}

	@Override
	public final boolean moveToNext()
	{
		return moveToPosition(getPosition() + 1);
	}

	@Override
	public final boolean moveToPosition(int position)
	{
		// Moving to the current position does not call onMove. Both -1 (before first) and count
		// (after last) are valid targets; the cursor moves there but false is reported.
		if (position == getPosition()) return (position >= 0) && (position < getCount());
		// Targets outside -1..count are refused and the cursor does not move.
		if ((position < -1) || (position > getCount())) return false;
		// onMove is the only hook this class uses to change rows. Afterwards getPosition must
		// report the new row, because the next check and isAfterLast, move and the other methods
		// rely on it.
		onMove(position);
		return (position >= 0) && (position < getCount());
	}

	@Override
	public final boolean moveToPrevious()
	{
		return moveToPosition(getPosition() - 1);
	}

	@Override
	public final void registerContentObserver(ContentObserver observer)
	{
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver observer)
	{
	}

	@Override
	public final boolean requery()
	{
		// Only reopens the cursor; the rows stay unchanged and the result is always true.
		closed = false;
		return true;
	}

	@Override
	public final Bundle respond(Bundle extras)
	{
		// Returns the caller's bundle unchanged.
		return extras;
	}

	@Override
	public final void setExtras(Bundle extras)
	{
		this.extras = extras;
	}

	@Override
	public final void setNotificationUri(ContentResolver cr, Uri uri)
	{
	}

	@Override
	public final void unregisterContentObserver(ContentObserver observer)
	{
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer)
	{
	}
}
