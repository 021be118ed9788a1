package com.eltevio.dgc.fragment.channel;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltevio.dgc.util.text.TextLimitUtil;

/**
 * Caps the description at 140 and gates the Next button with a check of 9.
 */
class DescTextWatcher implements TextWatcher {
    final DescStepFragment owner;

    DescTextWatcher(DescStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Same rebuild as the name watcher: the text before the last count characters plus the
        // inserted text, limited to 140, then the cursor goes to the end.
        if(TextLimitUtil.checkLength(sequence.toString(),140,true)){
            String result = TextLimitUtil.limitText(sequence.toString().substring(0,sequence.length()-count),140,sequence.toString().substring(sequence.length()-count),true);
            owner.descInput.setText(result);
            owner.descInput.setSelection(result.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The Next button only works once checkLength with 9 passes.
        owner.nextButton.setSelected(TextLimitUtil.checkLength(editable.toString(),9,true));
    }
}
