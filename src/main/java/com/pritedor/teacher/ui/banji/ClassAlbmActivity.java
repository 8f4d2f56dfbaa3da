/*
 * Loads a class album a page at a time into one list shared with the grid's adapter. loadData asks
 * for page `page` of ROWS pictures. On success it appends them, refreshes the grid, advances page,
 * and decides from the page's size whether more remain. The scroll listener calls loadData again
 * when the last cell shows, and the loading flag keeps two requests from being out at once.
 */
package com.pritedor.teacher.ui.banji;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ClassPhotoAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.CirclreIntroduce;
import com.pritedor.teacher.bean.ClassAlbmResponseBean;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.myImgShowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 班级相册: the pictures of a class's posts (extra circleid), a page at a time as the grid scrolls
 * to its end; a tap shows them full screen from the one tapped.
 */
public class ClassAlbmActivity extends BaseActivity {

    /**
     * Page size; a full page of 12 means another may follow. With 30 pictures the pages hold 12,
     * 12 and 6, and the short third page stops further loads.
     */
    private static final int ROWS = 12;

    private String circleId;
    /**
     * The next page to ask for, starting at 1. It grows only on success, so a failed page is asked
     * for again.
     */
    private int page = 1;
    private boolean loading;
    private boolean more = true;
    private final List<CirclreIntroduce.ClassPhoto> photos = new ArrayList<>();
    private ClassPhotoAdapter adapter;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_class_albm);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("班级相册");
        circleId = getIntent().getStringExtra("circleid");
        GridView grid = findViewById(R.id.gv_class_albm);
        adapter = new ClassPhotoAdapter(this);
        adapter.setData(photos);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is built from every loaded photo in grid order, so the tapped position
                // is the photo's index in it.
                ArrayList<String> urls = new ArrayList<>();
                for (CirclreIntroduce.ClassPhoto photo : photos) {
                    urls.add(photo.getPHOTO_URL());
                }
                startActivity(new Intent(ClassAlbmActivity.this, myImgShowActivity.class)
                        .putExtra("datas", urls)
                        .putExtra("totalPic", "" + urls.size())
                        .putExtra("position", position));
            }
        });
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount > 0 keeps an empty grid from loading on its own. For example,
                // first 6, 6 visible and 12 in all gives 12 >= 12, which asks for page 2 if none
                // is loading and more is true.
                if (more && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loading = true;
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CIRCLE_ID", circleId);
        map.put("PAGE", "" + page);
        map.put("ROWS", "" + ROWS);
        mNetApi.getClassAlbm(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<ClassAlbmResponseBean>>() {
            @Override
            protected void onSuccess(BaseEntity<ClassAlbmResponseBean> model) {
                List<CirclreIntroduce.ClassPhoto> list = model.getData().getPHOTOSLIST();
                photos.addAll(list);
                adapter.notifyDataSetChanged();
                // With exactly 24 pictures, the third request returns none, and only then is more
                // set to false.
                more = list.size() == ROWS;
                page++;
                loading = false;
            }

            @Override
            public void onFail(String msg) {
                loading = false;
                showToast(msg);
            }
        });
    }
}
