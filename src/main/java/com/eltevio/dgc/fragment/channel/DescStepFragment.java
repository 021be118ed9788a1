/*
 * Description step of the wizard: DescTextWatcher caps the typed text and sets the next button's
 * selected state, which this fragment treats as "input is acceptable". Type 1, used in the
 * four-step flows, labels the button as next and jumps to page 3; type 0 labels it as publish and
 * calls onNextStep to finish. Tapping next while the button is not selected shakes the input
 * instead, and previous goes back to page 1.
 */
package com.eltevio.dgc.fragment.channel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.xiaonei.link.ViewAnimator;

import ibuger.yeseok.R;

public class DescStepFragment extends Fragment implements View.OnClickListener{
    TextView prevButton;

    TextView nextButton;

    EditText descInput;

    /**
     * Only 0 and 1 have an effect; any other value keeps the layout's label and makes next do
     * nothing.
     */
    private int type;
    private ChannelStepCallback listener;

    public DescStepFragment() {
        // Required empty public constructor
    }
    public static DescStepFragment newInstance(int type) {
        DescStepFragment fragment = new DescStepFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_create_channel_step_three, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        descInput = (EditText) view.findViewById(R.id.et_channel_desc);
        prevButton = (TextView) view.findViewById(R.id.tv_pre);
        nextButton = (TextView) view.findViewById(R.id.tv_next);
        // The label is chosen once, when the view is built.
        if(type == 1){
            nextButton.setText(getString(R.string.oc_next_step));
        }else if(type == 0){
            nextButton.setText(getString(R.string.oc_publish_immediately));
        }
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The watcher writes to descInput and nextButton directly, so both must be assigned before
        // it is added.
        descInput.addTextChangedListener(new DescTextWatcher(this));
    }

    /**
     * Returns trimmed text; it needs the view to exist, since descInput is only set in
     * onViewCreated.
     */
    public String getDesc(){
        return descInput.getText().toString().trim();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clicks after detaching do nothing until setListener is called again, which
        // CreateChannelFragment does whenever it rebuilds its pages.
        listener = null;
    }

    public void setListener(ChannelStepCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_next:
                // The selected flag is what the watcher computes from the current text.
                if(nextButton.isSelected()) {
                    if (listener != null) {

                        if(type == 0){
                            listener.onNextStep();
                        }else if(type == 1){
                            listener.goToStep(3);
                        }
                    }
                }else{
                    ViewAnimator.getInstance().shake(descInput);
                }
                break;
            case R.id.tv_pre:
                if(listener != null){
                 // Page 1 is the image step.
                 listener.goToStep(1);
                }
                break;
        }
    }
}
