/*
 * Binds FeedbackActivity's feedback text box, its remaining-count label and its phone box from the
 * inflated layout by resource id. The TitleActivity binder runs first so the inherited views are
 * bound too. Unbind clears the same three fields.
 */
package com.solbevan.app;

import android.view.View;

import butterknife.ButterKnife;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends TitleActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout.
        view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedBack_content'");
        target.etFeedBack_content = finder.castView(view, R.id.et_feedback_content, "field 'etFeedBack_content'");
        view = finder.findRequiredView(source, R.id.tv_feedback_size, "field 'tvFeedBackSize'");
        target.tvFeedBackSize = finder.castView(view, R.id.tv_feedback_size, "field 'tvFeedBackSize'");
        view = finder.findRequiredView(source, R.id.et_feedback_phone, "field 'etFeedBackPhone'");
        target.etFeedBackPhone = finder.castView(view, R.id.et_feedback_phone, "field 'etFeedBackPhone'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.etFeedBack_content = null;
        target.tvFeedBackSize = null;
        target.etFeedBackPhone = null;
    }
}
