/*
 * Stand-in for the waychel tools library's ORM (the library is not published): a small ORM over
 * Android SQLite. Each entity class has a table named after it, with a column per field, named as
 * the field (static and transient fields are left out); String fields are TEXT, int, long and
 * boolean fields INTEGER. The field "id" is the primary key; a numeric id of 0 is given the next
 * row id when the object is saved. Values are always bound as parameters.
 */
package com.waychel.tools.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.waychel.tools.db.sqlite.Selector;
import com.waychel.tools.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbManager {
    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> tables = new HashSet<>();

    public DbManager(Context context, String name) {
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        List<T> list = new ArrayList<>();
        try {
            Cursor cursor = open(type).query(type.getSimpleName(), null, selector.getWhere(),
                    selector.getWhereArgs(), null, null, selector.getOrderBy());
            try {
                while (cursor.moveToNext()) {
                    Object entity = type.newInstance();
                    for (Field field : fields(type)) {
                        int index = cursor.getColumnIndexOrThrow(field.getName());
                        Class<?> kind = field.getType();
                        if (kind == String.class) {
                            field.set(entity, cursor.getString(index));
                        } else if (kind == boolean.class) {
                            field.setBoolean(entity, cursor.getInt(index) != 0);
                        } else if (kind == int.class) {
                            field.setInt(entity, cursor.getInt(index));
                        } else {
                            field.setLong(entity, cursor.getLong(index));
                        }
                    }
                    list.add((T) entity);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return list;
    }

    /**
     * Saves an entity, or each entity of a list, into its class's table, replacing the row with
     * the same id.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        if (entity instanceof List) {
            for (Object one : (List<?>) entity) {
                saveOrUpdate(one);
            }
        } else {
            List<Object> list = new ArrayList<>();
            list.add(entity);
            saveOrUpdate(entity.getClass(), list);
        }
    }

    /**
     * Saves the entities into the table of the given class (theirs or a superclass), in one
     * transaction.
     */
    public void saveOrUpdate(Class<?> type, List<?> list) throws DbException {
        try {
            SQLiteDatabase db = open(type);
            List<Field> fields = fields(type);
            StringBuilder columns = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (Field field : fields) {
                columns.append(columns.length() == 0 ? "" : ",").append('"').append(field.getName()).append('"');
                marks.append(marks.length() == 0 ? "?" : ",?");
            }
            SQLiteStatement insert = db.compileStatement("INSERT OR REPLACE INTO \"" + type.getSimpleName()
                    + "\" (" + columns + ") VALUES (" + marks + ")");
            db.beginTransaction();
            try {
                for (Object entity : list) {
                    insert.clearBindings();
                    Field idField = null;
                    for (int i = 0; i < fields.size(); i++) {
                        Field field = fields.get(i);
                        Object value = field.get(entity);
                        if (field.getName().equals("id") && isNumber(field) && ((Number) value).longValue() == 0) {
                            idField = field;
                        } else if (value instanceof String) {
                            insert.bindString(i + 1, (String) value);
                        } else if (value instanceof Boolean) {
                            insert.bindLong(i + 1, (Boolean) value ? 1 : 0);
                        } else if (value != null) {
                            insert.bindLong(i + 1, ((Number) value).longValue());
                        }
                    }
                    long rowId = insert.executeInsert();
                    if (idField != null) {
                        if (idField.getType() == int.class) {
                            idField.setInt(entity, (int) rowId);
                        } else {
                            idField.setLong(entity, rowId);
                        }
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                insert.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Deletes the entity's row, found by its id.
     */
    public void delete(Object entity) throws DbException {
        try {
            Field id = idField(entity.getClass());
            open(entity.getClass()).delete(entity.getClass().getSimpleName(), "\"id\" = ?",
                    new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> type) throws DbException {
        try {
            open(type).delete(type.getSimpleName(), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * The database, with the class's table created on first use.
     */
    private synchronized SQLiteDatabase open(Class<?> type) throws NoSuchFieldException {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!tables.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + type.getSimpleName() + "\" (");
            String id = isNumber(idField(type)) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "TEXT PRIMARY KEY";
            for (Field field : fields(type)) {
                sql.append('"').append(field.getName()).append("\" ");
                if (field.getName().equals("id")) {
                    sql.append(id);
                } else {
                    sql.append(field.getType() == String.class ? "TEXT" : "INTEGER");
                }
                sql.append(',');
            }
            sql.setCharAt(sql.length() - 1, ')');
            db.execSQL(sql.toString());
            tables.add(type);
        }
        return db;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) throws NoSuchFieldException {
        for (Field field : fields(type)) {
            if (field.getName().equals("id")) {
                return field;
            }
        }
        throw new NoSuchFieldException(type.getName() + ".id");
    }

    private static boolean isNumber(Field field) {
        return field.getType() == int.class || field.getType() == long.class;
    }
}
