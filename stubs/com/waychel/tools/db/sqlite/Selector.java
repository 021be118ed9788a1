/*
 * Stand-in for the waychel tools library's query selector (the library is not published): the
 * rows of one entity class, with an optional condition and order. The condition's value is kept
 * apart so that the query binds it as a parameter.
 */
package com.waychel.tools.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private String where;
    private String[] whereArgs;
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * One condition, e.g. where("file_type", "=", 1); a boolean value stands for 1 or 0.
     */
    public Selector where(String column, String op, Object value) {
        where = column + " " + op + " ?";
        if (value instanceof Boolean) {
            value = (Boolean) value ? 1 : 0;
        }
        whereArgs = new String[]{String.valueOf(value)};
        return this;
    }

    /**
     * The order by the given columns, descending when desc is true.
     */
    public Selector orderBy(String columns, boolean desc) {
        orderBy = desc ? columns + " DESC" : columns;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
