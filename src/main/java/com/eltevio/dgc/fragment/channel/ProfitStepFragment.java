/*
 * Last step of the money and points flows: a SeekBarView shows how a share is split, its fixed
 * part set by the kind. The type must be 32 or 64; onCreate throws for any other value, so this
 * step belongs only in the four-step wizard. Next finishes the wizard through onNextStep, previous
 * goes back to page 2, and CreateChannelFragment reads getReachRatio as the rate.
 */
package com.eltevio.dgc.fragment.channel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.xiaonei.widget.SeekBarView;

import ibuger.yeseok.R;

public class ProfitStepFragment extends Fragment implements View.OnClickListener{
    SeekBarView seekBar;

    TextView preButton;

    TextView nextButton;

    TextView descView;

    private int type;
    private ChannelStepCallback listener;

    public ProfitStepFragment() {
        // Required empty public constructor
    }
    public static ProfitStepFragment newInstance(int type) {
        ProfitStepFragment fragment = new ProfitStepFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Missing arguments leave the type at 0, which fails this check too.
        if(type != 32 && type != 64){
            throw new RuntimeException();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_create_channel_step_four, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seekBar = (SeekBarView) view.findViewById(R.id.sb_seek);
        seekBar.setFixedDesc(getString(R.string.oc_get_by_oc));
        seekBar.setUnReachDesc(getString(R.string.oc_get_by_user));
        seekBar.setReachDesc(getString(R.string.oc_get_by_app));
        // An untouched slider therefore yields a rate of "20%".
        seekBar.setReachRatio(20);
        preButton = (TextView) view.findViewById(R.id.tv_pre);
        descView = (TextView) view.findViewById(R.id.tv_channel_desc);
        nextButton = (TextView) view.findViewById(R.id.tv_next);
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Runs after the views are found, since it writes to descView and seekBar.
        updateDesc();
    }

    /**
     * Type 32 gets a fixed ratio of 20 with the money text, type 64 a fixed ratio of 0 with the
     * points text; onCreate has already ruled out any other type.
     */
    private void updateDesc(){
        if(type == 32){
            descView.setText(R.string.oc_channel_profit_money);
            seekBar.setFixedRatio(20);
        }else if(type == 64){
            seekBar.setFixedRatio(0);
            descView.setText(R.string.oc_channel_profit_intergral);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_next:
                if(listener != null){
                    listener.onNextStep();
                }
                break;
            case R.id.tv_pre:
                if(listener != null){
                    // Page 2 is the description step.
                    listener.goToStep(2);
                }
                break;
        }
    }

    /**
     * Reads the slider itself, so the view must exist.
     */
    public int getReachRatio(){
        return seekBar.getReachRatio();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void setListener(ChannelStepCallback listener) {
        this.listener = listener;
    }
}
