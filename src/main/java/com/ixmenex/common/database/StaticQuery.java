/*
 * Turns an annotated interface into a dynamic proxy whose methods return executers, and the SQL
 * runs only when an executer is called with a Context. create captures the @Where arguments when
 * the method is called. When the executer runs, values adds the session values read at that
 * moment, parts splits an oversized list, and bind rewrites :NAME to ? and collects the arguments.
 * run then executes the SQL on Room's connection with the downloaded databases attached. select
 * turns cursor rows into a JsonArray of objects keyed by column name, and delete builds its WHERE
 * from the session keys plus the @Where names.
 */
package com.ixmenex.common.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ixmenex.common.database.anno.QString;
import com.ixmenex.common.database.anno.QueryDelete;
import com.ixmenex.common.database.anno.Where;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.project.db.UsSQLiteHelper;
import com.ixmenex.common.utils.DefSetting;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes a query service from an interface whose methods carry @QString (the string resource with
 * the SQL) or @QueryDelete, and whose parameters carry @Where. The SQL names its values :NAME; the
 * @Where values and the session values (CD_COMPANY, CD_DEPART, CD_CUSTOMER, CD_USER, DS_MACHINE,
 * TP_CUSTOMER) are bound as parameters. The queries run on Room's connection to data.db, with the
 * downloaded databases that exist attached under their file names (e.g. "master.db").
 */
public final class StaticQuery {
    /**
     * A placeholder must start with an uppercase letter followed by uppercase letters, digits or
     * underscores, so a lowercase ':name' or ':1' stays in the SQL unchanged.
     */
    private static final Pattern PARAM = Pattern.compile(":([A-Z][A-Z0-9_]*)");
    /**
     * These are the columns every generated DELETE filters on; TP_CUSTOMER is bound for SELECTs by
     * values but is not in this list.
     */
    private static final String[] SESSION_KEYS = {"CD_COMPANY", "CD_DEPART", "CD_CUSTOMER", "CD_USER", "DS_MACHINE"};
    /** SQLite takes at most 999 parameters; a longer IN list runs in parts. */
    private static final int MAX_IN = 500;

