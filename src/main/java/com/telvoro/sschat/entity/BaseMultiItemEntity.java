package com.telvoro.sschat.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a multi-type list: the row's object and the adapter layout type it uses.
 */
public class BaseMultiItemEntity implements MultiItemEntity {
    public Object data;
    public int itemType;

    public BaseMultiItemEntity(Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
