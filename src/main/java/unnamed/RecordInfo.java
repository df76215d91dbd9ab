/*
 * Holds one record's key, value, MIME type, position and tag as plain settable fields, without
 * checking any value.
 */
package unnamed;

public class RecordInfo {

    private String key;

    private String value;

    private String mimeType;

    /**
     * Stays 0 until setPosition is called; the string fields stay null until they are set.
     */
    private int position;

    private String tag;

    public void setMimeType(String value){
        this.mimeType = value;
    }

    public void setTag(String value){
        this.tag = value;
    }

    public int getPosition() {
        return position;
    }

    public String getValue() {
        return value;
    }

    public void setPosition(int value){
        this.position = value;
    }

    public void setValue(String value){
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTag() {
        return tag;
    }
}
