/*
 * Receives the duration picked in GagFragment, logs it, and asks GagManager to gag the stored uid
 * for that time, reading the nick from the profile at the moment of selection.
 */
package com.eltevio.dgc.c.input;

import com.eltevio.dgc.fragment.GagFragment;
import com.waychel.tools.log.Logger;

class GagTimeSelectListener implements GagFragment.OnTimeSelectedListener {
    final GagManager gagManager;
    final String uid;

    GagTimeSelectListener(GagManager gagManager, String uid) {
        this.gagManager = gagManager;
        this.uid = uid;
    }

    @Override
    public void onTimeSelected(int time) {
        Logger.info("gagTime:" + time);
        gagManager.addGag(uid, gagManager.personalApi.getNick(), time);
    }

}
