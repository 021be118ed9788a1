package com.eltevio.dgc.fragment.channel;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltevio.dgc.util.text.TextLimitUtil;
import com.waychel.tools.util.Logger;

/**
 * Caps the name at 12 and sets whether the Next button is allowed.
 */
class NameTextWatcher implements TextWatcher {
    final NameStepFragment owner;

    NameTextWatcher(NameStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // When the limit check passes, the text is rebuilt from the part before the last count
        // inserted characters plus that inserted part, then put back with the cursor at the end.
        // Calling setText fires this watcher again.
        if(TextLimitUtil.checkLength(sequence.toString(), 12,true)){
            String result = TextLimitUtil.limitText(sequence.toString().substring(0,sequence.length()-count), 12,sequence.toString().substring(sequence.length()-count),true);
            Logger.log("获取文本===="+result);
            owner.nameInput.setText(result);
            owner.nameInput.setSelection(result.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Next is allowed once checkLength with 1 passes.
        owner.nextButton.setSelected(TextLimitUtil.checkLength(editable.toString(), 1,true));
    }
}
