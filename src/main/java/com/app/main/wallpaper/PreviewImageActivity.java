/*
 * Shows wallpapers full-screen, one per page, with download, set-as-wallpaper, an orientation
 * toggle and an automatic slideshow. launch passes the start position, a session id and the page
 * count. Pages come from the static itemCache, grouped by position/100, or fall back to a
 * wallpaper carrying the session id. Page fragments report each image's duration through
 * PreviewPageCallback, and those reports together with page changes schedule slideshow advances on
 * slideHandler. OnClick toggles the toolbar with a slide animation and also stops a running
 * slideshow; stopSlideshow is reached only through it, including from the end of the pages, the
 * 50-image cap and onStop.
 */
package com.app.main.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.birdsdk.R;
import com.google.android.utils.MyUtils;
import com.google.android.utils.base.LBaseSupportActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

import unnamed.ContextProvider;
import unnamed.Events;
import unnamed.FileUtils;
import unnamed.FixedSpeedScroller;
import androidx.fragment.app.FragmentStatePagerAdapter;
import unnamed.PermissionRequest;
import unnamed.Preferences;
import unnamed.PreviewPageCallback;
import androidx.fragment.app.FragmentManager;
import unnamed.Toasts;
import unnamed.WallpaperData;

public class PreviewImageActivity extends LBaseSupportActivity implements PreviewPageCallback {

