/*
 * Switches a button between two visual states, enabled and disabled.
 */
package com.eltevio.dgc.c.view;

public interface ButtonStateView {
    public void enable();

    public void disable();
}
