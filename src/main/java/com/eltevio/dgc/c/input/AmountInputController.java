/*
 * Validates a typed amount for one of several amount input views and tells that view what to show.
 * The view's concrete type picks the rules: whole-number point amounts, decimal cash amounts, or
 * recharge amounts that must convert to a whole number of points and reach a set difference.
 * validateInput returns the accepted value, or null after showing an error. Selection,
 * highlighting and per-index values pass straight to the wrapped view.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;

import com.eltevio.dgc.mvp.binding.CashInputView;
import com.eltevio.dgc.c.binding.ColoredEditTextView;
import com.eltevio.dgc.mvp.binding.ExchangePointsInputView;
import com.eltevio.dgc.mvp.binding.PointsInputView;
import com.eltevio.dgc.mvp.binding.RechargeInputView;
import com.eltevio.dgc.mvp.binding.SmallCashInputView;
import com.eltevio.dgc.util.session.SessionManager;
import com.waychel.tools.log.Logger;

import ibuger.yeseok.R;

/**
 * 充值管理
 */
public class AmountInputController {
    private ColoredEditTextView inputView;
    private Context context;
    /**
     * Minimum converted amount for recharge input; it stays 0 until setDifference is called, so no
     * extra minimum applies by default.
     */
    private Double difference = 0d;

    public AmountInputController(Context context, ColoredEditTextView view) {
        inputView = view;
        this.context = context;
        // Clearing here makes the view start with no message before any validation runs.
        inputView.clear();
    }

    public Object getValueAt(int i) {
        return inputView.getValue(i);
    }

    public void setSelected(boolean selected) {
        inputView.setHighlighted(selected);
    }

    /**
     * Stored for the recharge check in validateInput and, when the view is a RechargeInputView,
     * also handed to it.
     */
    public void setDifference(Double difference) {
        this.difference = difference;
        if (inputView instanceof RechargeInputView) {
            ((RechargeInputView) inputView).setDifference(difference);
        }
    }

    /**
     * Returns an Integer for the two points views, a String for cash and recharge views, and null
     * otherwise. It also returns null when the input is rejected or empty, and when the view
     * matches none of the types; in that last case no message is shown.
     */
    public Object validateInput(String input) {
        Object retInput = null;
        // Null or empty input only clears the message and returns null.
        if (input != null && !input.equals("")) {
            if (inputView instanceof PointsInputView) {
                try {
                    // Integer.valueOf throws on decimals or non-digits such as 12.5, and the catch
                    // below then shows the input error.
                    int num = Integer.valueOf(input);
                    // The accepted range is 10 to 10000 inclusive: 9 is too low, 10001 is too
                    // high, and 500 is shown with the currency unit and returned.
                    if (num < 10) {
                        inputView.showMessage(context.getResources().getString(R.string.oc_pay_low_error), false);
                    } else {
                        if (num > 10000) {
                            inputView.showMessage(context.getResources().getString(R.string.oc_input_limit_error), false);
                        } else {
                            inputView.showMessage(String.valueOf(num) + SessionManager.getInstance().getCurrencyUnit(), true);
                            retInput = num;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                    inputView.showMessage(context.getResources().getString(R.string.oc_input_error), false);
                }

            } else if (inputView instanceof ExchangePointsInputView) {
                try {
                    int num = Integer.valueOf(input);
                    // Here any positive whole number is allowed as the lower bound, so 0 and
                    // negatives are the only values too low.
                    if (num <= 0) {
                        inputView.showMessage(context.getResources().getString(R.string.oc_pay_low_error), false);
                    } else {
                        // The upper limit scales with the exchange rate; at a rate of 10, anything
                        // above 100000 is rejected.
                        if (num > 10000 * SessionManager.getInstance().getExchangeRate()) {
                            inputView.showMessage(context.getResources().getString(R.string.oc_input_limit_error), false);
                        } else {
                            inputView.showMessage(String.valueOf(num) + SessionManager.getInstance().getCurrencyUnit(), true);
                            retInput = num;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                    inputView.showMessage(context.getResources().getString(R.string.oc_input_error), false);
                }
            } else if (inputView instanceof CashInputView) {
                try {
                    Double num = Double.valueOf(input);
                    if (num < 10) {
                        inputView.showMessage(context.getResources().getString(R.string.oc_pay_low_error), false);
                    } else {
                        if (num > 10000) {
                            inputView.showMessage(context.getResources().getString(R.string.oc_input_limit_error), false);
                        } else {
                            // Decimal input is formatted to two places, so 12.5 shows 12.50, while
                            // whole-number input keeps its own text, so 12 stays 12.
                            String yuan = String.format("%.2f", num);
                            if (!input.contains(".")) {
                                yuan = input;
                            }
                            inputView.showMessage(yuan + context.getResources().getString(R.string.oc_yuan), true);
                            retInput = yuan;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                    inputView.showMessage(context.getResources().getString(R.string.oc_input_error), false);
                }
            } else if (inputView instanceof SmallCashInputView) {
                try {
                    Double num = Double.valueOf(input);
                    // The same rules as the cash branch, except that the minimum is 1 instead of
                    // 10.
                    if (num < 1) {
                        inputView.showMessage(context.getResources().getString(R.string.oc_pay_low_error), false);
                    } else {
                        if (num > 10000) {
                            inputView.showMessage(context.getResources().getString(R.string.oc_input_limit_error), false);
                        } else {
                            String yuan = String.format("%.2f", num);
                            if (!input.contains(".")) {
                                yuan = input;
                            }
                            inputView.showMessage(yuan + context.getResources().getString(R.string.oc_yuan), true);
                            retInput = yuan;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                    inputView.showMessage(context.getResources().getString(R.string.oc_input_error), false);
                }
            } else if (inputView instanceof RechargeInputView) {
                try {
                    Double num = Double.valueOf(input);
                    if (num < 10) {
                        inputView.showMessage(context.getResources().getString(R.string.oc_pay_low_error), false);
                    } else {
                        if (num > 10000) {
                            inputView.showMessage(context.getResources().getString(R.string.oc_input_limit_error), false);
                        } else {
                            // Converts the amount at the session exchange rate; at a rate of 10,
                            // 10.5 gives cash 105.0 and score 105.
                            Double cash = num * SessionManager.getInstance().getExchangeRate();
                            int score = cash.intValue();
                            Logger.debug("---" + cash + ":" + score + " mDifference:" + difference);

                            // score is cash truncated to an int, so the two differ exactly when
                            // cash has a fraction: 10.55 at a rate of 10 gives 105.5 against 105
                            // and shows the charge error.
                            if (score != cash) {
                                inputView.showMessage(context.getResources().getString(R.string.oc_charge_error), false);
                            } else if (cash < difference) {
                                inputView.showMessage(context.getResources().getString(R.string.oc_pay_low_error), false);
                            } else {
                                String yuan = String.format("%.2f", num);
                                if (!input.contains(".")) {
                                    yuan = input;
                                }

                                // Builds an HTML message with the amount and the oc_yuan text, a
                                // line break, and then the score with the currency unit in small
                                // text, for example 10.5 followed by 105 on the next line.
                                String can_recharge = yuan + context.getResources().getString(R.string.oc_yuan) + "<br/><small>" + score + SessionManager.getInstance().getCurrencyUnit() + "</small>";
                                inputView.showMessage(can_recharge, true);
                                // The value returned is the amount text as shown, not the
                                // converted score.
                                retInput = yuan;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                    inputView.showMessage(context.getResources().getString(R.string.oc_input_error), false);
                }
            }

        } else {
            inputView.showMessage("", false);
        }

        return retInput;
    }
}
