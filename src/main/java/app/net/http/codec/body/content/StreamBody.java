/*
 * Request body that writes itself to an output stream, reports its MIME content type and can be
 * parcelled.
 */
package app.net.http.codec.body.content;

import android.content.Context;

import app.bundle.parcel.Parcelled;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamBody extends Parcelled {
	void writeTo(Context context, OutputStream outputStream) throws IOException;
	String getContentType(Context context);
}
