/*
 * Validation helpers that throw this unchecked exception with a short message when a value is
 * zero, null or empty, or when a required permission is missing.
 */
package de.zentedor.tools.ui.gravity;

import android.content.Context;

import app.util2.Permissions;

public final class CheckException extends RuntimeException
{
    /**
     * Private, so instances come only from the static check methods below.
     */
    private CheckException(String message)
    {
        super(message);
    }

    public static final void checkNotZero(int value)
    {
        if (value == 0)
            throw new CheckException("value is zero!");
    }

    public static final void checkAccess(Context context, Permissions.Permission permission)
    {
        // A null permission passes instead of being rejected; the message names the missing
        // permission by its label.
        if ((permission != null) && !Permissions.hasPermission(context, permission, false))
            throw new CheckException("Access denied: "+ permission.getLabel(context));
    }

    public static final void checkAccessAll(Context context, Permissions.Permission[] permissions)
    {
        // A null array passes; entries are checked in order, so the first missing permission
        // throws and the ones after it are not checked.
        if (permissions != null)
            for (Permissions.Permission permission : permissions)
                checkAccess(context, permission);
    }

    public static final void checkNotNull(Object obj)
    {
        if (obj == null)
            throw new CheckException("object is undefined!");
    }

    public static final void checkNotEmpty(String value)
    {
        // Null and empty strings get different messages, so the message shows which case failed.
        if (value == null)
            throw new CheckException("object is undefined!");
        else
            if (value.isEmpty())
            throw new CheckException("string is empty!");
    }

}
