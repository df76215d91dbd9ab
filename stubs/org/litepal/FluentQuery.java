// Stand-in for the LitePal ORM (org.litepal), which no registry here serves: the chained query that
// LitePal.where(...) and LitePal.order(...) start. The where-clause and its arguments come from the callers.
package org.litepal;

import org.litepal.crud.Store;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String where;
    private String[] args = new String[0];
    private String order;
    private int limit = -1;

    /** conditions[0] is the where-clause with ? placeholders, the rest its arguments. */
    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Store.select(modelClass, where, args, order, limit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Store.select(modelClass, where, args, order == null ? "id" : order, 1);
        return list.isEmpty() ? null : list.get(0);
    }
}
