/*
 * Adapter that leaves beforeTextChanged and onTextChanged empty and sends afterTextChanged to one
 * abstract hook.
 */
package com.solbevan.app.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for callers that only care about the text after it changed.
 */
public abstract class CommonTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        commonAfterTextChanged(s);
    }

    /**
     * Receives the editable text after every change. Editing it here runs the watcher again.
     */
    protected abstract void commonAfterTextChanged(Editable s);
}
