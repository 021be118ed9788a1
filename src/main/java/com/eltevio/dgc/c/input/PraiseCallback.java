/*
 * Handles the server reply to a like or unlike request sent by PraiseHelper, updating the shared
 * praiseFlags map, the post's praise count and the StatusView. Whether the reply ends a like or an
 * unlike is judged from the flag stored for the post when the reply arrives. Every outcome,
 * including failure, sets owner.canPraise back to true so that PraiseHelper accepts the next tap.
 */
package com.eltevio.dgc.c.input;

import android.widget.Toast;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.ActFlag;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.http.ApiCallback;
import com.waychel.tools.exception.RequestError;
import com.waychel.tools.http.ResponseData;
import com.waychel.tools.util.Logger;

class PraiseCallback extends ApiCallback {
    final PraiseHelper owner;

    PraiseCallback(PraiseHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseData data) {
        Gson gson = new Gson();
        ResultApi resultApi;
        try {
            // The body is expected to be a JSON string. A failed cast or parse is treated like an
            // empty reply.
            resultApi = gson.fromJson((String) data.data, ResultApi.class);
        } catch (Exception e) {
            resultApi = null;
        }
        Logger.debug("" + data.data);
        // An empty or unreadable reply releases the guard as a failed request does.
        if (resultApi == null) {
            owner.canPraise = true;
            return;
        }
        if (resultApi.isRet()) {
            //成功
            ActFlag praiseFlag = owner.praiseFlags.get(owner.post.getPost_id());
            // A stored flag with isPraise true means the request was an unlike.
            if (praiseFlag != null && praiseFlag.isPraise()) {
                //取消点赞成功
                owner.praiseFlags.remove(owner.post.getPost_id());
                try {
                    int num = Integer.parseInt(owner.post.getPraise_num());
                    // The count is floored at 1 before subtracting, so "5" becomes 4 and "0" or a
                    // negative count becomes 0.
                    if (num < 1) {
                        num = 1;
                    }
                    // setLoading takes the liked state here, as in PraiseHelper.showPraiseState:
                    // false after an unlike and true after a like.
                    owner.view.setLoading(false);
                    owner.view.showTip((num - 1) + "");
                    owner.post.setPraise_num((num - 1) + "");
                } catch (Exception ex) {

                }
            } else {
                //点赞成功
                if (praiseFlag == null) {
                    // A new ActFlag is created only for a post with no entry. An existing entry
                    // with isPraise false is reused and switched on.
                    praiseFlag = new ActFlag();
                    praiseFlag.setPost_id(owner.post.getPost_id());
                }
                praiseFlag.setPraise(true);
                owner.praiseFlags.put(owner.post.getPost_id(), praiseFlag);
                try {
                    // Example: "7" is shown and saved as "8". A praise_num that is not a number
                    // skips the view and count update, but the flag is already stored.
                    int num = Integer.parseInt(owner.post.getPraise_num());
                    owner.view.showTip((num + 1) + "");
                    owner.view.setLoading(true);
                    owner.post.setPraise_num((num + 1) + "");
                } catch (Exception ex) {

                }
            }
        } else {
            // A reply with ret false only shows its message as a toast and leaves flags and counts
            // unchanged.
            Toast.makeText(owner.context, "" + resultApi.getMsg(), Toast.LENGTH_SHORT).show();
        }
        owner.canPraise = true;
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        owner.canPraise = true;
    }
}
