/*
 * Protocol-buffer style message with four optional scalar fields: enabled (field 1), rate (3),
 * count (4) and mode (5). Each setter stores the value and raises that field's has-flag. readFrom
 * decodes tags into those setters, and writeTo and computeSerializedSize use the flags to emit and
 * count only the fields that were set. parseFrom builds an empty instance and feeds the bytes
 * through the inherited mergeFrom, which reaches readFrom by way of the stream overload below.
 */
package unnamed;

import java.io.IOException;

public final class ProtoOptions extends MessageBase {

    /**
     * A has-flag stays false until its setter runs; the getters still return the default 0 or
     * false when the flag is false.
     */
    private boolean hasEnabled;
    private boolean hasMode;
    private boolean hasRate;
    private boolean hasCount;
    private boolean enabled = false;
    private int rate = 0;
    private int count = 0;
    private int mode = 0;
    /**
     * Stays -1 until computeSerializedSize first runs; after that it holds the most recently
     * computed size.
     */
    private int memoizedSize = -1;

    public static ProtoOptions parseFrom(byte[] data) {
        // The instance is held as MessageBase to call the inherited byte-array mergeFrom; the cast
        // back cannot fail because the object was created here as ProtoOptions.
        MessageBase result = new ProtoOptions();
        result.mergeFrom(data);
        return (ProtoOptions) result;
    }

    public ProtoOptions setRate(int value) {
        hasRate = true;
        rate = value;
        return this;
    }

    /**
     * Each tag is the field number shifted left by 3 with wire type 0 (varint) in the low bits: 8
     * is field 1, 24 is field 3, 32 is field 4 and 40 is field 5. A tag of 0 ends the input. A
     * field that appears twice keeps its last value, because the setters overwrite.
     */
    public ProtoOptions readFrom(CodedInputStream codedInputStream) {
        while (true) {
            int readTag = codedInputStream.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag != 8) {
                if (readTag != 24) {
                    if (readTag != 32) {
                        if (readTag != 40) {
                            // Any other tag is passed to parseUnknownField, and decoding stops as
                            // soon as that returns false.
                            if (!parseUnknownField(codedInputStream, readTag)) {
                                break;
                            }
                        } else {
                            setMode(codedInputStream.readUInt32());
                        }
                    } else {
                        setCount(codedInputStream.readUInt32());
                    }
                } else {
                    setRate(codedInputStream.readUInt32());
                }
            } else {
                setEnabled(codedInputStream.readBool());
            }
        }
        return this;
    }

    public ProtoOptions setEnabled(boolean value) {
        hasEnabled = true;
        enabled = value;
        return this;
    }

    /**
     * Each call recomputes the size from the current fields and caches it.
     */
    @Override
    public int getSerializedSize() {
        // The size is recomputed on every call rather than read back from memoizedSize.
        computeSerializedSize();
        return memoizedSize;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public MessageBase mergeFrom(CodedInputStream codedInputStream) {
        readFrom(codedInputStream);
        return this;
    }

    public ProtoOptions setMode(int value) {
        hasMode = true;
        mode = value;
        return this;
    }

    public boolean hasRate() {
        return hasRate;
    }

    public int getCount() {
        return count;
    }

    public boolean hasCount() {
        return hasCount;
    }

    public int getMode() {
        return mode;
    }

    public ProtoOptions setCount(int value) {
        hasCount = true;
        count = value;
        return this;
    }

    public boolean hasMode() {
        return hasMode;
    }

    public boolean hasEnabled() {
        return hasEnabled;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in field-number order, only when flagged, and computeSerializedSize
        // must skip the same fields for the reported size to match the bytes written.
        if (hasEnabled())
            codedOutputStream.writeBool(1, getEnabled());
        if (hasRate())
            codedOutputStream.writeInt32(3, getRate());
        if (hasCount())
            codedOutputStream.writeInt32(4, getCount());
        if (hasMode())
            codedOutputStream.writeInt32(5, getMode());
    }

    public int getRate() {
        return rate;
    }

    @Override
    public int computeSerializedSize() {
        // Each term is the tag size plus the value size. For example, enabled alone gives 1 + 1 =
        // 2 bytes, and adding rate = 300 adds 1 + 2 = 3 more, for a total of 5.
        int size = hasEnabled() ? 0 + CodedOutputStream.computeBoolSize(1, getEnabled()) : 0;
        if (hasRate()) size += CodedOutputStream.computeInt32Size(3, getRate());

        if (hasCount()) size += CodedOutputStream.computeInt32Size(4, getCount());

        if (hasMode()) size += CodedOutputStream.computeInt32Size(5, getMode());

        memoizedSize = size;
        return size;
    }
}
