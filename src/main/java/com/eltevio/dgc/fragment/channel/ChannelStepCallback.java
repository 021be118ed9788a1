/*
 * Lets a step page advance the wizard or jump to a page.
 */
package com.eltevio.dgc.fragment.channel;

public interface ChannelStepCallback {
    void onNextStep();
    void goToStep(int position);
}
