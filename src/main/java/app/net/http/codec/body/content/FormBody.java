/*
 * Builds an application/x-www-form-urlencoded body from an ordered list of name/value pairs and
 * writes it either to an output stream or onto a URL query string in a StringBuilder. Names are
 * written as given, while each value writes itself through a ParamWriter that percent-encodes it
 * according to the chosen space encoding and charset. The pair list, encoding and charset can be
 * parcelled, and values come back intact only if they are Parcelable.
 */
package app.net.http.codec.body.content;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.mime.UrlCodec;
import app.util.StringUtils;
import app.util2.AppInfoUtil;
import app.util2.IoUtils;
import app.util2.KeyValue;
import app.util2.ParcelUtils;
import app.util2.ParamWriter;
import app.util2.Tracer;
import app.util2.XmlHelper;

import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;

import org.w3c.dom.Document;

public final class FormBody implements ContentBody, StreamBody {

	/**
	 * A form value that writes its raw text to the encoding writer, which escapes it.
	 */
	public interface Writable {
		void writeTo(Context context, ParamWriter writer) throws IOException;
	}
	
	/**
	 * Rebuilds a body from a parcel produced by writeToParcel.
	 */
	public static final Parcelable.Creator<FormBody> CREATOR = new Parcelled.Creator<FormBody>(){
		@Override
		public final FormBody createFromParcel(Parcel source){
			return new FormBody(source);
		}

		@Override
		public final FormBody[] newArray(int size){
			return new FormBody[size];
		}
	};
	
	private final UrlCodec.SpaceEncoding encoding;
	private final Charset charset;
	private final PairList params;
	
	/**
	 * Fields are read in the order writeToParcel writes them: space encoding (defaulting to
	 * SPACE_AS_P20), charset name, then the pair list. An empty or null name leaves the charset
	 * null.
	 */
	private FormBody(Parcel source){
		encoding = ParcelUtils.readEnum(source, UrlCodec.SpaceEncoding.SPACE_AS_P20);
		final String name = source.readString();
		charset = StringUtils.isEmpty(name) ? null : StringUtils.charsetFor(name);
		params = ParcelUtils.readParcelableTyped(source, PairList.class);
	}
	
	
	/**
	 * Constructor for {@code FormBody} with {@code UrlCodec.SpaceEncoding.SPACE_AS_P20} and {@code StringUtils.UTF8 } as charset
	 */
	public FormBody(){
		// Uses UTF-8 and, through the charset constructor, SPACE_AS_P20.
		this(StringUtils.UTF8);
	}
	
	/**
	 * Constructor for {@code FormBody} with the given space encoding and charset
	 * @param encoding - the way how to encode spaces
	 * @param charset - the charset
	 */
	public FormBody(UrlCodec.SpaceEncoding encoding, Charset charset){
		this.encoding = encoding;
		this.charset = charset;
		params = new PairList();
	}

	/**
	 * Constructor for {@code FormBody} with {@code UrlCodec.SpaceEncoding.SPACE_AS_P20}
	 * @param charset - the charset
	 */
	public FormBody(Charset charset){
		this(UrlCodec.SpaceEncoding.SPACE_AS_P20, charset);
	}	
	
	public static abstract class DocumentPart extends Part {
		
		protected abstract Document buildDocument(Context context);
		
		protected DocumentPart(){
			super();
		}

		@Override
		public final void writeTo(Context context, ParamWriter writer) throws IOException {
			// A null document writes nothing, so the parameter is sent as name= with an empty
			// value; a document that cannot be written raises IOException.
			final Document doc = buildDocument(context);
			if(doc != null){
				if(Tracer.debugEnabled){
					Tracer.assertEqual(this, doc);
				}
				if(!XmlHelper.writeNode(writer, doc, false, false)){
					throw new IOException("Invalid document: " + doc);
				}
			}
		}
		
	}
	
	private static abstract class Part implements Writable, Parcelled {

		@Override
		public final int describeContents(){
			return 0;
		}
	}
	
	private final void writeParams(Context context, Writer writer, List<KeyValue<String, FormBody.Writable>> params, boolean lastCharIsNotNewline) throws IOException {
		// One encoding writer wraps the output for all values, while names and separators go
		// straight to the underlying writer, so names must already be encoded.
		final ParamWriter mWriter = encoding.createWriter(writer, 2, charset);
		for(KeyValue<String, FormBody.Writable> param : params){
			// The flag tells whether the output already holds a parameter; if it does, every pair,
			// including the first, is preceded by '&'. Example: pairs a=x and b=y give a=x&b=y
			// with the flag false and &a=x&b=y with it true.
			if(lastCharIsNotNewline){
				writer.append('&');
			}else{
				lastCharIsNotNewline = true;
			}
			writer.append(param.getKey()).append('=');
			param.getValue().writeTo(context, mWriter);
			// Flushing after each value pushes any still-buffered encoded characters out before
			// the next '&' goes to the same underlying writer, which keeps value bytes in order.
			mWriter.flush();
		}
		mWriter.close();
	}
	
	/**
	 * Adds a parameter to this entity.
	 * @param name - the key for the passed <code>value</code>, should be urlEncoded ({@link StringUtils})
	 * @param value - the value for the passed <code>name</code>. If null, <code>TextPart("")</code> will be used as fallback.
	 * In this case {@link TextPart#writeTo} will write an empty value
	 * @return the current {@code FormBody} instance
	 */
	public final FormBody addParam(final String name, final Writable value){
		// A null value is stored as an empty text part, so writing and parcelling never meet a
		// null value.
		params.getItems().add(new KeyValue<String, Writable>(name, value == null ? new TextPart("") : value));
		return this;
	}
	
