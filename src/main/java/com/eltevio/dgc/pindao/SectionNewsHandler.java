/*
 * Used by syncSectionNews. When the follow-kinds response reports success, it saves the response
 * list for the current udid and emits the save result; a failed response completes empty.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.api.SectionNewsApi;
import com.eltevio.dgc.util.DbManager;
import com.eltevio.dgc.util.session.SessionManager;

import rx.Observable;
import rx.functions.Func1;

class SectionNewsHandler implements Func1<SectionNewsApi, Observable<Boolean>> {
    final PindaoManager manager;

    SectionNewsHandler(PindaoManager pindaoManager) {
        this.manager = pindaoManager;
    }

    @Override
    public Observable<Boolean> call(SectionNewsApi sectionNewsApi) {
        return saveSectionNews(sectionNewsApi);
    }

    public Observable<Boolean> saveSectionNews(SectionNewsApi sectionNewsApi) {
        if (sectionNewsApi.isRet()) {
            // The list goes to saveAll as it is; nothing here normalizes kinds or marks rows
            // stared.
            return DbManager.getInstance(manager.context, SessionManager.getInstance().getUdid()).saveAll(sectionNewsApi.getList());
        }
        return Observable.empty();
    }
}
