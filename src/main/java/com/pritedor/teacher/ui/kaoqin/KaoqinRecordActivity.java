/*
 * Shows a paged list of attendance records for the date passed in the "DATA" intent extra, and
 * lets the user start a make-up flow for a listed person. initView sets up the list, its footer,
 * and the refresh and load-more listeners. Both kinds of loading go through requestData, which
 * sends the user id, the formatted date, the class id and the shared page counter. It then merges
 * the reply into recordBeanList, the list the adapter was given. The page counter is raised before
 * a load-more request and lowered again if that request fails, so a failed load-more leaves it at
 * the last page that loaded.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.KaoqinRecordAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.KaoqinCenterBean;
import com.pritedor.teacher.bean.KaoqinRecordBean;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.KaoqinMakeUpDialogFragment;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 描述：考勤记录 界面
 */

public class KaoqinRecordActivity extends BaseActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_kaoqin_time)
	TextView tv_kaoqin_time;
	@BindView(R.id.rv_kaoqin_record)
	IRecyclerView recyclerView;


	private boolean isFirstLoadData = true;

	private int page = 1;
	private KaoqinRecordAdapter recordAdapter;
	private List<KaoqinRecordBean> recordBeanList = new ArrayList<>();
	private int pageSize = 10;
	private String selectedTime;
	private LoadMoreFooterView loadMoreFooterView;

	@Override
	protected void setContentview() {
		setContentView(R.layout.activity_kaoqin_record);
	}

	@Override
	protected void initView() {

		tvTitle.setText("考勤记录");

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// selectedTime is read once here and is then used both for the header text and for the
		// TIME parameter of every request.
		selectedTime = getIntent().getStringExtra("DATA");

		tv_kaoqin_time.setText(selectedTime + "考勤记录");

		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		loadMoreFooterView = (LoadMoreFooterView)recyclerView.getLoadMoreFooterView();

		// The adapter is given recordBeanList, and requestData edits that same list in place
		// before calling notifyDataSetChanged.
		recordAdapter = new KaoqinRecordAdapter(mActivity, recordBeanList, new KaoqinRecordAdapter.OnMissClickListener() {
			@Override
			public void onClick(final KaoqinRecordBean recordBean) {
				// Tapping a missed row opens a dialog with two choices. Each choice wraps the
				// tapped person's USER_ID and nickname in a one-element list and opens a make-up
				// screen. The key is "MISS_LIST" for the attendance screen and "DATA" for the
				// leave screen.
				KaoqinMakeUpDialogFragment fragment = new KaoqinMakeUpDialogFragment();
				fragment.setOnClickListener(new KaoqinMakeUpDialogFragment.OnClickListener() {
					@Override
					public void onMiss() {
						Intent intent = new Intent(mActivity, KaoqinAttendMakeUpActivity.class);

						List<KaoqinCenterBean.MISSLISTBean> list = new ArrayList<>();
						list.add(new KaoqinCenterBean.MISSLISTBean(recordBean.getUSER_ID(),recordBean.getUSER_NICKNAME()));
						// The cast is needed because putParcelableArrayListExtra takes an
						// ArrayList while the variable is declared as List. The object really is
						// an ArrayList.
						intent.putParcelableArrayListExtra("MISS_LIST",(ArrayList<? extends Parcelable>) list);
						mActivity.startActivity(intent);
					}

					@Override
					public void onLeave() {

						List<KaoqinCenterBean.MISSLISTBean> list = new ArrayList<>();
						list.add(new KaoqinCenterBean.MISSLISTBean(recordBean.getUSER_ID(),recordBean.getUSER_NICKNAME()));

						Intent intent = new Intent(mActivity,KaoqinLeaveMakeUpActivity.class);
						intent.putParcelableArrayListExtra("DATA",(ArrayList<? extends Parcelable>) list);
						mActivity.startActivity(intent);
					}
				});
				fragment.show(KaoqinRecordActivity.this.getSupportFragmentManager(),"KaoqinMakeUpDialogFragment");
			}
		});
		recyclerView.setIAdapter(recordAdapter);

		recyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull-to-refresh hides the footer and restarts from page 1, which makes the
				// success handler clear the list before adding the reply.
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
				page = 1;
				loadData();
			}
		});

		recyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
				page = 1;
				loadData();
			}
		});
		recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// More rows are requested only when the footer allows it and the list is not
				// empty. The page is raised first, so after the first 10 rows the request asks for
				// page 2.
				if (loadMoreFooterView.canLoadMore() && recordAdapter.getItemCount() > 0) {
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
					page++;
					requestData();
				} else {
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
				}
			}
		});

	}

	@Override
	protected void loadData() {
		requestData();
	}

	private void requestData() {

		// The blocking progress dialog is shown only for the first request. Later refreshes and
		// load-mores rely on the list's own indicators.
		if (isFirstLoadData){
			startProgressDialog();
			isFirstLoadData = false;
		}

		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("USER_ID", AppConstant.USER_ID);
		paramMap.put("TIME", DateUtils.formatYMD(selectedTime));
		paramMap.put("CLASS_ID", AppConstant.CLASSID);
		paramMap.put("PAGE", String.valueOf(page));
		paramMap.put("ROWS",String.valueOf(pageSize));

		// The parameter map is passed through RSAHandler.handleRSA before the request is made.
		Call<BaseEntity<List<KaoqinRecordBean>>> call = mNetApi.kaoqinRecord(RSAHandler.handleRSA(paramMap));

		call.enqueue(new MyCallback<BaseEntity<List<KaoqinRecordBean>>>() {
			@Override
			protected void onSuccess(BaseEntity<List<KaoqinRecordBean>> body) {

				recyclerView.setRefreshing(false);
				List<KaoqinRecordBean> data = body.getData();

				if (page == 1){//下拉刷新，清空数据
					recordBeanList.clear();
				}

				if (data != null) {
					recordBeanList.addAll(data);
				}

				// A reply shorter than pageSize ends the list. With pageSize 10, a reply of 7 rows
				// sets THE_END. A reply of exactly 10 rows hides the footer so another load-more
				// can run, and if that one returns 0 rows the list ends there.
				if (data == null || data.size() == 0 || data.size() < pageSize) {
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
				} else {
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
				}

				recordAdapter.notifyDataSetChanged();

				stopProgressDialog();
			}

			@Override
			public void onFail(String error) {
				showToast(error);
				recyclerView.setRefreshing(false);
				// A failed load-more moves page back, for example from 3 to 2, so the next
				// load-more asks for page 3 again. A failed refresh keeps page 1 and leaves the
				// shown rows untouched.
				if (page > 1) {
					page--;
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
				}
				stopProgressDialog();
			}
		});
	}
}
