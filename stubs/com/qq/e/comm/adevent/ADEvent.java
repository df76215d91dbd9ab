// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry here serves: an ad event with its type and parameters.
package com.qq.e.comm.adevent;

public class ADEvent {
    private final int type;
    private final Object[] params;

    public ADEvent(int type, Object... params) {
        this.type = type;
        this.params = params == null ? new Object[0] : params;
    }

    public int getType() {
        return type;
    }

    public <T> T getParam(Class<T> cls) {
        for (Object p : params) {
            if (cls.isInstance(p)) return cls.cast(p);
        }
        return null;
    }
}
