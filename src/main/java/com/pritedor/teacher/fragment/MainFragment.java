/*
 * Shows a week strip of up to seven day tabs, each paired with a MainVPFragment page in a
 * NoScrollViewPager and a radio button. loadData sends the class and user ids through RSAHandler
 * to teacherIndex, and the response is kept in the index field. setTitle then maps DATALIST entry
 * k onto row k+1: it writes the labels, records the page title, and may select the row or hand the
 * entry to the matching page. selectTab keeps the highlighted labels, the pager position and the
 * checked radio in step. setDateList relies on adapter and fragments, which initFindViewById
 * creates. A logout event clears the stored values keyed by each loaded date.
 */
package com.pritedor.teacher.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.TeacherIndex;
import com.pritedor.teacher.bean.event.EventLogoutBean;
import com.pritedor.teacher.custom.view.NoScrollViewPager;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DateUtils;
import com.pritedor.teacher.util.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class MainFragment extends BaseFragment {


    @Override
    protected void loadData() {
        // The ids become strings by concatenation with an empty string, and CHOICEDATE is sent
        // empty.
        Api req = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("CLASS_ID", AppConstant.userinfo.getCLASS_ID() + "");
        map.put("USER_ID", AppConstant.USER_ID + "");
        map.put("CHOICEDATE", "");

        // The map is passed through RSAHandler.handleRSA before the call, and enqueue is
        // asynchronous, so index stays null until onSuc runs; logout checks for that.
        req.teacherIndex(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<TeacherIndex>>() {
            @Override
            public void onSuc(Response<BaseEntity<TeacherIndex>> response) {
                // The whole response is kept in the index field, which both setTitle and logout
                // read.
                index = response.body().getData();
                setTitle();
            }

            // This override only defers to BaseCallback; the String overload below does nothing,
            // so after that failure the rows keep their previous state.
            @Override
            public void onFail(Response<BaseEntity<TeacherIndex>> response) {
                super.onFail(response);
            }

            @Override
            public void onFail(String message) {

            }


        });
    }

    /**
     * An empty or null DATALIST hides the container t and returns without touching any row.
     * Otherwise each of the seven rows is filled when the list reaches its position and hidden
     * when it does not. For example, three entries show line1 to line3 and hide line4 to line7.
     * Entries past the seventh are ignored.
     */
    private void setTitle() {

        if (index.getDATALIST() == null || index.getDATALIST().size() == 0) {
            t.setVisibility(View.GONE);
            return;
        } else {
            t.setVisibility(View.VISIBLE);
        }

        if (index.getDATALIST().size() >= 1) {
            TeacherIndex.Index index1 = index.getDATALIST().get(0);
            setDateList(index1, line1, tv_week1, tv_week11, 0);
        } else {
            clearDateList(line1);
        }

        if (index.getDATALIST().size() >= 2) {
            TeacherIndex.Index index1 = index.getDATALIST().get(1);
            setDateList(index1, line2, tv_week2, tv_week21, 1);
        } else {
            clearDateList(line2);
        }

        if (index.getDATALIST().size() >= 3) {
            TeacherIndex.Index index1 = index.getDATALIST().get(2);
            setDateList(index1, line3, tv_week3, tv_week31, 2);
        } else {
            clearDateList(line3);
        }


        if (index.getDATALIST().size() >= 4) {
            TeacherIndex.Index index1 = index.getDATALIST().get(3);
            setDateList(index1, line4, tv_week4, tv_week41, 3);
        } else {
            clearDateList(line4);
        }

        if (index.getDATALIST().size() >= 5) {
            TeacherIndex.Index index1 = index.getDATALIST().get(4);
            setDateList(index1, line5, tv_week5, tv_week51, 4);
        } else {
            clearDateList(line5);
        }

        if (index.getDATALIST().size() >= 6) {
            TeacherIndex.Index index1 = index.getDATALIST().get(5);
            setDateList(index1, line6, tv_week6, tv_week61, 5);
        } else {
            clearDateList(line6);
        }

        if (index.getDATALIST().size() >= 7) {
            TeacherIndex.Index index1 = index.getDATALIST().get(6);
            setDateList(index1, line7, tv_week7, tv_week71, 6);
        } else {
            clearDateList(line7);
        }

    }

    /**
     * Only the row is hidden; its page, its title in mTitles and its labels keep their earlier
     * values.
     */
    private void clearDateList(View line) {
        line.setVisibility(View.GONE);
    }


    /**
     * Index i must be 0 to 6, because mTitles has exactly seven slots and fragments holds seven
     * pages. The row is tagged with its entry, the week label comes from DateUtils.getWeek(WEEK),
     * and DAY is used for both the date label and page title i.
     */
    private void setDateList(TeacherIndex.Index index, View line, TextView week, TextView date, int i) {
        line.setVisibility(View.VISIBLE);
        line.setTag(index);
        week.setText(DateUtils.getWeek(index.getWEEK()));
        date.setText(index.getDAY());
        mTitles.set(i, index.getDAY());

        // callOnClick runs the row's click listener, which leads to selectTab, so a DEFAULT row
        // becomes selected. This check runs before the clickable flag is set, so even a row that
        // users cannot tap can be selected here.
        if ("1".equals(index.getDEFAULT())) {
            line.callOnClick();
        }

        // Only when ONCLICK is "1" does the row accept taps and page i receive the entry through
        // adapter.setData; otherwise the page keeps whatever it showed before.
        if ("1".equals(index.getONCLICK())) {
            line.setClickable(true);
            adapter.setData(i, index);
        } else {
            line.setClickable(false);
        }
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The pager is moved only by selectTab, always without a scroll animation.
     */
    @BindView(R.id.mainVP)
    NoScrollViewPager mainVP;
    /**
     * Radio k is checked when row k+1 is selected.
     */
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;
    @BindView(R.id.radio5)
    RadioButton radio5;
    @BindView(R.id.radio6)
    RadioButton radio6;

    /**
     * Created in initFindViewById; setDateList calls it, so data must not arrive before that.
     */
    private ViewPagerAdapter adapter;

    /**
     * Seven titles, prefilled so that set(i) works for i 0 to 6 before any data arrives.
     */
    private ArrayList<String> mTitles = new ArrayList<>(Collections.nCopies(7, ""));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so logout events reach the
        // fragment for its whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }
    @Subscribe
    public void logout(EventLogoutBean eventLogoutBean){
        // nothing cached yet when the index has not been loaded
        if (index == null || index.getDATALIST() == null) {
            return;
        }
        // Each entry's key is "MainVPFragemtn" followed by its DATE, and an empty value is written
        // under it. Only dates from the last loaded index are covered.
        for (int i = 0; i < index.getDATALIST().size(); i++) {
            SpUtils.getInstance(getActivity()).save("MainVPFragemtn"+ index.getDATALIST().get(i).getDATE(),"");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main, null, false);
    }

    /**
     * One page per row, and its list position equals the pager position.
     */
    private List<MainVPFragment> fragments = new ArrayList<>();

    @Override
    protected void initFindViewById(View view) {
        // The back icon is hidden and the title is set to a fixed text.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("统计");

        fragments.add(new MainVPFragment());
        fragments.add(new MainVPFragment());
        fragments.add(new MainVPFragment());
        fragments.add(new MainVPFragment());
        fragments.add(new MainVPFragment());
        fragments.add(new MainVPFragment());
        fragments.add(new MainVPFragment());

        adapter = new ViewPagerAdapter(getFragmentManager());
        mainVP.setAdapter(adapter);
        // A limit of 7 keeps all seven pages retained as the selection changes, so refresh can
        // reach a page that is not on screen.
        mainVP.setOffscreenPageLimit(7);

    }

    @BindView(R.id.tv_week1)
    TextView tv_week1;
    @BindView(R.id.tv_week11)
    TextView tv_week11;

    @BindView(R.id.tv_week2)
    TextView tv_week2;
    @BindView(R.id.tv_week21)
    TextView tv_week21;

    @BindView(R.id.tv_week3)
    TextView tv_week3;
    @BindView(R.id.tv_week31)
    TextView tv_week31;

    @BindView(R.id.tv_week4)
    TextView tv_week4;
    @BindView(R.id.tv_week41)
    TextView tv_week41;

    @BindView(R.id.tv_week5)
    TextView tv_week5;
    @BindView(R.id.tv_week51)
    TextView tv_week51;

    @BindView(R.id.tv_week6)
    TextView tv_week6;
    @BindView(R.id.tv_week61)
    TextView tv_week61;

    @BindView(R.id.tv_week7)
    TextView tv_week7;
    @BindView(R.id.tv_week71)
    TextView tv_week71;


    /**
     * Holds the day strip; it is hidden whenever DATALIST is empty.
     */
    @BindView(R.id.t)
    View t;

    /**
     * The labels saved in week and date are first reset to the unselected colour, then the tapped
     * row's labels get the selected colour and are saved for the next call. On the first call both
     * fields are null, so the reset is skipped. For example, tapping line3 after line1 resets
     * tv_week1 and tv_week11, shows page 2 and checks radio2.
     */
    @OnClick({R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5, R.id.line6, R.id.line7})
    public void selectTab(View view) {
        if (week != null && week instanceof TextView) {
            week.setTextColor(Color.parseColor("#b3f5ef"));
        }
        if (date != null && date instanceof TextView) {
            date.setTextColor(Color.parseColor("#b3f5ef"));
        }
        switch (view.getId()) {
            case R.id.line1:
                mainVP.setCurrentItem(0, false);
                tv_week1.setTextColor(Color.parseColor("#f2fff0"));
                tv_week11.setTextColor(Color.parseColor("#f2fff0"));
                week = tv_week1;
                date = tv_week11;
                line = line1;
                radio0.setChecked(true);
                break;
            case R.id.line2:
                mainVP.setCurrentItem(1, false);
                tv_week2.setTextColor(Color.parseColor("#f2fff0"));
                tv_week21.setTextColor(Color.parseColor("#f2fff0"));
                week = tv_week2;
                date = tv_week21;
                line = line2;
                radio1.setChecked(true);
                break;
            case R.id.line3:
                mainVP.setCurrentItem(2, false);
                tv_week3.setTextColor(Color.parseColor("#f2fff0"));
                tv_week31.setTextColor(Color.parseColor("#f2fff0"));
                week = tv_week3;
                date = tv_week31;
                line = line3;
                radio2.setChecked(true);
                break;
            case R.id.line4:
                mainVP.setCurrentItem(3, false);
                tv_week4.setTextColor(Color.parseColor("#f2fff0"));
                tv_week41.setTextColor(Color.parseColor("#f2fff0"));
                week = tv_week4;
                date = tv_week41;
                line = line4;
                radio3.setChecked(true);
                break;
            case R.id.line5:
                mainVP.setCurrentItem(4, false);
                tv_week5.setTextColor(Color.parseColor("#f2fff0"));
                tv_week51.setTextColor(Color.parseColor("#f2fff0"));
                week = tv_week5;
                date = tv_week51;
                line = line5;
                radio4.setChecked(true);
                break;
            case R.id.line6:
                mainVP.setCurrentItem(5, false);
                tv_week6.setTextColor(Color.parseColor("#f2fff0"));
                tv_week61.setTextColor(Color.parseColor("#f2fff0"));
                week = tv_week6;
                date = tv_week61;
                line = line6;
                radio5.setChecked(true);
                break;
            case R.id.line7:
                mainVP.setCurrentItem(6, false);
                tv_week7.setTextColor(Color.parseColor("#f2fff0"));
                tv_week71.setTextColor(Color.parseColor("#f2fff0"));
                week = tv_week7;
                date = tv_week71;
                line = line7;
                radio6.setChecked(true);
                break;
        }

    }

    /**
     * Labels of the currently highlighted tab, which stay null until the first selection.
     */
    private TextView week;
    private TextView date;


    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.line7)
    View line7;
    /**
     * The row chosen last; only selectTab writes it.
     */
    private View line;

    @Override
    protected void initData() {

    }


    /**
     * Serves the fragments list by position, so the count is seven.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Concatenation gives a non-null CharSequence even when a stored DAY is null.
            return mTitles.get(position) + "";
        }

        /**
         * Type is the page position, and refresh is called on that page directly, whether or not
         * it is visible.
         */
        public void setData(int type, TeacherIndex.Index index) {
            MainVPFragment mainVPFragment = fragments.get(type);
            mainVPFragment.refresh(index);

        }
    }


    /**
     * The last successful TeacherIndex response, which is null before the first one.
     */
    private TeacherIndex index;
}
