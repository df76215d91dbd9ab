/*
 * Each enum constant carries a fixed single-digit string code, which getCode returns.
 */
package unnamed;

public enum CarrierType {
    DIANXIN("0"), LIANTONG("1"), YIDONG("2"), UNKNOWN("3");

    private String code;

    CarrierType(String code){
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
