// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: an error code and message.
package cn.zalretro.adsuyi.ad.error;

public class ADSuyiError {
    public static final int NOT_INIT = -1000;
    public static final int NO_AD = -2000;

    private final int code;
    private final String error;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ADSuyiError{code=" + code + ", error='" + error + "'}";
    }
}
