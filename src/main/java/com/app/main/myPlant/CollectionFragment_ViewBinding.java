/*
 * Connects the snap button in a CollectionFragment's view to its btnSnap field and to snap(), and
 * undoes both in unbind. The button must exist and be a Button or the constructor throws. A second
 * unbind throws, because the first clears target.
 */
package com.app.main.myPlant;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.google.android.birdsdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectionFragment_ViewBinding implements Unbinder {
  public CollectionFragment target;

  public View snapView;

  public CollectionFragment_ViewBinding(final CollectionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_snap, "field 'btnSnap' and method 'snap'");
    target.btnSnap = Utils.castView(view, R.id.btn_snap, "field 'btnSnap'", Button.class);
    snapView = view;
    // The debouncing listener sends a click on to snap() and drops taps that come too fast after
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.snap();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSnap = null;

    // The kept view lets unbind take the listener off, so the view no longer holds a path to the
    // fragment.
    snapView.setOnClickListener(null);
    snapView = null;
  }
}
