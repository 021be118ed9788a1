/*
 * Handles the reply to a channel type click's create-limit request. The loading dialog is hidden
 * on completion or error; a successful result opens ChannelSummaryDialog on the clicked type's
 * index, and a failed one toasts the server's message. holder supplies both the fragment, through
 * owner, and the clicked index.
 */
package com.eltevio.dgc.fragment.channel;

import android.widget.Toast;

import com.eltevio.dgc.entity.content.NetRequestResult;
import com.eltevio.network.ApiException;
import com.eltevio.network.ApiSubscriber;
import com.waychel.tools.util.Logger;

import ibuger.yeseok.R;

class SectionRequestSubscriber extends ApiSubscriber<NetRequestResult> {
    final SelectSectionFragment.ChannelTypeClickListener holder;

    SectionRequestSubscriber(SelectSectionFragment.ChannelTypeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onNext(NetRequestResult result) {
        showResult(result);
    }

    @Override
    protected void onError(ApiException e) {
        // Hiding comes before the attachment check so the loading dialog is not left up.
        holder.owner.loadingDialog.hideLoading();
        Logger.log(e.getDetail());
        // a screen left before the answer came has nothing to show it in
        if (!holder.owner.isAdded()) return;
        Toast.makeText(holder.owner.getActivity(), holder.owner.getResources().getString(R.string.oc_get_data_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        holder.owner.loadingDialog.hideLoading();
    }

    public void showResult(NetRequestResult result) {
        // A fragment no longer attached has no screen to show the result on.
        if (!holder.owner.isAdded()) return;
        if (result.isRet()) {
            // The whole list goes with the index, so the dialog opens on the clicked type and can
            // swipe to the others.
            ChannelSummaryDialog.newInstance(holder.owner.summaries, holder.index).show(holder.owner.getFragmentManager().beginTransaction(), "");
        } else {
            // String concatenation shows a null message as "null" rather than failing.
            Toast.makeText(holder.owner.getActivity(), "" + result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
