// Stand-in for LitePal (org.litepal.FluentQuery), which no registry serves: a query with the conditions of
// LitePal.where(...), run by findFirst.
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The first row matching the conditions, or null. */
    public <T extends LitePalSupport> T findFirst(Class<T> modelClass) {
        List<T> rows = LitePal.query(modelClass, conditions, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
