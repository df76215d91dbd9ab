// Stand-in for the IM chat SDK (com.hyphenate): the base of a message's content.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
