package dynamite;

import java.nio.ByteBuffer;

/**
 * Per-thread value; kind 0 gives a Long that starts at 0, kind 1 gives a 32-byte ByteBuffer.
 */
public final class BufferLocal extends ThreadLocal {
    public final int kind;

    public BufferLocal() {
        this.kind = 0;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return 0L;
            default:
                return ByteBuffer.allocate(32);
        }
    }

    // The argument only selects the buffer variant; its value is not used.
    public BufferLocal(int i) {
        this.kind = 1;
    }
}
