package com.pritedor.teacher.mvp.v;

/**
 * A screen that comments on an article through FindCommentPresenter.
 */
public interface FindCommentView {
    /**
     * The comment was saved. integral is the points the server granted, empty when none.
     */
    void onComment(String integral);

    /**
     * FIND_ID of the article being commented on.
     */
    String getFindId();

    /**
     * The comment text as typed.
     */
    String getCommentContent();

    void onFail(String error);
}
