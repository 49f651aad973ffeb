/*
 * Request body that appends itself as text to a StringBuilder and can be parcelled.
 */
package app.net.http.codec.body.content;

import android.content.Context;

import app.bundle.parcel.Parcelled;

import java.io.IOException;

public interface ContentBody extends Parcelled {

	void writeTo(Context context, StringBuilder stringBuilder) throws IOException ;
}
