/*
 * Shows the signed-in teacher's profile header and, below it, a paged list of development entries;
 * both come from the same userInfo request. During setup the fragment first fetches like and
 * comment records for the adapter, and the first page is requested only from that request's
 * success handler. After that, pull-to-refresh, load-more and EventBus events call requestListData
 * again, using the shared page counter. showInfo updates the header only for page 1 and merges
 * each page into developlistBeanList, the list the adapter was given. onResume also sets the role
 * label from AppConstant.userinfo when that holds a non-empty role.
 */
package com.pritedor.teacher.ui.my;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseFragment;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.ClassRecyclerViewAdapter;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassIndexBean;
import com.pritedor.teacher.bean.ClassLikeCommentBean;
import com.pritedor.teacher.bean.event.DPDataRefreshBean;
import com.pritedor.teacher.bean.event.EventNewsNumCHangeBean;
import com.pritedor.teacher.bean.event.EventPersonCenterDataChangeBean;
import com.pritedor.teacher.bean.event.EventPersonInfoEdit;
import com.pritedor.teacher.custom.view.IRecyclerView.LoadMoreFooterView;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.CompleteMyInfoActivity;
import com.pritedor.teacher.ui.SettingActivity;
import com.pritedor.teacher.ui.my.entity.ManageUserInfoBean;
import com.pritedor.teacher.ui.person.MyNewsActivity;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.ViewUtil;
import com.weltafen.util.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面---1*****我
 */

public class MyFragment extends BaseFragment {

