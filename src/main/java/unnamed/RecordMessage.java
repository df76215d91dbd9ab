/*
 * A protocol-buffer style message with eleven optional fields, each a value plus a has-flag that
 * its setter turns on. mergeFrom reads tagged fields from a CodedInputStream through the setters.
 * writeTo emits only the fields whose flag is set. computeSize sums the encoded size of that same
 * set and stores it for getSerializedSize. Tags follow the wire rule tag = field number × 8 + wire
 * type, and they match the field numbers 1 to 11 used when writing.
 */
package unnamed;

import java.io.IOException;

public final class RecordMessage extends MessageBase {
  public boolean hasType() {
    return hasType;
  }
  public int getType() {
    return type;
  }
  public RecordMessage setType(int value) {
    hasType = true;
    type = value;
    return this;
  }
  /**
   * Only setType sets this. getType still returns the default 0 when it is unset, so callers need
   * hasType to tell 0 apart from absent.
   */
  private boolean hasType;
  private int type = 0;
  
  public boolean hasTimestamp() {
    return hasTimestamp;
  }
  public long getTimestamp() {
    return timestamp;
  }
  public RecordMessage setTimestamp(long value) {
    hasTimestamp = true;
    timestamp = value;
    return this;
  }
  private boolean hasTimestamp;
  private long timestamp = 0L;
  
  public boolean hasName() {
    return hasName;
  }
  public String getName() {
    return name;
  }
  public RecordMessage setName(String value) {
    hasName = true;
    name = value;
    return this;
  }
  private boolean hasName;
  private String name = "";
  
  public boolean hasValue() {
    return hasValue;
  }
  public String getValue() {
    return value;
  }
  public RecordMessage setValue(String value) {
    hasValue = true;
    this.value = value;
    return this;
  }
  private boolean hasValue;
  private String value = "";
  
  public boolean hasLabel() {
    return hasLabel;
  }
  public String getLabel() {
    return label;
  }
  public RecordMessage setLabel(String value) {
    hasLabel = true;
    label = value;
    return this;
  }
  private boolean hasLabel;
  private String label = "";
  
  public boolean hasCategory() {
    return hasCategory;
  }
  public String getCategory() {
    return category;
  }
  public RecordMessage setCategory(String value) {
    hasCategory = true;
    category = value;
    return this;
  }
  /**
   * Resets both the flag and the value, so a cleared category is left out of writeTo and
   * computeSize.
   */
  public RecordMessage clearCategory() {
    hasCategory = false;
    category = "";
    return this;
  }
  private boolean hasCategory;
  private String category = "";
  
  public boolean hasDescription() {
    return hasDescription;
  }
  public String getDescription() {
    return description;
  }
  public RecordMessage setDescription(String value) {
    hasDescription = true;
    description = value;
    return this;
  }
  private boolean hasDescription;
  private String description = "";
  
  public boolean hasSize() {
    return hasSize;
  }
  public int getSize() {
    return size;
  }
  public RecordMessage setSize(int value) {
    hasSize = true;
    size = value;
    return this;
  }
  private boolean hasSize;
  /**
   * Unlike the other numeric fields, size defaults to 1, and getSize returns that while hasSize is
   * false.
   */
  private int size = 1;
  
  public boolean hasIndex() {
    return hasIndex;
  }
  public int getIndex() {
    return index;
  }
  public RecordMessage setIndex(int value) {
    hasIndex = true;
    index = value;
    return this;
  }
  private boolean hasIndex;
  private int index = 0;
  
  public boolean hasLevel() {
    return hasLevel;
  }
  public int getLevel() {
    return level;
  }
  public RecordMessage setLevel(int value) {
    hasLevel = true;
    level = value;
    return this;
  }
  private boolean hasLevel;
  private int level = 0;
  
  public boolean hasExtra() {
    return hasExtra;
  }
  public String getExtra() {
    return extra;
  }
  public RecordMessage setExtra(String value) {
    hasExtra = true;
    extra = value;
    return this;
  }
  private boolean hasExtra;
  private String extra = "";
  
  @Override
  public MessageBase readFrom(CodedInputStream stream) {
    return mergeFrom(stream);
  }
  
