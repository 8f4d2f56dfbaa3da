/*
 * Connects a TeacherRankActivity to the views of its inflated layout. The constructor looks up
 * each view by resource id under source and stores it in the matching field of the activity.
 * unbind later sets every one of those fields back to null. The constructor must run before the
 * activity reads the fields, and unbind may be called only once per binding.
 */
package com.pritedor.teacher.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.pritedor.teacher.R;
import com.weltafen.util.view.ShapeTextView;

public class TeacherRankActivity_ViewBinding<T extends TeacherRankActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set until unbind, and a null value afterwards
   * marks the binding as cleared.
   */
  protected T target;

  /**
   * Must be called on the UI thread. The lookups run in order, so if one fails the constructor
   * stops and the fields assigned before it stay set.
   */
  @UiThread
  public TeacherRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException, with the quoted field
    // description in its message, when the id is missing under source or the view is not of the
    // given class. A layout change that drops or retypes any of these ids therefore fails here
    // instead of later, when the field is used.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_rank_coin1 = Utils.findRequiredViewAsType(source, R.id.ll_rank_coin1, "field 'll_rank_coin1'", LinearLayout.class);
    target.ll_rank_coin2 = Utils.findRequiredViewAsType(source, R.id.ll_rank_coin2, "field 'll_rank_coin2'", LinearLayout.class);
    target.ll_rank_coin3 = Utils.findRequiredViewAsType(source, R.id.ll_rank_coin3, "field 'll_rank_coin3'", LinearLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tvRank2Name = Utils.findRequiredViewAsType(source, R.id.tv_rank2_name, "field 'tvRank2Name'", TextView.class);
    target.tvRank2Coins = Utils.findRequiredViewAsType(source, R.id.tv_rank2_coins, "field 'tvRank2Coins'", TextView.class);
    // The three CoinsText views are looked up as ShapeTextView, so their ids must resolve to that
    // class rather than a plain TextView.
    target.ivRank2CoinsText = Utils.findRequiredViewAsType(source, R.id.iv_rank2_coins_text, "field 'ivRank2CoinsText'", ShapeTextView.class);
    target.ivRank2CoinsHas = Utils.findRequiredViewAsType(source, R.id.iv_rank2_coins_has, "field 'ivRank2CoinsHas'", ImageView.class);
    target.tvRank1Name = Utils.findRequiredViewAsType(source, R.id.tv_rank1_name, "field 'tvRank1Name'", TextView.class);
    target.tvRank1Coins = Utils.findRequiredViewAsType(source, R.id.tv_rank1_coins, "field 'tvRank1Coins'", TextView.class);
    target.ivRank1CoinsText = Utils.findRequiredViewAsType(source, R.id.iv_rank1_coins_text, "field 'ivRank1CoinsText'", ShapeTextView.class);
    target.ivRank1CoinsHas = Utils.findRequiredViewAsType(source, R.id.iv_rank1_coins_has, "field 'ivRank1CoinsHas'", ImageView.class);
    target.tvRank3Name = Utils.findRequiredViewAsType(source, R.id.tv_rank3_name, "field 'tvRank3Name'", TextView.class);
    target.tvRank3Coins = Utils.findRequiredViewAsType(source, R.id.tv_rank3_coins, "field 'tvRank3Coins'", TextView.class);
    target.ivRank3CoinsText = Utils.findRequiredViewAsType(source, R.id.iv_rank3_coins_text, "field 'ivRank3CoinsText'", ShapeTextView.class);
    target.ivRank3CoinsHas = Utils.findRequiredViewAsType(source, R.id.iv_rank3_coins_has, "field 'ivRank3CoinsHas'", ImageView.class);
    target.iv_rank1_name = Utils.findRequiredViewAsType(source, R.id.iv_rank1_name, "field 'iv_rank1_name'", ImageView.class);
    target.iv_rank2_name = Utils.findRequiredViewAsType(source, R.id.iv_rank2_name, "field 'iv_rank2_name'", ImageView.class);
    target.iv_rank3_name = Utils.findRequiredViewAsType(source, R.id.iv_rank3_name, "field 'iv_rank3_name'", ImageView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.llRank2 = Utils.findRequiredViewAsType(source, R.id.ll_rank2, "field 'llRank2'", LinearLayout.class);
    target.llRank1 = Utils.findRequiredViewAsType(source, R.id.ll_rank1, "field 'llRank1'", LinearLayout.class);
    target.llRank3 = Utils.findRequiredViewAsType(source, R.id.ll_rank3, "field 'llRank3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call on the same binding fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views. Code that reads these
    // fields after unbind gets null.
    target.recyclerView = null;
    target.ll_top = null;
    target.ll_rank_coin1 = null;
    target.ll_rank_coin2 = null;
    target.ll_rank_coin3 = null;
    target.tv_right = null;
    target.tvRank2Name = null;
    target.tvRank2Coins = null;
    target.ivRank2CoinsText = null;
    target.ivRank2CoinsHas = null;
    target.tvRank1Name = null;
    target.tvRank1Coins = null;
    target.ivRank1CoinsText = null;
    target.ivRank1CoinsHas = null;
    target.tvRank3Name = null;
    target.tvRank3Coins = null;
    target.ivRank3CoinsText = null;
    target.ivRank3CoinsHas = null;
    target.iv_rank1_name = null;
    target.iv_rank2_name = null;
    target.iv_rank3_name = null;
    target.tv_history = null;
    target.llRank2 = null;
    target.llRank1 = null;
    target.llRank3 = null;

    // Cleared last, so the null check above catches any repeated call.
    this.target = null;
  }
}
