/*
 * Decides how scanned text is handled. Contents count as recognized only when the registry is
 * enabled and the text contains one of its detection URL parts. Recognized contents go to onQuery
 * when a "q" parameter is present, otherwise to onAction when an "a" parameter is present.
 * Everything else reaches handleUnknown, and subclasses supply the three hooks.
 */
package app.invite;

import android.content.Context;
import android.content.Intent;

import app.briterex.registry.BriteRexRegistry;
import app.qrcode.history.ResultActionLauncher;
import app.util.StringUtils;
import app.mime.UrlCodec;

import de.zentedor.tools.zxing.ui.DecodeListener;

public abstract class InviteHandler implements ResultActionLauncher, DecodeListener {
    protected InviteHandler() {
    }

    @Override
    public final void onScanResult(Intent intent) {

    }

    @Override
    public final boolean searchBook(Context ctxt, String contents) {
        // A null context skips recognition entirely and goes to handleUnknown.
        if ((ctxt != null) && isRecognized(ctxt, contents)) {
            final String query = UrlCodec.getParam(contents, "q");

            // "q" wins: contents carrying both q and a parameters call onQuery only.
            if (StringUtils.isNotEmpty(query)) {
                onQuery(ctxt, query, contents);
                return true;
            } else {
                final String act = UrlCodec.getParam(contents, "a");

                if (StringUtils.isNotEmpty(act)) {
                    onAction(ctxt, act, contents);
                    return true;
                }
            }

            // Recognized contents with neither a non-empty q nor a non-empty a parameter also fall
            // through to handleUnknown.
            return handleUnknown(ctxt, contents);
        } else {
            return handleUnknown(ctxt, contents);
        }
    }

    private final boolean isRecognized(Context ctxt, String contents) {
        if (StringUtils.isEmpty(contents)) {
            return false;
        } else {
            // getInstance returns null when the registry is disabled, which makes every input
            // unrecognized.
            final BriteRexRegistry qr = BriteRexRegistry.getInstance(ctxt);

            return (qr != null) && qr.isBriteRexUrl(contents);
        }
    }

    protected abstract void onAction(Context ctxt, String action, String contents);
    protected abstract void onQuery(Context ctxt, String query, String contents);
    protected abstract boolean handleUnknown(Context ctxt, String contents);

}
