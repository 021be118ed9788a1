/*
 * Confirms a withdrawal passed in by the previous screen: the request's phone is where codes go,
 * and its stored code fills the code field at start. The send button asks the withdraw sender for
 * a new code for that phone, and setSmsCode lets the code be put into the field. Confirm posts the
 * user name, phone, amount and the field's current code to the wallet server's withdraw action.
 * The reply message is shown either way; a success opens the withdraw records and closes this
 * screen.
 */
package com.eltevio.dgc.activity.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.ResourceUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.c.binding.CaptchaButtonView;
import com.eltevio.dgc.c.input.WithdrawSmsSender;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.WithdrawRequestApi;
import com.eltevio.dgc.util.net.ApiRequest;
import com.eltevio.dgc.util.net.RequestCallback;
import com.eltevio.dgc.util.session.SessionManager;
import com.google.gson.Gson;
import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;

import ibuger.yeseok.R;

/**
 * Confirms the withdrawal that the "from" screen hands on under its name, with the SMS code; the
 * code can be sent again. A confirmed withdrawal opens the records.
 */
public class PaySecurityActivity extends BaseFragmentActivity {
    private WithdrawRequestApi request;
    private WithdrawSmsSender sender;
    private EditText codeView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.wallet_pay_security_layout);
    }

    @Override
    protected void initViews() {
        // The "from" extra names the extra that holds the request: with from set to "X", the
        // request is read from extra "X"; without it the request is null and the next lines fail.
        request = (WithdrawRequestApi) getIntent().getSerializableExtra(getIntent().getStringExtra("from"));
        codeView = (EditText) findViewById(R.id.pay_code_et);
        TextView button = (TextView) findViewById(R.id.sms_send_tv);
        // The button view is given the request's phone, so codes go to that number and not to a
        // typed one.
        sender = new WithdrawSmsSender(this, new CaptchaButtonView(request.getPhone(), button));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sender.resendCode();
            }
        });
        findViewById(R.id.pay_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the code field with the code the request already carries.
        codeView.setText(request.getSms_code());
    }

    @Override
    protected void onDestroy() {
        sender.stopTimer();
        super.onDestroy();
    }

    public void setSmsCode(String code) {
        codeView.setText(code);
    }

    private void submit() {
        ApiRequest apiRequest = new ApiRequest(new RequestCallback() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The reply body is read as a ResultApi and its message is shown whether or not
                // the withdrawal went through.
                ResultApi result = new Gson().fromJson((String) responseInfo.result, ResultApi.class);
                showToast("" + result.getMsg());
                if (result.isRet()) {
                    startActivity(new Intent(PaySecurityActivity.this, WithDrawRecordActivity.class));
                    // Finishing on success keeps back from returning to this confirm screen.
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException exception, String msg) {
                // A failed request only shows its message, and the screen stays open for another
                // try.
                showToast("" + msg);
            }
        });
        // Parameters are given as name and value pairs; the code sent is whatever the field holds
        // at click time, not the one the request came with.
        apiRequest.send(ResourceUtil.getWalletUrl(this, R.string.withdraw_apply_url), false,
                "user_name", SessionManager.getInstance().getUserName(),
                "phone", request.getPhone(),
                "draw_money", request.getDraw_money(),
                "sms_code", codeView.getText().toString());
    }
}
