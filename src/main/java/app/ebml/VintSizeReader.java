package app.ebml;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * bytesRead adds up across calls and is never reset here.
 */
public final class VintSizeReader {
    public int bytesRead;

    public final ParsableByteArray scratch;

    public VintSizeReader() {
        this.scratch = new ParsableByteArray(8);
    }

    /**
     * Reads a variable-length integer: the leading zero bits of the first byte give the number
     * of bytes that follow. Returns Long.MIN_VALUE when the first byte is zero.
     */
    public final long readVintSize(ExtractorInput input) throws IOException, InterruptedException {
        input.peekFully(this.scratch.getData(), 0, 1, false);
        int firstByte = this.scratch.getData()[0] & 255;
        if (firstByte == 0) {
            // A zero byte has no marker bit, and the mask loop below would never end.
            return Long.MIN_VALUE;
        }
        // Each leading zero bit adds one following byte. For 0x42 (0100 0010) the mask stops at
        // 0x40, with one extra byte.
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clears the marker bit. For 0x42 this leaves 0x02.
        int value = firstByte & (~mask);
        input.peekFully(this.scratch.getData(), 1, extraBytes, false);
        for (int i = 0; i < extraBytes; i++) {
            // Big-endian. With first byte 0x42 and next byte 0x10, the value is (0x02 << 8) + 0x10
            // = 528.
            value = (value << 8) + (this.scratch.getData()[i + 1] & 255);
        }
        this.bytesRead += extraBytes + 1;
        return value;
    }
}
