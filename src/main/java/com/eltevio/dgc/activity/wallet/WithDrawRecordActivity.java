/*
 * Shows the signed-in user's withdraw records in a ListView built in code. initData sends one
 * request carrying the session's user name. On success it parses the JSON reply with Gson into
 * WithdrawRecordApi and hands the list to the adapter; if the server rejects the call or the
 * request fails, it shows the message in a toast instead.
 */
package com.eltevio.dgc.activity.wallet;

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
public class WithDrawRecordActivity extends BaseFragmentActivity {
    private ListView listView;
    private WithdrawRecordAdapter adapter;

    @Override
    protected void initContentView() {
        // The list is created in code rather than inflated, so initViews can attach the adapter to
        // this field without a findViewById.
        listView = new ListView(this);
        setContentView(listView);
    }

    @Override
    protected void initViews() {
        adapter = new WithdrawRecordAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ApiRequest request = new ApiRequest(new RequestCallback() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The raw result is cast to String and parsed into the shared reply shape, where
                // ret tells success and msg carries the reason.
                WithdrawRecordApi api = new Gson().fromJson((String) responseInfo.result, WithdrawRecordApi.class);
                if (api.isRet()) {
                    adapter.setItems(api.getList());
                } else {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null to showToast.
                    showToast("" + api.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException exception, String msg) {
                showToast("" + msg);
            }
        });
        // The user name from the session is the only parameter pair sent with the record URL.
        request.send(ResourceUtil.getWalletUrl(this, R.string.withdraw_record_url), false,
                "user_name", SessionManager.getInstance().getUserName());
    }
}
