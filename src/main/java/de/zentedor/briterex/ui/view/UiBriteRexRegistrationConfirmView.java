package de.zentedor.briterex.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.resources.strings.StringIds;
import app.util.StringUtils;

import de.zentedor.tools.ui.FormDialog;

/**
 * The notice after a craftsman registration: on success the confirmation with the new login name
 * and password, otherwise the failure text. It may be called from a worker thread.
 */
public final class UiBriteRexRegistrationConfirmView
{
    private UiBriteRexRegistrationConfirmView()
    {
    }

    public static final void show(final Context context, final boolean passed, final String login, final String password)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                final FormDialog dialog = new FormDialog();
                if (passed)
                {
                    dialog.setTitleText(StringIds.registrierungHandwerkerSucceedTitle);
                    dialog.setMessage(StringUtils.joinWithSeparator("\r\n", new String[] {
                            StringUtils.resourceText(context, StringIds.registrierungHandwerkerSucceedText), login, password }));
                }
                else
                {
                    dialog.setTitleText(StringIds.error);
                    dialog.setMessageRes(StringIds.registerFailed);
                }
                dialog.setOkButton();
                dialog.showFullscreen(context, null);
            }
        });
    }
}
