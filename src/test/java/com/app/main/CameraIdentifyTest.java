/*
 * Runs the scan flow from end to end with camera and storage permissions granted before each test.
 * The path goes from a camera or gallery picture, through the crop editor, to the identifier
 * screen and its result pager, and ends with a match saved into the collection. Further tests
 * cover the camera toolbar actions and pinch zoom on the preview surface. Helpers open the scan
 * screen, send a surface change to the visible camera fragment, make a one-colour JPEG, build the
 * activity a screen started for a result, and count the database rows for the record the
 * identifier received.
 */
package com.app.main;

import static org.junit.Assert.*;
import static android.Manifest.permission.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.AppTest;
import com.app.MainBottomActivity;
import com.app.SplashActivity;
import com.app.custom.ViewResult;
import com.app.custom.ZoomableSurfaceView;
import com.app.main.camera.CameraFragment;
import com.app.main.camera.ImageEditActivity;
import com.app.main.myPlant.CollectionFragment;
import com.app.main.plantCare.AppDatabase;
import com.app.main.plantCare.ImageDetectorPlantCareActivity;
import com.google.android.birdsdk.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import unnamed.PlantRecord;

public class CameraIdentifyTest extends AppTest {
    @Before
    public void grant() {
        // Granting in advance keeps every camera and gallery step free of permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    static CameraFragment camera(AppCompatActivity activity) {
        // Idles the main looper first so pending fragment transactions land, then returns the
        // first visible CameraFragment after its fake surface reports 720 by 1280; if none is
        // visible, the test fails.
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CameraFragment && f.isVisible()) {
                CameraFragment camera = (CameraFragment) f;
                shadowOf(camera.surfaceView).getFakeSurfaceHolder().emitSurfaceChanged(0, 720, 1280);
                return camera;
            }
        }
        throw new AssertionError();
    }

    static WrapActivity scan() {
        // Type 6 opens the scan screen inside a WrapActivity.
        WrapActivity.start(6);
        return startNext(WrapActivity.class);
    }

    /**
     * Makes a 40 by 30 pixel JPEG in one colour at quality 90; because width and height differ, a
     * quarter turn shows up as width 40 becoming 30.
     */
    static byte[] picture(String colour) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.parseColor(colour));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Takes the intent that a screen started for a result, checks its target class, and builds
     * that activity from it through resume.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Pressing select in the editor starts the identifier for a result; the extra settle calls
     * give the identifier's background work time to finish.
     */
    static ImageDetectorPlantCareActivity select(ImageEditActivity editor) throws Exception {
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.btn_select).performClick();
        settle();
        ImageDetectorPlantCareActivity detector = next(editor, ImageDetectorPlantCareActivity.class);
        settle();
        settle();
        return detector;
    }

    static int placeholderRows(ImageDetectorPlantCareActivity detector) {
        // Reads the record id from the plant_data JSON extra, requires it to be positive, and
        // counts the rows with that id: 1 means the placeholder row was kept, 0 means it was
        // deleted.
        int id = new Gson().fromJson(detector.getIntent().getStringExtra("plant_data"), PlantRecord.class).getId();
        assertTrue(id > 0);
        return AppDatabase.getInstance().getBirdDao().findById(id).size();
    }

    /** The whole view shows on the screen. */
    static boolean whole(View view) {
        Rect shown = new Rect();
        // A view passes only if it has a visible rectangle as tall as itself and a height above
        // zero; for example, a 100 px view clipped to 60 px fails.
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && view.getHeight() > 0;
    }

    @Test
    public void captureEditIdentifyMatchAddsToCollection() throws Exception {
        // My birds (type 2) is opened first so its collection tabs are alive to be checked at the
        // end.
        WrapActivity.start(2);
        WrapActivity plants = startNext(WrapActivity.class);
        WrapActivity wrap = scan();
        camera(wrap).btnCapture.performClick();
        // The target file path comes from the pending editor intent, and a brown picture is
        // written there before the editor is built from that intent.
        Files.write(Paths.get(shadowOf(wrap).peekNextStartedActivityForResult().intent.getStringExtra("file_path")), picture("#8B5A2B"));
        ImageEditActivity editor = next(wrap, ImageEditActivity.class);
        settle();
        // The captured 40 by 30 picture reaches the editor 30 pixels wide, whereas the gallery
        // test gets 40 until it presses rotate.
        assertEquals(30, editor.cropImageView.bitmap.getWidth());
        ImageDetectorPlantCareActivity detector = select(editor);
        assertEquals(1, placeholderRows(detector));
        var pager = detector.ultraViewPager.getViewPager();
        // This picture must yield five candidates, and the first page must show Passer domesticus
        // with a seek bar set to that result's accuracy.
        assertEquals(5, pager.getAdapter().getCount());
        ViewResult page = (ViewResult) pager.getChildAt(0);
        assertEquals("Passer domesticus", page.tvName.getText().toString());
        assertEquals(detector.results.get(0).getAccuracy(), page.seekBar.getValue());
        assertTrue(page.tvDescription.getText().toString().startsWith("The house sparrow"));
        assertNotNull(page.ivImage.getDrawable());
        page.btnReadMore.performClick();
        // Read more starts a page viewer whose url extra ends with the house sparrow article path.
        assertTrue(shadowOf(detector).getNextStartedActivity().getStringExtra("url").endsWith("/wiki/House_sparrow"));
        // A ViewResult built from a context alone and given a bird afterwards must end up with one
        // child and that bird's name, just like the pager's pages.
        ViewResult other = new ViewResult(detector);
        other.setBird(detector.results.get(1));
        assertEquals(1, other.getChildCount());
        assertEquals(detector.results.get(1).getName(), other.tvName.getText().toString());
        // each candidate, and the buttons, fit the default 320x470 dp screen
        int checked = 0;
        // Each page is brought into view without animation, and the pager's children are then
        // searched for the one bound to result i; neighbouring pages held at the same time are
        // skipped by the identity check.
        for (int i = 0; i < 5; i++) {
            pager.setCurrentItem(i, false);
            settle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                ViewResult shown = (ViewResult) pager.getChildAt(c);
                if (shown.bird != detector.results.get(i)) continue;
                for (View part : new View[]{shown.tvName, shown.seekBar, shown.ivImage, shown.tvDescription, shown.btnReadMore}) assertTrue(whole(part));
                // The description must be at least one line tall, not squeezed to nothing.
                assertTrue(shown.tvDescription.getHeight() >= shown.tvDescription.getLineHeight());
                checked++;
            }
        }
        // Exactly five matches shows that each candidate was found and checked once.
        assertEquals(5, checked);
        assertTrue(whole(detector.findViewById(R.id.img_exit)));
        assertTrue(whole(detector.findViewById(R.id.btn_match)));
        pager.setCurrentItem(0, false);
        // Match on the first page saves that bird as type 2, logs an identification event and
        // finishes the identifier.
        detector.findViewById(R.id.btn_match).performClick();
        assertEquals("Passer domesticus", AppDatabase.getInstance().getBirdDao().findByType(2).get(0).getName());
        assertEquals("identification", ShadowLog.getLogsForTag("EventTracker").get(0).msg);
        assertTrue(detector.isFinishing());
        // The identifier's result is handed to the editor by hand; an OK code there must finish
        // the editor as well.
        shadowOf(editor).receiveResult(detector.getIntent(), shadowOf(detector).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        // Every collection tab under My birds is checked: the type 2 tab now holds the new bird
        // and the others stay empty.
        for (Fragment f : plants.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
            CollectionFragment tab = (CollectionFragment) f;
            assertEquals(tab.arguments.getInt("type") == 2 ? 1 : 0, tab.adapter.getItemCount());
        }
    }

    @Test
    public void galleryPictureWithoutBirdDeletesPlaceholder() throws Exception {
        WrapActivity wrap = scan();
        camera(wrap);
        // The gallery action starts a chooser for a result; a magenta picture is registered under
        // the picked URI before the result is delivered.
        wrap.mToolbar.getMenu().performIdentifierAction(R.id.btn_gallery, 0);
        Intent chooser = shadowOf(wrap).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(wrap.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture("#FF00FF")));
        shadowOf(wrap).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        ImageEditActivity editor = next(wrap, ImageEditActivity.class);
        settle();
        assertEquals(40, editor.cropImageView.bitmap.getWidth());
        editor.findViewById(R.id.btn_rotate).performClick();
        // Rotate turns the 40 by 30 picture so that its width becomes 30.
        assertEquals(30, editor.cropImageView.bitmap.getWidth());
        ImageDetectorPlantCareActivity detector = select(editor);
        // No bird is found in this picture, so the placeholder row is gone and the no-image view
        // shows.
        assertEquals(0, placeholderRows(detector));
        assertEquals(View.VISIBLE, detector.noImage.getVisibility());
        detector.findViewById(R.id.img_exit).performClick();
        // Exit returns a cancel result, which also finishes the editor.
        shadowOf(editor).receiveResult(detector.getIntent(), shadowOf(detector).getResultCode(), null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        // A path to a file that does not exist must not leave the loading dialog showing after
        // setup.
        ImageDetectorPlantCareActivity unreadable = Robolectric.buildActivity(ImageDetectorPlantCareActivity.class,
                new Intent().putExtra("file_path", "/no/such/picture.jpg")).setup().get();
        assertFalse(unreadable.loading.isShowing());
    }

    @Test
    public void flashAndSwitchReopenCameraReselectCaptures() {
        // Goes through the splash to the bottom-tab home and then opens the camera tab.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainBottomActivity home = startNext(MainBottomActivity.class);
        home.bottomNavBar.setSelectedItemId(R.id.btn_applications);
        CameraFragment camera = camera(home);
        // The capture button stays invisible inside the tab, where selecting the tab again does
        // the capture.
        assertEquals(View.INVISIBLE, camera.btnCapture.getVisibility());
        var first = camera.camera;
        assertTrue(shadowOf(first).isPreviewing());
        assertEquals(90, shadowOf(first).getDisplayOrientation());
        // Turning the flash on releases the open camera and opens a new one that previews in torch
        // mode.
        home.mToolbar.getMenu().performIdentifierAction(R.id.img_flash, 0);
        assertTrue(shadowOf(first).isReleased());
        assertTrue(shadowOf(camera.camera).isPreviewing());
        assertEquals("torch", camera.camera.getParameters().getFlashMode());
        // Switching to camera 1 opens it with flash off, and switching back to camera 0 restores
        // torch, so the flash choice survives the round trip.
        home.mToolbar.getMenu().performIdentifierAction(R.id.img_rotate, 0);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals("off", camera.camera.getParameters().getFlashMode());
        home.mToolbar.getMenu().performIdentifierAction(R.id.img_rotate, 0);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals("torch", camera.camera.getParameters().getFlashMode());
        // Selecting the camera tab again captures and starts the editor; cancel there finishes it.
        home.bottomNavBar.setSelectedItemId(R.id.btn_applications);
        ImageEditActivity editor = next(home, ImageEditActivity.class);
        editor.findViewById(R.id.btn_cancel).performClick();
        assertTrue(editor.isFinishing());
    }

    /**
     * Builds and dispatches one MotionEvent with a pointer for each x,y pair in xy, with pointer
     * ids 0 to n-1; for example, four values give two pointers.
     */
    static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] ids = new PointerProperties[n];
        PointerCoords[] at = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (ids[i] = new PointerProperties()).id = i;
            (at[i] = new PointerCoords()).x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all zero, and
        // precision is 1 on both axes.
        view.dispatchTouchEvent(obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pinchZoomsUpToFiveTimesDragStaysInBounds() {
        ZoomableSurfaceView view = camera(scan()).surfaceView;
        int width = view.getWidth();
        touch(view, ACTION_DOWN, 100, 100);
        // The index 1 shifted into bits 8 and up marks the second finger as the one going down;
        // the two fingers start 200 px apart.
        touch(view, ACTION_POINTER_DOWN | 1 << 8, 100, 100, 300, 100);
        // Spreading to 300 apart gives 1.5 times, and then to 3000 apart gives 15 times, which
        // must be capped at five times the starting width.
        touch(view, ACTION_MOVE, 50, 100, 350, 100);
        touch(view, ACTION_MOVE, -1300, 100, 1700, 100);
        assertEquals(5 * width, view.getLayoutParams().width);
        // Lifting the second finger ends the pinch; the next move, with no fresh down, must leave
        // the view at x 0.
        touch(view, ACTION_POINTER_UP | 1 << 8, -1300, 100, 1700, 100);
        ShadowLooper.idleMainLooper();
        touch(view, ACTION_MOVE, 40, 70);
        assertEquals(0f, view.getX(), 0);
        touch(view, ACTION_UP, 40, 70);
        touch(view, ACTION_DOWN, 100, 100);
        touch(view, ACTION_MOVE, 40, 70);
        // A drag from x 100 to 40 moves the view by -60; dragging right to 300 would put it at
        // +200, past its left edge, so it is clamped to 0.
        assertEquals(-60f, view.getX(), 0);
        touch(view, ACTION_MOVE, 300, 70);
        assertEquals(0f, view.getX(), 0);
    }
}
