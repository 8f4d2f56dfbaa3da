/*
 * Shows a bottom-anchored, slide-animated list of ChildrenInfoBean entries and reports the tapped
 * one to the listener passed to the constructor. The constructor builds the adapter over the
 * caller's list. initView, which BaseDialog calls from onCreate, attaches that adapter to the
 * RecyclerView, so the list appears when the dialog is first displayed.
 */
package com.pritedor.teacher.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ChooseStudentAdapter;
import com.pritedor.teacher.ui.statistics.entity.ChildrenInfoBean;

import java.util.List;

public class ChooseStudentDialog extends BaseDialog {
    private ChooseStudentAdapter adapter;
    private List<ChildrenInfoBean> datas;
    /**
     * Listener given at construction; it may be null, in which case a tap only closes the dialog.
     */
    private OnStudentChooseListener onClassChooseListener;

    public ChooseStudentDialog(@NonNull Context context, List<ChildrenInfoBean> datas, OnStudentChooseListener onClassChooseListener) {
        super(context, R.style.dialog_common);
        Window window=getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        this.datas = datas;
        adapter = new ChooseStudentAdapter(this.datas);
        this.onClassChooseListener = onClassChooseListener;
    }

    @Override
    protected void initView(View dialogView) {
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses first, then casts the item at the tapped position to ChildrenInfoBean
                // before passing it on.
                dismiss();
                if (null != onClassChooseListener)
                    onClassChooseListener.onChoose((ChildrenInfoBean) adapter.getItem(position));
            }
        });

    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_show_select_student;
    }

    public interface OnStudentChooseListener {
        void onChoose(ChildrenInfoBean bean);
    }

}
