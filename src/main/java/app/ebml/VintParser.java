/*
 * Reads EBML-style variable-length integers, where the highest set bit of the first byte gives the
 * total length. readVint reads the header byte into buffer, uses findLength to turn it into a
 * length through LENGTH_MASKS, reads the remaining bytes into the same buffer, and passes them to
 * parseVint. The pending and vintLength fields keep a header that has been read across calls.
 */
package app.ebml;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public final class VintParser {
    public static final long[] LENGTH_MASKS = new long[]{
            0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L};

    /**
     * Builds a big-endian value from the first length bytes, clearing the length marker bit first
     * when allowOnes is true. For {0x41, 0x23} with length 2, mask 0x40 leaves 0x01, giving 0x0123
     * = 291; without clearing, the result is 0x4123.
     */
    public static long parseVint(byte[] data, int length, boolean allowOnes) {
        long value = data[0] & 0xff;
        if (allowOnes) {
            value &= ~LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (data[i] & 0xff);
        }
        return value;
    }

    /**
     * Masks are tested from 0x80 downward, so the highest set bit decides: 0x1A fails 0x80, 0x40
     * and 0x20, then matches 0x10 and gives 4.
     */
    public static int findLength(int headerByte) {
        // Returns the length given by the first mask that matches the header byte.
        for (int maskIndex = 0; maskIndex < LENGTH_MASKS.length; maskIndex++) {
            if ((headerByte & LENGTH_MASKS[maskIndex]) != 0) {
                return maskIndex + 1;
            }
        }
        // No valid length mask found.
        return -1;
    }

    public final byte[] buffer;
    public int vintLength;
    /**
     * Set to 1 once a header byte is in buffer. If reading the remaining bytes throws, it stays 1,
     * and the next call reuses buffer[0] and vintLength instead of reading a new header.
     */
    public int pending;

    public VintParser() {
        buffer = new byte[8];
    }

    public final long readVint(ExtractorInput extractorInput, boolean canEofOccur, boolean allowOnes,
                         int maxLengthBytes) throws IOException, InterruptedException {
        if (pending == 0) {
            if (!extractorInput.readFully(buffer, 0, 1, canEofOccur)) {
                return -1L;
            }
            vintLength = findLength(buffer[0] & 0xFF);
            if (vintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            pending = 1;
        }
        // At this point only the header byte has been consumed, and the rest of the value stays
        // unread.
        if (vintLength > maxLengthBytes) {
            pending = 0;
            // The varint is longer than maxLengthBytes.
            return -2L;
        }
        if (vintLength != 1) {
            extractorInput.readFully(buffer, 1, vintLength - 1, false);
        }
        pending = 0;
        return parseVint(buffer, vintLength, allowOnes);
    }
}
