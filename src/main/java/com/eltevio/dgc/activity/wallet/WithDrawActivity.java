/*
 * Collects a withdrawal amount and, once it passes validation, asks for an SMS code for the phone
 * passed in the intent. initViews builds the amount controller, the default-amount selector and
 * the code sender around views from the layout set in initContentView. initData only calls the
 * selector that initViews created, so it depends on initViews having run first. The click handler
 * stores the accepted amount in a field, and createWithdrawRequest later combines it with the
 * phone and the entered code.
 */
package com.eltevio.dgc.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.c.binding.BadgeCountView;
import com.eltevio.dgc.c.binding.CaptchaButtonView;
import com.eltevio.dgc.c.input.AmountInputController;
import com.eltevio.dgc.c.input.DefaultAmountSelector;
import com.eltevio.dgc.c.input.WithdrawSmsSender;
import com.eltevio.dgc.entity.api.WithdrawRequestApi;
import com.eltevio.dgc.mvp.binding.CashInputView;

import ibuger.yeseok.R;

/**
 * Withdrawal: the amount and the default amount; the button sends a code to the user's phone
 * (extra "phone") once the amount is accepted, then PaySecurityActivity takes over.
 */
public class WithDrawActivity extends BaseFragmentActivity {
    private AmountInputController amountController;
    private EditText amountView;
    private String phone;
    /**
     * Holds the result of the last validation; it stays null until a click passes, and
     * createWithdrawRequest uses whatever value is here at the time.
     */
    private String amount;
    private DefaultAmountSelector defaultAmountSelector;

    @Override
    protected void initContentView() {
        setContentView(R.layout.wallet_withdraw_layout);
    }

    @Override
    protected void initViews() {
        // May be null when the intent lacks the extra; the same value goes both to the code button
        // and into the withdraw request.
        phone = getIntent().getStringExtra("phone");
        amountView = (EditText) findViewById(R.id.withdraw_amount_et);
        amountController = new AmountInputController(this, new CashInputView(amountView, (TextView) findViewById(R.id.withdraw_amount_msg_tv)));
        defaultAmountSelector = new DefaultAmountSelector(new BadgeCountView((TextView) findViewById(R.id.withdraw_default_tv)));
        TextView button = (TextView) findViewById(R.id.withdraw_next_tv);
        final WithdrawSmsSender sender = new WithdrawSmsSender(this, new CaptchaButtonView(phone, button));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rejected input yields null, which also overwrites any amount accepted on an
                // earlier click.
                amount = (String) amountController.validateInput(amountView.getText().toString());
                if (amount != null) {
                    // A code is requested only for an accepted amount, so a code is never sent
                    // while amount is null.
                    sender.resendCode();
                }
            }
        });
    }

    @Override
    protected void initData() {
        defaultAmountSelector.applyDefault();
    }

    /**
     * Pairs the code the user entered with the phone from the intent and the amount accepted on
     * the last click.
     */
    public WithdrawRequestApi createWithdrawRequest(String code) {
        return new WithdrawRequestApi(phone, amount, code);
    }
}
