package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.hwpay.TextUtil;
import com.pritedor.teacher.mvp.v.FindCommentView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Sends a comment on an article (Find&a=findComment) and reports the result to the view.
 */
public class FindCommentPresenter {

    private FindCommentView findCommentView;

    public FindCommentPresenter(FindCommentView findCommentView) {
        this.findCommentView = findCommentView;
    }

    /**
     * Posts USER_ID, FIND_ID and CONTENT, the view's text URL-encoded as the comment lists show it
     * decoded. Success passes the granted points to onComment, failure the message to onFail.
     */
    public void commentFind() {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("FIND_ID", findCommentView.getFindId());
        map.put("CONTENT", TextUtil.urlEncode(findCommentView.getCommentContent()));
        api.commentFind(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onSuc(Response<BaseEntity> response) {
                findCommentView.onComment(response.body().getIntegral());
            }

            @Override
            public void onFail(String msg) {
                findCommentView.onFail(msg);
            }
        });
    }
}
