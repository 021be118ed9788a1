/*
 * Tests how AmountInputController checks typed amounts for each input kind. Each controller wraps
 * the same shared field and message views. validateInput returns the accepted value or null,
 * writes the hint or error into the message view and colours it. Limits, decimals and the shown
 * unit differ by kind, and for recharge the session exchange rate and a set difference decide what
 * is accepted.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.AppTest;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.mvp.binding.CashInputView;
import com.eltevio.dgc.mvp.binding.ExchangePointsInputView;
import com.eltevio.dgc.mvp.binding.PointsInputView;
import com.eltevio.dgc.mvp.binding.RechargeInputView;
import com.eltevio.dgc.mvp.binding.SmallCashInputView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AmountInputControllerTest extends AppTest {
    /**
     * The field and message views are shared, so each controller's effects are read from the same
     * views in turn.
     */
    private final Context context = MainApplication.getContext();
    private final EditText field = new EditText(context);
    private final TextView message = new TextView(context);

    /**
     * Checks both the returned value and the message text, passing the input as the assertion
     * message so a failure names the input.
     */
    private void check(AmountInputController controller, String input, Object value, String shown) {
        assertEquals(input, value, controller.validateInput(input));
        assertEquals(input, shown, message.getText().toString());
    }

    @Test
    public void eachInputKindAcceptsAndRejectsAtItsBounds() {
        // The rate 10 turns yuan into points for recharge, so 20 yuan becomes 200 points; the unit
        // is appended to point amounts.
        session("exchangeRate", 10f, "currencyUnit", "积分");
        // Building a controller clears any old message, as the next assertion shows.
        message.setText("old");
        AmountInputController points = new AmountInputController(context, new PointsInputView(field, message));
        assertEquals("", message.getText().toString());
        // Points take whole numbers from 10 to 10000 and return an Integer. Errors are drawn in
        // #D32F2F and accepted amounts in #333333. A decimal is rejected as not a number, and
        // empty input returns null with an empty message.
        check(points, "9", null, "低于最低金额");
        assertEquals(Color.parseColor("#D32F2F"), message.getCurrentTextColor());
        check(points, "10", 10, "10积分");
        assertEquals(Color.parseColor("#333333"), message.getCurrentTextColor());
        check(points, "10000", 10000, "10000积分");
        check(points, "10001", null, "超过单笔上限");
        check(points, "9.5", null, "请输入正确的数字");
        check(points, "", null, "");

        // Exchange points reject 0 and allow up to 100000.
        AmountInputController exchange = new AmountInputController(context, new ExchangePointsInputView(field, message));
        check(exchange, "0", null, "低于最低金额");
        check(exchange, "100000", 100000, "100000积分");
        check(exchange, "100001", null, "超过单笔上限");

        // Cash runs from 10 to 10000 and returns a String. A whole amount stays "10", but "12.5"
        // is padded to "12.50".
        AmountInputController cash = new AmountInputController(context, new CashInputView(field, message));
        check(cash, "9.99", null, "低于最低金额");
        check(cash, "10", "10", "10元");
        check(cash, "12.5", "12.50", "12.50元");
        check(cash, "10000.01", null, "超过单笔上限");
        check(cash, "abc", null, "请输入正确的数字");

        // Small cash lowers the minimum to 1.
        AmountInputController small = new AmountInputController(context, new SmallCashInputView(field, message));
        check(small, "0.99", null, "低于最低金额");
        check(small, "1", "1", "1元");

        AmountInputController recharge = new AmountInputController(context, new RechargeInputView(field, message));
        check(recharge, "9", null, "低于最低金额");
        // 12.55 yuan times rate 10 is 125.5 points, not a whole number, so it is refused.
        check(recharge, "12.55", null, "金额须换成整数的积分");
        // Setting a 200-point difference shows it in the field hint. After that, 19.9 yuan (199
        // points) is below the minimum while 20 yuan (200 points) is accepted, shown on two lines
        // as yuan and points.
        recharge.setDifference(200d);
        assertEquals("还差200积分", field.getHint().toString());
        check(recharge, "19.9", null, "低于最低金额");
        check(recharge, "20", "20", "20元\n200积分");
    }
}
