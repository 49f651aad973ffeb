/*
 * Sends a device identity's fixed command list through the reloading loader and reports whether
 * the device answered with any JSON value. The nested reader only records that a scalar, array or
 * object showed up at the depth it is asked about. `parseItems` hands the stored commands to the
 * loader. `isValid` and `get` both reject a result whose reader never saw a value, so callers get
 * null instead of an empty response. `CommandBundle` builds instances only when its list is
 * non-empty.
 */
package app.parse.item;

import app.mime.ParsedStreamTask;
import app.util2.ContextHelper;
import app.util2.JsonReader;
import app.util2.Tracer;
import java.util.List;

/** 
 * Sends a list of commands to the device.
 */
public final class CommandRequest
    extends ReloadingLoader<CommandRequest.ResponseReader, CommandRequest.ResponseReader>
{
    /** The commands to send. */
    private final List<String> commands;

    // CONSTRUCTOR
    CommandRequest (
        final ContextHelper contextHelper,
        final DeviceIdentity deviceIdentity,
        final List<String> commands)
    {
        // One `ResponseReader` is created here and given to the base, so the same reader object is
        // what `convert` and `get` later hand back.
        super(
            contextHelper,
            deviceIdentity,
            new ResponseReader(),
            3,
            0L,
            0L,
            false
        );
        this.commands = commands;
    }

    public static final boolean isDataSent (final Object item)
    {
        // Any non-null item counts as sent; nothing else about the item is examined.
        final boolean sent = (item != null);
        if (Tracer.debugEnabled)
        {
            final String message = "sent finish data to wifi: ";
            if (sent) Tracer.assertEqual(ResponseReader.class, message + sent);
            else Tracer.assertEqual(ResponseReader.class, message + sent);
        }
        return sent;   
    }

    /**
     * Returns null both when the base has no result and when the reader saw no value, so callers
     * need only one null check.
     */
    @Override
    public final ResponseReader get()
    {
        // GET RESULT
        final ResponseReader result = super.get();

        // CHECK RESULT
        return ((result == null) || !result.hasValue()) ? null : result;
    }

    /**
     * The argument is ignored; the same command list given to the constructor is returned on every
     * call.
     */
    @Override
    protected final List<String> parseItems (final ResponseReader authentication)
    {
        // RETURN FINAL SET OF COMMANDS
        return this.commands;
    }

    /**
     * Set after the base call, so this timeout is applied last.
     */
    @Override
    final void attachTask(final ParsedStreamTask task)
    {
        // CALL BASE
        super.attachTask(task);

        // SET TIMEOUT
        task.setTimeout(5000);
    }

    @Override
    final ResponseReader convert(
        final ResponseReader reader)
    {
        return reader;
    }

    /**
     * Adds the reader's value flag to the base check, so a response that parsed without any value
     * is not accepted.
     */
    @Override
    final boolean isValid(final ResponseReader response)
    { return super.isValid(response) && response.hasValue(); }

    public static final class ResponseReader
        implements JsonReader.Clearable
    {
        /** Set once any value has been read. */
        private boolean valueRead = false;

        private ResponseReader()
        { }

        final boolean hasValue()
        { return this.valueRead; }

        /**
         * Returns true for any value at this depth, whatever its name or content, so every value
         * counts as a match.
         */
        @Override
        public final boolean handle(
            final JsonReader reader, final int depth)
        {
            // CHECK FOR SIMPLE VALUE
            if (reader.isAtIndex(depth))
            {
                // SET FLAG
                this.valueRead = true;

                // CHECK STATE
                if (Tracer.debugEnabled)
                {
                    // LOG DATA
                    Tracer.assertEqual(this, "read \""
                        + reader.getToken() + "\" - value: \""
                        + reader.getResult().toString() + "\"");
                }

                // INDICATE MATCH
                return true;
            }
            // CHECK FOR LIST VALUE
            else if (reader.isArrayAt(depth) 
                || reader.isObjectAt(depth))
            {
                // CHECK STATE
                if (Tracer.debugEnabled)
                    Tracer.assertEqual(this,
                        "read \"" + reader.getToken() + "\" - value: [[array or object]]");

                this.valueRead = true;

                // INDICATE MATCH
                return true;
            }
            // NO MATCH
            else return false;
        }

        /**
         * Resets the flag so a later parse starts from "no value read".
         */
        @Override
        public final void clear()
        { this.valueRead = false; }
    }
}
