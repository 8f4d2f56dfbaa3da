/*
 * Connects the @BindView fields of ClassMenberEditActivity and its @OnClick search method to views
 * found inside a source view, following ButterKnife's Unbinder contract. The constructor looks up
 * each required view by id with a type cast, and wires the search view to call target.search()
 * through a DebouncingOnClickListener. unbind reverses this: it nulls every bound field, detaches
 * that listener and drops the target.
 */
package com.pritedor.teacher.ui.banji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class ClassMenberEditActivity_ViewBinding<T extends ClassMenberEditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set on the search view.
   */
  private View view2131296999;

  @UiThread
  public ClassMenberEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // source or the view has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.rvClassMenber = Utils.findRequiredViewAsType(source, R.id.rv_class_menber, "field 'rvClassMenber'", IRecyclerView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvOkDelect = Utils.findRequiredViewAsType(source, R.id.tv_ok_delect, "field 'tvOkDelect'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.etSearchContent = null;
    target.rvClassMenber = null;
    target.line_root = null;
    target.tvSelect = null;
    target.tvOkDelect = null;
    target.llBottom = null;

    // Removing the listener ends the search view's reference to the activity through the anonymous
    // listener.
    view2131296999.setOnClickListener(null);
    view2131296999 = null;

    this.target = null;
  }
}
