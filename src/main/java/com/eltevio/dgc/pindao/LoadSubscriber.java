/*
 * Final subscriber of syncSectionNews. A true result posts the "pin_dao_load" list event and
 * completion is ignored. An error shows a short toast with the exception message.
 */
package com.eltevio.dgc.pindao;

import android.widget.Toast;

import com.eltevio.dgc.entity.event.PindaoListEvent;
import com.eltevio.network.ApiException;
import com.eltevio.network.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

class LoadSubscriber extends ApiSubscriber<Boolean> {
    final PindaoManager manager;

    LoadSubscriber(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public void onNext(Boolean success) {
        notifyListLoaded(success);
    }

    @Override
    public void onCompleted() {}

    public void notifyListLoaded(Boolean success) {
        if (success)
            EventBus.getDefault().post(new PindaoListEvent("pin_dao_load"));
    }

    @Override
    protected void onError(ApiException exception) {
        // The toast uses the manager's stored context, which is the one given to the first
        // getInstance call.
        Toast.makeText(manager.context, exception.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
