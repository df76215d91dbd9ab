// Stand-in for the IM chat SDK (com.hyphenate): listener for the client's connection state.
package com.hyphenate.chat;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
