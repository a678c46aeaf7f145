/*
 * Tests two media pieces. A source that never has samples only reports the end of the stream. An
 * audio track holder creates its TrueHD state only for the "audio/true-hd" format.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MediaTest {

    @Test
    public void emptySampleStreamReadsTheEndOfStream() {
        SampleSource source = new EmptySampleStream();
        SampleBuffer buffer = new SampleBuffer();
        assertTrue(source.isReady());
        // Skipping any count moves past nothing.
        assertEquals(0, source.skip(1_000_000L));
        // The read returns -4 and sets flag value 4 on the buffer; the test name ties these to the
        // end of the stream.
        assertEquals(-4, source.read(new SampleFormatHolder(), buffer, 0));
        assertEquals(4, buffer.flags);
    }

    @Test
    public void trueHdProcessorOnlyForTrueHdAudio() {
        AudioTrackHolder trueHd = new AudioTrackHolder(new TrackInfo(new TrackFormat("audio/true-hd")), new TrackParameters(), new TrackHeader());
        assertNotNull(trueHd.trueHdState);
        assertEquals(0, trueHd.trueHdState.sampleCount);
        // Another audio format and a null MIME type both leave the TrueHD state null.
        assertNull(new AudioTrackHolder(new TrackInfo(new TrackFormat("audio/ac3")), new TrackParameters(), new TrackHeader()).trueHdState);
        assertNull(new AudioTrackHolder(new TrackInfo(new TrackFormat(null)), new TrackParameters(), new TrackHeader()).trueHdState);
    }
}
