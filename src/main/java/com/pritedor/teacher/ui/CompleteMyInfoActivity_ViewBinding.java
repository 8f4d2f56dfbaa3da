/*
 * Looks up every view CompleteMyInfoActivity needs from the given root and stores it in the
 * activity's fields. It also gives each clickable row a listener that forwards the tap to the
 * activity's onClick. The constructor needs the layout already in place, since every lookup is
 * required. unbind may run only once: it nulls the fields, detaches each listener and drops the
 * target.
 */
package com.pritedor.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds CompleteMyInfoActivity's fields by id and sends the rows' taps to onClick; unbind
 * reverses every step.
 */
public class CompleteMyInfoActivity_ViewBinding<T extends CompleteMyInfoActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * This and the eight fields below keep the nine views that got a listener, so unbind can detach
   * each one; the display-only views need no such copy because only the activity's fields point at
   * them.
   */
  private View view2131296507;

  private View view2131296514;

  private View view2131296521;

  private View view2131296528;

  private View view2131296535;

  private View view2131296542;

  private View view2131296549;

  private View view2131296556;

  private View view2131296563;

  @UiThread
  public CompleteMyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row: found once, cast into the field, kept for unbind and given
    // its listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has another type, so a layout change fails here rather
    // than later with a null.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // The description names both the field and the method, so the error for a missing back button
    // reports both bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296507 = view;
    // DebouncingOnClickListener drops a tap that comes before the previous tap has been handled,
    // and that state is shared by all such listeners, so quick taps on two rows start only one
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the single onClick can tell the rows apart by its id.
        target.onClick(p0);
      }
    });
    // Title bar views and the value labels are only looked up; they get no listener and no copy in
    // the view fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_change_head, "field 'llChangeHead' and method 'onClick'");
    target.llChangeHead = Utils.castView(view, R.id.ll_change_head, "field 'llChangeHead'", LinearLayout.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_nick, "field 'llChangeNick' and method 'onClick'");
    target.llChangeNick = Utils.castView(view, R.id.ll_change_nick, "field 'llChangeNick'", LinearLayout.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvXingbie = Utils.findRequiredViewAsType(source, R.id.tv_xingbie, "field 'tvXingbie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_xingbie, "field 'llChangeXingbie' and method 'onClick'");
    target.llChangeXingbie = Utils.castView(view, R.id.ll_change_xingbie, "field 'llChangeXingbie'", LinearLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_area, "field 'llChangeArea' and method 'onClick'");
    target.llChangeArea = Utils.castView(view, R.id.ll_change_area, "field 'llChangeArea'", LinearLayout.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRole is only a label; its row, ll_change_role, is bound further down without a field of
    // its own.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvNianji = Utils.findRequiredViewAsType(source, R.id.tv_nianji, "field 'tvNianji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_nianji, "field 'llChangeNianji' and method 'onClick'");
    target.llChangeNianji = Utils.castView(view, R.id.ll_change_nianji, "field 'llChangeNianji'", LinearLayout.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShengri = Utils.findRequiredViewAsType(source, R.id.tv_shengri, "field 'tvShengri'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_shengri, "field 'llChangeShengri' and method 'onClick'");
    target.llChangeShengri = Utils.castView(view, R.id.ll_change_shengri, "field 'llChangeShengri'", LinearLayout.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_school, "field 'llChangeSchool' and method 'onClick'");
    target.llChangeSchool = Utils.castView(view, R.id.ll_change_school, "field 'llChangeSchool'", LinearLayout.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The role row has no field on the activity; only the listener is attached, and the view is
    // kept here just so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ll_change_role, "method 'onClick'");
    view2131296563 = view;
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
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views of a torn-down layout; any later
    // use of them in the activity meets null.
    target.tvLeft = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.llChangeHead = null;
    target.civHead = null;
    target.llChangeNick = null;
    target.tvNick = null;
    target.tvXingbie = null;
    target.llChangeXingbie = null;
    target.tvArea = null;
    target.llChangeArea = null;
    target.tvRole = null;
    target.tvNianji = null;
    target.llChangeNianji = null;
    target.tvShengri = null;
    target.llChangeShengri = null;
    target.tvSchool = null;
    target.llChangeSchool = null;

    // Each listener captures the target, so detaching it also removes the views' path back to the
    // activity.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    // Set last, after the fields and listeners are cleared, so a later call sees the bindings as
    // gone.
    this.target = null;
  }
}
