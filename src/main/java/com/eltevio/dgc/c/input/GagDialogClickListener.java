/*
 * Confirm handler for the cancel-gag dialog: it closes the dialog and then asks GagManager to lift
 * the gag for the stored uid, which is skipped if another gag request is still running.
 */
package com.eltevio.dgc.c.input;

import android.view.View;

import com.eltevio.dgc.widget.custom.ConfirmDialog;

class GagDialogClickListener implements View.OnClickListener {
    final GagManager gagManager;
    final ConfirmDialog dialog;
    final String uid;

    GagDialogClickListener(GagManager gagManager, ConfirmDialog dialog, String uid) {
        this.gagManager = gagManager;
        this.dialog = dialog;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().dismiss();
        gagManager.cancelGag(uid);
    }

}
