/*
 * Finds the tab strip and the pager in a MyPlantFragment's view and stores them in its fields;
 * either missing view or wrong type makes the constructor throw. unbind clears both fields and the
 * target, so a second call throws.
 */
package com.app.main.myPlant;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.birdsdk.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class MyPlantFragment_ViewBinding implements Unbinder {
  public MyPlantFragment target;

  public MyPlantFragment_ViewBinding(MyPlantFragment target, View source) {
    this.target = target;

    // The text names the field in the error raised when the view is missing.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyPlantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
