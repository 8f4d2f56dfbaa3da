/*
 * Shows a bottom-anchored list of range strings and reports the string tapped. The entry at
 * currentRangeIndex is handed to ChooseDynamicRangeAdapter as the current choice. Unlike the class
 * and student pickers, this dialog takes its listener through a setter after construction, and
 * initView wires the taps once the dialog is created.
 */
package com.pritedor.teacher.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ChooseDynamicRangeAdapter;

import java.util.List;

public class ChooseDynamicRangeDialog extends BaseDialog {
    private ChooseDynamicRangeAdapter mAdapter;
    private List<String> datas;
    private OnRangeChooseListener listener;
    private int currentRangeIndex;

    public void setOnRangeChooseListener(OnRangeChooseListener listener) {
        this.listener = listener;
    }

    public ChooseDynamicRangeDialog(@NonNull Context context, List<String> datas, int currentRangeIndex) {
        super(context, R.style.dialog_common);
        this.currentRangeIndex = currentRangeIndex;
        Window window=getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        this.datas = datas;
        mAdapter = new ChooseDynamicRangeAdapter(this.datas, currentRangeIndex);
    }

    @Override
    protected void initView(View dialogView) {
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // On a child tap the dialog is dismissed. Only when a listener is set is the adapter's
        // chosen position moved to the tapped index and the string at that position passed on;
        // with no listener the adapter's chosen position stays as it was.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            dismiss();
            if (null != listener){
                mAdapter.setChoosePostion(position);
                listener.onChoose((String) adapter.getItem(position));
            }
        });

    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_show_select_dynamic_range;
    }

    public interface OnRangeChooseListener{
        void onChoose(String str);
    }
}
