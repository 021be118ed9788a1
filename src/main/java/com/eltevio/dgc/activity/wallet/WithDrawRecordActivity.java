package com.eltevio.dgc.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.eltevio.dgc.ResourceUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.WithdrawRecordApi;
import com.eltevio.dgc.util.net.ApiRequest;
import com.eltevio.dgc.util.net.RequestCallback;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.dgc.withdraw.WithdrawRecordAdapter;
import com.google.gson.Gson;
import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;

import ibuger.yeseok.R;

/**
 * The user's withdraw records; a row opens its details.
 */
public class WithDrawRecordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        final WithdrawRecordAdapter adapter = new WithdrawRecordAdapter(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        ApiRequest request = new ApiRequest(new RequestCallback() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                WithdrawRecordApi api = new Gson().fromJson((String) responseInfo.result, WithdrawRecordApi.class);
                if (api.isRet()) {
                    adapter.setItems(api.getList());
                } else {
                    BaseFragmentActivity.showToast(WithDrawRecordActivity.this, "" + api.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException exception, String msg) {
                BaseFragmentActivity.showToast(WithDrawRecordActivity.this, "" + msg);
            }
        });
        request.send(ResourceUtil.getWalletUrl(this, R.string.withdraw_record_url), false,
                "user_name", SessionManager.getInstance().getUserName());
    }
}