  /**
   * Reads until readTag yields 0 or parseUnknownField returns false. A field seen twice keeps the
   * later value. Fields absent from the stream keep their current values and flags, so this merges
   * into the existing object rather than replacing it.
   */
  public RecordMessage mergeFrom(CodedInputStream stream) {
    while (true) {
      final int tag = stream.readTag();
      switch (tag) {
        case 0:
          return this;
        // Unknown tags go to parseUnknownField, and the loop continues only while it returns true.
        default:
          if (!parseUnknownField(stream, tag)) {
            return this;
          }
          continue;

        // Example decodes: 8 is field 1 as a varint (1*8+0), 26 is field 3 length-delimited
        // (3*8+2), and 64 is field 8 as a varint (8*8+0).
        case 8:
          setType(stream.readUInt32());
          continue;
        case 16:
          setTimestamp(stream.readUInt64());
          continue;
        case 26:
          setName(stream.readString());
          continue;
        case 34:
          setValue(stream.readString());
          continue;
        case 42:
          setLabel(stream.readString());
          continue;
        case 50:
          setCategory(stream.readString());
          continue;
        case 58:
          setDescription(stream.readString());
          continue;
        case 64:
          setSize(stream.readUInt32());
          continue;
        case 72:
          setIndex(stream.readUInt32());
          continue;
        case 80:
          setLevel(stream.readUInt32());
          continue;
        case 90:
          setExtra(stream.readString());
          continue;
      }
    }
  }
  
  @Override
  public void writeTo(CodedOutputStream stream) throws IOException {
    if (hasType()) {
      // Fields are written in declaration order as numbers 1 to 11, the same numbers mergeFrom
      // decodes from its tags.
      stream.writeInt32(1, getType());
    }
    if (hasTimestamp()) {
      stream.writeInt64(2, getTimestamp());
    }
    if (hasName()) {
      stream.writeString(3, getName());
    }
    if (hasValue()) {
      stream.writeString(4, getValue());
    }
    if (hasLabel()) {
      stream.writeString(5, getLabel());
    }
    if (hasCategory()) {
      stream.writeString(6, getCategory());
    }
    if (hasDescription()) {
      stream.writeString(7, getDescription());
    }
    if (hasSize()) {
      stream.writeInt32(8, getSize());
    }
    if (hasIndex()) {
      stream.writeInt32(9, getIndex());
    }
    if (hasLevel()) {
      stream.writeInt32(10, getLevel());
    }
    if (hasExtra()) {
      stream.writeString(11, getExtra());
    }
  }
  
  private int cachedSize = -1;
  /**
   * Returns the size stored by the most recent computeSize call. computeSize runs here only while
   * cachedSize is still -1, meaning nothing has been stored.
   */
  @Override
  public int getSerializedSize() {
    if (cachedSize < 0) {
      computeSize();
    }
    return cachedSize;
  }
  
  @Override
  public int computeSize() {
    int size = 0;
    if (hasType()) {
      size += CodedOutputStream.computeInt32Size(1, getType());
    }
    
    if (hasTimestamp()) {
      size += CodedOutputStream.computeInt64Size(2, getTimestamp());
    }
    
    if (hasName()) {
      size += CodedOutputStream.computeStringSize(3, getName());
    }
    
    if (hasValue()) {
      size += CodedOutputStream.computeStringSize(4, getValue());
    }
    
    if (hasLabel()) {
      size += CodedOutputStream.computeStringSize(5, getLabel());
    }
    
    if (hasCategory()) {
      size += CodedOutputStream.computeStringSize(6, getCategory());
    }
    
    if (hasDescription()) {
      size += CodedOutputStream.computeStringSize(7, getDescription());
    }
    
    if (hasSize()) {
      size += CodedOutputStream.computeInt32Size(8, getSize());
    }
    
    if (hasIndex()) {
      size += CodedOutputStream.computeInt32Size(9, getIndex());
    }
    
    if (hasLevel()) {
      size += CodedOutputStream.computeInt32Size(10, getLevel());
    }
    
    if (hasExtra()) {
      size += CodedOutputStream.computeStringSize(11, getExtra());
    }
    
    cachedSize = size;
    return size;
  }
}
