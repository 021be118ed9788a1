/*
 * Drafts page whose view is a single TextView. onCreateView keeps that view in a field and fills
 * it through refresh, which callers may also invoke later. Each refresh sets the same fixed
 * no-draft string.
 */
package com.eltevio.dgc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ibuger.yeseok.R;

/**
 * The user's drafts.
 */
public class DraftFragment extends Fragment {
    private TextView draftView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is itself the TextView, so the inflated view is cast directly and
        // returned as the whole page.
        draftView = (TextView) inflater.inflate(R.layout.fragment_draft, container, false);
        refresh();
        return draftView;
    }

    /**
     * Shows the drafts again.
     */
    public void refresh() {
        // Before onCreateView has run the field is null, and refresh then does nothing.
        if (draftView != null) {
            draftView.setText(R.string.oc_no_draft);
        }
    }
}
