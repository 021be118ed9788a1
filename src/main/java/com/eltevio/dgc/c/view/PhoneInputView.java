/*
 * Phone-number entry with a code request button and countdown text.
 */
package com.eltevio.dgc.c.view;

public interface PhoneInputView {
    void showCountdown(String text);

    void setButtonEnabled(boolean value);

    boolean isButtonEnabled();

    String getPhone();
}
