/*
 * Binds the five views of KaoqinQueryResultActivity to its fields with ButterKnife and sets them
 * back to null on unbind; no click listeners are attached. Each lookup throws with the given field
 * description if the id is missing from the layout. unbind throws if the binding was already
 * cleared.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class KaoqinQueryResultActivity_ViewBinding<T extends KaoqinQueryResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KaoqinQueryResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvItemCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last in unbind, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClass = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvItemCount = null;
    target.recyclerView = null;

    this.target = null;
  }
}
