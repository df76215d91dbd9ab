/*
 * Protobuf-style message with three optional fields: name (field 1), description (field 2) and an
 * extension sub-message (field 3). Each setter marks its field present and sets the cached size
 * back to -1. getSerializedSize then recomputes it through computeSize, whose per-field sizes
 * match what writeTo emits. mergeFrom reads tags until it reads 0, and parseFrom fills a new
 * instance from bytes.
 */
package unnamed;

import java.io.IOException;

public final class Message2 extends MessageBase {
    /**
     * Presence flags, not field values, decide what is sized and written, so a field set to an
     * empty string is still written.
     */
    private boolean hasName;
    private boolean hasDescription;
    private boolean hasExtension;
    private String name = "";
    private String description = "";
    private ProtoOptionsBase extension = null;
    /**
     * -1 means the size is not yet computed. Setters reset it to -1.
     */
    private int cachedSize = -1;

    public boolean hasName() {
        return hasName;
    }

    public String getName() {
        return name;
    }

    public Message2 setName(String value) {
        hasName = true;
        name = value;
        cachedSize = -1;
        return this;
    }

    public boolean hasDescription() {
        return hasDescription;
    }

    public String getDescription() {
        return description;
    }

    public Message2 setDescription(String value) {
        hasDescription = true;
        description = value;
        cachedSize = -1;
        return this;
    }

    public boolean hasExtension() {
        return hasExtension;
    }

    public ProtoOptionsBase getExtension() {
        return extension;
    }

    public Message2 setExtension(ProtoOptionsBase value) {
        // Only the extension setter rejects null.
        if (value == null) {
            throw new NullPointerException();
        }
        hasExtension = true;
        extension = value;
        cachedSize = -1;
        return this;
    }

    @Override
    public int getSerializedSize() {
        if (cachedSize < 0) {
            computeSize();
        }
        return cachedSize;
    }

    public static Message2 parseFrom(byte[] data) {
        MessageBase message = new Message2();
        message.mergeFrom(data);
        return (Message2) message;
    }

    @Override
    public MessageBase readFrom(CodedInputStream input) {
        mergeFrom(input);
        return this;
    }

    public Message2 mergeFrom(CodedInputStream input) {
        while (true) {
            // A tag is the field number shifted left by 3 plus the wire type 2 for
            // length-delimited data: 10 is field 1, 18 is field 2, 26 is field 3.
            int i = input.readTag();
            if (i == 0) {
                return this;
            }
            switch (i) {
                case 10:
                    setName(input.readString());
                    break;
                case 18:
                    setDescription(input.readString());
                    break;
                case 26:
                    // Each field 3 read builds a new sub-message, so a later occurrence replaces
                    // the earlier extension instead of merging into it.
                    ProtoOptionsBase protoOptionsBase = new ProtoOptionsBase();
                    input.readMessage(protoOptionsBase);
                    setExtension(protoOptionsBase);
                    break;
                default:
                    // Other tags go to parseUnknownField, and parsing stops when it returns false.
                    if (!parseUnknownField(input, i)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public int computeSize() {
        int i = 0;
        if (hasName()) {
            i = 0 + CodedOutputStream.computeStringSize(1, getName());
        }
        if (hasDescription()) {
            i += CodedOutputStream.computeStringSize(2, getDescription());
        }
        if (hasExtension()) {
            i += CodedOutputStream.computeMessageSize(3, getExtension());
        }
        cachedSize = i;
        return i;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasName()) {
            output.writeString(1, getName());
        }
        if (hasDescription()) {
            output.writeString(2, getDescription());
        }
        if (hasExtension()) {
            output.writeMessage(3, getExtension());
        }
    }
}
