/*
 * Decodes a protocol-buffer-style byte source into varints, fixed-width integers, strings, byte
 * blocks and nested messages. The source is either an InputStream read through a 4096-byte buffer
 * or a byte array. Reads go through readRawByte or readRawBytes, which call refillBuffer2 when the
 * buffer runs dry. pushLimit and popLimit confine reading to a length-delimited region by hiding
 * bytes past the limit from bufferSize, so input appears to end at the limit and readTag returns 0
 * there. readMessage combines a limit with a nesting-depth count, and skipField and skipMessage
 * discard unknown fields.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

public final class CodedInputStream {

    /**
     * For array instances this is the caller's array itself, and positions are indexes into it.
     */
    private final byte[] buffer;
    private final InputStream input;
    /**
     * Index one past the last readable byte in buffer, cut short at currentLimit.
     */
    private int bufferSize;
    /**
     * Bytes loaded into buffer beyond currentLimit, kept hidden from bufferSize until the limit is
     * popped.
     */
    private int bufferSizeAfterLimit;
    private int bufferPos;
    /**
     * Absolute position where reading must stop; Integer.MAX_VALUE means no limit has been pushed.
     */
    private int currentLimit = Integer.MAX_VALUE;
    /**
     * Maximum nesting depth readMessage allows before it fails with recursionLimitExceeded.
     */
    private int recursionLimit = 64;
    /**
     * 64 MiB cap on the total bytes counted by refillBuffer2.
     */
    private int sizeLimit = 67108864;
    /**
     * Absolute position of buffer[0], which is the number of bytes consumed before the current
     * buffer.
     */
    private int bufferOffset;
    private int recursionDepth;
    /**
     * Tag most recently returned by readTag; it is 0 once the input or the current limit is
     * exhausted.
     */
    private int lastTag;

    /**
     * bufferOffset stays 0, so the starting offset counts toward absolute positions and limits.
     */
    private CodedInputStream(byte[] buffer, int offset, int size) {
        this.buffer = buffer;
        this.bufferSize = offset + size;
        this.bufferPos = offset;
        this.input = null;
    }

    private CodedInputStream(InputStream input) {
        this.buffer = new byte[4096];
        this.bufferSize = 0;
        this.bufferPos = 0;
        this.input = input;
    }

    /**
     * Loads the next chunk once the buffer is exhausted. If the current limit is already reached
     * or the stream has ended, it returns false, or throws truncatedMessage when mustSucceed is
     * set. Array instances have no stream, so they end at their last byte.
     */
    private boolean refillBuffer2(boolean mustSucceed) throws ProtocolException {
        try {
            if(this.bufferPos < this.bufferSize) {
                throw new IllegalStateException("refillBuffer() called when buffer wasn\'t empty.");
            } else if(this.bufferOffset + this.bufferSize != this.currentLimit) {
                // bufferOffset must advance by the consumed chunk before bufferSize is
                // overwritten, or absolute positions would drift.
                this.bufferOffset += this.bufferSize;
                this.bufferPos = 0;
                this.bufferSize = this.input == null?-1:this.input.read(this.buffer);
                // A count of 0, or anything below -1, is rejected as an invalid read result.
                if(this.bufferSize != 0 && this.bufferSize >= -1) {
                    if(this.bufferSize == -1) {
                        this.bufferSize = 0;
                        if(mustSucceed) {
                            throw ProtocolException.truncatedMessage();
                        } else {
                            return false;
                        }
                    } else {
                        this.recomputeBufferSizeAfterLimit();
                        // The sum counts the whole chunk, including bytes past the limit; the >= 0
                        // test also catches int overflow of the sum.
                        int totalBytesRetired = this.bufferOffset + this.bufferSize + this.bufferSizeAfterLimit;
                        if(totalBytesRetired <= this.sizeLimit && totalBytesRetired >= 0) {
                            return true;
                        } else {
                            throw ProtocolException.sizeLimitExceeded();
                        }
                    }
                } else {
                    throw new IllegalStateException("InputStream#read(byte[]) returned invalid result: " + this.bufferSize + "\nThe InputStream implementation is buggy.");
                }
            } else if(mustSucceed) {
                throw ProtocolException.truncatedMessage();
            } else {
                return false;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Folds any hidden tail back in, then hides again whatever lies past currentLimit. Example:
     * bufferOffset 100, bufferSize 50 and limit 120 give an end of 150, so 30 bytes are hidden and
     * bufferSize becomes 20; popping back to no limit restores 50.
     */
    private void recomputeBufferSizeAfterLimit() {
        this.bufferSize += this.bufferSizeAfterLimit;
        int bufferEnd = this.bufferOffset + this.bufferSize;
        if(bufferEnd > this.currentLimit) {
            this.bufferSizeAfterLimit = bufferEnd - this.currentLimit;
            this.bufferSize -= this.bufferSizeAfterLimit;
        } else {
            this.bufferSizeAfterLimit = 0;
        }
    }

    /**
     * readMessage passes 0, which requires the nested parse to stop at the end of its limit;
     * skipField passes the expected end-group tag.
     */
    public void checkLastTagWas(int value) {
        try {
            if(this.lastTag != value) {
                throw ProtocolException.invalidEndTag();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads a length prefix and pushes a limit so that msg.mergeFrom can parse only that many
     * bytes. mergeFrom reads tags until readTag returns 0, which happens at the limit, so stopping
     * early on another tag fails checkLastTagWas(0). Depth and limit are restored only after a
     * successful parse.
     */
    public void readMessage(MessageBase msg) {
        try {
            int length = this.readRawVarint32();
            if(this.recursionDepth >= this.recursionLimit) {
                throw ProtocolException.recursionLimitExceeded();
            } else {
                int oldLimit = this.pushLimit(length);
                ++this.recursionDepth;
                msg.mergeFrom(this);
                this.checkLastTagWas(0);
                --this.recursionDepth;
                this.popLimit(oldLimit);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public boolean readBool() {
        // Any nonzero varint reads as true, not only 1.
        return this.readRawVarint32() != 0;
    }

    public boolean isAtEndOfInput() throws ProtocolException {
        // May load the next chunk as a side effect; returns true only when nothing more can be
        // read before the limit or the end of the stream.
        return this.bufferPos == this.bufferSize && !this.refillBuffer2(false);
    }

    public byte readRawByte() throws ProtocolException {
        if(this.bufferPos == this.bufferSize) {
            // The refill must succeed here, so running out throws truncatedMessage instead of
            // reading stale bytes.
            this.refillBuffer2(true);
        }

        return this.buffer[this.bufferPos++];
    }

    public ByteString readBytes() {
        int size = this.readRawVarint32();
        // The fast path takes the slice straight from the buffer when the whole positive length is
        // already loaded. A zero, negative or spanning length goes to readRawBytes, which returns
        // an empty array for 0 and rejects negative lengths.
        if(size <= this.bufferSize - this.bufferPos && size > 0) {
            ByteString result = ByteString.copyFrom(this.buffer, this.bufferPos, size);
            this.bufferPos += size;
            return result;
        } else {
            return ByteString.wrap(this.readRawBytes(size));
        }
    }

    public String readString() {
        try {
            int size = this.readRawVarint32();
            // Uses the same split as readBytes, decoding the bytes as UTF-8.
            if(size <= this.bufferSize - this.bufferPos && size > 0) {
                String result = new String(this.buffer, this.bufferPos, size, "UTF-8");
                this.bufferPos += size;
                return result;
            } else {
                return new String(this.readRawBytes(size), "UTF-8");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public byte[] readRawBytes(int size) {
        try {
            // The request is checked against the current limit first. An overrun skips to the
            // limit before throwing, so the stream is left at the limit. Requests under 4096 bytes
            // are assembled through repeated buffer refills, and larger ones are read straight
            // from the stream.
            if(size < 0) {
                throw ProtocolException.negativeSize();
            } else if(this.bufferOffset + this.bufferPos + size > this.currentLimit) {
                this.skipRawBytes(this.currentLimit - this.bufferOffset - this.bufferPos);
                throw ProtocolException.truncatedMessage();
            } else if(size <= this.bufferSize - this.bufferPos) {
                byte[] result = new byte[size];
                System.arraycopy(this.buffer, this.bufferPos, result, 0, size);
                this.bufferPos += size;
                return result;
            } else if(size < 4096) {
                byte[] result = new byte[size];
                int pos = this.bufferSize - this.bufferPos;
                System.arraycopy(this.buffer, this.bufferPos, result, 0, pos);
                this.bufferPos = this.bufferSize;

                int chunkSize;
                // Copies whole refilled buffers while more than one buffer's worth remains.
                // Example: with 96 bytes left in a 4096-byte buffer and size 300, it copies 96,
                // refills, takes the last 204 from the new buffer, and bufferPos ends at 204.
                for(this.refillBuffer2(true); size - pos > this.bufferSize; this.refillBuffer2(true)) {
                    System.arraycopy(this.buffer, 0, result, pos, this.bufferSize);
                    pos += this.bufferSize;
                    this.bufferPos = this.bufferSize;
                }

                chunkSize = size - pos;
                System.arraycopy(this.buffer, 0, result, pos, chunkSize);
                this.bufferPos = chunkSize;
                return result;
            } else {
                // Large reads bypass the buffer and are assembled from separately read chunks.
                int originalBufferPos = this.bufferPos;
                int originalBufferSize = this.bufferSize;
                // The buffer is marked empty so the next read refills it, but its old bytes stay
                // in the array for the copy below.
                this.bufferOffset += this.bufferSize;
                this.bufferPos = 0;
                this.bufferSize = 0;
                int pos = originalBufferSize - originalBufferPos;
                int sizeLeft = size - pos;
                Vector chunks = new Vector();

                while(sizeLeft > 0) {
                    int bytes = Math.min(sizeLeft, 4096);
                    byte[] chunk = new byte[bytes];

                    int read;
                    for(int chunkPos = 0; chunkPos < bytes; chunkPos += read) {
                        // Array instances have no stream, so a read past their bytes reports
                        // truncation here.
                        read = this.input == null?-1:this.input.read(chunk, chunkPos, bytes - chunkPos);
                        if(read == -1) {
                            throw ProtocolException.truncatedMessage();
                        }

                        this.bufferOffset += read;
                    }

                    sizeLeft -= bytes;
                    chunks.addElement(chunk);
                }

                byte[] result = new byte[size];
                // Copies the bytes left in the old buffer first, then each chunk in order.
                System.arraycopy(this.buffer, originalBufferPos, result, 0, pos);

                for(int index = 0; index < chunks.size(); ++index) {
                    byte[] chunk = (byte[])chunks.elementAt(index);
                    System.arraycopy(chunk, 0, result, pos, chunk.length);
                    pos += chunk.length;
                }

                return result;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Works like readRawBytes without copying. Within the buffer it only moves bufferPos;
     * otherwise it empties the buffer and skips the rest on the stream, treating a skip of 0 or
     * less as truncation.
     */
    public void skipRawBytes(int size) throws ProtocolException {
        try {
            if(size < 0) {
                throw ProtocolException.negativeSize();
            } else if(this.bufferOffset + this.bufferPos + size > this.currentLimit) {
                this.skipRawBytes(this.currentLimit - this.bufferOffset - this.bufferPos);
                throw ProtocolException.truncatedMessage();
            } else if(size <= this.bufferSize - this.bufferPos) {
                this.bufferPos += size;
            } else {
                int pos = this.bufferSize - this.bufferPos;
                this.bufferOffset += this.bufferSize;
                this.bufferPos = 0;
                this.bufferSize = 0;

                while(pos < size) {
                    int read = this.input == null?-1:(int)this.input.skip((long)(size - pos));
                    if(read <= 0) {
                        throw ProtocolException.truncatedMessage();
                    }

                    pos += read;
                    this.bufferOffset += read;
                }

            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Discards fields until the end of input (tag 0) or an end-group tag, for which skipField
     * returns false.
     */
    public void skipMessage() {
        int tag;
        do {
            tag = this.readTag();
        } while(tag != 0 && this.skipField(tag));

    }

    /**
     * Returns false only for an end-group tag, which tells skipMessage to stop. readUInt32
     * consumes varints of either width, because readRawVarint32 drains up to ten bytes. A
     * start-group tag skips the nested fields and then requires the end tag that BitField.pack
     * builds from the same high bits with type 4.
     */
    public boolean skipField(int tag) {
        try {
            switch(BitField.getLowBits(tag)) {
                case 0:
                    this.readUInt32();
                    return true;
                case 1:
                    this.readRawLittleEndian64();
                    return true;
                case 2:
                    this.skipRawBytes(this.readRawVarint32());
                    return true;
                case 3:
                    this.skipMessage();
                    this.checkLastTagWas(BitField.pack(BitField.getHighBits(tag), 4));
                    return true;
                case 4:
                    return false;
                case 5:
                    this.readRawLittleEndian32();
                    return true;
                default:
                    throw ProtocolException.invalidWireType();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public int readTag() {
        try {
            // Setting lastTag to 0 here is what lets checkLastTagWas(0) pass at the end of a
            // nested message.
            if(this.isAtEndOfInput()) {
                this.lastTag = 0;
                return 0;
            } else {
                this.lastTag = this.readRawVarint32();
                // A zero tag inside the data is invalid; 0 is returned only at the end of input or
                // at the current limit.
                if(this.lastTag == 0) {
                    throw ProtocolException.invalidTag();
                } else {
                    return this.lastTag;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public int readInt32() {
        // Negative values written as ten-byte varints still come back correctly, because
        // readRawVarint32 keeps the low 32 bits and drops the rest.
        return this.readRawVarint32();
    }

    public int readUInt32() {
        return this.readRawVarint32();
    }

    public long readInt64() {
        return this.readRawVarint64();
    }

    public long readUInt64() {
        return this.readRawVarint64();
    }

    public int readRawLittleEndian32() throws ProtocolException {
        byte b1 = this.readRawByte();
        byte b2 = this.readRawByte();
        byte b3 = this.readRawByte();
        byte b4 = this.readRawByte();
        // Bytes arrive least significant first, and each is masked with 255 to undo sign
        // extension. Example: 01 00 00 00 gives 1.
        return b1 & 255 | (b2 & 255) << 8 | (b3 & 255) << 16 | (b4 & 255) << 24;
    }

    public long readRawLittleEndian64() throws ProtocolException {
        byte b1 = this.readRawByte();
        byte b2 = this.readRawByte();
        byte b3 = this.readRawByte();
        byte b4 = this.readRawByte();
        byte b5 = this.readRawByte();
        byte b6 = this.readRawByte();
        byte b7 = this.readRawByte();
        byte b8 = this.readRawByte();
        return b1 & 255 | ((long)b2 & 255L) << 8 | ((long)b3 & 255L) << 16 | ((long)b4 & 255L) << 24 | ((long)b5 & 255L) << 32 | ((long)b6 & 255L) << 40 | ((long)b7 & 255L) << 48 | ((long)b8 & 255L) << 56;
    }

    /**
     * Takes seven bits per byte, lowest group first, and a set top bit (a negative byte) means
     * another byte follows. Example: 0xAC 0x02 gives 0x2C | (2 << 7) = 300.
     */
    public int readRawVarint32() {
        try {
            byte b = this.readRawByte();
            if(b >= 0) {
                return b;
            } else {
                int result = b & 127;
                byte b1 = this.readRawByte();
                if(b1 >= 0) {
                    return result | b1 << 7;
                } else {
                    result |= (b1 & 127) << 7;
                    b1 = this.readRawByte();
                    if(b1 >= 0) {
                        return result | b1 << 14;
                    } else {
                        result |= (b1 & 127) << 14;
                        b1 = this.readRawByte();
                        if(b1 >= 0) {
                            return result | b1 << 21;
                        } else {
                            result |= (b1 & 127) << 21;
                            b1 = this.readRawByte();
                            // Only the low 4 bits of the fifth byte fit into the int; the higher
                            // bits shift out.
                            result |= b1 << 28;
                            if(b1 >= 0) {
                                return result;
                            } else {
                                // Up to five more continuation bytes, as written for 64-bit
                                // values, are read and discarded; a tenth byte that still has its
                                // top bit set is malformed.
                                for(int i = 0; i < 5; ++i) {
                                    if(this.readRawByte() >= 0) {
                                        return result;
                                    }
                                }

                                throw ProtocolException.malformedVarint();
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public long readRawVarint64() {
        try {
            long result = 0L;

            // Accumulates 7 bits per byte for at most ten bytes (shifts 0 to 63); a tenth byte
            // that still has its top bit set is malformed.
            for(int shift = 0; shift < 64; shift += 7) {
                byte b = this.readRawByte();
                result |= (long)(b & 127) << shift;
                if((b & 128) == 0) {
                    return result;
                }
            }

            throw ProtocolException.malformedVarint();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Must receive the value pushLimit returned; the recompute re-exposes the bytes that the inner
     * limit hid.
     */
    public void popLimit(int oldLimit) {
        this.currentLimit = oldLimit;
        this.recomputeBufferSizeAfterLimit();
    }

    /**
     * Turns a relative length into an absolute end position and returns the previous limit for
     * popLimit. Example: bufferOffset 0, bufferPos 10 and byteLimit 5 set the limit to 15. An end
     * beyond the enclosing limit is treated as truncation.
     */
    public int pushLimit(int byteLimit) throws ProtocolException {
        if(byteLimit < 0) {
            throw ProtocolException.negativeSize();
        } else {
            byteLimit += this.bufferOffset + this.bufferPos;
            int oldLimit = this.currentLimit;
            if(byteLimit > oldLimit) {
                throw ProtocolException.truncatedMessage();
            } else {
                this.currentLimit = byteLimit;
                this.recomputeBufferSizeAfterLimit();
                return oldLimit;
            }
        }
    }

    public static CodedInputStream newInstance(InputStream input) {
        return new CodedInputStream(input);
    }

    /**
     * Reads only buffer[offset, offset+size); the end of that range is the end of input.
     */
    public static CodedInputStream newInstanceFromBytes(byte[] buffer, int offset, int size) {
        return new CodedInputStream(buffer, offset, size);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates unwrapped; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
