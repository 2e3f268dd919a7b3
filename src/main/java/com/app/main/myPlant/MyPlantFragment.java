/*
 * Hosts two CollectionFragment pages in a ViewPager, type 2 under the collection title and type 1
 * under the favorite title, with the tab strip tied to the pager. The layout comes from
 * getLayoutId, and onViewCreated builds the pages and links tabs to pager.
 */
package com.app.main.myPlant;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.birdsdk.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.utils.base.LBaseFragment;
import com.google.android.utils.customview.ViewPagerAdapter;

public class MyPlantFragment extends LBaseFragment {

  @BindView(R.id.tabs) public TabLayout tabLayout;
  @BindView(R.id.viewPager) public ViewPager viewPager;
  public ViewPagerAdapter pagerAdapter;

  public static MyPlantFragment newInstance() {
    Bundle args = new Bundle();
    MyPlantFragment fragment = new MyPlantFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_my_plant;
  }

  @Override
  public void onViewCreated(Bundle savedInstanceState) {
    // With a limit of 1 and only two pages, both page fragments stay alive while either is shown.
    viewPager.setOffscreenPageLimit(1);
    // The child fragment manager ties the pages to this fragment's lifecycle, not to the
    // activity's.
    ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
    adapter.addFragment(CollectionFragment.newInstance(2), getString(R.string.collection));
    adapter.addFragment(CollectionFragment.newInstance(1), getString(R.string.favorite));

    pagerAdapter = adapter;
    viewPager.setAdapter(adapter);
    // The tabs take their titles from the page titles given in addFragment.
    tabLayout.setupWithViewPager(viewPager);
  }
}
