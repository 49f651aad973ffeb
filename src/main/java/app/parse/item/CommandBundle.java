package app.parse.item;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import app.bundle.parcel.Parcelled;
import app.util.ListUtils;
import app.util2.ContextHelper;
import app.util2.ParcelUtils;
import app.util2.Tracer;
import java.util.ArrayList;

/** 
 * Parcelable class, which encapsulates a <code>CommandRequest</code>.
 */
public final class CommandBundle
    implements Parcelled
{
    // PUBLIC STATIC FIELDS
    public static final Parcelable.Creator<CommandBundle> CREATOR =
        new Parcelled.Creator<CommandBundle>()
    {
        // Delegates to the private constructor, which reads in the order writeToParcel writes.
        @Override
        public final CommandBundle createFromParcel(final Parcel source)
        { return new CommandBundle(source); }

        @Override
        public final CommandBundle[] newArray(final int size)
        { return new CommandBundle[size]; }
    };

    /** The assigned device identity, containing prefix and wifi config. */
    private final DeviceIdentity identity;

    /** The list of commands to be sent to the device. */
    private final ArrayList<String> commandList;

    /** Called during de-serialization, to re-create the resource. */
    private CommandBundle(final Parcel source)
    {
        // READ PROPERTIES
        this.identity = DeviceIdentity.readIdentity(source);
        // The list is read after the identity, matching the order in writeToParcel.
        this.commandList = ParcelUtils.readStringArrayListOrEmpty(source);
    }

    /**
     * The list is stored as given. createRequest later passes this same reference on to
     * CommandRequest.
     */
    public CommandBundle(
        final DeviceIdentity identity, final ArrayList<String> commandList)
    {
        this.identity = identity;
        this.commandList = commandList;
    }

    /** Creates a request sending the commands, or <code>null</code> if there are none. */
    @SuppressLint("MissingPermission")
    public final CommandRequest createRequest(
        final ContextHelper contextHelper)
    {
        // CHECK STATE
        if (Tracer.debugEnabled)
            Tracer.assertEqual(this,
                "send commands for prefix: " + this.identity.getPrefix());

        // CHECK COMMAND LIST
        if (ListUtils.isNullOrEmpty(this.commandList))
            return null;

        // CREATE REQUEST
        return new CommandRequest(contextHelper,
            this.identity, this.commandList);
    }

    /** Creates a status loader for the assigned device. */
    @SuppressLint("MissingPermission")
    public final WfsStatusLoader createReader(
        final ContextHelper contextHelper)
    {
        // Each call builds a new loader for the stored identity.
        return new WfsStatusLoader
            (contextHelper, this.identity);
    }

    @Override
    public final int describeContents()
    {
        // No special parcel contents.
        return 0;
    }

    /**
     * The order must stay identity then command list, matching the private constructor.
     */
    @Override
    public final void writeToParcel(final Parcel dest, final int flags)
    {
        // WRITE PROPERTIES
        DeviceIdentity.writeIdentity(dest, this.identity);
        ParcelUtils.writeStringList(dest, this.commandList);
    }
}
