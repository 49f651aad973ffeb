/*
 * Contract for building a display string from a Context alone, with no value to format.
 */
package d.a.d.k.a0.format;

import android.content.Context;

public
interface ContextFormatter
{
    String format(Context aContext);
}
