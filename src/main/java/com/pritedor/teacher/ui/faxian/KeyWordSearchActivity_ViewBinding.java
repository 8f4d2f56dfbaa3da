/*
 * Binds the search screen's views into the activity's fields and wires two clicks to its onClick,
 * then undoes both in unbind. The constructor looks up each id in source with
 * findRequiredViewAsType, which throws if the view is absent or of another type. unbind nulls the
 * fields and detaches the two listeners kept in the view fields, and it may run only once.
 */
package com.pritedor.teacher.ui.faxian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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

import me.gujun.android.taggroup.TagGroup;

public class KeyWordSearchActivity_ViewBinding<T extends KeyWordSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on the iv_back view.
   */
  private View view2131296589;

  /**
   * Kept so unbind can remove the click listener set on the ll_tosearch view.
   */
  private View view2131296793;

  @UiThread
  public KeyWordSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagGroup.class);
    target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tvSearchContent'", EditText.class);
    target.llRemenSearch = Utils.findRequiredViewAsType(source, R.id.ll_remen_search, "field 'llRemenSearch'", LinearLayout.class);
    target.rvSearchKey = Utils.findRequiredViewAsType(source, R.id.rv_search_key, "field 'rvSearchKey'", IRecyclerView.class);
    target.tvKeyWordSearchNo = Utils.findRequiredViewAsType(source, R.id.tv_key_word_search_no, "field 'tvKeyWordSearchNo'", TextView.class);
    target.line_root = Utils.findRequiredViewAsType(source, R.id.line_root, "field 'line_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296589 = view;
    // Butterknife's debouncing listener drops a tap that follows too closely after one already
    // handled, then forwards it to the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tosearch, "method 'onClick'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tagGroup = null;
    target.tvSearchContent = null;
    target.llRemenSearch = null;
    target.rvSearchKey = null;
    target.tvKeyWordSearchNo = null;
    target.line_root = null;

    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;

    this.target = null;
  }
}
