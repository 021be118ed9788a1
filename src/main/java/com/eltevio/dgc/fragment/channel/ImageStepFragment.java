/*
 * Step fragment for the channel image, moved between steps through a ChannelStepCallback that the
 * host sets. onViewCreated wires the logo, previous and next taps and builds the uploader over the
 * logo. The logo tap opens the picker, and an accepted result is uploaded. Next moves to step 2
 * only when getImgId is non-null, otherwise the logo shakes; previous moves to step 0.
 */
package com.eltevio.dgc.fragment.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltevio.dgc.c.binding.PindaoLogoView;
import com.eltevio.dgc.c.input.ImageUploader;
import com.eltevio.dgc.util.ImagePicker;
import com.eltevio.xiaonei.link.ViewAnimator;

import ibuger.yeseok.R;

/**
 * Second step: the channel's image. Tapping the logo picks an image, which is uploaded at once;
 * PindaoLogoView keeps the uploaded id in the logo's create_pindao_logo tag. Next works once it
 * is there.
 */
public class ImageStepFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult to pick out the picker's reply.
     */
    private static final int PICK_LOGO = 1;

    ImageView logoView;

    private ImageUploader uploader;
    private ChannelStepCallback listener;

    public static ImageStepFragment newInstance() {
        return new ImageStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_channel_step_two, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logoView = (ImageView) view.findViewById(R.id.create_pindao_logo);
        logoView.setOnClickListener(this);
        view.findViewById(R.id.tv_pre).setOnClickListener(this);
        view.findViewById(R.id.tv_next).setOnClickListener(this);
        uploader = new ImageUploader(getActivity(), new PindaoLogoView(getActivity(), logoView));
    }

    public String getImgId() {
        // Null until an upload has stored an id in the tag, which is what blocks Next.
        return (String) logoView.getTag(R.id.create_pindao_logo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_pindao_logo:
                // Started from the fragment, so the reply comes to this fragment's
                // onActivityResult.
                startActivityForResult(ImagePicker.intent(), PICK_LOGO);
                break;
            case R.id.tv_pre:
                // With no listener, whether never set or cleared on detach, the step does not
                // change.
                if (listener != null) {
                    listener.goToStep(0);
                }
                break;
            case R.id.tv_next:
                if (getImgId() == null) {
                    ViewAnimator.getInstance().shake(logoView);
                } else if (listener != null) {
                    listener.goToStep(2);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request code or missing data is ignored.
        if (requestCode == PICK_LOGO && resultCode == Activity.RESULT_OK && data != null) {
            // getPath returns a path, or "" when the image can't be read; the upload starts right
            // away.
            uploader.uploadImage(ImagePicker.getPath(getActivity(), data), "pindao_logo");
        }
    }

    public void setListener(ChannelStepCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment no longer drives the host; setListener is needed again
        // after reattaching.
        listener = null;
    }
}
