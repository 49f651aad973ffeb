/*
 * Sends a DOM Document, fetched from a DocumentSource at write time, as a text/xml request body,
 * with optional indenting. The source survives parcelling only if it is itself Parcelable.
 */
package app.net.http.codec.body.content;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.util2.AppInfoUtil;
import app.util2.ParcelUtils;
import app.util2.Tracer;
import app.util2.XmlHelper;

import java.io.OutputStream;

import org.w3c.dom.Document;

public final class XmlStreamBody implements StreamBody {
	
	public interface DocumentSource {
		Document getDocument(Context context);
	}
	
	public static final Parcelable.Creator<XmlStreamBody> CREATOR = new Parcelled.Creator<XmlStreamBody>(){
		@Override
		public final XmlStreamBody createFromParcel(Parcel source){
			return new XmlStreamBody(source);
		}

		@Override
		public final XmlStreamBody[] newArray(int size){
			return new XmlStreamBody[size];
		}
		
	};
	
	private final boolean indent;
	private final DocumentSource source;
	
	/**
	 * Reads in the order writeToParcel writes: the indent flag, then the source; anything that is
	 * not a DocumentSource becomes null.
	 */
	private XmlStreamBody(Parcel source){
		indent = ParcelUtils.readBoolean(source);
		final Parcelable object = ParcelUtils.readParcelableObject(source);
		final DocumentSource source1;
		if(object != null && (object instanceof DocumentSource)){
			source1 = (DocumentSource)object;
		}else{
			source1 = null;
		}
		this.source = source1;
	}
	
	public XmlStreamBody(final DocumentSource source, boolean indent){
		this.source = source;
		this.indent = indent;
	}

	@Override
	public final void writeTo(Context context, OutputStream outStream){
		final DocumentSource source;
		// A null source or a null document writes nothing and leaves the body empty.
		if((source = this.source) != null){
			final Document doc = source.getDocument(context);
			if(Tracer.debugEnabled){
				// In debug builds the document is rendered to a string for tracing before the null
				// check, so this step also sees null documents.
				Tracer.assertEqual(this, XmlHelper.toXmlString(doc, false, indent));
			}
			if(doc != null){
				XmlHelper.writeNode(doc, outStream, false, indent);
			}
		}
	}
	
	@Override
	public final String getContentType(Context context){
		return ContentType.TEXT_XML.toString();
	}

	@Override
	public final int describeContents(){
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags){
		ParcelUtils.writeBoolean(dest, indent);
		final DocumentSource source = this.source;
		// A source that is not Parcelable is written as null, so the copy read back has no source
		// and writes an empty body.
		Parcelable object = null;
		if(source != null){
			if(source instanceof Parcelable){
				object = (Parcelable) source;
			}else if(Tracer.debugEnabled){
				Tracer.assertEqual(this, "Could not find parcelable interface: "+AppInfoUtil.getObjectClassName(source));
			}
		}
		ParcelUtils.writeNullableParcelable(dest, object);
	}
	
}
