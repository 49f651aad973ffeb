/*
 * Times the reads of CbcInputStream by wall clock. Each outermost read call measures its duration
 * in milliseconds with Date and adds it to totalReadTime. It then passes a message with the
 * running total to Tracer.assertEqual.
 */
package app.crypto;

import app.util2.Tracer;
import app.util2.crypto.BlockCipher.KeySchedule;
import app.util2.crypto.BlockCipher.PaddingMode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

class TimedCbcInputStream  extends CbcInputStream
{
    TimedCbcInputStream(InputStream stream, KeySchedule schedule, PaddingMode paddingMode, byte[] derivedKey, byte[] iVector, int blockId)
    {
        super(stream, schedule, paddingMode, derivedKey, iVector, blockId);

        totalReadTime = 0;
    }

    @Override
    public final int read() throws IOException
    {
        // inRead marks that a read is already being timed. A read that reaches this class's other
        // overload through super is then not counted twice, and only the outermost call measures.
        boolean initial = !inRead;
        int result;

        if (initial)
        {
            Date start = new Date();

            inRead = true;
            result = super.read();

            Date end = new Date();
            // The total keeps growing for the life of the stream and is never reset after
            // construction.
            totalReadTime += (end.getTime() - start.getTime());

            Tracer.assertEqual(this, "Total read Duration: " + totalReadTime);
            inRead = false;
        }
        else
            result = super.read();

        return result;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException
    {
        boolean initial = !inRead;
        int result;

        if (initial)
        {
            Date start = new Date();

            inRead = true;
            result = super.read(b, off, len);

            Date end = new Date();
            totalReadTime += (end.getTime() - start.getTime());

            // The message also records the buffer length, the offset, the requested length and the
            // count returned.
            Tracer.assertEqual(this,
                    "Total read Duration: " + totalReadTime + ", b: " + b.length + ", off: " + off + ", len: " + len + ", read: " + result);
            inRead = false;
        }
        else
            result = super.read(b, off, len);

        return result;
    }

    private long        totalReadTime;
    private boolean     inRead;
}
