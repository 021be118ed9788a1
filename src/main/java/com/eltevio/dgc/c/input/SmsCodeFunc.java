/*
 * Turns the result of an earlier check into the SMS code request, used as a flatMap step for
 * SmsCodeSender. The meaning of resultApi.isRet() flips with the screen. On RegisterActivity or
 * ChangePhoneActivity, true shows the message and stops, and false sends a plain request. On any
 * other screen, true sends an encoded request and false shows the message. Stopping returns
 * Observable.empty(), so nothing is emitted downstream.
 */
package com.eltevio.dgc.c.input;

import com.google.gson.Gson;
import com.eltevio.dgc.activity.ChangePhoneActivity;
import com.eltevio.dgc.activity.RegisterActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.SmsCode2Api;
import com.eltevio.jni.SMSCodeJni;
import com.eltevio.network.ServiceProvider;
import com.waychel.tools.util.Logger;

import ibuger.yeseok.R;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class SmsCodeFunc implements Func1<ResultApi, Observable<ResultApi>> {
    final SmsCodeSender owner;

    SmsCodeFunc(SmsCodeSender sender) {
        owner = sender;
    }

    @Override
    public Observable<ResultApi> call(ResultApi resultApi) {
        return requestSmsCode(resultApi);
    }

    public Observable<ResultApi> requestSmsCode(ResultApi resultApi) {
        Observable<ResultApi> observable;
        // The screen is chosen by the runtime class of owner.context.
        if (owner.context instanceof RegisterActivity || owner.context instanceof ChangePhoneActivity) {
            if (resultApi.isRet()) {
                BaseFragmentActivity.showMessage(owner.context, "" + resultApi.getMsg());
                observable = Observable.empty();
            } else {
                // The plain request sends the phone from phoneView, the ibg_kind string, the
                // literal "code" and the sms_secret_key string, and is subscribed on the io
                // scheduler.
                observable = ServiceProvider.getApiService().sendSmsCode(owner.phoneView.getPhone(), owner.context.getString(R.string.ibg_kind), "code", owner.context.getString(R.string.sms_secret_key))
                        .subscribeOn(Schedulers.io());
            }
        } else {
            //使用加密参数请求短信验证码
            if (resultApi.isRet()) {
                SmsCode2Api api = new SmsCode2Api();
                api.setApp_kind(owner.context.getString(R.string.ibg_kind));
                api.setPhone(owner.phoneView.getPhone());
                Gson gson = new Gson();
                String json = gson.toJson(api);
                // The JSON built from the app kind and the phone number is turned into the request
                // key by SMSCodeJni.
                String key = new SMSCodeJni().getRequestParams(owner.context, json);
                Logger.info("key:" + key);
                // The key from SMSCodeJni is the only argument of sendSmsCodeV2, which is also
                // subscribed on the io scheduler.
                observable = ServiceProvider.getApiService().sendSmsCodeV2(key)
                        .subscribeOn(Schedulers.io());
            } else {
                BaseFragmentActivity.showMessage(owner.context, "" + resultApi.getMsg());
                observable = Observable.empty();
            }
        }
        return observable;
    }
}
