// Stand-in for LiteOrm's com.litesuits.orm.LiteOrm (LiteOrm is served by no registry): the members the app calls.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps model objects in an SQLite database: one table per class, named after it, with one column per
 * field of the class and its superclasses, named after the field. Fields that are static, transient or
 * of another type than String and boolean (the types of the app's stored model) are not kept. The
 * field marked @PrimaryKey is the primary key. A model needs a constructor without parameters (of any
 * visibility), through which queries make the objects they fill.
 */
public class LiteOrm {

    private final SQLiteOpenHelper mHelper;
    /** Classes whose table this instance has made sure of. */
    private final Set<Class<?>> mTables = new HashSet<>();

    private LiteOrm(Context context, String name) {
        mHelper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made when a class is first stored or looked up
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The database of the given file name in the app's database folder. */
    public static LiteOrm newSingleInstance(Context context, String name) {
        return new LiteOrm(context, name);
    }

    /** Adds the object's row; when a row with its key is stored already, that row stays and -1 is answered. */
    public long insert(Object entity) {
        return table(entity.getClass()).insert(tableName(entity.getClass()), null, values(entity));
    }

    /** Adds the object's row, or replaces the row with its key. */
    public long save(Object entity) {
        return table(entity.getClass()).insertWithOnConflict(tableName(entity.getClass()), null,
                values(entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored object whose primary key is id, or null. */
    public <T> T queryById(Object id, Class<T> claxx) {
        Cursor cursor = table(claxx).query(tableName(claxx), null, primaryKey(claxx).getName() + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? read(cursor, claxx) : null;
        } finally {
            cursor.close();
        }
    }

    /** The database, with the class's table made if it is not there yet. */
    private synchronized SQLiteDatabase table(Class<?> claxx) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        if (!mTables.contains(claxx)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(claxx)).append(" (");
            String separator = "";
            for (Field field : fields(claxx)) {
                sql.append(separator).append(field.getName()).append(' ')
                        .append(field.getType() == boolean.class ? "INTEGER" : "TEXT")
                        .append(field.isAnnotationPresent(PrimaryKey.class) ? " PRIMARY KEY" : "");
                separator = ", ";
            }
            db.execSQL(sql.append(')').toString());
            mTables.add(claxx);
        }
        return db;
    }

    /** Quoted, so that a class may bear a name that SQL keeps for itself. */
    private static String tableName(Class<?> claxx) {
        return '"' + claxx.getSimpleName() + '"';
    }

    private static List<Field> fields(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = claxx; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if ((type == String.class || type == boolean.class) && !field.isSynthetic()
                        && (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> claxx) {
        for (Field field : fields(claxx)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(claxx.getName() + " has no field marked @PrimaryKey");
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                if (field.getType() == boolean.class) {
                    values.put(field.getName(), field.getBoolean(entity) ? 1 : 0);
                } else {
                    values.put(field.getName(), (String) field.get(entity));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T> T read(Cursor cursor, Class<T> claxx) {
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : fields(claxx)) {
                int column = cursor.getColumnIndexOrThrow(field.getName());
                if (field.getType() == boolean.class) {
                    field.setBoolean(entity, cursor.getLong(column) != 0);
                } else {
                    field.set(entity, cursor.getString(column));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + claxx.getName(), e);
        }
    }
}
