/*
 * Wraps a byte array as a Glide Resource and reports the array's length as its size; recycle
 * releases nothing.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // A null array throws NullPointerException with this message.
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
