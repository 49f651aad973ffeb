/*
 * Collects the v value of each item child into this list, in the order the items are read.
 */
package app.locale;

import app.util2.ResourceReader;
import app.util2.ResourceReader.ResourceAction;
import app.util2.ResourceReader.ResourceMember;

import java.util.ArrayList;

public class StringList extends ArrayList<String> implements ResourceAction
{

    @Override
    public final boolean parse(ResourceReader resource, int level)
    {
        if (resource.isChildAt(level) && resource.isTag("item"))
        {
            // Adds an empty placeholder first because the item handler overwrites the last
            // element. An item with no v stays "".
            add("");

            resource.readInto(this, getItemHandler());

            return true;
        }

        return false;
    }

    private static ResourceMember<ArrayList<String>> handler = null;

    /**
     * Creates the handler once and shares it across all lists. It writes into whichever list it is
     * given as selfPtr, at that list's last index.
     */
    private static final ResourceMember<ArrayList<String>> getItemHandler()
    {
        if (handler == null)
            handler = new ResourceMember<ArrayList<String>>()
            {
                @Override
                public final boolean readItem(ResourceReader resource, int level, ArrayList<String> selfPtr)
                {
                    if (resource.isAt(level) && resource.isTag("v"))
                    {
                        selfPtr.set(selfPtr.size() - 1, resource.value().toString());

                        return true;
                    }

                    return false;
                }
            };

        return handler;
    }

}
