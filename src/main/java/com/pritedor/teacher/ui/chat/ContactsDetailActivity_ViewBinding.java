/*
 * Binds the chat contact-detail screen's views to the fields of its activity. The constructor
 * looks up five required views in the given root and casts each one. It also routes a debounced
 * click on the send button to the target's onClick. unbind later nulls those fields, detaches that
 * listener and clears the target, so it can run only once per binding.
 */
package com.pritedor.teacher.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class ContactsDetailActivity_ViewBinding<T extends ContactsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.btn_send so that unbind can still detach the click listener after the
   * target's field has been nulled.
   */
  private View btnSendView;

  @UiThread
  public ContactsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // The send button is fetched once as a plain View so the same instance serves both the field
    // cast and the listener; the description names both uses for the missing-view error.
    View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call stops here instead of touching
    // fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.etInput = null;
    target.btn_send = null;
    target.recyclerView = null;
    target.tv_right = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;

    this.target = null;
  }
}