    private StaticQuery() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        // Each call of an interface method builds a fresh executer from its own arguments; nothing
        // is cached between calls.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // Object methods are answered on the proxy itself: equality and hash by identity,
            // anything else (toString) as the interface name plus the identity hash in hex.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            // The @Where arguments are fixed now, but the session values are read only when the
            // executer runs, so a session change in between applies to the query.
            Map<String, Object> where = where(method, args);
            QueryDelete delete = method.getAnnotation(QueryDelete.class);
            if (delete != null) {
                // Example: table "T" with @Where DT_BILL gives "DELETE FROM T WHERE 1 = 1 AND
                // CD_COMPANY = :CD_COMPANY ... AND DS_MACHINE = :DS_MACHINE AND DT_BILL =
                // :DT_BILL".
                StringBuilder sql = new StringBuilder("DELETE FROM " + delete.table() + " WHERE 1 = 1");
                for (String key : SESSION_KEYS) sql.append(" AND ").append(key).append(" = :").append(key);
                for (String key : where.keySet()) sql.append(" AND ").append(key).append(" = :").append(key);
                return (DeleteExecuter) context -> delete(context, sql.toString(), where);
            }
            // For SELECTs the resource id is turned into SQL text with the executer's Context each
            // time it runs.
            int sqlRes = method.getAnnotation(QString.class).value();
            Class<?> type = method.getReturnType();
            if (type == SelectExecuter.RetArray.class) {
                return (SelectExecuter.RetArray) context -> select(context, context.getString(sqlRes), where);
            } else if (type == SelectExecuter.RetObject.class) {
                return (SelectExecuter.RetObject) context -> {
                    JsonArray rows = select(context, context.getString(sqlRes), where);
                    // RetObject keeps only the first row; with no rows it returns an empty
                    // JsonObject rather than null.
                    return rows.size() == 0 ? new JsonObject() : rows.get(0).getAsJsonObject();
                };
            }
            // Any other return type gets a boolean executer that is true when at least one row
            // comes back; all rows are still read into JSON first.
            return (SelectExecuter.RetBoolean) context -> select(context, context.getString(sqlRes), where).size() > 0;
        });
    }

    private static Map<String, Object> where(Method method, Object[] args) {
        Map<String, Object> where = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        // Parameters without @Where are ignored; if two parameters name the same placeholder, the
        // later value replaces the earlier one but keeps the first one's position in the map.
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Where) {
                    Object value = args[i];
                    // Booleans become the flag strings used in the tables: true binds "Y", false
                    // binds "N".
                    if (value instanceof Boolean) value = (Boolean) value ? "Y" : "N";
                    where.put(((Where) annotation).value(), value);
                }
            }
        }
        return where;
    }

    /** The session values, then the @Where values (which win on the same name). */
    private static Map<String, Object> values(Map<String, Object> where) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("CD_COMPANY", DefSetting.CD_COMPANY);
        values.put("CD_DEPART", DefSetting.CD_DEPART);
        values.put("CD_CUSTOMER", DefSetting.CD_CUSTOMER);
        values.put("CD_USER", DefSetting.CD_USER);
        values.put("DS_MACHINE", DefSetting.EQUIP_NUM);
        values.put("TP_CUSTOMER", DefSetting.TP_CUSTOMER);
        values.putAll(where);
        return values;
    }

    /** Replaces each :NAME with ? (one per element for a list; NULL for an empty list) and collects the values. */
    private static SimpleSQLiteQuery bind(String sql, Map<String, Object> values) {
        List<Object> args = new ArrayList<>();
        StringBuffer text = new StringBuffer();
        Matcher matcher = PARAM.matcher(sql);
        while (matcher.find()) {
            String name = matcher.group(1);
            // A placeholder with no entry fails the whole query before it runs; an entry whose
            // value is null is bound as null.
            if (!values.containsKey(name)) {
                throw new IllegalArgumentException("No value for :" + name);
            }
            Object value = values.get(name);
            if (value instanceof List) {
                List<?> list = (List<?>) value;
                // Example: "IN (:IDS)" with IDS = [a, b, c] becomes "IN (?,?,?)" with args a, b,
                // c; an empty list gives "IN (NULL)", which matches no row.
                StringBuilder marks = new StringBuilder(list.isEmpty() ? "NULL" : "?");
                for (int i = 1; i < list.size(); i++) marks.append(",?");
                matcher.appendReplacement(text, marks.toString());
                // List elements are added in order at the point of their placeholder, so the ?s
                // and args line up even when a list sits between single values.
                args.addAll(list);
            } else {
                matcher.appendReplacement(text, "?");
                args.add(value);
            }
        }
        matcher.appendTail(text);
        return new SimpleSQLiteQuery(text.toString(), args.toArray());
    }

    /** The values once per part of the longest IN list, so that no part binds more than MAX_IN of it. */
    private static List<Map<String, Object>> parts(Map<String, Object> values) {
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Only the first oversized list in map order is split, and any later list is bound
            // whole in every part. Example: 1200 ids give parts of 500, 500 and 200, that is three
            // queries whose rows select concatenates.
            if (entry.getValue() instanceof List && ((List<?>) entry.getValue()).size() > MAX_IN) {
                List<?> list = (List<?>) entry.getValue();
                for (int from = 0; from < list.size(); from += MAX_IN) {
                    // Each part copies every value and replaces just this list with a subList view
                    // of it.
                    Map<String, Object> part = new LinkedHashMap<>(values);
                    part.put(entry.getKey(), list.subList(from, Math.min(list.size(), from + MAX_IN)));
                    parts.add(part);
                }
                return parts;
            }
        }
        // With no oversized list, the single part is the values map itself.
        parts.add(values);
        return parts;
    }

    private static JsonArray select(Context context, String sql, Map<String, Object> where) {
        JsonArray rows = new JsonArray();
        // Each part goes through run separately, so the attach, query and detach steps happen once
        // per part.
        for (Map<String, Object> part : parts(values(where))) {
            run(context, db -> {
                // bind runs inside the lock for each part, and the cursor is closed before run
                // detaches the databases.
                try (Cursor cursor = db.query(bind(sql, part))) {
                    while (cursor.moveToNext()) {
                        JsonObject row = new JsonObject();
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            String name = cursor.getColumnName(i);
                            // Column types map to JSON: NULL to JsonNull, INTEGER to a long, FLOAT
                            // to a double, and any other type through getString.
                            switch (cursor.getType(i)) {
                                case Cursor.FIELD_TYPE_NULL:
                                    row.add(name, JsonNull.INSTANCE);
                                    break;
                                case Cursor.FIELD_TYPE_INTEGER:
                                    row.addProperty(name, cursor.getLong(i));
                                    break;
                                case Cursor.FIELD_TYPE_FLOAT:
                                    row.addProperty(name, cursor.getDouble(i));
                                    break;
                                default:
                                    row.addProperty(name, cursor.getString(i));
                            }
                        }
                        rows.add(row);
                    }
                }
                return null;
            });
        }
        return rows;
    }

    private static int delete(Context context, String sql, Map<String, Object> where) {
        // A DELETE binds all values in one statement without parts, so a list longer than MAX_IN
        // is not split here.
        SimpleSQLiteQuery query = bind(sql, values(where));
        return run(context, db -> {
            // The statement form is used because executeUpdateDelete returns the number of deleted
            // rows, which the executer passes back.
            try (SupportSQLiteStatement statement = db.compileStatement(query.getSql())) {
                query.bindTo(statement);
                return statement.executeUpdateDelete();
            }
        });
    }

    /**
     * Lets select and delete hand their cursor or statement work to run; it may throw checked
     * exceptions, which run wraps.
     */
    private interface Work<R> {
        R on(SupportSQLiteDatabase db) throws Exception;
    }

    /**
     * Opens Room's database, attaches the downloaded files that exist, does the work and detaches
     * them again, so that a new download is read by the next query. One query at a time, since
     * the attachments belong to the one connection.
     */
    private static synchronized <R> R run(Context context, Work<R> work) {
        // Room's writable connection is fetched again on each run.
        SupportSQLiteDatabase db = WorkDatabase.getWorkDatabase(context, null).getOpenHelper().getWritableDatabase();
        List<String> names = new ArrayList<>();
        for (UsSQLiteHelper helper : ProjectManager.dbHelper().getHelpers()) {
            // Only helpers whose database file exists are attached, and the same list of names is
            // detached in finally.
            if (helper.exist()) names.add(helper.getDbName());
        }
        WorkDatabase.attachDatabase(context, names.toArray(new String[0]));
        // Android reconfigures the connection on its first ATTACH, which turns foreign keys off;
        // the details' ON DELETE CASCADE needs them on.
        db.execSQL("PRAGMA foreign_keys = ON");
        try {
            return work.on(db);
        } catch (SQLiteException e) {
            if (e.getMessage() != null && e.getMessage().contains("no such table")) {
                throw new NoSuchTableException(e.getMessage());
            }
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            // Detaching in finally leaves the connection without attachments even when the work
            // throws.
            for (String name : names) db.execSQL("DETACH DATABASE '" + name + "'");
        }
    }
}