	@BindView(R.id.tv_settings)
	TextView tvSettings;
	@BindView(R.id.view_has_new)
	ShapeTextView viewHasNew;
	@BindView(R.id.iv_head)
	CircleImageView ivHead;
	@BindView(R.id.tv_teacher_name)
	TextView tvTeacherName;
	@BindView(R.id.tv_job)
	ShapeTextView tvJob;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.recyclerView)
	IRecyclerView irvFragmentClass;

	private ClassRecyclerViewAdapter classRecyclerViewAdapter;
	private List<ClassIndexBean.DEVELOPLISTBean> developlistBeanList = new ArrayList<>();
	private int page = 1;
	private int pageSize = 10;
	private LoadMoreFooterView loadMoreFooterView;


	@Override
	public View initView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_my, null, false);
	}

	@Override
	protected void initFindViewById(View view) {
		// This registration is paired with the unregister in onDestroyView. Every @Subscribe handler
		// below calls refresh.
		EventBus.getDefault().register(this);
		irvFragmentClass.setLayoutManager(new LinearLayoutManager(getActivity()));
		loadMoreFooterView = (LoadMoreFooterView) irvFragmentClass.getLoadMoreFooterView();
		irvFragmentClass.setItemAnimator(new DefaultItemAnimator()); //设置item 添加删除时的 动画
		// The adapter is given developlistBeanList, which showInfo clears and refills in place
		// before calling notifyDataSetChanged.
		classRecyclerViewAdapter = new ClassRecyclerViewAdapter(mActivity, 1, developlistBeanList);
		irvFragmentClass.setIAdapter(classRecyclerViewAdapter);
		//下拉刷新，上拉加载更多
		irvFragmentClass.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Going back to page 1 makes showInfo rewrite the header and replace the list
				// contents instead of appending to them.
				loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
				page = 1;
				//加载数据
				requestListData();
			}
		});
		irvFragmentClass.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// More entries are requested only when the footer allows it and the list is not
				// empty. The page is raised before the request, so the request asks for the next
				// page.
				if (loadMoreFooterView.canLoadMore() && classRecyclerViewAdapter.getItemCount() > 0) {
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
					page++;
					//加载数据
					requestListData();
				}
			}
		});
		// Likes and comments are loaded first, so the adapter has them before the first rows are
		// bound. If this request fails, only the refresh spinner stops, and the list stays empty
		// until a refresh or an event.
		requestClassLikeComments();
	}

	@Override
	protected void initData() {

	}


	@Override
	protected void loadData() {

	}

	@OnClick({R.id.rl_msg, R.id.ll_change_info, R.id.tv_teacher_name, R.id.tv_settings, R.id.iv_head})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_msg: //消息
				// Opening messages hides the unread marker at once. The next page-1 reply sets the
				// marker again from IS_READ.
				viewHasNew.setVisibility(View.GONE);
				startActivity(new Intent(getActivity(), MyNewsActivity.class));
				break;
			case R.id.ll_change_info://修改资料
				startActivity(new Intent(getActivity(), CompleteMyInfoActivity.class));
				break;
			// iv_head falls through to the tv_teacher_name case. Both open the same screen as
			// ll_change_info.
			case R.id.iv_head:
			case R.id.tv_teacher_name: //修改教师名称
				startActivity(new Intent(getActivity(), CompleteMyInfoActivity.class));
				break;
			case R.id.tv_settings:
				startActivity(new Intent(mContext, SettingActivity.class));
				break;

		}
	}

	/**
	 * Resets to page 1 without changing the footer. The reply then clears the list and reloads
	 * from the start, however many pages had been loaded.
	 */
	private void refresh() {
		page = 1;
		requestListData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The role comes from the cached user info each time the fragment resumes. A page-1 reply
		// also writes USER_ROLE, so whichever value arrives last is the one shown.
		if (AppConstant.userinfo != null) {
			String user_role = AppConstant.userinfo.getUSER_ROLE();
			if (!TextUtils.isEmpty(user_role)) {
				tvJob.setText(user_role);
			}
		}
	}


	private void requestClassLikeComments() {
		// The only parameter is USER_ID, and the map is passed through RSAHandler.handleRSA like
		// the list request.
		HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
		hashMap.put("USER_ID", AppConstant.USER_ID);
		RetrofitManager.getInstanceApi().classIndexLikeCommentRecord(RSAHandler.handleRSA(hashMap)).enqueue(new MyCallback<BaseEntity<ClassLikeCommentBean>>() {
			@Override
			protected void onSuccess(BaseEntity<ClassLikeCommentBean> body) {
				ClassLikeCommentBean comments = body.getData();
				classRecyclerViewAdapter.setComments(comments);
				requestListData();
			}

			@Override
			public void onFail(String error) {
				super.onFail(error);
				irvFragmentClass.setRefreshing(false);
			}
		});
	}

	/**
	 * 请求发展数据
	 */
	private void requestListData() {
		HashMap<String, Object> hashMap = RetrofitManager.getHashMap();
		hashMap.put("USER_ID", AppConstant.USER_ID);
		hashMap.put("PAGE", String.valueOf(page));
		hashMap.put("ROWS", String.valueOf(pageSize));
		// This uses the manager API instance, unlike the like and comment request. One reply
		// carries both the header fields and one page of LIST.
		RetrofitManager.getInstanceManagerApi().userInfo(RSAHandler.handleRSA(hashMap)).enqueue(new MyCallback<BaseEntity<ManageUserInfoBean>>() {
			@Override
			protected void onSuccess(BaseEntity<ManageUserInfoBean> body) {
				ManageUserInfoBean data = body.getData();
				showInfo(data);
				irvFragmentClass.setRefreshing(false);
			}

			@Override
			public void onFail(String error) {
				super.onFail(error);
				irvFragmentClass.setRefreshing(false);
				// A failed load-more moves page back, so the next load-more asks for the same page
				// again. A failed page-1 request leaves the current rows as they are.
				if (page > 1) {
					page--;
					loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
				}
			}
		});
	}

	private void showInfo(ManageUserInfoBean manageUserInfoBean) {
		if (page == 1) {
			// Only the exact string "1" shows the marker. Any other value, including null, hides
			// it.
			boolean hasNews = "1".equals(manageUserInfoBean.IS_READ);
			viewHasNew.setVisibility(hasNews ? View.VISIBLE : View.GONE);
			GlideUtils.loadingImgDefalteTypeError(mContext, manageUserInfoBean.USER_HEADPHOTO, ivHead, R.drawable.ic_teacher_default);
			tvTeacherName.setText(manageUserInfoBean.USER_NICKNAME);
			tvJob.setText(manageUserInfoBean.USER_ROLE);
			tvAddress.setText(manageUserInfoBean.SCHOOL_NAME);
		}

		List<ClassIndexBean.DEVELOPLISTBean> developlist = manageUserInfoBean.LIST;
		//UI更新
		irvFragmentClass.setRefreshing(false);
		LoadingDialog.cancelDialogForLoading();
		// Fewer than 10 entries, or a null list, marks the end through ViewUtil. Exactly 10
		// entries hides the footer so another load-more can run. The literal 10 matches pageSize.
		if (developlist == null || developlist.size() < 10) {
			ViewUtil.setRecyclerViewLoadEnd(irvFragmentClass);
		} else {
			loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
		}
		if (page == 1) {
			developlistBeanList.clear();
		}
		if (developlist != null) {
			developlistBeanList.addAll(developlist);
		}
		// The empty view is set only when the merged list is empty, not whenever one page is
		// empty.
		if (developlistBeanList.size() == 0) {
			ViewUtil.setEmptyView(mContext, classRecyclerViewAdapter);
		}
		classRecyclerViewAdapter.notifyDataSetChanged();
	}

	@Subscribe
	public void onNewsChange(EventNewsNumCHangeBean eventNewsNumCHangeBean) {
		refresh();
	}

	@Subscribe
	public void onDataFresh(DPDataRefreshBean refreshBean) {
		refresh();
	}

	@Subscribe
	public void onDataChange(EventPersonCenterDataChangeBean changeBean) {
		refresh();
	}

	/**
	 * This overload is told apart from the one above only by its event type. EventBus delivers
	 * each event type to the matching method.
	 */
	@Subscribe
	public void onDataChange(EventPersonInfoEdit edit) {
		refresh();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
