/*
 * Wires the card activity's views for ButterKnife: the constructor looks up each id in the source
 * layout and casts it into the activity's matching field. For the six clickable ids it also
 * attaches a debouncing click listener that forwards to target.onClick. Those six views are kept
 * in this object's own fields so that unbind can detach their listeners. unbind clears every bound
 * field and the target, so a second call fails with IllegalStateException.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;

public class KaoqinMyTimeCardActivity_ViewBinding<T extends KaoqinMyTimeCardActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that received click listeners, kept only so unbind can remove the listeners; each field
   * is set from the view looked up just before it.
   */
  private View view2131297446;

  private View view2131296589;

  private View view2131296364;

  private View view2131296648;

  private View view2131296647;

  private View view2131296366;

  @UiThread
  public KaoqinMyTimeCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or has another view type, so a layout changed without a matching field change fails
    // at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast; the
    // description names the field and onClick for the error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297446 = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable it
    // posts after a click, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_kaoqin_my_time_card, "field 'recyclerView'", IRecyclerView.class);
    target.tv_kaoqin_item_cardnum = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_item_cardnum, "field 'tv_kaoqin_item_cardnum'", TextView.class);
    target.tv_kaoqin_item_bind_time = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_item_bind_time, "field 'tv_kaoqin_item_bind_time'", TextView.class);
    target.ll_kaoqin_item_bind = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_item_bind, "field 'll_kaoqin_item_bind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_kaoqin_item_lost, "field 'btn_kaoqin_item_lost' and method 'onClick'");
    target.btn_kaoqin_item_lost = Utils.castView(view, R.id.btn_kaoqin_item_lost, "field 'btn_kaoqin_item_lost'", Button.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kaoqin_bind_card, "field 'btn_kaoqin_bind_card' and method 'onClick'");
    target.btn_kaoqin_bind_card = Utils.castView(view, R.id.btn_kaoqin_bind_card, "field 'btn_kaoqin_bind_card'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_kaoqin_month = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_month, "field 'tv_kaoqin_month'", TextView.class);
    target.ll_kaoqin_days = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_days, "field 'll_kaoqin_days'", LinearLayout.class);
    target.ll_kaoqin_bind_card = Utils.findRequiredViewAsType(source, R.id.ll_kaoqin_bind_card, "field 'll_kaoqin_bind_card'", LinearLayout.class);
    target.tv_kaoqin_my_work_num = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_my_work_num, "field 'tv_kaoqin_my_work_num'", TextView.class);
    target.tv_kaoqin_my_miss_num = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_my_miss_num, "field 'tv_kaoqin_my_miss_num'", TextView.class);
    target.tv_kaoqin_my_leave_num = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_my_leave_num, "field 'tv_kaoqin_my_leave_num'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // iv_back and the two month arrows have no field in the activity; they are looked up only so
    // onClick can be attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kaoqin_month_left, "method 'onClick'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kaoqin_month_right, "method 'onClick'");
    view2131296648 = view;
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
    // The field is read into a local so the null check and the clearing act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the activity's references to these views.
    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.tv_kaoqin_item_cardnum = null;
    target.tv_kaoqin_item_bind_time = null;
    target.ll_kaoqin_item_bind = null;
    target.btn_kaoqin_item_lost = null;
    target.btn_kaoqin_bind_card = null;
    target.tv_kaoqin_month = null;
    target.ll_kaoqin_days = null;
    target.ll_kaoqin_bind_card = null;
    target.tv_kaoqin_my_work_num = null;
    target.tv_kaoqin_my_miss_num = null;
    target.tv_kaoqin_my_leave_num = null;
    target.iv_empty = null;

    // Each listener is removed before its view is dropped, because the anonymous listeners hold
    // target.
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;

    this.target = null;
  }
}
