/*
 * Robolectric tests of the wallpaper grid, opened with WrapActivity.start(4), and of
 * PreviewImageActivity, which pages through wallpapers and can set, download, crop-toggle and
 * slideshow them. PreviewImageActivity.itemCache is static and outlives each activity, so tests
 * clear it, and one seeds it to put a chosen wallpaper on a page. Downloads are expected as
 * <id>.png in the app's external pictures directory, the path file() builds. The last test swaps
 * RxJava's io scheduler for a hand-run queue to cancel a download at chosen points, and resets the
 * plugins afterwards.
 */
package com.app.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.AppTest;
import com.app.main.wallpaper.*;
import com.bird.identification.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import unnamed.Preferences;
import unnamed.WallpaperData;

public class WallpaperTest extends AppTest {
    static PreviewImageActivity open(int position, String id, int max) throws Exception {
        PreviewImageActivity.launch(position, id, max);
        PreviewImageActivity preview = startNext(PreviewImageActivity.class);
        settle();
        return preview;
    }

    static File file(PreviewImageActivity preview, String id) {
        return new File(preview.getExternalFilesDir(Environment.DIRECTORY_PICTURES), id + ".png");
    }

    /**
     * Three seconds of main looper time is expected to cover one slideshow step; the returned
     * index shows whether the page moved.
     */
    static int slide(PreviewImageActivity preview) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        return preview.mViewPager.getCurrentItem();
    }

    @Test
    public void gridOpensTappedWallpaperAndSlideshowStopsAtLastPage() throws Exception {
        WrapActivity.start(4);
        WrapActivity wrap = startNext(WrapActivity.class);
        settle();
        RecyclerView grid = ((WallpaperFragment) wrap.getSupportFragmentManager().findFragmentById(R.id.container)).recyclerView;
        assertEquals(6, grid.getAdapter().getItemCount());
        // Cell 3 opens wallpaper w4; the slideshow then moves to pages 4 and 5 (w6), stays on 5 at
        // the next step and stops, showing the toolbar again.
        ItemWallpaper.ViewHolder cell = (ItemWallpaper.ViewHolder) grid.findViewHolderForAdapterPosition(3);
        assertNotNull(cell.icon.getDrawable());
        cell.itemView.performClick();
        PreviewImageActivity preview = startNext(PreviewImageActivity.class);
        settle();
        assertEquals("w4", preview.getCurrentFragment().id);
        assertNotNull(preview.getCurrentFragment().bitmap);
        preview.action_slideshow.performClick();
        assertEquals(View.GONE, preview.mToolbar.getVisibility());
        assertEquals(4, slide(preview));
        assertEquals(5, slide(preview));
        assertEquals("w6", preview.getCurrentFragment().id);
        assertEquals(5, slide(preview));
        assertFalse(PreviewImageActivity.slideshowRunning);
        assertEquals(View.VISIBLE, preview.mToolbar.getVisibility());
    }

    @Test
    public void previewSetsWallpaperAfterPermissionDownloadsAndTogglesFit() throws Exception {
        PreviewImageActivity.itemCache.clear();
        PreviewImageActivity preview = open(0, "w2", 1);
        PreviewImageFragment page = preview.getCurrentFragment();
        preview.btnSetWallpaper.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(preview).getLastRequestedPermission();
        // Both grant results are 0, PackageManager.PERMISSION_GRANTED, passed straight to the
        // callback; the permissions are granted to the shadow only afterwards, so the download
        // below runs without asking.
        preview.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        settle();
        // assertSame checks that the manager got the very bitmap object the page shows.
        assertSame(page.bitmap, shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        preview.btnDownload.performClick();
        settle();
        assertTrue(file(preview, "w2").length() > 0);
        assertEquals(ImageView.ScaleType.FIT_CENTER, page.imageView.getScaleType());
        // Fit is the default; the toggle switches to centre crop and stores true under
        // changeOrient.
        preview.action_format_vertical.performClick();
        assertEquals(ImageView.ScaleType.CENTER_CROP, page.imageView.getScaleType());
        assertTrue(Preferences.getInstance().getBoolean("changeOrient", false));
        page.imageView.performClick();
        assertEquals(View.GONE, preview.mToolbar.getVisibility());
    }

    @Test
    public void cancelledAndFailedDownloadsLeaveNoFile() throws Exception {
        WallpaperData.Wallpaper missing = new WallpaperData.Wallpaper();
        missing.id = "w9";
        PreviewImageActivity.itemCache.clear();
        // The entry at keys 0 and 2 is what the preview is expected to show on its third page; it
        // has only an id, w9, and downloading it is expected to fail.
        PreviewImageActivity.itemCache.put(0, new HashMap<>());
        PreviewImageActivity.itemCache.get(0).put(2, missing);
        // Granting storage up front lets each download click start at once instead of opening a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreviewImageActivity preview = open(0, "w1", 3);
        preview.btnDownload.performClick();
        // two pages on, the downloading page is removed
        preview.mViewPager.setCurrentItem(1);
        preview.mViewPager.setCurrentItem(2);
        settle();
        assertFalse(file(preview, "w1").exists());
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        // The empty w9.png made here checks that a failed download also deletes a file already at
        // its path.
        assertTrue(file(preview, "w9").createNewFile());
        preview.btnDownload.performClick();
        settle();
        assertFalse(file(preview, "w9").exists());
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The queue is copied and emptied before running, so tasks queued during the run, including by
     * onCancelled calling run, go to a later pass and the loop never sees its list change.
     */
    static void run(List<Runnable> io) {
        List<Runnable> tasks = new ArrayList<>(io);
        io.clear();
        for (Runnable task : tasks) task.run();
    }

    @Test
    public void aDownloadCancelledAtAnyPointLeavesNoFileAndAFinishedOneKeepsIt() throws Exception {
        PreviewImageActivity.itemCache.clear();
        PreviewImageActivity preview = open(0, "w3", 1);
        PreviewImageFragment page = preview.getCurrentFragment();
        File file = file(preview, page.id);
        List<Runnable> io = new ArrayList<>();
        List<String> answers = new ArrayList<>();
        // Every io task is added to the list instead of running, so the test chooses when the
        // download's background work happens.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        try {
            PreviewImageFragment.DownloadCallback callback = new PreviewImageFragment.DownloadCallback() {
                @Override
                public void onCancelled(String path) {
                    new File(path).delete();
                    answers.add("cancelled");
                    // the download's write ends while the cancel is answered
                    run(io);
                }

                @Override
                public void onSuccess(String path) {
                    answers.add("saved");
                }

                @Override
                public void onFailed(String path) {
                    answers.add("failed");
                }
            };
            // First case: dispose before any io task runs, so nothing is written and one
            // "cancelled" is expected.
            page.downloadImage(callback);
            page.download.dispose();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(file.exists());
            // written, but not yet answered
            page.downloadImage(callback);
            run(io);
            page.download.dispose();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(file.exists());
            // Last case: the write runs and the main looper delivers success before dispose, so
            // the file stays and "saved" is the third answer.
            page.downloadImage(callback);
            run(io);
            shadowOf(Looper.getMainLooper()).idle();
            page.download.dispose();
            assertTrue(file.exists());
            assertEquals(List.of("cancelled", "cancelled", "saved"), answers);
        } finally {
            // Resetting restores the default io scheduler so later tests do not queue work into
            // this list.
            RxJavaPlugins.reset();
        }
    }
}
