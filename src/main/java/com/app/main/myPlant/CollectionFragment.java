/*
 * Shows the rows of one type from the local bird table in a grid list, with ads mixed in, where
 * the type is the "type" argument set in newInstance. loadData either rebuilds the list or, for
 * page 2, adds only the rows the adapter does not already show, then places ads counted from the
 * last ad. onSelected removes a matching row or adds a new one in place, without a reload, and
 * onIdentification reloads only the fragment of type 2. A tap first shows a full-screen ad and
 * opens the record's page when the ad closes; the snap button asks for permissions before it
 * starts WrapActivity.
 */
package com.app.main.myPlant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.main.WebActivity;
import com.app.main.WrapActivity;
import com.app.main.adapter.ItemData;
import com.app.main.plantCare.AppDatabase;
import com.google.android.birdsdk.R;
import com.google.android.utils.MyUtils;
import com.google.android.utils.ads.FullAdListener;
import com.google.android.utils.base.AbsApiRecyclerFragment;
import com.google.android.utils.base.AbstractItem;
import com.google.android.utils.base.ItemAD;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ListItem;
import unnamed.ListUtils;
import unnamed.MathUtils;
import unnamed.PermissionRequest;
import unnamed.PlantInfo;
import unnamed.PlantRecord;
import unnamed.ScreenUtils;

public class CollectionFragment extends AbsApiRecyclerFragment {

  @BindView(R.id.btn_snap) public Button btnSnap;

  /**
   * Every later filter in this class reads the type stored here, so a fragment made another way
   * has no type to match.
   */
  public static CollectionFragment newInstance(int type) {
    Bundle args = new Bundle();
    CollectionFragment fragment = new CollectionFragment();
    args.putInt("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void loadData(int page) {
    showLoading();
    // Any page other than 2 counts as a full reload, so the fragment's own list is emptied first;
    // page 2 keeps it and adds to it.
    if (page != 2) {
      items.clear();
    }
    List birds = AppDatabase.getInstance().getBirdDao().findByType(arguments.getInt("type"));
    // This local `items` hides the field of the same name, so from here on `items` is the new
    // batch and `this.items` is what was already shown.
    List<ListItem> items = ListUtils.copyList(birds);
    // The database has no pages, so page 2 leaves out the rows that the list already shows.
    for (int i = 0; page == 2 && i < adapter.getItemCount(); i++) {
      PlantInfo shown = adapter.getItem(i);
      // Rows are matched only by id, so a row already in the adapter is dropped from the batch
      // even if its other fields differ.
      if (shown instanceof AbstractItem) items.removeIf(row -> ((AbstractItem) row).id.equals(((AbstractItem) shown).id));
    }
    // counts only the items after the last ad
    int amount = 0;
    for (ListItem item : this.items) {
      if (item instanceof ItemAD) {
        // Example: for a field list of a, b, ad, c, the count resets at the ad and ends at 1.
        amount = 0;
        continue;
      }
      amount += 1;
    }
    MyUtils.insertAds(amount, items, adKey + amount);

    // The field list grows only after ads are placed, so it keeps the new rows and their ads in
    // order.
    this.items.addAll(items);

    if (page != 2) {
      // A full load gives the adapter a copy of the field list, so later edits to the field do not
      // change the adapter's list directly.
      adapter.setItems(new CopyOnWriteArrayList<>(this.items));
    } else {
      // Page 2 hands the adapter only the new batch, then updates each of its items.
      adapter.onLoadMoreComplete(items);
      for (ListItem item : items) {
        adapter.updateItem(item, true);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 22 with an OK result calls WrapActivity.start(6), the same call a granted
    // snap request makes; all other results are ignored.
    if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
      WrapActivity.start(6);
    }
  }

  @Override
  public boolean onItemClick(View view, int position) {
    // The item is looked up at the time of the click, so a list change while the full-screen ad
    // shows cannot swap the row that opens.
    PlantInfo item = adapter.getItem(position);
    MyUtils.showFullAd(activityRef.get(), new FullAdListener() {
      @Override
      public void onAdClosed(int adLocation) {
        if (item instanceof AbstractItem) {
          Object object = ((AbstractItem) item).getModel();
          if (object instanceof PlantRecord) {
            WebActivity.start(activityRef.get(), ((PlantRecord) object).getUrl(), ((PlantRecord) object).getName());
          }
        }
      }
    });
    // Opening happens only in onAdClosed, and a row that is not an AbstractItem holding a
    // PlantRecord opens nothing.
    return false;
  }

  @Override
  public void onDataChanged(int count, int position) {
    // Any data change just ends the adapter's load-more state, with no new items.
    adapter.onLoadMoreComplete(null);
  }

  @Override
  public void onViewCreated(Bundle savedInstanceState) {
    btnSnap.setVisibility(View.VISIBLE);
    super.onViewCreated(savedInstanceState);
    int screenWidth = ScreenUtils.getScreenWidth();
    int imageChanelWidth = MathUtils.roundToInt(getResources().getDimension(R.dimen.image_chanel_width) / ScreenUtils.getDensity());
    // The dimension is turned from pixels back to dp and rounded, and the screen width is divided
    // by it; a width of 1080 over a column of 360 gives 3 spans, and Math.max keeps at least 1.
    int spanCount = Math.max(1, screenWidth / imageChanelWidth);
    getRecyclerView().setLayoutManager(createLayoutManager(spanCount));
  }

  public void onIdentification() {
    if (arguments.getInt("type") == 2) {
      // Page 0 is not 2, so this is a full reload.
      loadData(0);
    }
  }

  public void onSelected(PlantRecord record) {
    // find by id
    for (int i = 0; i < adapter.getItemCount(); ++i) {
      PlantInfo info = adapter.getItem(i);
      if (info instanceof AbstractItem) {
        Object object = ((AbstractItem) info).getModel();
        if (object instanceof PlantRecord && ((PlantRecord) object).getId() == record.getId()) {
          // The first row with the same record id is removed and the method stops, so a second
          // call with the same record adds it again.
          adapter.removeItem(i);
          return;
        }
      }
    }

    if (arguments.getInt("type") == record.getType()) {
      // A new row goes to the top, and only in the list whose type matches the record; its key is
      // "i" plus the id.
      adapter.insertItem(0, new ItemData("i" + record.getId(), record));
    }
  }

  @OnClick
  public void snap() {
    // Both permissions are asked for together; only onGranted starts anything, and a denial does
    // nothing.
    PermissionRequest request = PermissionRequest.create("STORAGE", "CAMERA");
    request.setCallback(new PermissionRequest.Callback() {
      @Override
      public void onGranted() {
        WrapActivity.start(6);
      }

      @Override
      public void onDenied() {
      }
    });
    request.request();
  }
}
