// Stand-in for the IM chat SDK (com.hyphenate): a command message's content (an action and its parameters).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;
    private Map<String, String> params = new HashMap<>();

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public EMCmdMessageBody(String action, Map<String, String> params) {
        this.action = action;
        if (params != null) this.params = params;
    }

    public String action() {
        return action;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
