package com.telvoro.sschat.entity.party;

import java.util.ArrayList;
import java.util.List;

/**
 * Who pays for a party. The id is what a party is created with and what it reports as its type.
 */
public class PaymentType {
    private static final String[] TYPES = {"AA制", "我请客", "男士买单", "女士买单"};

    private int id;
    private String type;

    public PaymentType(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public static List<PaymentType> getList() {
        List<PaymentType> list = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            list.add(new PaymentType(i + 1, TYPES[i]));
        }
        return list;
    }

    /** The name of the type with this id ("1".."4"); empty for any other. */
    public static String getType(String id) {
        try {
            int i = Integer.parseInt(id);
            return i >= 1 && i <= TYPES.length ? TYPES[i - 1] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /** The picker shows this. */
    @Override
    public String toString() {
        return type;
    }
}
