/*
 * First wizard step: NameTextWatcher caps the typed name and sets the next button's selected
 * state, and tapping next moves to page 1 only when it is selected, otherwise it shakes the input.
 * CreateChannelFragment reads the trimmed name through getName when it builds the summary.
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

public class NameStepFragment extends Fragment implements View.OnClickListener{
    EditText nameInput;

    TextView nextButton;

    private ChannelStepCallback listener;

    public NameStepFragment() {
        // Required empty public constructor
    }

    public static NameStepFragment newInstance() {
        NameStepFragment fragment = new NameStepFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_create_channel_step_one, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameInput = (EditText) view.findViewById(R.id.et_channel_name);
        nextButton = (TextView) view.findViewById(R.id.tv_next);
        // Starts unselected so an empty field cannot advance until the watcher has seen text that
        // passes its check.
        nextButton.setSelected(false);
        nextButton.setOnClickListener(this);
        // The watcher reaches nameInput and nextButton directly, so they are assigned first.
        nameInput.addTextChangedListener(new NameTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_next:
                if(nextButton.isSelected()) {
                    if (listener != null) {
                        // Page 1 is the image step.
                        listener.goToStep(1);
                    }
                }else{
                    ViewAnimator.getInstance().shake(nameInput);
                }
                break;
        }
    }

    public void setListener(ChannelStepCallback listener) {
        // Called by CreateChannelFragment each time it builds its pages.
        this.listener = listener;
    }

    public String getName(){
        // Trimmed, and only usable once the view has been created.
        return nameInput.getText().toString().trim();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, taps on next do nothing until a new listener is set.
        listener = null;
    }
}
