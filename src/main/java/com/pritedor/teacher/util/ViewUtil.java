/*
 * Builds the placeholder and footer views used by list screens. A blank view can be inflated with
 * a given image. A no-data or error view, with an optional click listener, can be installed as a
 * MyAdapter's empty view. Two kinds of recycler views can be switched into their "all data loaded"
 * footer state. Inflated views are sized to fill their parent, except the XRecyclerView footer,
 * which is screen-wide and 50dp tall.
 */
package com.pritedor.teacher.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.MyAdapter;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ViewUtil {

    /**
     * id is a drawable resource shown in the blank layout's image view.
     */
    public static View getBlankView(Context context, int id) {
		View blankView = LayoutInflater.from(context).inflate(
				R.layout.zhuye_blank, null);
		blankView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		((ImageView) blankView.findViewById(R.id.blank_img))
				.setImageResource(id);
		return blankView;
	}

    public static void setEmptyView(Context context, MyAdapter adapter) {
        setEmptyView(context, adapter, null);
    }

    /**
     * The listener is optional; with null the empty view does not respond to taps.
     */
    public static void setEmptyView(Context context, MyAdapter adapter, View.OnClickListener listener) {
        View emptyView = View.inflate(context, R.layout.zhuye_nodata, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        if (listener != null)
            emptyView.setOnClickListener(listener);
    }

    /**
     * This uses the same empty-view slot as setEmptyView, so whichever of the two is called last
     * takes its place.
     */
    public static void setErrorView(Context context, MyAdapter adapter, View.OnClickListener listener) {
        View emptyView = View.inflate(context, R.layout.zhuye_errordata, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        if (listener != null)
            emptyView.setOnClickListener(listener);
    }

    /**
     * 设置IRecyclerView已经加载全部数据
     */
    public static void setRecyclerViewLoadEnd(IRecyclerView recyclerView) {
        // The cast needs the IRecyclerView's footer to be a LoadMoreFooterView, and a
        // ClassCastException is thrown otherwise.
        LoadMoreFooterView multipleStatusView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        multipleStatusView.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    /**
     * Each call inflates and adds a new footer, so calling it twice on one list gives two end
     * footers.
     */
    public static void setXRecyclerViewLoadEnd(Context context, XRecyclerView recyclerView) {
        LinearLayout multipleStatusView = (LinearLayout) View.inflate(context,R.layout.layout_irecyclerview_load_more_footer_view2,null);
        multipleStatusView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.getScreenWith(), DensityUtil.dip2px(context,50f)));
        recyclerView.addFootView(multipleStatusView);
        multipleStatusView.setVisibility(View.VISIBLE);
    }
}
