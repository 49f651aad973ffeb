/*
 * Text value whose transform turns every line break into CRLF, with a Parcelable creator that
 * builds empty instances for unparcelling.
 */
package app.devicestate;

import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.text.TextValue;
import app.util.StringUtils;

public final class NormalizedText extends TextValue
{
  public final static Parcelable.Creator<NormalizedText> CREATOR = new ParcelableEntity.EntityCreator<NormalizedText>()
  {
    @Override
    protected final NormalizedText newInstance()
    {
      return( new NormalizedText() );
    }

    @Override
    public final NormalizedText[] newArray( int size )
    {
      return( new NormalizedText[size] );
    }
  };

  // Normalizes all line breaks to CRLF
  @Override
  protected final String transformText( String text )
  {
    super.transformText( text );
    // Three passes run in order: CRLF to CR, LF to CR, then every CR to CRLF, so "a\r\nb\nc"
    // becomes "a\r\nb\r\nc" without doubling existing pairs; text that fails isNotEmpty is
    // returned as given.
    return( StringUtils.isNotEmpty( text )
        ? StringUtils.replaceRegexAll( StringUtils.replaceRegexAll( StringUtils.replaceRegexAll( text, "\r\n", "\r" ), "\n", "\r" ), "\r", "\r\n" ) : text );
  }
}