	/**
	 * Adds a parameter to this entity.
	 * @param name - the key for the passed <code>value</code>, should be urlEncoded ({@link StringUtils})
	 * @param value - the value for the passed <code>name</code>. If null, an empty value will be used
	 * @return the current {@code FormBody} instance
	 */
	public final FormBody addParam(final String name, final String value){
		addParam(name, value == null ? null : new TextPart(value));
		return this;
	}

	@Override
	public final void writeTo(Context context, OutputStream outStream) throws IOException {
		final List<KeyValue<String, FormBody.Writable>> params = this.params.getItems();
		// With no parameters, nothing is written and no writer is opened.
		if(!params.isEmpty()){
			final boolean lastCharIsNotNewline = false;
			final Writer writer = StringUtils.bufferedWriterFor(outStream, charset, 2);
			writeParams(context, writer, params, lastCharIsNotNewline);
			IoUtils.flushAndClose(writer);
		}
	}
	
	@Override
	public final void writeTo(Context context, StringBuilder outString) throws IOException {
		final List<KeyValue<String, FormBody.Writable>> params = this.params.getItems();
		if(!params.isEmpty()){
			final boolean lastCharIsNotNewline;
			if(outString.length() > 0){
				final int queryIndex = outString.lastIndexOf("?");
				if(queryIndex < 0){
					lastCharIsNotNewline = false;
					outString.append('?');
				}else{
					lastCharIsNotNewline = queryIndex != outString.length() - 1;
				}
			}else{
				lastCharIsNotNewline = false;
			}
			final Writer stringWriter = new StringUtils.BuilderWriter(outString);
			writeParams(context, stringWriter, params, lastCharIsNotNewline);
			IoUtils.flushAndClose(stringWriter);
		}
	}
	
	@Override
	public final String getContentType(final Context context){
		return ContentType.APPLICATION_X_WWW_FORM_URLENCODED.toString();
	}
	
	@Override
	public final int describeContents(){
		return 0;
	}
	
	private static final Parcelable toParcelable(FormBody.Writable value){
		// Values that are not Parcelable are written as null, and readItem then substitutes an
		// empty text part, so such a value comes back empty after parcelling.
		if(value instanceof Parcelable){
			return (Parcelable)value;
		}else if(Tracer.debugEnabled){
			final String className = AppInfoUtil.getObjectClassName(value);
			Tracer.assertEqual(PairList.class, "Value not an instance of Parcelable: " + className);
		}
		return null;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags){
		// The order must match the parcel constructor: encoding, charset name or null, then the
		// pair list.
		ParcelUtils.writeEnum(dest, encoding);
		dest.writeString(charset == null ? null : charset.name());
		ParcelUtils.writeParcelableRaw(dest, params);
	}
	
	/**
	 * Ordered name/value list whose items are parcelled one by one through readItem and writeItem.
	 */
	private static final class PairList extends KeyValue.ParcelList<String, FormBody.Writable> {
		
		public static final Parcelable.Creator<PairList> CREATOR = new Parcelled.Creator<PairList>(){
			@Override
			public final PairList createFromParcel(Parcel source){
				return new PairList(source);
			}

			@Override
			public final PairList[] newArray(int size){
				return new PairList[size];
			}
			
		};
		
		PairList(){
			
		}
		
		private PairList(Parcel source){
			super(source);
		}

		@Override
		protected final KeyValue<String, FormBody.Writable> readItem(Parcel source){
			// Reads the key and then the value, matching the order writeItem uses.
			final String key = ParcelUtils.readStringOrNull(source);
			FormBody.Writable value = (FormBody.Writable) ParcelUtils.readParcelableObject(source);
			if(value == null){
				if(Tracer.debugEnabled){
					Tracer.assertEqual(this, "item not found. Use empty String-Entitiy as fallback");
				}
				value = new TextPart("");
			}
			return new KeyValue<String, FormBody.Writable>(key, value);
		}

		@Override
		protected final void writeItem(Parcel dest, KeyValue<String, Writable> item){
			ParcelUtils.writeStringValue(dest, item.getKey());
			ParcelUtils.writeNullableParcelable(dest, toParcelable(item.getValue()));
		}
	}
	
	/**
	 * Plain string value; the text is escaped by the ParamWriter it is written to, not when it is
	 * stored.
	 */
	private static final class TextPart extends FormBody.Part {
		
		public static final Parcelable.Creator<FormBody.TextPart> CREATOR = new Parcelled.Creator<FormBody.TextPart>(){
			@Override
			public final FormBody.TextPart createFromParcel(Parcel source){
				return new FormBody.TextPart(source);
			}

			@Override
			public final FormBody.TextPart[] newArray(int size){
				return new FormBody.TextPart[size];
			}
			
		};
		
		private final String value;
		
		private TextPart(String text){
			super();
			value = text;
		}
		
		private TextPart(Parcel source){
			super();
			value = ParcelUtils.readStringOrNull(source);
		}
		
		@Override
		public final void writeTo(Context context, ParamWriter writer) throws IOException {
			writer.append(value);
		}
		
		@Override
		public final void writeToParcel(Parcel dest, int flags){
			ParcelUtils.writeStringValue(dest, value);
		}
	}
}
