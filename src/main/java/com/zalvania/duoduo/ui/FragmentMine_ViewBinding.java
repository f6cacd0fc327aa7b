/*
 * Connects FragmentMine's view fields and click handlers to an inflated layout. The constructor
 * looks up each required id in source and assigns the target's nine display fields. It attaches a
 * debouncing click listener to each of the nineteen menu rows that forwards the tapped view to
 * onViewClicked(View), and gives btn_login one that calls the no-argument onViewClicked. Every
 * clickable view is kept in its own field so unbind can detach its listener. unbind then clears
 * the target's view fields and may run only once per binding.
 */
package com.zalvania.duoduo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private FragmentMine target;

  /**
   * Each of these twenty fields holds one clickable view found in the constructor. They are kept
   * only so unbind can remove the listener and drop the reference.
   */
  private View view2131624431;

  private View view2131624331;

  private View view2131624433;

  private View view2131624435;

  private View view2131624436;

  private View view2131624437;

  private View view2131624438;

  private View view2131624218;

  private View view2131624440;

  private View view2131624343;

  private View view2131624442;

  private View view2131624445;

  private View view2131624446;

  private View view2131624447;

  private View view2131624448;

  private View view2131624342;

  private View view2131624450;

  private View view2131624451;

  private View view2131624452;

  private View view2131624429;

  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    // Reused for each clickable lookup, then copied into that view's own field before the next
    // lookup.
    View view;
    // The display fields must be set before any drawing in FragmentMine, since initPageInfo writes
    // to them without null checks.
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tv_usermoney = Utils.findRequiredViewAsType(source, R.id.tv_usermoney, "field 'tv_usermoney'", TextView.class);
    target.tv_carecount = Utils.findRequiredViewAsType(source, R.id.tv_carecount, "field 'tv_carecount'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_childcount = Utils.findRequiredViewAsType(source, R.id.tv_childcount, "field 'tv_childcount'", TextView.class);
    target.llUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'llUnlogin'", LinearLayout.class);
    target.svLogin = Utils.findRequiredViewAsType(source, R.id.sv_login, "field 'svLogin'", ScrollView.class);
    // The debouncing listener ignores further taps until it re-enables itself, so a quick double
    // tap starts one screen rather than two.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    view2131624431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Forwards to the case that opens the share board.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131624331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_r_allorder, "method 'onViewClicked'");
    view2131624433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_unpay, "method 'onViewClicked'");
    view2131624435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_unsend, "method 'onViewClicked'");
    view2131624436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_send, "method 'onViewClicked'");
    view2131624437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_comment, "method 'onViewClicked'");
    view2131624438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The money row is bound here, after the order rows; the binding order does not affect which
    // case handles a tap, since onViewClicked switches on the view's id.
    view = Utils.findRequiredView(source, R.id.liner_money, "method 'onViewClicked'");
    view2131624218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_care, "method 'onViewClicked'");
    view2131624440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_score, "method 'onViewClicked'");
    view2131624343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_childcount, "method 'onViewClicked'");
    view2131624442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_cart, "method 'onViewClicked'");
    view2131624445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_address, "method 'onViewClicked'");
    view2131624446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_changescore, "method 'onViewClicked'");
    view2131624447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_client, "method 'onViewClicked'");
    view2131624448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The shop row goes to the branch that checks shopStatus.
    view = Utils.findRequiredView(source, R.id.liner_shop, "method 'onViewClicked'");
    view2131624342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The liner_parner, liner_zu and liner_second rows share the partner and phone checks in
    // onViewClicked and differ only in the houseType they pass.
    view = Utils.findRequiredView(source, R.id.liner_parner, "method 'onViewClicked'");
    view2131624450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_zu, "method 'onViewClicked'");
    view2131624451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_second, "method 'onViewClicked'");
    view2131624452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike every row above, this listener calls the no-argument overload, so a tap on the login
    // button never enters the row switch.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131624429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHead = null;
    target.tvName = null;
    target.tvNickName = null;
    target.tv_usermoney = null;
    target.tv_carecount = null;
    target.tv_score = null;
    target.tv_childcount = null;
    target.llUnlogin = null;
    target.svLogin = null;

    // Each listener is removed before its field is nulled, because after that the view is
    // unreachable from here and would still reference the target through its listener.
    view2131624431.setOnClickListener(null);
    view2131624431 = null;
    view2131624331.setOnClickListener(null);
    view2131624331 = null;
    view2131624433.setOnClickListener(null);
    view2131624433 = null;
    view2131624435.setOnClickListener(null);
    view2131624435 = null;
    view2131624436.setOnClickListener(null);
    view2131624436 = null;
    view2131624437.setOnClickListener(null);
    view2131624437 = null;
    view2131624438.setOnClickListener(null);
    view2131624438 = null;
    view2131624218.setOnClickListener(null);
    view2131624218 = null;
    view2131624440.setOnClickListener(null);
    view2131624440 = null;
    view2131624343.setOnClickListener(null);
    view2131624343 = null;
    view2131624442.setOnClickListener(null);
    view2131624442 = null;
    view2131624445.setOnClickListener(null);
    view2131624445 = null;
    view2131624446.setOnClickListener(null);
    view2131624446 = null;
    view2131624447.setOnClickListener(null);
    view2131624447 = null;
    view2131624448.setOnClickListener(null);
    view2131624448 = null;
    view2131624342.setOnClickListener(null);
    view2131624342 = null;
    view2131624450.setOnClickListener(null);
    view2131624450 = null;
    view2131624451.setOnClickListener(null);
    view2131624451 = null;
    view2131624452.setOnClickListener(null);
    view2131624452 = null;
    view2131624429.setOnClickListener(null);
    view2131624429 = null;
  }
}
