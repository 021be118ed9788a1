package com.eltevio.dgc.util;

import android.content.Context;
import android.text.TextUtils;

import com.eltevio.dgc.entity.PindaoInfo;
import com.waychel.tools.db.sqlite.Selector;
import com.waychel.tools.exception.DbException;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The database of one user (by udid). Its saves are Observables of their result: true when
 * written, false when the write failed. They run where they are subscribed.
 */
public class DbManager {
    private static DbManager instance;
    private final Context context;
    private final String udid;
    private final com.waychel.tools.db.DbManager db;

    private DbManager(Context context, String udid) {
        this.context = context;
        this.udid = udid;
        // One file per user, e.g. udid "42" opens "user_42.db". A null udid gives "user_null.db".
        db = new com.waychel.tools.db.DbManager(context, "user_" + udid + ".db");
    }

    /**
     * The current user's database; a new one is opened when the user changes.
     */
    public static synchronized DbManager getInstance(Context context, String udid) {
        // Keeping only the application context stops the cached instance from holding an activity.
        Context app = context.getApplicationContext();
        // Callers that kept an older instance still use the older user's database.
        if (instance == null || instance.context != app || !TextUtils.equals(instance.udid, udid)) {
            instance = new DbManager(app, udid);
        }
        return instance;
    }

    public com.waychel.tools.db.DbManager getQueryBuilder() {
        return db;
    }

    /**
     * The followed channels, in the order of PindaoManager's followed list.
     */
    public Observable<List<PindaoInfo>> loadPindaoList() {
        return Observable.fromCallable(new Callable<List<PindaoInfo>>() {
            @Override
            public List<PindaoInfo> call() throws DbException {
                // A DbException reaches the subscriber's onError, whereas the saves turn it into
                // false.
                return db.findAll(Selector.from(PindaoInfo.class).where("is_stared", "=", true)
                        .orderBy("top_pindao desc,create_time", true));
            }
        });
    }

    public Observable<Boolean> saveOne(final Object entity) {
        return write(new Write() {
            @Override
            public void run() throws DbException {
                db.saveOrUpdate(entity);
            }
        });
    }

    public Observable<Boolean> saveAll(final List<?> list) {
        return write(new Write() {
            @Override
            public void run() throws DbException {
                db.saveOrUpdate(list);
            }
        });
    }

    /**
     * Saves the list into the table of the given class.
     */
    public <T> Observable<Boolean> saveAllOf(final Class<T> type, final List<? extends T> list) {
        return write(new Write() {
            @Override
            public void run() throws DbException {
                db.saveOrUpdate(type, list);
            }
        });
    }

    /**
     * Deletes every row of the class, then saves the list.
     */
    public <T> Observable<Boolean> replaceAll(final Class<T> type, final List<? extends T> list) {
        return write(new Write() {
            @Override
            public void run() throws DbException {
                // If the save fails after the delete, the result is false and the deleted rows are
                // not restored.
                db.deleteAll(type);
                db.saveOrUpdate(type, list);
            }
        });
    }

    private interface Write {
        void run() throws DbException;
    }

    /**
     * Nothing runs until subscription, and the write then runs on the subscribing thread unless a
     * scheduler is given.
     */
    private static Observable<Boolean> write(final Write write) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    write.run();
                    return true;
                } catch (DbException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
    }
}
