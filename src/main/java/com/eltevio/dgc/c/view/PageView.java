/*
 * Controls a paged screen: visibility of buttons and shortcuts, the title, the loading state and
 * reloading a fragment, with visibility given as ints.
 */
package com.eltevio.dgc.c.view;

import android.support.v4.app.Fragment;

public interface PageView {
    void setPostButtonVisibility(int visibility);

    void setMessageButtonVisibility(int from, int visibility);

    void reloadFragment(Fragment fragment);
    void setTitle(String value);
    boolean isLoading();

    void hideLoading();

    void setShortcutVisibility(int page, int visibility);
}
