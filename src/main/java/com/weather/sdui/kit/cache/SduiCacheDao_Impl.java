/*
 * Reads and writes rows of the sdui_view_data_cache table through Room, keyed by a view data type
 * plus a params hash. The constructor builds one insertion adapter and three shared statements on
 * the same RoomDatabase. Each write method runs its statement inside a transaction through
 * CoroutinesRoom.execute. get and observe run the same single-row SELECT and map the cursor into a
 * SduiCacheEntity, or null when nothing matches. Expiry follows the caller's clock: deleteExpired
 * removes rows whose staleUntilMillis has passed, invalidate flags every row for refresh without
 * deleting it, and observe re-runs its query whenever Room reports a change to the table.
 */
package com.weather.sdui.kit.cache;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class SduiCacheDao_Impl implements SduiCacheDao {
    private final RoomDatabase __db;
    /**
     * Its statement uses INSERT OR REPLACE, so a row whose (viewDataType, paramsHash) key already
     * exists is replaced rather than rejected.
     */
    private final EntityInsertionAdapter<SduiCacheEntity> __insertionAdapterOfSduiCacheEntity;
    /**
     * Each shared statement is compiled once and reused across calls; every method that uses one
     * acquires it and releases it in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;
    private final SharedSQLiteStatement __preparedStmtOfInvalidate;

    public SduiCacheDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfSduiCacheEntity = new EntityInsertionAdapter<SduiCacheEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 7 in bind below.
                return "INSERT OR REPLACE INTO `sdui_view_data_cache` (`viewDataType`,`paramsHash`,`json`,`storedAtMillis`,`freshUntilMillis`,`staleUntilMillis`,`forceRefresh`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SduiCacheEntity sduiCacheEntity) {
                // Null strings are bound as SQL NULL rather than passed to bindString.
                if (sduiCacheEntity.getViewDataType() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, sduiCacheEntity.getViewDataType());
                }
                if (sduiCacheEntity.getParamsHash() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, sduiCacheEntity.getParamsHash());
                }
                if (sduiCacheEntity.getJson() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, sduiCacheEntity.getJson());
                }
                supportSQLiteStatement.bindLong(4, sduiCacheEntity.getStoredAtMillis());
                supportSQLiteStatement.bindLong(5, sduiCacheEntity.getFreshUntilMillis());
                supportSQLiteStatement.bindLong(6, sduiCacheEntity.getStaleUntilMillis());
                // SQLite has no boolean type, so forceRefresh is stored as 1 or 0; get and observe
                // turn it back with != 0.
                supportSQLiteStatement.bindLong(7, sduiCacheEntity.getForceRefresh() ? 1L : 0L);
            }
        };
        this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The cutoff is inclusive: with now = 1000, a row whose staleUntilMillis is 1000
                // is deleted and one at 1001 stays.
                return "DELETE FROM sdui_view_data_cache WHERE staleUntilMillis <= ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM sdui_view_data_cache";
            }
        };
        this.__preparedStmtOfInvalidate = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Having no WHERE clause, this flags every row; json and the timestamps are left
                // as they are.
                return "UPDATE sdui_view_data_cache SET forceRefresh = 1";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a String, long or boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.weather.sdui.kit.cache.SduiCacheDao
    public Object insertOrReplace(final SduiCacheEntity sduiCacheEntity, Continuation<? super Unit> continuation) {
        // Passing true runs the callable as a transactional call; the suspend result is Unit once
        // the row is committed.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SduiCacheDao_Impl.this.__db.beginTransaction();
                try {
                    SduiCacheDao_Impl.this.__insertionAdapterOfSduiCacheEntity.insert(sduiCacheEntity);
                    // Reached only when insert returns normally, so an exception from insert
                    // leaves the transaction unmarked and endTransaction rolls it back.
                    SduiCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SduiCacheDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.weather.sdui.kit.cache.SduiCacheDao
    public Object deleteExpired(final long now, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = SduiCacheDao_Impl.this.__preparedStmtOfDeleteExpired.acquire();
                // The cutoff is bound before the transaction begins.
                acquire.bindLong(1, now);
                SduiCacheDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    SduiCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SduiCacheDao_Impl.this.__db.endTransaction();
                    // Release comes after endTransaction and sits in finally, so the statement is
                    // free for the next call even when the delete throws.
                    SduiCacheDao_Impl.this.__preparedStmtOfDeleteExpired.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.weather.sdui.kit.cache.SduiCacheDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Same acquire, transaction and release order as deleteExpired, with nothing to
                // bind.
                SupportSQLiteStatement acquire = SduiCacheDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                SduiCacheDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    SduiCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SduiCacheDao_Impl.this.__db.endTransaction();
                    SduiCacheDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.weather.sdui.kit.cache.SduiCacheDao
    public Object invalidate(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = SduiCacheDao_Impl.this.__preparedStmtOfInvalidate.acquire();
                SduiCacheDao_Impl.this.__db.beginTransaction();
                try {
                    // The UPDATE goes through executeUpdateDelete like the deletes; the
                    // affected-row count it returns is discarded.
                    acquire.executeUpdateDelete();
                    SduiCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SduiCacheDao_Impl.this.__db.endTransaction();
                    SduiCacheDao_Impl.this.__preparedStmtOfInvalidate.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.weather.sdui.kit.cache.SduiCacheDao
    public Object get(String viewDataType, String paramsHash, Continuation<? super SduiCacheEntity> continuation) {
        // The query is built and bound on the calling thread before execution; because the two
        // columns form the table's primary key, at most one row can match.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sdui_view_data_cache WHERE viewDataType = ? AND paramsHash = ? LIMIT 1", 2);
        if (viewDataType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, viewDataType);
        }
        if (paramsHash == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, paramsHash);
        }
        // false runs the read outside a transaction; the cancellation signal lets a cancelled
        // coroutine stop the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<SduiCacheEntity>() {
            @Override // java.util.concurrent.Callable
            public SduiCacheEntity call() throws Exception {
                Cursor query = DBUtil.query(SduiCacheDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so the mapping holds whatever order SELECT *
                    // returns them in; a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "viewDataType");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "paramsHash");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "json");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "storedAtMillis");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "freshUntilMillis");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "staleUntilMillis");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "forceRefresh");
                    SduiCacheEntity sduiCacheEntity = null;
                    // An empty result leaves the entity null, which becomes the suspend result for
                    // a cache miss.
                    if (query.moveToFirst()) {
                        sduiCacheEntity = new SduiCacheEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0);
                    }
                    return sduiCacheEntity;
                } finally {
                    query.close();
                    // This query object serves a single execution, so it is released together with
                    // the cursor.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.weather.sdui.kit.cache.SduiCacheDao
    public Flow<SduiCacheEntity> observe(String viewDataType, String paramsHash) {
        // Unlike in get, this query object must outlive one run, since the flow re-executes it on
        // each change.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sdui_view_data_cache WHERE viewDataType = ? AND paramsHash = ? LIMIT 1", 2);
        if (viewDataType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, viewDataType);
        }
        if (paramsHash == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, paramsHash);
        }
        // The table-name array tells Room which table's changes trigger a re-query; each insert,
        // delete or invalidate produces a new emission, which is null once the row has been
        // deleted.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"sdui_view_data_cache"}, new Callable<SduiCacheEntity>() {
            @Override // java.util.concurrent.Callable
            public SduiCacheEntity call() throws Exception {
                Cursor query = DBUtil.query(SduiCacheDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "viewDataType");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "paramsHash");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "json");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "storedAtMillis");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "freshUntilMillis");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "staleUntilMillis");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "forceRefresh");
                    SduiCacheEntity sduiCacheEntity = null;
                    if (query.moveToFirst()) {
                        sduiCacheEntity = new SduiCacheEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0);
                    }
                    return sduiCacheEntity;
                } finally {
                    // Only the cursor is closed here; the bound query must stay usable for later
                    // re-runs.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // The query object is released only when this callable is finalized, so it is held
                // for as long as the callable is reachable.
                acquire.release();
            }
        });
    }
}