    /**
     * Shared by every instance. The outer key is position/100 and the inner key is the absolute
     * position. Example: position 254 is looked up in group 2 under key 254.
     */
    public static HashMap<Integer, HashMap<Integer, WallpaperData.Wallpaper>> itemCache = new HashMap<>();
    /**
     * Static, so its value is shared by all instances of this activity rather than starting fresh
     * with each one.
     */
    public static boolean slideshowRunning;
    public String sessionId;
    public int maxCount;
    public int startPosition;
    public SparseArray<Fragment> fragments = new SparseArray<>();
    public int currentPage;
    /**
     * Counts pages advanced since the slideshow started. It is saved across recreation and checked
     * against 50 in advanceSlideshow.
     */
    public int shownCount;
    /**
     * Holds positions for which setPageDuration has been called. Page selection and slideshow
     * start check it before scheduling an advance.
     */
    public Set<Integer> slidePages = new TreeSet<>();
    public PreviewPagerAdapter pagerAdapter;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    @BindView(R.id.ic_set_wallpaper)
    public ImageButton btnSetWallpaper;
    @BindView(R.id.action_slideshow)
    public ImageButton action_slideshow;
    @BindView(R.id.ib_download)
    public ImageButton btnDownload;
    @BindView(R.id.action_format_vertical)
    public ImageButton action_format_vertical;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    public boolean toolbarVisible = true;
    /**
     * Each delayed message 1 advances one page. scheduleSlideDelay removes a pending message
     * first, so at most one advance is queued.
     */
    public Handler slideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            advanceSlideshow();
        }
    };
    /**
     * The duration reported for each position, subtracted from 3000 ms to get the remaining wait
     * before advancing.
     */
    public HashMap<Integer, Long> pageDurations = new HashMap<>();
    /**
     * Sets slideDelayPassed when message 101, posted by onPageSettled, fires.
     */
    public Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            slideDelayPassed = true;
        }
    };

    public boolean slideDelayPassed;
    public boolean slideshowStoppedForRecreate;

    /**
     * Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK. onInitView reads
     * the extras back under the same keys.
     */
    public static void launch(int startPos, String sessionId, int maxCount) {
        Intent starter = new Intent(ContextProvider.getContext(), PreviewImageActivity.class);
        starter.putExtra("position", startPos);
        starter.putExtra("sid", sessionId);
        starter.putExtra("max", maxCount);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getContext().startActivity(starter);
    }

    /**
     * Does nothing when the current page is not a PreviewImageFragment. A cancelled or failed
     * download deletes the file at path and shows a toast; a successful one passes the file to
     * MyUtils.
     */
    public final void downloadCurrentImage() {
        PreviewImageFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.downloadImage(new PreviewImageFragment.DownloadCallback() {
                @Override
                public void onCancelled(String path) {
                    FileUtils.delete(path);
                    Toasts.show(android.R.string.cancel);
                }

                @Override
                public void onSuccess(String path) {
                    MyUtils.handleSavedFile(path);
                }

                @Override
                public void onFailed(String path) {
                    FileUtils.delete(path);
                    Toasts.show(R.string.abc_failed);
                }
            });
        }
    }

    public PreviewImageFragment getCurrentFragment() {
        PreviewImageFragment fragment;
        // FragmentStatePagerAdapter.instantiateItem returns the fragment already held for the
        // current position or creates one, so a live page fragment comes back here.
        Object f = pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        if (f instanceof PreviewImageFragment) fragment = (PreviewImageFragment) f;
        else fragment = null;
        return fragment;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    // replaces the pager's scroller through reflection to change the paging speed
    public final void setScrollDuration(int speed) {
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller =
                    new FixedSpeedScroller(mViewPager.getContext(), new Interpolator() {
                        @Override
                        public float getInterpolation(float input) {
                            // Quintic ease-out, (t-1)^5+1: 0 maps to 0, 1 maps to 1, and 0.5 maps
                            // to 0.96875, giving a fast start and a slow finish.
                            float t = input - 1.0f;
                            return t * t * t * t * t + 1.0f;
                        }
                    });
            scroller.setDuration(speed);
            mScroller.set(mViewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        startPosition = getIntent().getIntExtra("position", 0);
        // Missing extras default to position 0 and a count of 0, and a count of 0 leaves the pager
        // with no pages.
        maxCount = getIntent().getIntExtra("max", 0);
        sessionId = getIntent().getStringExtra("sid");
        if (savedInstanceState != null) fragments.clear();
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        bindClickListeners();

        mViewPager.setAdapter(pagerAdapter);
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still created.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // An advance is scheduled 3000 ms out when the next page has already reported a
                // duration, or when the slideshow reaches the last page, where advanceSlideshow
                // then stops it. Otherwise, setPageDuration for the next page schedules it later.
                if (slidePages.contains(position + 1)) {
                    scheduleSlideDelay(3000L);
                }
                if (slideshowRunning && pagerAdapter.getCount() <= position + 1) {
                    scheduleSlideDelay(3000L);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is registered first, so moving to startPosition also updates currentPage.
        mViewPager.setCurrentItem(startPosition);
        if (savedInstanceState != null) {
            // Restoring happens after the pager is positioned, so a restarted slideshow runs from
            // the restored page.
            shownCount = savedInstanceState.getInt("countOfShowedImages", 0);
            if (savedInstanceState.getBoolean("isSlideShowRunning")) startSlideshow();
        }
    }

    /**
     * Both storage actions request the permission first and act on the current page only when it
     * is granted; a denial does nothing.
     */
    public final void bindClickListeners() {
        action_slideshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSlideshow();
            }
        });

        btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionRequest permission = PermissionRequest.create("STORAGE");
                permission.setCallback(new PermissionRequest.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        PreviewImageFragment fragment = getCurrentFragment();
                        if (fragment != null) fragment.setAsWallpaper();
                    }
                });

                permission.request();
            }
        });

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionRequest permission = PermissionRequest.create("STORAGE");
                permission.setCallback(new PermissionRequest.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        downloadCurrentImage();
                    }
                });

                permission.request();
            }
        });

        action_format_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored changeOrient flag and sends an event with the current position;
                // changing the layout is left to whatever receives that event.
                Preferences.getInstance().putBoolean("changeOrient", !Preferences.getInstance().getBoolean("changeOrient", false));
                Events.send("changeOrient", mViewPager.getCurrentItem());
            }
        });
    }

    public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return maxCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            // Looks up the cache group position/100, then the absolute position within it. A
            // missing entry becomes a wallpaper whose id is the session id, and with no session id
            // either, the fragment gets null.
            int gIndex = position / 100;
            WallpaperData.Wallpaper image = null;
            if (itemCache.get(gIndex) != null)
                image = itemCache.get(gIndex).get(position);
            if (image == null && sessionId != null) {
                image = new WallpaperData.Wallpaper();
                image.id = sessionId;
            }
            return PreviewImageFragment.newInstance(position, image);
        }
    }

    /**
     * Each call counts one shown image. The 51st call, or reaching the last page, stops the show
     * through OnClick instead of moving. Example: with 10 pages and current page 9, nextPage is
     * 10, which equals the count, so the show stops.
     */
    public final void advanceSlideshow() {
        if (slideshowRunning) {
            mProgressBar.setVisibility(View.GONE);
        }
        shownCount++;
        if (shownCount > 50) {
            OnClick(null);
            return;
        }
        int nextPage = getCurrentPage() + 1;
        if (nextPage == pagerAdapter.getCount()) {
            OnClick(null);
            return;
        }
        mViewPager.setCurrentItem(nextPage);
    }

    /**
     * Has no effect unless the slideshow is running. Rescheduling replaces any pending advance, so
     * only the latest delay counts.
     */
    public final void scheduleSlideDelay(long delayMillis) {
        if (slideshowRunning) {
            slideHandler.removeMessages(1);
            slideHandler.sendEmptyMessageDelayed(1, delayMillis);
        }
    }

    /**
     * The order matters. When the show was not already running, OnClick runs while the flag is
     * still false, so it only toggles the toolbar before the flag is set. If the current page has
     * already reported a duration, the advance waits 3000 ms minus that duration; for example,
     * 1200 ms reported gives 1800 ms. If not, no advance is scheduled here.
     */
    public void startSlideshow() {
        setScrollDuration(1500);
        shownCount = 0;
        OnClick(null);
        slideshowRunning = true;
        int currPage = mViewPager.getCurrentItem();
        if (slidePages.contains(currPage)) {
            long duration = 3000L - pageDurations.get(currPage);
            if (duration <= 0) {
                scheduleSlideDelay(0);
            } else {
                scheduleSlideDelay(duration);
            }
        }
    }

    /**
     * Restores 600 ms page scrolls after the 1500 ms used during the show. Removing message 1
     * cancels any queued advance.
     */
    public final void stopSlideshow() {
        setScrollDuration(600);
        slideshowRunning = false;
        slideHandler.removeMessages(1);
    }

    @Override
    public void setPageDuration(int position, long durationMillis) {
        if (slideshowRunning)
            mProgressBar.setVisibility(View.GONE);

        slidePages.add(position);
        pageDurations.put(position, durationMillis);
        int currPos = mViewPager.getCurrentItem();
        // Only the next page's own duration reschedules the pending advance.
        if (position == currPos + 1) {
            long duration = 3000L - durationMillis;
            if (duration <= 0) {
                scheduleSlideDelay(0);
            } else {
                scheduleSlideDelay(duration);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onInitView to restore the slideshow and its count.
        outState.putBoolean("isSlideShowRunning", slideshowRunning || slideshowStoppedForRecreate);
        outState.putInt("countOfShowedImages", shownCount);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops the slideshow, which also toggles the toolbar. One stopped for a
        // recreation (e.g. rotation) is still saved as running, as onStop can come first.
        slideshowStoppedForRecreate = slideshowRunning && isChangingConfigurations();
        if (slideshowRunning)
            OnClick(null);
    }

    @Override
    public void onPageSettled(int position) {
        if (slideshowRunning) {
            delayHandler.removeMessages(101);
            delayHandler.sendEmptyMessageDelayed(101, 3200L);
        }
    }


    /**
     * Code also calls this with a null view. It hides the progress bar, stops a running slideshow,
     * then toggles the toolbar. Showing slides the toolbar up from its own height to 0; hiding
     * sets it GONE, slides it down by its height and leaves translationY at 400.
     */
    public void OnClick(View view) {
        mProgressBar.setVisibility(View.GONE);
        if (slideshowRunning) {
            stopSlideshow();
        }
        if (!toolbarVisible) {
            toolbarVisible = true;

            mToolbar.setVisibility(View.VISIBLE);
            TranslateAnimation animate = new TranslateAnimation(
                    0,                 // fromXDelta
                    0,                 // toXDelta
                    mToolbar.getHeight(),  // fromYDelta
                    0);                // toYDelta
            animate.setDuration(200);
            animate.setFillAfter(true);

            // Translation is reset before animating, so the toolbar's laid-out position is where
            // the animation ends.
            mToolbar.setTranslationY(0);
            mToolbar.startAnimation(animate);
        } else {
            mToolbar.setVisibility(View.GONE);
            TranslateAnimation animate = new TranslateAnimation(
                    0,                 // fromXDelta
                    0,                 // toXDelta
                    0,                 // fromYDelta
                    mToolbar.getHeight());                // toYDelta
            animate.setDuration(200);
            animate.setFillAfter(true);
            mToolbar.startAnimation(animate);
            mToolbar.setTranslationY(400);
            toolbarVisible = false;
        }
    }

}
