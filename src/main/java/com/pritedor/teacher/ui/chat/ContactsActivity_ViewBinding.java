/*
 * Wires ContactsActivity's bound fields and click handler. The constructor looks up tv_title,
 * boot_line and recyclerView in the source view, assigns them to the target, and puts debouncing
 * click listeners on boot_line and iv_back that forward to target.click. The two clickable views
 * are kept in fields so that unbind can detach their listeners, then null every binding and the
 * target.
 */
package com.pritedor.teacher.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
  protected T target;

  private View view2131296589;

  private View view2131296343;

  @UiThread
  public ContactsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // boot_line is both a field and a click source. It is looked up once and the same view is used
    // for the cast and for the listener.
    view = Utils.findRequiredView(source, R.id.boot_line, "field 'boot_line' and method 'click'");
    target.boot_line = Utils.castView(view, R.id.boot_line, "field 'boot_line'", LinearLayout.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.boot_line = null;
    target.recyclerView = null;

    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;

    this.target = null;
  }
}
