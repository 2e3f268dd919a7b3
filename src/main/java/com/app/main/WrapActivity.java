/*
 * Hosts one of several screens inside a single container under a toolbar with an up arrow. Callers
 * pick the screen with an integer ARG_TYPE passed through start or startWithKeyword. showFragment
 * maps that number to a fragment and a title, both when the activity is created and each time it
 * receives a new intent.
 */
package com.app.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.app.base.BaseActivity;
import com.app.main.camera.CameraFragment;
import com.app.main.myPlant.MyPlantFragment;
import com.app.main.search.SearchFragment;
import com.app.main.setting.SettingFragment;
import com.app.main.trending.TrendingFragment;
import com.app.main.wallpaper.WallpaperFragment;
import com.google.android.birdsdk.R;

import unnamed.ContextProvider;
import unnamed.FragmentUtils;

public class WrapActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    public static void start(int typeView) {
        // The context comes from ContextProvider and need not be an Activity;
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context.
        Intent intent = new Intent(ContextProvider.getContext(), WrapActivity.class);
        intent.putExtra("ARG_TYPE", typeView);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getContext().startActivity(intent);
    }

    public static void startWithKeyword(int typeView, String keyword) {
        Intent intent = new Intent(ContextProvider.getContext(), WrapActivity.class);
        intent.putExtra("ARG_TYPE", typeView);
        // Only type 1 reads the keyword, passing it to SearchFragment; start leaves it unset, so a
        // type 1 launched that way gives SearchFragment a null keyword.
        intent.putExtra("keyword", keyword);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getContext().startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrap;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The toolbar must be set as the action bar before showFragment, which sets the title
        // through getSupportActionBar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showFragment(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this a new intent delivered to the running instance would leave the old screen
        // showing.
        showFragment(intent);
    }

    /**
     * show fragment from intent
     *
     * @param intent intent
     */
    public final void showFragment(final Intent intent) {
        // A missing ARG_TYPE defaults to 0, and 0 or any number outside 1..6 matches no case, so
        // the container and title stay as they were.
        switch (intent.getIntExtra("ARG_TYPE", 0)) {

            case 2: {
                FragmentUtils.setFragment(getSupportFragmentManager(), MyPlantFragment.newInstance(), R.id.container);
                getSupportActionBar().setTitle(R.string.txt_my_plant);
                break;
            }
            case 3: {
                FragmentUtils.setFragment(getSupportFragmentManager(), SettingFragment.newInstance(), R.id.container);
                getSupportActionBar().setTitle(R.string.abc_settings);
                break;
            }
            case 4: {
                FragmentUtils.setFragment(getSupportFragmentManager(), WallpaperFragment.newInstance(), R.id.container);
                getSupportActionBar().setTitle(R.string.txt_wallpaper);
                break;
            }
            case 5: {
                FragmentUtils.setFragment(getSupportFragmentManager(), TrendingFragment.newInstance(), R.id.container);
                getSupportActionBar().setTitle(R.string.txt_trending);
                break;
            }
            case 6: {
                // from_care defaults to false and neither start method sets it, so it is true only
                // when a caller builds the intent itself.
                FragmentUtils.setFragment(getSupportFragmentManager(), CameraFragment.newInstance(intent.getBooleanExtra("from_care", false),true), R.id.container);
                getSupportActionBar().setTitle(R.string.txt_scan);
                break;
            }

            case 1: {
                FragmentUtils.setFragment(getSupportFragmentManager(), SearchFragment.newInstance(
                        intent.getStringExtra("keyword")
                ), R.id.container);
                getSupportActionBar().setTitle(R.string.abc_search);
                break;
            }
        }
    }

}
