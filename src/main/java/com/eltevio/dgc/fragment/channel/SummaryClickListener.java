/*
 * Handles a summary card's create button: it closes the dialog, then passes that card's summary to
 * the host, which must be a CreateSectionActivity or the cast fails.
 */
package com.eltevio.dgc.fragment.channel;

import android.view.View;

import com.eltevio.xiaonei.activity.CreateSectionActivity;

class SummaryClickListener implements View.OnClickListener {
    final ChannelSummaryDialog.SummaryPagerAdapter adapter;
    final int position;

    SummaryClickListener(ChannelSummaryDialog.SummaryPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // dismiss only queues the removal, so getActivity still returns the host on the next line.
        adapter.owner.dismiss();
        ((CreateSectionActivity) adapter.owner.getActivity()).selectChannelType(adapter.summaries.get(position));
    }
}
