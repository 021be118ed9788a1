/*
 * Final subscriber of refresh. A true result posts the "pin_dao_load" event, every result is
 * logged with its value, and completion is ignored. An error shows a short toast with the
 * exception message using the manager's context.
 */
package com.eltevio.dgc.pindao;

import android.widget.Toast;

import com.eltevio.dgc.entity.event.PindaoListEvent;
import com.eltevio.network.ApiException;
import com.eltevio.network.ApiSubscriber;
import com.waychel.tools.log.Logger;

import org.greenrobot.eventbus.EventBus;

class PreInitSubscriber extends ApiSubscriber<Boolean> {
    final PindaoManager manager;

    PreInitSubscriber(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public void onNext(Boolean success) {
        logPreInit(success);
    }

    @Override
    public void onCompleted() {}

    public void logPreInit(Boolean success) {
        // A false result, such as an empty download save, posts nothing.
        if (success) {
            EventBus.getDefault().post(new PindaoListEvent("pin_dao_load"));
            Logger.d("preInit 成功" + success);
        } else {
            Logger.d("preInit 成功" + success);
        }
    }

    @Override
    protected void onError(ApiException exception) {
        Toast.makeText(manager.context, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
