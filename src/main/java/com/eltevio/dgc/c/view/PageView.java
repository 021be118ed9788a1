package com.eltevio.dgc.c.view;

import android.support.v4.app.Fragment;

/**
 * Paged container with loading state, fragments and scrolling.
 */
public interface PageView {
    void setPage(int page);

    void setPageRange(int from, int to);

    void addFragment(Fragment fragment);
    void setTitle(String value);
    boolean isLoading();

    void hideLoading();

    void scrollTo(int toX, int toY);
}
