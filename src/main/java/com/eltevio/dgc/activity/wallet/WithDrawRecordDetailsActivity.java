/*
 * Shows the timeline of one withdrawal. It uses the same flow as the record list: a ListView built
 * in code, an adapter attached in initViews, and one request in initData. The withdrawal's draw id
 * is read from an intent extra keyed by WithdrawRecordAdapter's class name. A successful reply
 * fills the adapter with WithdrawDetailsEntity steps; otherwise the server or network message is
 * shown as a toast.
 */
package com.eltevio.dgc.activity.wallet;

import android.widget.ListView;

import com.eltevio.dgc.ResourceUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.WithdrawDetailsApi;
import com.eltevio.dgc.util.net.ApiRequest;
import com.eltevio.dgc.util.net.RequestCallback;
import com.eltevio.dgc.withdraw.WithdrawDetailsAdapter;
import com.eltevio.dgc.withdraw.WithdrawRecordAdapter;
import com.google.gson.Gson;
import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;

import ibuger.yeseok.R;

/**
 * The timeline of the withdrawal whose draw id WithdrawRecordAdapter hands on.
 */
public class WithDrawRecordDetailsActivity extends BaseFragmentActivity {
    private ListView listView;
    private WithdrawDetailsAdapter adapter;

    @Override
    protected void initContentView() {
        listView = new ListView(this);
        setContentView(listView);
    }

    @Override
    protected void initViews() {
        adapter = new WithdrawDetailsAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ApiRequest request = new ApiRequest(new RequestCallback() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                WithdrawDetailsApi api = new Gson().fromJson((String) responseInfo.result, WithdrawDetailsApi.class);
                if (api.isRet()) {
                    // This adapter takes the steps through setEntities, where the record adapter
                    // uses setItems.
                    adapter.setEntities(api.getList());
                } else {
                    // The "" prefix makes a null msg show as "null" instead of passing null on.
                    showToast("" + api.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException exception, String msg) {
                showToast("" + msg);
            }
        });
        // If the extra is missing, the draw_id parameter is sent with a null value.
        request.send(ResourceUtil.getWalletUrl(this, R.string.withdraw_record_details_url), false,
                "draw_id", getIntent().getStringExtra(WithdrawRecordAdapter.class.getName()));
    }
}
