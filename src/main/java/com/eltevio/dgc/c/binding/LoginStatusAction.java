/*
 * When run, posts a new LoginStatusEvent on the default EventBus; AvatarUploadCallback schedules
 * it 1500 ms after a successful avatar save.
 */
package com.eltevio.dgc.c.binding;

import com.eltevio.dgc.entity.event.LoginStatusEvent;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action0;

class LoginStatusAction implements Action0{
    final AvatarUploadCallback callback;
    LoginStatusAction(AvatarUploadCallback callback){
        this.callback=callback;
    }

    @Override
    public void call() {
        EventBus.getDefault().post(new LoginStatusEvent());
    }
}
