/*
 * Turns the server's reply to saving a new avatar id into user feedback. On success it stores the
 * id in the session and schedules a delayed image reload on the main thread, unless the context is
 * a PersonalMainActivity. It then shows a toast and schedules a login-status event. A rejected
 * reply or an API error only shows a toast with the reason.
 */
package com.eltevio.dgc.c.binding;

import android.widget.Toast;

import com.eltevio.dgc.activity.PersonalMainActivity;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.network.ApiException;
import com.eltevio.network.ApiSubscriber;
import com.waychel.tools.log.Logger;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

class AvatarUploadCallback extends ApiSubscriber<ResultApi> {
    /**
     * Package-visible so AvatarRefreshAction can reach the view's context and ImageView through
     * this callback.
     */
    final AvatarUploadView view;
    final String imgId;

    AvatarUploadCallback(AvatarUploadView view,String imgId){
        this.view=view;
        this.imgId=imgId;
    }
    @Override
    public void onNext(ResultApi result) {
        handleResult(result);
    }

    @Override
    protected void onError(ApiException apiException) {
        Toast.makeText(view.context, "头像设置失败，原因：" + apiException.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {

    }

    public void handleResult(ResultApi comm_msg){
        if (comm_msg.isRet()) {
            SessionManager.getInstance().setAvatarId(imgId);
            Logger.info("img_id:" + imgId);
            // The reload waits 800 ms and the login-status event waits 1500 ms, so the reload runs
            // first.
            if (!(view.context instanceof PersonalMainActivity)) {
                AndroidSchedulers.mainThread().createWorker().schedule(new AvatarRefreshAction(this),800L,TimeUnit.MILLISECONDS);
            }
            Toast.makeText(view.context, "头像设置成功", Toast.LENGTH_SHORT).show();
            AndroidSchedulers.mainThread().createWorker().schedule(new LoginStatusAction(this), 1500L, TimeUnit.MILLISECONDS);
        } else {
            Toast.makeText(view.context, "头像修改失败:" + comm_msg.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
