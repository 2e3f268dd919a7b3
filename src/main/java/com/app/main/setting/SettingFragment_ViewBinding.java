/*
 * Binds SettingFragment to its layout. The constructor stores the version text view on the
 * fragment and gives seven clickable rows debounced listeners, all of which forward to the
 * fragment's single OnClick. unbind clears the text view field and every listener, and a second
 * call throws instead of running again.
 */
package com.app.main.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.birdsdk.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;

  /**
   * Each of these seven fields keeps its row so that unbind can remove that row's listener.
   */
  public View changeLayoutView;

  public View changeThemeView;

  public View languageView;

  public View proView;

  public View shareView;

  public View rateView;

  public View feedbackView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field or method
    // in the message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changelayout, "method 'OnClick'");
    changeLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that OnClick can tell the rows apart by id.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changetheme, "method 'OnClick'");
    changeThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language, "method 'OnClick'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pro, "method 'OnClick'");
    proView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'OnClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate, "method 'OnClick'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'OnClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Clearing target first makes any later call to unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Listeners are detached so the views no longer hold the fragment through these callbacks.
    changeLayoutView.setOnClickListener(null);
    changeLayoutView = null;
    changeThemeView.setOnClickListener(null);
    changeThemeView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    proView.setOnClickListener(null);
    proView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
