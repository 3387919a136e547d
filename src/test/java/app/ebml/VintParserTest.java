/*
 * Tests a variable-length integer reader and a size reader against small in-memory byte sequences.
 * Each read gets a fresh ExtractorInput from input(), so every call starts at position zero. The
 * size reader keeps a bytesRead count that later calls can leave unchanged.
 */
package app.ebml;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import org.junit.Test;

import java.io.ByteArrayInputStream;

public class VintParserTest {

    /**
     * Each int is cast to a byte, which keeps only its low eight bits. The stream's -1 at the end
     * is mapped to C.RESULT_END_OF_INPUT, so the extractor sees a normal end of input rather than
     * a negative length.
     */
    static ExtractorInput input(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        return new DefaultExtractorInput((buffer, offset, length) -> {
            int read = stream.read(buffer, offset, length);
            return read == -1 ? C.RESULT_END_OF_INPUT : read;
        }, 0, data.length);
    }

    @Test
    public void readsEveryLengthWithTheMarkerBitClearedOrKept() throws Exception {
        VintParser parser = new VintParser();
        for (int length = 1; length <= 8; length++) {
            int[] bytes = new int[length];
            // Worked case for length 3: bytes are 0x20, 0x00, 0x05, and marker is 0x20 << 16 =
            // 0x200000, so the kept-marker read must give 0x200005. For length 1, the OR lands on
            // the same byte (0x85), and marker already holds the 5.
            bytes[0] = 0x80 >> (length - 1);
            bytes[length - 1] |= 0x05;
            long marker = (long) bytes[0] << (8 * (length - 1));
            assertEquals(5, parser.readVint(input(bytes), false, true, 8));
            assertEquals(marker | 5, parser.readVint(input(bytes), false, false, 8));
        }
    }

    @Test
    public void endOfInputAndTooLongVintsGiveNegativeCodes() throws Exception {
        VintParser parser = new VintParser();
        // With an empty input and the second argument true, the result is -1 rather than an
        // exception.
        assertEquals(-1, parser.readVint(input(), true, true, 8));
        // A first byte of 0x10 has its marker in the fourth bit, which means a 4-byte value. A
        // limit of 2 gives -2, while a limit of 4 with the marker kept reads all four bytes as
        // 0x10000001.
        assertEquals(-2, parser.readVint(input(0x10, 0, 0, 1), false, true, 2));
        assertEquals(0x10000001L, parser.readVint(input(0x10, 0, 0, 1), false, false, 4));
    }

    @Test
    public void sizeReaderPeeksTheVintAndCountsItsBytes() throws Exception {
        VintSizeReader reader = new VintSizeReader();
        // 0x42 has its marker in the second bit, so the value is two bytes long. Clearing that bit
        // leaves 0x02, 0x10, which is 0x0210 = 528, and both bytes are counted.
        assertEquals(528, reader.readVintSize(input(0x42, 0x10)));
        assertEquals(2, reader.bytesRead);
        // 0x00 has no marker bit, so the result is Long.MIN_VALUE and bytesRead still holds 2 from
        // the previous call.
        assertEquals(Long.MIN_VALUE, reader.readVintSize(input(0x00)));
        assertEquals(2, reader.bytesRead);
    }
}
