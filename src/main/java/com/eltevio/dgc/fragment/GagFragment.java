/*
 * Dialog that lists mute durations for a user and reports the chosen one. newInstance stores the
 * nick for the title, onCreateDialog builds a list dialog from a string array, and onClick maps
 * the tapped index into a parallel int array. The result goes to the listener set with
 * setOnTimeSelectedListener.
 */
package com.eltevio.dgc.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import ibuger.yeseok.R;

/**
 * Asks how long a user is to be muted and hands the chosen time to the listener.
 */
public class GagFragment extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Not kept in the arguments, so a fragment recreated by the system has no listener until the
     * caller sets it again.
     */
    private OnTimeSelectedListener listener;

    public interface OnTimeSelectedListener {
        void onTimeSelected(int time);
    }

    /**
     * Only the nick is written into the arguments; the uid parameter is not stored.
     */
    public static GagFragment newInstance(String uid, String nick) {
        GagFragment fragment = new GagFragment();
        Bundle args = new Bundle();
        args.putString("nick", nick);
        // Arguments survive recreation of the fragment, so the title can be rebuilt from the nick
        // in onCreateDialog.
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The nick fills the placeholder of the title string, and the fragment itself receives the
        // item clicks.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.oc_gag_title, getArguments().getString("nick")))
                .setItems(R.array.oc_gag_times, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener the choice is dropped silently.
        if (listener != null) {
            // The tapped index selects from a value array parallel to the label array, so the
            // third label sends the third value; the two arrays must keep the same order and
            // length.
            listener.onTimeSelected(getResources().getIntArray(R.array.oc_gag_time_values)[which]);
        }
    }
}
