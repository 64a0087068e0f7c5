/*
 * An EditText with a decimal keyboard and one input filter. The filter builds the text an edit
 * would produce and refuses the edit if that text breaks the money format.
 */
package com.ixvomex.lzshuser.widght;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 金额输入框：只能输入数字，小数点后最多两位，不能以小数点或多余的 0 开头
 */
public class EditTextMoney extends AppCompatEditText {

    public EditTextMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces any filters set from XML, such as a max length.
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Pure deletions, with an empty source, are accepted without checking.
            if (start == end) {
                return null;
            }
            String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // On refusal it returns the replaced range, so the old text stays. For example, typing
            // 3 after 12.45 would give 12.453, and typing 0 after 0 would give 00; both are
            // refused.
            return text.matches("(0|[1-9]\\d*)(\\.\\d{0,2})?") ? null : dest.subSequence(dstart, dend);
        }});
    }
}
