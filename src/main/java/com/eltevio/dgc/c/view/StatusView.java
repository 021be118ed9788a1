/*
 * Shows a tip message and turns a loading state on or off.
 */
package com.eltevio.dgc.c.view;

public interface StatusView {
    void showTip(String msg);

    void setLoading(boolean value);
}
