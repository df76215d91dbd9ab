/*
 * A protobuf-style message with one optional bytes field, number 1. It is parsed tag by tag and
 * written only after the field has been set. The serialized size is cached, and setType resets the
 * cache.
 */
package unnamed;

import java.io.IOException;

public final class TypedPayloadMessage extends MessageBase {

    /**
     * -1 means not yet computed. computeSerializedSize fills it in.
     */
    private int cachedSize = -1;
    private ByteString type = ByteString.EMPTY;
    private boolean hasType;

    public static TypedPayloadMessage parseFrom(byte[] data) {
        MessageBase message = new TypedPayloadMessage();
        message.mergeFrom(data);
        return (TypedPayloadMessage) message;
    }

    public ByteString getType() {
        return this.type;
    }

    public TypedPayloadMessage setType(ByteString value) {
        this.hasType = true;
        this.type = value;
        this.cachedSize = -1;
        return this;
    }

    public TypedPayloadMessage mergeFrom(CodedInputStream input) {

        while (true) {
            // A tag of 0 marks the end of input.
            int i = input.readTag();
            if (i == 0)
                break;
            // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
            if (i != 10) {
                // Other tags are skipped through parseUnknownField, and parsing stops when it
                // returns false.
                if (!parseUnknownField(input, i))
                    break;
                continue;
            }
            // If the field appears more than once, the last value wins.
            setType(input.readBytes());
        }
        return this;
    }

    @Override
    public int getSerializedSize() {
        int i = this.cachedSize;
        if (i < 0)
            i = computeSerializedSize();
        return i;
    }

    public boolean hasTypeField() {
        return this.hasType;
    }

    @Override
    public MessageBase readFrom(CodedInputStream input) {
        return mergeFrom(input);
    }

    @Override
    public int computeSerializedSize() {
        int i = 0;
        if (hasTypeField()) {
            // The size counts the tag and the length prefix. A 3-byte value gives 1 + 1 + 3 = 5.
            i = 0 + CodedOutputStream.computeBytesSize(1, getType());
        }
        this.cachedSize = i;
        return i;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasTypeField())
            output.writeBytes(1, getType());
    }
}
