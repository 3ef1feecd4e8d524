/*
 * Runs on every change to the phone field. It strips non-digits and puts the grouping spaces back
 * in. If the text changed, it moves the caret to sit after the same digit and returns. Otherwise
 * the text is already grouped, and it sets the two buttons from the text length and the code
 * field.
 */
package com.solbevan.app.listener;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import com.solbevan.app.widgets.EditTextWithDel;

/**
 * 登录手机号输入: shows the number grouped 3-4-4 ("xxx xxxx xxxx", 13 characters), enables the
 * code button for a full number and the login button for a full number with a 4-character code.
 */
public class LoginEditTextWatcher extends CommonTextWatcher {

    private EditTextWithDel phone;
    private EditText code;
    private View loginBtn;
    private View codeBtn;

    public LoginEditTextWatcher(EditTextWithDel phone, EditText code, View loginBtn, View codeBtn) {
        this.phone = phone;
        this.code = code;
        this.loginBtn = loginBtn;
        this.codeBtn = codeBtn;
    }

    @Override
    protected void commonAfterTextChanged(Editable s) {
        // Example: input "1381234" keeps all 7 digits. A space goes in at index 3, and a second
        // goes in at 8 only once the grown text is longer than 8, so the result is "138 1234".
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder sb = new StringBuilder(digits);
        if (sb.length() > 3) {
            sb.insert(3, ' ');
        }
        if (sb.length() > 8) {
            sb.insert(8, ' ');
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            //光标保持在同一个数字之后
            int cursor = Selection.getSelectionEnd(s);
            // before counts the digits to the left of the caret. With no selection, the caret is
            // taken to be after the last digit.
            int before = cursor < 0 ? digits.length()
                    : s.subSequence(0, cursor).toString().replaceAll("\\D", "").length();
            // replace() runs this watcher again with the grouped text, which sets the buttons.
            s.replace(0, s.length(), formatted);
            // Turns the digit count back into a position in the grouped text. The caret after 5
            // digits goes to 5 + 1 = 6, and after 8 digits to 8 + 2 = 10.
            int position = before + (before > 3 ? 1 : 0) + (before > 7 ? 1 : 0);
            phone.setSelection(Math.min(position, s.length()));
            return;
        }
        // An 11-digit number with its two spaces is 13 characters. Shorter or longer input
        // disables both buttons.
        codeBtn.setEnabled(s.length() == 13);
        loginBtn.setEnabled(s.length() == 13 && code.getText().length() == 4);
    }
}
