/*
 * Holds six optional string fields in a tagged wire format. mergeFrom reads tags from a
 * CodedInputStream until the input ends or an unknown field stops it. Each setter stores a value
 * and raises its presence flag. computeSerializedSize and writeTo include only flagged fields, in
 * field order 1 to 6, and getSerializedSize refreshes cachedSize before returning it.
 */
package unnamed;

import java.io.IOException;

public final class PayloadMessage extends MessageBase {
    /**
     * A setter raises its flag even for "", so an explicitly set empty string is still written.
     */
    private boolean hasField6;
    private boolean hasField1;
    private boolean hasField4;
    private boolean hasField2;
    private boolean hasField5;
    private boolean hasField3;
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;
    /**
     * Stays -1 until computeSerializedSize first stores a real size.
     */
    private int cachedSize;
    
    public PayloadMessage() {
        super();
        // Defaults of "" keep getters from returning null for fields that were never set or read.
        this.field1 = "";
        this.field2 = "";
        this.field3 = "";
        this.field4 = "";
        this.field5 = "";
        this.field6 = "";
        this.cachedSize = -1;
    }
    
    public PayloadMessage mergeFrom(final CodedInputStream codedInputStream) {
        while (true) {
            // A tag of 0 marks the end of input and ends parsing.
            final int n = codedInputStream.readTag();
            switch (n) {
                case 0: {
                    return this;
                }
                // Each tag is the field number times 8 plus 2, such as 10 = 1*8+2 for field 1 and
                // 50 = 6*8+2 for field 6, matching the numbers writeTo passes. A repeated tag
                // overwrites, so the last value read wins.
                case 10: {
                    this.setField1(codedInputStream.readString());
                    break;
                }
                case 18: {
                    this.setField2(codedInputStream.readString());
                    break;
                }
                case 26: {
                    this.setField3(codedInputStream.readString());
                    break;
                }
                case 34: {
                    this.setField4(codedInputStream.readString());
                    break;
                }
                case 42: {
                    this.setField5(codedInputStream.readString());
                    break;
                }
                case 50: {
                    this.setField6(codedInputStream.readString());
                    break;
                }
                default: {
                    // Unknown tags go to the base class; a false result stops parsing and returns
                    // the message as filled so far.
                    if (!this.parseUnknownField(codedInputStream, n)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
    
    public PayloadMessage setField1(final String field1) {
        this.hasField1 = true;
        // A null argument is stored as given and still marks the field present.
        this.field1 = field1;
        return this;
    }
    
    public String getField1() {
        return this.field1;
    }
    
    public boolean hasField1() {
        return this.hasField1;
    }
    
    public boolean hasField5() {
        return this.hasField5;
    }
    
    @Override
    public int getSerializedSize() {
        // Recomputed on every call, so a size cached earlier never outlives a later setter call.
        this.computeSerializedSize();
        return this.cachedSize;
    }
    
    public PayloadMessage setField6(final String field6) {
        this.hasField6 = true;
        this.field6 = field6;
        return this;
    }
    
    public PayloadMessage setField2(final String field2) {
        this.hasField2 = true;
        this.field2 = field2;
        return this;
    }
    
    public String getField6() {
        return this.field6;
    }
    
    @Override
    public MessageBase mergeFromStream(final CodedInputStream codedInputStream) {
        // Lets callers holding a MessageBase parse with the same tag loop; the result is this same
        // object.
        this.mergeFrom(codedInputStream);
        return this;
    }
    
    public String getField3() {
        return this.field3;
    }
    
    public boolean hasField3() {
        return this.hasField3;
    }
    
    public boolean hasField6() {
        return this.hasField6;
    }
    
    public PayloadMessage setField4(final String field4) {
        this.hasField4 = true;
        this.field4 = field4;
        return this;
    }
    
    public String getField4() {
        return this.field4;
    }
    
    public boolean hasField4() {
        return this.hasField4;
    }
    
    public String getField2() {
        return this.field2;
    }
    
    public PayloadMessage setField5(final String field5) {
        this.hasField5 = true;
        this.field5 = field5;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int n = 0;
        if (this.hasField1()) {
            // n starts at 0, so the first present field sets it and later ones add to it. With
            // fields 1 and 3 set, the result is the sum of their two computeStringSize values.
            n = 0 + CodedOutputStream.computeStringSize(1, this.getField1());
        }
        if (this.hasField2()) {
            n += CodedOutputStream.computeStringSize(2, this.getField2());
        }
        if (this.hasField3()) {
            n += CodedOutputStream.computeStringSize(3, this.getField3());
        }
        if (this.hasField4()) {
            n += CodedOutputStream.computeStringSize(4, this.getField4());
        }
        if (this.hasField5()) {
            n += CodedOutputStream.computeStringSize(5, this.getField5());
        }
        if (this.hasField6()) {
            n += CodedOutputStream.computeStringSize(6, this.getField6());
        }
        // Stored so that getSerializedSize can return the value just computed.
        this.cachedSize = n;
        return n;
    }
    
    public boolean hasField2() {
        return this.hasField2;
    }
    
    public String getField5() {
        return this.field5;
    }
    
    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending number, and absent ones are left out entirely.
        if (this.hasField1()) {
            codedOutputStream.writeString(1, this.getField1());
        }
        if (this.hasField2()) {
            codedOutputStream.writeString(2, this.getField2());
        }
        if (this.hasField3()) {
            codedOutputStream.writeString(3, this.getField3());
        }
        if (this.hasField4()) {
            codedOutputStream.writeString(4, this.getField4());
        }
        if (this.hasField5()) {
            codedOutputStream.writeString(5, this.getField5());
        }
        if (this.hasField6()) {
            codedOutputStream.writeString(6, this.getField6());
        }
    }
    
    public PayloadMessage setField3(final String field3) {
        this.hasField3 = true;
        this.field3 = field3;
        return this;
    }
}
