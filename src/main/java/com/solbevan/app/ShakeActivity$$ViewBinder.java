/*
 * Wires ShakeActivity's views for ButterKnife. bind first lets the TitleActivity binder fill the
 * title-bar fields, then looks up the four shake-screen views by id. unbind clears the parent's
 * fields before these four.
 */
package com.solbevan.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShakeActivity$$ViewBinder<T extends ShakeActivity> extends TitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws with the quoted description when the layout lacks the id, so the
        // layout must contain every view named here.
        target.ivTurn = finder.castView((View) finder.findRequiredView(source, R.id.iv_turn, "field 'ivTurn'"), R.id.iv_turn, "field 'ivTurn'");
        target.ivHand = finder.castView((View) finder.findRequiredView(source, R.id.iv_hand, "field 'ivHand'"), R.id.iv_hand, "field 'ivHand'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_game_rule, "field 'tvGameRule' and method 'gameRule'");
        target.tvGameRule = (TextView) finder.castView(view, R.id.tv_game_rule, "field 'tvGameRule'");
        // The debouncing listener sends taps on the rules text to gameRule and ignores repeat taps
        // that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gameRule();
            }
        });
        target.tvShakeCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shake_count, "field 'tvShakeCount'"), R.id.tv_shake_count, "field 'tvShakeCount'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ivTurn = null;
        target.ivHand = null;
        target.tvGameRule = null;
        target.tvShakeCount = null;
    }
}
