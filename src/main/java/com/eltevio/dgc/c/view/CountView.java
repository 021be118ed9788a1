/*
 * Shows a numeric count and controls whether it is visible.
 */
package com.eltevio.dgc.c.view;

public interface CountView {
    void setCount(int count);

    void setVisible(boolean value);
}
