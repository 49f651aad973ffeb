/*
 * Wraps a reply stream so that a Base64 run inside it is read as decrypted bytes, while the bytes
 * around it pass through untouched. A mode field drives read. Modes 0 and 3 read the source
 * directly, and startEncrypting enters mode 1, where bytes come from the cipher stream stacked on
 * a Base64DecodingStream. The end of that stream moves to mode 2, which hands back the bytes the
 * filter read past the Base64 run, and once they are used up the stream moves to mode 3. The Timed
 * variants, chosen when tracing is on, add up read time around the same logic.
 */
package app.login.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import app.crypto.AesDecryptor;
import app.util2.Tracer;

class CryptoInputStream
	extends InputStream
{
	private final InputStream source;

	private final AesDecryptor cipher;

	/**
	 * 0 ... nicht initialisiert (keine Daten erzeugt)
	 * 1 ... verschlüsselte Daten werden ermittelt
	 * 2 ... (base64)-verschlüsselte Zeichen werden nachgereicht
	 * 3 ... (base64)-Zeichen sind vorbei, nur noch source verwenden
	 */
	private int mode = 0;
	/**
	 * Filter between source and cipher; it stays referenced in mode 2 because it holds the bytes
	 * read past the Base64 run.
	 */
	private Base64DecodingStream base64Stream = null;
	private InputStream cipherStream = null;

	private CryptoInputStream(InputStream in, AesDecryptor cipher, String key, String iv)
	{
		source = in;
		this.cipher = cipher;
	}

	static final CryptoInputStream create(InputStream in, AesDecryptor cipher, String key, String iv)
	{
		return Tracer.debugEnabled ?
				new TimedCryptoInputStream(in, cipher, key, iv) :
				new CryptoInputStream(in, cipher, key, iv);
	}

	private final void finishEncryption()
	{
		if(Tracer.debugEnabled)
			Tracer.assertEqual(this, "setEncryptionModeFinished()");

		this.base64Stream = null;
		this.mode = 3; // nur noch source benutzen
	}

	final void closeEncryptingStreams()
		throws IOException
	{
		// Acts only in modes 0 and 1 and always leaves mode 2, so a second call does nothing.
		if(this.mode < 2) // 0 oder 1
		{
			if(Tracer.debugEnabled)
				Tracer.assertEqual(this, "closeInEncryptMode()");

			if(this.cipherStream != null)
				this.cipherStream.close();
			if(this.base64Stream != null)
				this.base64Stream.close();
			this.cipherStream = null;
			this.mode = 2;
		}
	}

	@Override
	public final int available()
		throws IOException
	{
		// Reports nothing available before decryption starts, otherwise the source's count, which
		// does not include pending bytes.
		return this.mode == 0 ? 0 : this.source.available();
	}

	final void startEncrypting()
		throws IOException
	{
		if(Tracer.debugEnabled)
			Tracer.assertEqual(this, "setEncryptingMode()");

		// close existing streams
		if(this.base64Stream != null)
			this.base64Stream.close();
		if(this.cipherStream != null)
			this.cipherStream.close();

		// A fresh filter is stacked on the source, so the Base64 run starts at the source's
		// current position and its started flag skips leading whitespace again.
		this.base64Stream = Tracer.debugEnabled ? new TimedBase64DecodingStream(this.source) : new Base64DecodingStream(this.source);
		this.cipherStream = this.cipher.createCipherStream(this.base64Stream, 2);
		this.mode = 1;
	}

	@Override
	public final void close()
		throws IOException
	{
		if(Tracer.debugEnabled)
			Tracer.assertEqual(this, "close()");

		// Closing the filter does nothing, so the source itself is closed here explicitly.
		this.closeEncryptingStreams();
		this.base64Stream = null;
		this.source.close();
	}

	@Override
	public final synchronized void mark(int readLimit)
	{
		this.source.mark(readLimit);
	}

	@Override
	public final boolean markSupported()
	{
		return false;
	}

	@Override
	public int read()
		throws IOException
	{
		switch(this.mode)
		{
			case 0: /* nicht initialisiert */
			case 3: /* nur noch source verwenden */
				return this.source.read();

			case 1: /* verschlüsselte Daten ermitteln */
			{
				// End of the cipher stream means the Base64 run is over; the read recurses in mode
				// 2 to return the first byte found after it.
				int nextChar = this.cipherStream.read();
				if(nextChar < 0)
				{
					this.closeEncryptingStreams(); // mode=2 setzen
					nextChar = this.read();
				}
				return nextChar;
			}

			case 2: /* (base64)-verschlüsselte Zeichen nachreichen */
			{
				// Once the pending bytes run out the stream drops to mode 3 and the recursive read
				// takes the next byte from the source.
				int nextChar = base64Stream.readPending();
				if(nextChar < 0)
				{
					this.finishEncryption();
					nextChar = this.read();
				}
				return nextChar;
			}

			default:
				return this.source.read();
		}
	}

	@Override
	public int read(byte[] buffer, final int offset, final int len)
		throws IOException
	{
		// InputStream's default array read calls read() once per byte and stops at end of data,
		// and the length is capped at 1 here, so the source advances one byte per call in this
		// mode.
		if(this.mode == 0)
			return super.read(buffer, offset, Math.min(len, 1));

		int read;

		switch(mode)
		{
			case 1: /* verschlüsselte Daten ermitteln */
				// A short read falls through to the recursive call at the end, which fills the
				// rest of the buffer in the same or a later mode; for len 10 and 4 cipher bytes,
				// the remaining 6 come from the next call, and Math.max turns its -1 at end of
				// data into 0.
				read = this.cipherStream.read(buffer, offset, len);
				if(read == len)
					return read;
				else if(read < 0)
				{
					this.closeEncryptingStreams(); // mode=2 setzen
					return this.read(buffer, offset, len);
				}
				break;

			case 2: /* (base64)-verschlüsselte Zeichen nachreichen */
			{
				read = base64Stream.readPendingInto(buffer, offset, len);
				if(read == len)
					return read;
				else if(read <= 0)
				{
					this.finishEncryption();
					return this.read(buffer, offset, len);
				}
				break;
			}

			case 3: /* nur noch source verwenden */
				return this.source.read(buffer, offset, len);

			case 0: /* nicht initialisiert */

			default:
				return super.read(buffer, offset, len);
		}

		return read + Math.max(this.read(buffer, offset + read, len - read), 0);
	}

	@Override
	public final synchronized void reset()
		throws IOException
	{
		if(this.cipherStream != null)
			this.cipherStream.reset();
		if(this.base64Stream != null)
			this.base64Stream.reset();
		this.source.reset();
	}

	/**
	 * Times only the outermost read: the reading flag keeps the recursive this.read calls in the
	 * base class from being counted twice.
	 */
	static final class TimedCryptoInputStream
		extends CryptoInputStream
	{
		private long totalReadTime = 0;
		private boolean reading = false;

		private TimedCryptoInputStream(InputStream in, AesDecryptor cipher, String key, String iv)
		{
			super(in, cipher, key, iv);
		}

		@Override
		public final int read()
			throws IOException
		{
			if(this.reading)
				return super.read();

			this.reading = true;

			Date start = new Date();
			int result = super.read();
			Date end = new Date();

			this.totalReadTime += (end.getTime() - start.getTime());
			Tracer.assertEqual(this, "Total read Duration: "+this.totalReadTime);
			this.reading = false;
			return result;
		}

		@Override
		public final int read(byte[] b, final int off, final int len)
			throws IOException
		{
			if(this.reading)
				return super.read(b, off, len);

			this.reading = true;

			Date start = new Date();
			int read = super.read(b, off, len);
			Date end = new Date();

			this.totalReadTime += (end.getTime() - start.getTime());
			Tracer.assertEqual(this, "Total read Duration: "+this.totalReadTime+", "+"b: "+(b.length)+", off: "+off+", len: "+len+", read: "+read);
			this.reading = false;
			return read;
		}
	}

	/**
	 * Passes Base64 characters through unchanged and ends at the first other byte, keeping that
	 * byte and anything read after it in pending so the outer stream can return them.
	 */
	private static class Base64DecodingStream
		extends InputStream
	{
		private final InputStream source;
		private byte[] pending = null;
		private int pendingPos = 0;
		private boolean eof = false;
		private boolean started = false;

		private Base64DecodingStream(InputStream source)
		{
			this.source = source;
		}

		/**
		 * Returns the next saved byte as 0 to 255, or -1 when none are left or none were saved.
		 */
		private final int readPending()
		{
			if(this.pending != null && this.pendingPos < this.pending.length)
				return this.pending[pendingPos++] & 0xFF;
			return -1;
		}
		private final int readOrStop(int c)
		{
		  if(!isBase64OrEnd(c))
		  {
		    // The one stopping byte becomes pending and eof is set, so later reads return -1 and
		    // the outer stream collects the byte through readPending.
		    this.pending = new byte[1];
	      this.pending[0] = (byte)c;
	      this.eof = true;
	      return -1;
		  }
			return c;
		}

		private final int readPendingInto(byte[] b, int off, int len)
		{
			if(this.pending == null)
				return -1;

			// A result of 0 means every pending byte has been handed out, which the caller treats
			// like -1.
			final int read = Math.min(len, this.pending.length - this.pendingPos);
			if(read < 0)
				return -1;
			else if(read == 0)
				return 0;
			System.arraycopy(this.pending, this.pendingPos, b, off, read);
			this.pendingPos += read;
			return read;
		}

		private final static boolean isBase64Byte(byte b)
		{
			return (b == '+') || (b == '/') || (b == '=') ||
			  (b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z') ||
			  (b >= '0' && b <= '9');
		}

		/**
		 * Loops until len bytes are read or the source returns 0 or -1; the -1 is never added, so
		 * the total is the bytes actually read.
		 */
		private final int readFully(final byte[] b, final int off, final int len)
			throws IOException
		{
			int total = 0;
			int read;

			do
			{
				if((read = this.source.read(b, off + total, len - total)) > 0)
					total += read;
			} while(read > 0 && len - total > 0);

			return total;
		}

		private final static int[] whitespace = {' ', '\n', '\r', '\t'};
		/**
		 * True only for space, newline, carriage return and tab; -1 gives false, so the skipping
		 * loops stop at end of data.
		 */
		private static final boolean isWhitespace(int c)
		{
			if(c < 0)
				return false;
			boolean code = true;

			for(int i = 0; code && i < Base64DecodingStream.whitespace.length; i++)
				if(c == Base64DecodingStream.whitespace[i])
					code = false;

			return !code;
		}

		private static final boolean isBase64OrEnd(int c)
		{
			return c < 0 || //eof
			  (c == '+') || (c == '/') || (c == '=') ||
			  (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') ||
			  (c >= '0' && c <= '9');
		}

		@Override
		public final int available()
			throws IOException
		{
			return this.source.available();
		}

		/**
		 * Does nothing, so the source stays open when the streams above it are closed and reading
		 * goes on after the Base64 run.
		 */
		@Override
		public final void close()
		{
		}

		@Override
		public final synchronized void mark(int readLimit)
		{
			this.source.mark(readLimit);
		}

		@Override
		public final boolean markSupported()
		{
			return this.source.markSupported();
		}

		@Override
		public int read()
			throws IOException
		{
			if(this.eof)
				return -1;

			// leading whitespace is skipped once at the start of the stream
			int c;

      if(!this.started)
      {
        do
        {
          c = this.source.read();
        } while(isWhitespace(c));
        this.started = true;
      }
      else
        c = this.source.read();

			return this.readOrStop(c);
		}

		@Override
		public int read(byte[] b, final int off, final int len)
			throws IOException
		{
			if(this.eof)
				return -1;
			if(len == 0)
				return 0;

			int read;

			if(!this.started)
			{
				int startByte;
				do
				{
					startByte = this.source.read();
				} while(isWhitespace(startByte));

				this.started = true;

				// If the source holds only whitespace, read stays 0 and the stream reports end of
				// data.
				if(startByte < 0)
					read = 0;
				else
				{
					b[off] = (byte)startByte;
					read = this.readFully(b, off+1, len-1) + 1;
				}
			}
			else
				read = this.readFully(b, off, len);

			if(read == 0)
			{
				this.eof = true;
				return -1;
			}

			// For a chunk abcd</api> read with len 10, the scan stops at the fifth byte, returns 4
			// and keeps the 6 bytes of </api> as pending.
			boolean eos = true;
			int i = 0;
			//count the leading base64 bytes
			while(eos && i < read)
			{
				if(isBase64Byte(b[off + i]))
					++i;
				else
					eos = false;
			}

			// keep the bytes after the base64 data for later reads
			if(i < read)
			{
				this.eof = true;
				this.pending = new byte[read-i];
				System.arraycopy(b, off+i, this.pending, 0, this.pending.length);
				this.pendingPos = 0;
			}

			return i;
		}

		@Override
		public final synchronized void reset()
			throws IOException
		{
			this.source.reset();
		}
	}

	/**
	 * Same timing wrapper as TimedCryptoInputStream, around the filter's reads.
	 */
	private static final class TimedBase64DecodingStream
		extends Base64DecodingStream
	{
		private long totalReadTime = 0;
		private boolean reading = false;

		private TimedBase64DecodingStream(InputStream in)
		{
			super(in);
		}

		@Override
		public final int read()
			throws IOException
		{
			if(this.reading)
				return super.read();

			this.reading = true;

			Date start = new Date();
			int result = super.read();
			Date end = new Date();

			this.totalReadTime += (end.getTime() - start.getTime());
			Tracer.assertEqual(this, "Total read Duration: "+this.totalReadTime);
			this.reading = false;
			return result;
		}

		@Override
		public final int read(byte[] b, final int off, final int len)
			throws IOException
		{
			if(this.reading)
				return super.read(b, off, len);

			this.reading = true;

			Date start = new Date();
			int read = super.read(b, off, len);
			Date end = new Date();

			this.totalReadTime += (end.getTime() - start.getTime());
			Tracer.assertEqual(this, "Total read Duration: "+this.totalReadTime+", "+"b: "+(b.length)+", off: "+off+", len: "+len+", read: "+read);
			this.reading = false;
			return read;
		}
	}
}
