/*
 * Process-wide singleton that holds the followed-channel cache and drives channel sync between the
 * local database and the server. refresh saves the recommended channels first. When a cloud token
 * exists, it then uploads local changes or downloads the user's cloud list, depending on the
 * session's need-upload flag. saveFollowList runs only the upload half. saveStar and saveList
 * write locally and set that flag, and a successful upload clears it. getStaredPindaos serves
 * pindaoList and reloads it from the database when it is null or empty; refresh empties it and the
 * download path nulls it.
 */
package com.eltevio.dgc.pindao;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.CloudPinDaoInfo;
import com.eltevio.dgc.entity.PindaoInfo;
import com.eltevio.dgc.entity.api.NativePinDaoListApi;
import com.eltevio.dgc.entity.event.PindaoListEvent;
import com.eltevio.dgc.util.DbManager;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.network.RxSchedulers;
import com.eltevio.network.ServiceProvider;
import com.waychel.tools.db.sqlite.Selector;
import com.waychel.tools.exception.DbException;
import com.waychel.tools.log.Logger;

import ibuger.yeseok.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class PindaoManager {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PindaoManager instance;
    /**
     * Followed-channel cache returned by getStaredPindaos; null or empty means it is reloaded on
     * the next read. The pipeline steps share it and may clear or null it.
     */
    List<PindaoInfo> pindaoList;
    /**
     * Used by every step for database access, resource lookup and toasts.
     */
    Context context;

    private PindaoManager(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static PindaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PindaoManager.class) {
                if (instance == null) {
                    instance = new PindaoManager(context);
                }
            }
        }
        return instance;
    }
    public void refresh(){
        // An emptied list makes the next getStaredPindaos reload from the database, as a null one
        // would. The posted event lets listeners redraw before the network chain finishes.
        if (pindaoList!=null) {
            pindaoList.clear();
            Logger.d("清除关注频道数据");
            EventBus.getDefault().post(new PindaoListEvent("pin_dao_load"));
        }
        // Saves the native channel list, then stops without a cloud token,
        // otherwise uploads pending local changes or downloads the cloud list
        fetchNativeList()
                .flatMap(new NativeListExtractor(this))
                .map(new NativeKindNormalizer(this))
                .toList()
                .flatMap(new NativeSaveStep(this))
                .flatMap(new DbTokenCheck(this))
                .flatMap(new SyncGate(this))
                .flatMap(new PindaoUploadFlow(this))
                .compose(RxSchedulers.getSchedulerTransformer())
                .subscribe(new PreInitSubscriber(this));

    }

    /**
     * Requests the recommended channels for the kind stored in the app resources; the request
     * starts only when refresh subscribes.
     */
    private Observable<NativePinDaoListApi> fetchNativeList() {
        return ServiceProvider.getApiService().getRecommendedChannels(context.getString(R.string.ibg_kind));
    }

    /**
     * Download path: parse the response, mark each channel stared and drop those of kind
     * "comm_fuc", normalize kinds, save the batch, then notify through PindaoLoadNotifier.
     */
    Observable<Boolean> downloadCloudList() {
        return ServiceProvider.getApiService()
                .getUserChannelList(SessionManager.getInstance().getUdid(),0)
                .flatMap(new CloudPinDaoParser(this))
                .flatMap(new CloudListExtractor(this))
                .filter(new StarMarker(this))
                .map(new PindaoKindNormalizer(this))
                .toList()
                .flatMap(new PindaoSaveFunc(this))
                .flatMap(new PindaoLoadNotifier(this));
    }

    /**
     * Reads the stored channels for the current udid, normalizes their kinds and wraps them into
     * one CloudPinDaoInfo. It emits nothing when no channels are stored, so the callers' uploads
     * are skipped.
     */
    Observable<CloudPinDaoInfo> loadLocalPinDao() {
        return DbManager.getInstance(context,
                SessionManager.getInstance().getUdid())
                .loadPindaoList()
                .flatMap(new PindaoListFilter(this))
                .map(new CloudKindNormalizer(this))
                .toList()
                .map(new CloudInfoWrapper(this))
                .flatMap(new NonEmptyCloudFilter(this));
    }

    /**
     * Sends the record as JSON. UploadResultHandler keeps the same record so it can save its list
     * after a successful response.
     */
    Observable<Boolean> uploadCloudInfo(CloudPinDaoInfo info) {
        return ServiceProvider.getApiService()
                .saveUserChannelList(SessionManager.getInstance().getUdid(), new Gson().toJson(info))
                .flatMap(new UploadResultHandler(this, info));
    }

    /**
     * Deferred so the need-upload flag is read at subscription time, not when the observable is built.
     */
    Observable<Boolean> getNeedUploadFlag() {
        return Observable.defer(new NeedUploadSupplier(this));
    }

    /**
     * Pushes local follow changes only when the need-upload flag is true; without a context it just
     * logs and returns.
     */
    public void saveFollowList() {
        if (context == null) {
            Logger.e("-30s null save follow list:--");
            return;
        }
        // The flag gates the database read, and a non-empty record gates the request, so a false
        // flag causes no read and no upload.
        getNeedUploadFlag()
                .flatMap(new CloudFetchStep(this))
                .flatMap(new UploadChainStep(this))
                .compose(RxSchedulers.getSchedulerTransformer())
                .subscribe(new UploadSubscriber(this));
    }

    public void syncSectionNews() {
        // This method does not fill the cache itself; only a prior getStaredPindaos call does.
        // With no cached channels the request is skipped.
        if (pindaoList == null || pindaoList.size() <= 0) {
            Logger.d("getSectionNews:");
            return;
        }
        // Proceeds only while the session reports news syncing as active.
        if (!SessionManager.getInstance().isNewsSyncing()) {
            Logger.d("isGetNewsIng:");
            return;
        }

        // SectionNewsHandler saves the follow kinds for the udid, and LoadSubscriber posts the
        // load event on a true result.
        ServiceProvider.getApiService()
                .getFollowKinds(SessionManager.getInstance().getUdid())
                .flatMap(new SectionNewsHandler(this))
                .compose(RxSchedulers.getSchedulerTransformer())
                .subscribe(new LoadSubscriber(this));
    }

    public List<PindaoInfo> getStaredPindaos() {
        // The cache is filled lazily. An empty list counts as missing, so a user with no stared
        // channels causes a database query on every call.
        if (pindaoList == null || pindaoList.isEmpty()) {
            pindaoList = loadStaredFromDb();
        }
        // Sorts the cache in place by PindaoInfo's natural order on every call. The cache itself
        // is returned, so any change a caller makes alters it.
        Collections.sort(pindaoList);
        return pindaoList;
    }

    public List<PindaoInfo> loadStaredFromDb() {
        List<PindaoInfo> starList = null;
        try {
            // Selects rows whose is_stared column equals true, with the ordering string top_pindao
            // desc then create_time passed to orderBy.
            starList = DbManager.getInstance(context, SessionManager.getInstance().getUdid())
                    .getQueryBuilder()
                    .findAll(Selector.from(PindaoInfo.class).where("is_stared", "=", true).orderBy("top_pindao desc,create_time", true)
                    );
        } catch (DbException exception) {
            // A database error is printed and leaves starList null, which the check below handles.
            exception.printStackTrace();
        }
        // Never returns null: a failed query or a null result from findAll becomes an empty list.
        if (starList == null) {
            starList = new ArrayList<>();
        }
        Logger.d("关注频道list");
        return starList;
    }

    /**
     * The save result is only logged by DbUpdateLogger.
     */
    public void saveStar(PindaoInfo info) {
        DbManager.getInstance(context, SessionManager.getInstance().getUdid())
                .saveOne(info)
                .subscribe(new DbUpdateLogger(this));
        // The flag is set regardless of the save result, so the next refresh or saveFollowList
        // takes the upload path.
        SessionManager.getInstance().setNeedUpload(true);
    }

    /**
     * Unlike saveStar, this save goes through RxSchedulers' transformer. The parameter shadows the
     * pindaoList field, which stays unchanged.
     */
    public void saveList(List<PindaoInfo> pindaoList) {
        DbManager.getInstance(context, SessionManager.getInstance().getUdid())
                .saveAll(pindaoList)
                .compose(RxSchedulers.getSchedulerTransformer())
                .subscribe(new PindaoListUpdateLogger(this));
        SessionManager.getInstance().setNeedUpload(true);
    }
}
