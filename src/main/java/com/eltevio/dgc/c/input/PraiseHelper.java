/*
 * Drives the like button for one post. showPraiseState shows the current state from the
 * praiseFlags map and the post's count, and togglePraise sends an add or delete request through
 * ApiRequest. canPraise blocks a second request until PraiseCallback sets it back on reply or
 * failure. The praiseFlags map is supplied by the caller and changed in place by PraiseCallback.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;
import android.widget.Toast;

import com.eltevio.dgc.ResourceUtil;
import com.eltevio.dgc.entity.ActFlag;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.c.view.StatusView;
import com.eltevio.dgc.util.http.ApiRequest;
import com.eltevio.dgc.util.session.SessionManager;

import ibuger.yeseok.R;

import java.util.LinkedHashMap;

/**
 * 对多次点击进行保护，请求返回前不重复发起点赞请求。
 */
public class PraiseHelper {
    Context context;
    StatusView view;
    PostsSimpleInfo post;
    /**
     * Set false when a request goes out, and set back to true only by PraiseCallback.
     */
    boolean canPraise = true;
    LinkedHashMap<String, ActFlag> praiseFlags;

    public PraiseHelper(Context context, StatusView view, PostsSimpleInfo post, LinkedHashMap<String, ActFlag> praiseFlags) {
        this.context = context;
        this.view = view;
        this.post = post;
        this.praiseFlags = praiseFlags;
    }

    /**
     * 更新自己的状态
     */
    public void showPraiseState() {
        // A post with no flag is shown as not liked, with the post's own praise_num as the tip.
        ActFlag favAct = praiseFlags.get(post.getPost_id());
        if (favAct != null) {
            view.setLoading(favAct.isPraise());
        } else {
            view.setLoading(false);
        }
        view.showTip(post.getPraise_num());
    }

    public void togglePraise() {
        // A login state of null or "No" stops the request with a toast before canPraise is
        // touched, so this path never leaves the guard false.
        if (SessionManager.getInstance().getLoginState() == null || SessionManager.getInstance().getLoginState().equals("No")) {
            Toast.makeText(context, context.getString(R.string.oc_no_network_connection_hint), Toast.LENGTH_SHORT).show();
        } else {
            if (!canPraise) {
                Toast.makeText(context, context.getString(R.string.oc_post_ing), Toast.LENGTH_SHORT).show();
            } else {
                // Cleared before the request, so taps made while it is pending fall into the
                // branch above.
                canPraise = false;
                ActFlag praiseFlag = praiseFlags.get(post.getPost_id());
                String praiseUrl;
                // A post already flagged as liked sends the delete URL; any other post sends the
                // add URL.
                if (praiseFlag != null && praiseFlag.isPraise()) {
                    praiseUrl = ResourceUtil.getString(context, R.string.bbs_praise_del);
                } else {
                    praiseUrl = ResourceUtil.getString(context, R.string.bbs_praise_add);
                }

                ApiRequest api = new ApiRequest(new PraiseCallback(this));
                // The post's uid is sent as be_praised_uid, the session uid as praise_uid, and
                // praise_kind is always 1.
                api.send(praiseUrl, true
                        , "support_id", post.getPost_id()
                        , "be_praised_uid", post.getUid()
                        , "praise_uid", SessionManager.getInstance().getUid()
                        , "praise_kind", 1);
            }
        }

    }

}
