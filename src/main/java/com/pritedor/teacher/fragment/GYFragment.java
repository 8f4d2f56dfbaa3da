/*
 * A tab screen that switches between the review list and the mailbox list. Two radio buttons swap
 * one of two child fragments into `framelayout` and recolour an underline beneath each tab. Both
 * children are created once per `initFindViewById` and reused on every switch, so their `page` and
 * `datas` survive toggling. Which tab opens first depends on `MainActivity.currentPage`.
 */
package com.pritedor.teacher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

/**
 * 共育
 */
public class GYFragment extends BaseFragment {

    /**
     * Created in `initFindViewById` and replaced into `framelayout` whenever the comment tab is
     * checked.
     */
    private GYDianpingFragment gyDianpingFragment;
    private GYMailFragment gyMailFragment;

    public GYFragment() {
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;


    @BindView(R.id.rb_comment)
    RadioButton rbComment;
    @BindView(R.id.rb_mailbox)
    RadioButton rbMailbox;
    @BindView(R.id.view_line_class)
    View viewLineClass;
    @BindView(R.id.view_line_habit)
    View viewLineHabit;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_fragment_gongyu, null, false);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initFindViewById(View view) {
        tvTitle.setText("共育");
        ivBack.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        // A single instance of each child is built here and reused by every transaction below.
        gyDianpingFragment = new GYDianpingFragment();
        gyMailFragment = new GYMailFragment();

        // The listener acts only on the `isChecked == true` call, because unchecking the other
        // button fires it too with `false`.
        rbComment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewLineClass.setBackgroundColor(mActivity.getResources().getColor(R.color.appColor));
                    viewLineHabit.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    // The transaction goes through the hosting activity's fragment manager, so the
                    // container id must exist in the activity's view hierarchy.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, gyDianpingFragment).commit();
                }
            }
        });
        rbMailbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewLineClass.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    viewLineHabit.setBackgroundColor(mActivity.getResources().getColor(R.color.appColor));
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, gyMailFragment).commit();
                }
            }
        });
        // A mailbox push opens the tab on 信箱 (its listener shows it).
        if (MainActivity.currentPage == 1) {
            rbMailbox.setChecked(true);
        } else {
            // The comment tab is not checked in code here, so its listener does not fire; the
            // review list is put in place directly.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, gyDianpingFragment).commit();
        }
    }


}
