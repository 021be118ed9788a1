/*
 * Shows or clears a message; AmountInputController passes true for accepted input.
 */
package com.eltevio.dgc.c.view;

public interface MessageView {
    public void showMessage(String msg, boolean checked);

    public void clear();
}
