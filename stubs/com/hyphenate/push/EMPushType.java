// Stand-in for the IM chat SDK's push bridge (com.hyphenate.push): the vendor push channels.
package com.hyphenate.push;

public enum EMPushType {NORMAL, FCM, MIPUSH, HMSPUSH, MEIZUPUSH, OPPOPUSH, VIVOPUSH}
