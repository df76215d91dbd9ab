/*
 * Describes one grid entry that is either an ITEM_ADD or an ITEM_PIC holding a local file path;
 * the constructor leaves url null.
 */
package com.telvoro.sschat.entity.circle;

public class CirclePicItem {

    public static final int ITEM_ADD = 0;
    public static final int ITEM_PIC = 1;
    public int itemType;
    public String localPath;
    public String url;

    public CirclePicItem(int itemType, String localPath) {
        this.itemType = itemType;
        this.localPath = localPath;
    }
}
