/*
 * Runs the bottom-navigation home screen, where a FragmentNavigator shows five tab root fragments
 * in R.id.content. Those fragments come from createFragment by position. Selecting a bar item
 * calls switchTab with its position. The TabSwitcher given to TabHistoryStrategy maps positions
 * back to item ids, so the bar highlight follows the navigator. The camera tab, position 2, opens
 * only after camera and storage permissions are granted. Back first pops the navigator's stack,
 * and the navigator's state is saved with the activity's.
 */
package com.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.main.WrapActivity;
import com.app.main.camera.CameraFragment;
import com.app.main.camera.ImageEditActivity;
import com.app.main.myPlant.MyPlantFragment;
import com.app.main.setting.SettingFragment;
import com.app.main.trending.TrendingFragment;
import com.app.main.wallpaper.WallpaperFragment;
import com.bird.identification.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.utils.base.LMainActivity;

import unnamed.Events;
import unnamed.FragmentNavigator;
import unnamed.PermissionRequest;
import unnamed.TabHistoryStrategy;
import unnamed.TabSwitcher;
import unnamed.TransactionOptions;

public class MainBottomActivity extends LMainActivity implements FragmentNavigator.RootFragmentProvider, FragmentNavigator.TransactionListener, BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {

    @BindView(R.id.bottom_navigation_view)
    public BottomNavigationView bottomNavBar;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.appbar)
    public AppBarLayout mAppbar;

    public FragmentNavigator navigator;

    /**
     * Valid positions are 0 to 4, matching getRootFragmentCount. Any other position throws
     * IllegalArgumentException, and placing default first does not change which case matches.
     */
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            default:
                throw new IllegalArgumentException();
            case 0:
                fragment = TrendingFragment.newInstance();
                break;
            case 1:
                fragment = MyPlantFragment.newInstance();
                break;
            case 2:
                fragment = CameraFragment.newInstance(false,false);
                break;
            case 3:
                fragment = WallpaperFragment.newInstance();
                break;
            case 4:
                fragment = SettingFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        // Reselecting the current item returns its tab to the root fragment and expands the app
        // bar. Only the camera item also sends the "capture" event.
        navigator.clearStack();
        mAppbar.setExpanded(true, true);
        switch (item.getItemId()){
            case R.id.btn_applications:{
                Events.send("capture");
                break;
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Expanding on every selection keeps the toolbar visible when the tab changes.
        mAppbar.setExpanded(true, true);

        switch (item.getItemId()) {
            case R.id.generate_layout: {
                navigator.switchTab(0);
                break;
            }
            case R.id.open_layout: { // open
                navigator.switchTab(1);
                break;
            }
            case R.id.business_layout: { // business
                navigator.switchTab(4);
                break;
            }
            case R.id.history_layout: {
                navigator.switchTab(3);
                break;
            }
            case R.id.btn_applications:{
                // The bar still reports the previous item at this point, because it marks the new
                // item only after this method returns true. If the camera item was previously the
                // tab 1 item, onDenied puts tab 1's item back.
                final int selectedId = bottomNavBar.getSelectedItemId();

                // switchTab(2) runs only in onGranted, so the camera fragment is never shown
                // without both permissions.
                PermissionRequest request = PermissionRequest.create("CAMERA", "STORAGE");
                request.setCallback(new PermissionRequest.Callback() {
                    @Override
                    public void onGranted() {
                        navigator.switchTab(2);
                    }

                    @Override
                    public void onDenied() {
                       bottomNavBar.setSelectedItemId(selectedId);
                    }
                });
                request.request();
                break;
            }
            default: break;
        }
        // Returning true for every id, including unmatched ones, lets the bar mark the tapped item
        // as selected.
        return true;
    }

    @OnClick
    public void scan(View view) {
        // The scan button goes through the bar instead of the navigator, so it gets the same
        // permission check and fallback as tapping the camera item.
        bottomNavBar.setSelectedItemId(R.id.btn_applications);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        setSupportActionBar(mToolbar);

        // The root provider and transaction listener must be set before initialize, which creates
        // the fragments and reports changes through them.
        navigator = new FragmentNavigator(getSupportFragmentManager(), R.id.content);
        navigator.setRootFragmentProvider(this);
        navigator.setTransactionListener(this);
        navigator.setCreateEager(true);
        navigator.setFragmentHideStrategy(2);

        // The positions here are the inverse of the mapping in onNavigationItemSelected: 0 to
        // generate, 1 to open, 2 to camera, 3 to history, 4 to business. Both mappings must change
        // together.
        navigator.setNavigationStrategy(new TabHistoryStrategy(
                new TabSwitcher() {
                    @Override
                    public void onPageSelected(int position, TransactionOptions options) {
                        mAppbar.setExpanded(true, true);

                        switch (position){
                            case 0: {
                                bottomNavBar.setSelectedItemId(R.id.generate_layout);
                                break;
                            }
                            case 1: {
                                bottomNavBar.setSelectedItemId(R.id.open_layout);
                                break;
                            }
                            case 2: {
                                bottomNavBar.setSelectedItemId(R.id.btn_applications);
                                break;
                            }
                            case 3: {
                                bottomNavBar.setSelectedItemId(R.id.history_layout);
                                break;
                            }
                            case 4: {
                                bottomNavBar.setSelectedItemId(R.id.business_layout);
                                break;
                            }
                            default: break;
                        }
                    }
                }
        ));

        // Opens tab 0 or restores the saved stack. The bar listeners are attached only below, so
        // selections made during initialization do not call switchTab again.
        navigator.initialize(0, savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before API 21, vector drawables referenced from resources load only with this flag
            // set.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        bottomNavBar.setOnNavigationItemSelectedListener(this);
        bottomNavBar.setOnNavigationItemReselectedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottom_main;
    }

    @Override
    public boolean n0() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 23 opens the image picker as 100. A request-100 result with a Uri opens the
        // editor as 103, and request 22 starts WrapActivity with code 6.
        super.onActivityResult(requestCode, resultCode, data);

        // 已在外部选择图片
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Uri clipData = data.getData();

            if (clipData != null) {
                startActivityForResult(new Intent(
                        this,
                        ImageEditActivity.class
                ).putExtra("isGallery", true).setData(clipData), 103);
            }
        }

        if (requestCode == 22 && resultCode == RESULT_OK) {
            WrapActivity.start(6);
        }

        if (requestCode == 23 && resultCode == RESULT_OK) {
            //选择图片
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onBackPressed() {
        // popFragment returning true means a pushed fragment was removed. Only when nothing was
        // popped does the press reach the base activity.
        if (navigator.popFragment())
            return;
        super.onBackPressed();
    }

    @Override
    public int getRootFragmentCount() {
        // Must equal the number of positions createFragment accepts, or the navigator will ask for
        // a position that throws.
        return 5;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // navigator is assigned only in onInitView, so state saved before that has nothing to add.
        if (navigator != null) {
            navigator.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onFragmentChanged(Fragment fragment, FragmentNavigator.TransactionType transactionMode) {
        // The action bar may be null. Up shows whenever the current fragment is not a tab root, and
        // onFragmentSelected applies the same rule.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(!navigator.isRootFragment());
        }
    }

    @Override
    public void onFragmentSelected(Fragment fragment, int position) {
        if (getSupportActionBar() != null) {
            // Applies the same rule as onFragmentChanged whenever a tab becomes current, so the up
            // arrow is hidden on tab roots.
            getSupportActionBar().setDisplayHomeAsUpEnabled(!navigator.isRootFragment());
        }
    }
}
