/*
 * Sets an enabled state, either alone or with an extra flag.
 */
package com.eltevio.dgc.c.view;

public interface VisibilityView {
    void setEnabled(boolean value);
    void setEnabledWithFlag(boolean value,boolean flag);
}
