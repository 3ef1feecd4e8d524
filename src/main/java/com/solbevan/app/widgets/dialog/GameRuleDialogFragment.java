/*
 * Shows the game-rule layout as a transparent, untitled dialog that closes when the user taps
 * anywhere on it. Outside touches do not close it; a tap on the layout first notifies the optional
 * DialogDismissListener and then dismisses.
 */
package com.solbevan.app.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solbevan.app.R;

public class GameRuleDialogFragment extends DialogFragment {

    /**
     * Package-private and optional; it must be set through setDialogDismissListener before the tap
     * for it to be called.
     */
    DialogDismissListener listener;

    public static GameRuleDialogFragment newInstance() {
        GameRuleDialogFragment fragment = new GameRuleDialogFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout show without the default dialog
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        View root = inflater.inflate(R.layout.dialog_game_rule, container, false);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.dialogDismiss();
                }
                dismiss();
            }
        });
        return root;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public GameRuleDialogFragment setDialogDismissListener(DialogDismissListener listener){
        this.listener = listener;
        return this;
    }

    public interface DialogDismissListener {
        void dialogDismiss();
    }
}
