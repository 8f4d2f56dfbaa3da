/*
 * Wires the leave form's views into a KaoqinLeaveMakeUpActivity. The constructor looks up each
 * required view under the given root and stores it in the activity's field. It also routes clicks
 * on ten of those views to the activity's single onClick(View) through debouncing listeners. The
 * clickable views are kept in this object's own fields so that unbind() can detach their listeners
 * later. Build it once per root view on the UI thread. unbind() clears the activity's view fields
 * and the listeners, and a second call throws because the target is already null.
 */
package com.pritedor.teacher.ui.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritedor.teacher.R;

public class KaoqinLeaveMakeUpActivity_ViewBinding<T extends KaoqinLeaveMakeUpActivity> implements Unbinder {
  /**
   * This is the activity whose fields get filled in. unbind() sets it to null, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the child-name view only so unbind() can remove its click listener. The other
   * ...ClickView fields play the same role for their own views.
   */
  private View childNameClickView;

  private View startTimeClickView;

  private View endTimeClickView;

  private View illClickView;

  private View donotWishClickView;

  private View tripClickView;

  private View weatherClickView;

  private View otherClickView;

  private View backClickView;

  private View saveClickView;

  @UiThread
  public KaoqinLeaveMakeUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity's field,
    // remembered for unbind(), then given its listener.
    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or has the wrong
    // type, and the quoted text names the field in that error. A layout change therefore surfaces
    // here rather than as a null field later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Clickable views are looked up and cast in two steps because the same View instance must also
    // be stored in childNameClickView and receive a listener.
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_leave_apply_child_name, "field 'tv_kaoqin_leave_apply_child_name' and method 'onClick'");
    target.tv_kaoqin_leave_apply_child_name = Utils.castView(view, R.id.tv_kaoqin_leave_apply_child_name, "field 'tv_kaoqin_leave_apply_child_name'", TextView.class);
    childNameClickView = view;
    // Every clickable view calls the same target.onClick, which tells them apart by view id. The
    // debouncing wrapper drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_leave_apply_start_time, "field 'tv_kaoqin_leave_apply_start_time' and method 'onClick'");
    target.tv_kaoqin_leave_apply_start_time = Utils.castView(view, R.id.tv_kaoqin_leave_apply_start_time, "field 'tv_kaoqin_leave_apply_start_time'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoqin_leave_apply_end_time, "field 'tv_kaoqin_leave_apply_end_time' and method 'onClick'");
    target.tv_kaoqin_leave_apply_end_time = Utils.castView(view, R.id.tv_kaoqin_leave_apply_end_time, "field 'tv_kaoqin_leave_apply_end_time'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The day-count view and the reason EditText below are bound without listeners, because the
    // activity only reads or writes them.
    target.tv_kaoqin_leave_apply_count = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin_leave_apply_count, "field 'tv_kaoqin_leave_apply_count'", TextView.class);
    // Each of the five reason RadioButtons is both a field and a click source. Selecting a reason
    // therefore also reaches target.onClick.
    view = Utils.findRequiredView(source, R.id.rb_kaoqin_leave_apply_resaon_ill, "field 'rb_kaoqin_leave_apply_resaon_ill' and method 'onClick'");
    target.rb_kaoqin_leave_apply_resaon_ill = Utils.castView(view, R.id.rb_kaoqin_leave_apply_resaon_ill, "field 'rb_kaoqin_leave_apply_resaon_ill'", RadioButton.class);
    illClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_kaoqin_leave_apply_resaon_donot_wish, "field 'rb_kaoqin_leave_apply_resaon_donot_wish' and method 'onClick'");
    target.rb_kaoqin_leave_apply_resaon_donot_wish = Utils.castView(view, R.id.rb_kaoqin_leave_apply_resaon_donot_wish, "field 'rb_kaoqin_leave_apply_resaon_donot_wish'", RadioButton.class);
    donotWishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_kaoqin_leave_apply_resaon_trip, "field 'rb_kaoqin_leave_apply_resaon_trip' and method 'onClick'");
    target.rb_kaoqin_leave_apply_resaon_trip = Utils.castView(view, R.id.rb_kaoqin_leave_apply_resaon_trip, "field 'rb_kaoqin_leave_apply_resaon_trip'", RadioButton.class);
    tripClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_kaoqin_leave_apply_resaon_weather, "field 'rb_kaoqin_leave_apply_resaon_weather' and method 'onClick'");
    target.rb_kaoqin_leave_apply_resaon_weather = Utils.castView(view, R.id.rb_kaoqin_leave_apply_resaon_weather, "field 'rb_kaoqin_leave_apply_resaon_weather'", RadioButton.class);
    weatherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_kaoqin_leave_apply_resaon_other, "field 'rb_kaoqin_leave_apply_resaon_other' and method 'onClick'");
    target.rb_kaoqin_leave_apply_resaon_other = Utils.castView(view, R.id.rb_kaoqin_leave_apply_resaon_other, "field 'rb_kaoqin_leave_apply_resaon_other'", RadioButton.class);
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_kaoqin_leave_apply_reason = Utils.findRequiredViewAsType(source, R.id.et_kaoqin_leave_apply_reason, "field 'et_kaoqin_leave_apply_reason'", EditText.class);
    // Back and save are click sources only, with no activity field. After construction they are
    // reachable only through backClickView and saveClickView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kaoqin_receiver_save, "method 'onClick'");
    saveClickView = view;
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
    // Copied into a local so the null check and the clearing below act on one reference.
    T target = this.target;
    // A second unbind() lands here, because the last step of the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set on the activity, so the activity drops its references
    // to the views.
    target.tvTitle = null;
    target.ivRight = null;
    target.tv_kaoqin_leave_apply_child_name = null;
    target.tv_kaoqin_leave_apply_start_time = null;
    target.tv_kaoqin_leave_apply_end_time = null;
    target.tv_kaoqin_leave_apply_count = null;
    target.rb_kaoqin_leave_apply_resaon_ill = null;
    target.rb_kaoqin_leave_apply_resaon_donot_wish = null;
    target.rb_kaoqin_leave_apply_resaon_trip = null;
    target.rb_kaoqin_leave_apply_resaon_weather = null;
    target.rb_kaoqin_leave_apply_resaon_other = null;
    target.et_kaoqin_leave_apply_reason = null;

    // Each anonymous listener captures target, so removing it stops the view from holding the
    // activity. The holder field is nulled right after.
    childNameClickView.setOnClickListener(null);
    childNameClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    illClickView.setOnClickListener(null);
    illClickView = null;
    donotWishClickView.setOnClickListener(null);
    donotWishClickView = null;
    tripClickView.setOnClickListener(null);
    tripClickView = null;
    weatherClickView.setOnClickListener(null);
    weatherClickView = null;
    otherClickView.setOnClickListener(null);
    otherClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;

    // Cleared last, which marks the binding as unbound for the check above.
    this.target = null;
  }
}
