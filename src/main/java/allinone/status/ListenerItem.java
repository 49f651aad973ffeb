/*
 * Keeps the last ValueSink subscribed and on each accept hands it this object rather than the
 * received entry, doing nothing before any subscribe; getLevel reads the inherited
 * learningWriter's value.
 */
package allinone.status;

import androidx.annotation.NonNull;

import app.parse.item.LearningPhaseBase;
import app.devicestate.ValueSink;

public abstract class ListenerItem extends LearningPhaseBase
{
    private ValueSink listener = null;

    protected final int getLevel()
    {
        return learningWriter.getValue();
    }

    @Override
    public final void subscribe(@NonNull ValueSink listener)
    {
        this.listener = listener;
    }

    @Override
    public final void accept(Object entry)
    {
        if (listener != null)
        {
            listener.accept(this);
        }
    }

}
