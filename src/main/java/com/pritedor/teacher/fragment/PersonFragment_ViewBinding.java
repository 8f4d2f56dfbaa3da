/*
 * Connects PersonFragment's twenty-two view fields to its layout by id and wires eight clickable
 * views to clickView. The constructor requires each view to exist with the expected type. It
 * stores every clickable view in its own field so unbind can detach that view's listener. unbind
 * nulls all view fields, the stored views and the target, and fails if called a second time.
 */
package com.pritedor.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;
import com.pritedor.teacher.widget.XScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
  /**
   * Held from construction until unbind. Each click listener reads it to reach clickView.
   */
  protected T target;

  /**
   * These eight fields hold the clickable views in the order iv_setting, rl_my_news,
   * iv_change_head, tv_my_class, tv_my_dynamic, tv_my_attendance, tv_my_wallet and tv_my_flower.
   */
  private View view2131296679;

  private View view2131296951;

  private View view2131296592;

  private View view2131297368;

  private View view2131297369;

  private View view2131297367;

  private View view2131297372;

  private View view2131297370;

  @UiThread
  public PersonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name appears in that error.
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", TextView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.t5, "field 't5'", TextView.class);
    target.t6 = Utils.findRequiredViewAsType(source, R.id.t6, "field 't6'", TextView.class);
    target.t7 = Utils.findRequiredViewAsType(source, R.id.t7, "field 't7'", TextView.class);
    target.t8 = Utils.findRequiredViewAsType(source, R.id.t8, "field 't8'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
    target.num4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'num4'", TextView.class);
    target.tvMyUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_my_unread_count, "field 'tvMyUnreadCount'", TextView.class);
    target.iv_fragment_my_bg = Utils.findRequiredViewAsType(source, R.id.iv_fragment_my_bg, "field 'iv_fragment_my_bg'", ImageView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", XScrollView.class);
    // view_notice is declared as a plain View, so no cast is needed.
    target.view_notice = Utils.findRequiredView(source, R.id.view_notice, "field 'view_notice'");
    // Some field names differ from their ids. For example, tv_teacher_jf is bound to
    // tv_fragment_person_tj_teacher_jf.
    target.tv_teacher_jf = Utils.findRequiredViewAsType(source, R.id.tv_fragment_person_tj_teacher_jf, "field 'tv_teacher_jf'", TextView.class);
    target.tv_child_lv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_person_tj_child_lv, "field 'tv_child_lv'", TextView.class);
    target.tv_child_jf = Utils.findRequiredViewAsType(source, R.id.tv_fragment_person_tj_child_jf, "field 'tv_child_jf'", TextView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    // Clickable views are only looked up, not cast, because clickView receives a plain View and
    // the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'clickView'");
    view2131296679 = view;
    // Each listener is a DebouncingOnClickListener. A click that arrives before the previous one
    // has been handled is dropped, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_news, "method 'clickView'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_head, "method 'clickView'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_class, "method 'clickView'");
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_dynamic, "method 'clickView'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_attendance, "method 'clickView'");
    view2131297367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The wallet entry leads clickView to pass the fragment's stored profile to the next screen.
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'clickView'");
    view2131297372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_flower, "method 'clickView'");
    view2131297370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run once, so the call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the destroyed views. Any code that touches them after unbind
    // meets null.
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.t5 = null;
    target.t6 = null;
    target.t7 = null;
    target.t8 = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.num4 = null;
    target.tvMyUnreadCount = null;
    target.iv_fragment_my_bg = null;
    target.civ_head = null;
    target.tv_nick_name = null;
    target.scroll = null;
    target.view_notice = null;
    target.tv_teacher_jf = null;
    target.tv_child_lv = null;
    target.tv_child_jf = null;
    target.ivNews = null;

    // Removing each listener drops the anonymous class, and with it the reference to target, that
    // the view was still holding.
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
    view2131297372.setOnClickListener(null);
    view2131297372 = null;
    view2131297370.setOnClickListener(null);
    view2131297370 = null;

    // Cleared last, so a repeated unbind is caught by the check at the top.
    this.target = null;
  }
}
