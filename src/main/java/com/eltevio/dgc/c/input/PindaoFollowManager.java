/*
 * Toggles whether a pindao is starred and keeps a ButtonStateView in step, with enable meaning
 * starred. Both toggles first require a usable account name, then build a new PindaoInfo copy from
 * the given one, flip its membership in a list found by contains, set its stared flag and pass it
 * to PindaoManager.saveStar. toggleStar works on a list supplied by the caller, while toggleFollow
 * and refreshFollowButton use PindaoManager's starred list. Membership rests on PindaoInfo.equals,
 * because the object tested is a new copy.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;
import android.widget.Toast;

import com.eltevio.dgc.entity.PindaoInfo;
import com.eltevio.dgc.pindao.PindaoManager;
import com.eltevio.dgc.c.view.ButtonStateView;
import com.eltevio.dgc.util.session.SessionManager;
import com.waychel.tools.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目的关注、取消关注等动作管理
 */
public class PindaoFollowManager {
    private Context context;
    private ButtonStateView view;

    public PindaoFollowManager(Context context, ButtonStateView v) {
        this.context = context;
        this.view = v;
    }

    /**
     * Does nothing when the view or the list is null; otherwise the button is enabled if the list
     * contains the pindao and disabled if not.
     */
    public void updateFollowButton(PindaoInfo pindao, List<PindaoInfo> list) {
        if (view != null && list != null) {
            if (list.contains(pindao)) {
                view.enable();
            } else {
                view.disable();
            }
        }
    }

    public void toggleStar(PindaoInfo info, List<PindaoInfo> star_ls){
        String user_name = SessionManager.getInstance().getAccountName();
        // Stops with a toast when the account name is null, "UnKnown" or "No"; toggleFollow checks
        // only null and "No".
        if(user_name == null || user_name.equals("UnKnown") || user_name.equals("No")){
            Toast.makeText(context, "无法连接到网络，请先连接网络",Toast.LENGTH_SHORT).show();
            return;
        }
        if (star_ls == null) {
            // A null list is replaced by a new empty one, so the pindao counts as not starred and
            // is added and starred.
            star_ls = new ArrayList<PindaoInfo>();
        }

        PindaoInfo pindao = new PindaoInfo();
        pindao.setId(info.getId());
        pindao.setImg_id(info.getImg_id());
        // Appending "" turns a null title or description into the text "null".
        pindao.setTitle(info.getTitle() + "");
        pindao.setPost_num(info.getPost_num());
        pindao.setUser_num(info.getUser_num());
        pindao.setDesc(info.getDesc() + "");

        if(star_ls.contains(pindao)){
                    star_ls.remove(pindao);
                    // The stared flag is set before saveStar, so the saved copy carries the new
                    // state.
                    pindao.setIs_stared(false);
                    view.disable();
                 }else{
                            star_ls.add(pindao);
                            pindao.setIs_stared(true);
                            view.enable();
              }
                PindaoManager.getInstance(context).saveStar(pindao);
                Logger.debug("getTitle:"+  PindaoManager.getInstance(context).getStaredPindaos().size());
    }
//     收藏或者取消收藏的状态刷新
    public void refreshFollowButton(PindaoInfo pindao){
         // getStaredPindaos is fetched again for the contains test; a null list leaves the button
         // unchanged.
         if (view != null  && PindaoManager.getInstance(context).getStaredPindaos() !=null) {
              if (PindaoManager.getInstance(context).getStaredPindaos().contains(pindao)) {
                  view.enable();
              } else {
                  view.disable();
    }
        }
    }

    public void toggleFollow(PindaoInfo info, boolean followed){

        String user_name=SessionManager.getInstance().getAccountName();
        if( user_name == null  || user_name.equals("No")  ){
            Toast.makeText(context, "无法连接到网络，请先连接网络",Toast.LENGTH_SHORT).show();
            return;
        }
        PindaoInfo pindao = new PindaoInfo();
        pindao.setId(info.getId());
        pindao.setImg_id(info.getImg_id());
        pindao.setTitle(info.getTitle() + "");
        pindao.setPost_num(info.getPost_num());
        pindao.setUser_num(info.getUser_num());
        pindao.setDesc(info.getDesc() + "");
        // Unlike toggleStar, this copy is stamped with the current time in milliseconds as its
        // creation time.
        pindao.setCreate_time(System.currentTimeMillis());
        // The starred list held by PindaoManager is changed in place here, and saveStar then
        // persists the copy.
        if( PindaoManager.getInstance(context).getStaredPindaos().contains(pindao) ){
            PindaoManager.getInstance(context).getStaredPindaos().remove(pindao);
            pindao.setIs_stared(false);
            view.disable();
            Logger.debug("unfollow");
        }else{
            PindaoManager.getInstance(context).getStaredPindaos().add(pindao);
            pindao.setIs_stared(true);
            Logger.debug("getTitle:" + pindao.getTitle());
            view.enable();
            Logger.debug("follow");
        }
           PindaoManager.getInstance(context).saveStar(pindao);
    }
}
