/*
 * Shows a live preview from the android.hardware.Camera API on a ZoomableSurfaceView and takes a
 * picture, or lets the user pick one from the gallery, then hands the image to ImageEditActivity.
 * onViewCreated opens the camera and registers for surface callbacks; surfaceChanged starts the
 * preview and surfaceDestroyed releases it. The camera, isCameraOpen and canCapture are shared by
 * all paths: switching camera or flash releases and reopens the camera through startPreview, and a
 * capture is allowed only while canCapture is set. The from_care argument is passed on to each
 * started ImageEditActivity.
 */
package com.app.main.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.custom.ZoomableSurfaceView;
import com.google.android.birdsdk.R;
import com.google.android.utils.base.LBaseFragment;

import java.util.List;

import unnamed.ImageHelper;

public class CameraFragment extends LBaseFragment implements SurfaceHolder.Callback {
    public Camera camera;
    @BindView(R.id.btn_capture_custom)
    public ImageButton btnCapture;
    @BindView(R.id.surface_view)
    public ZoomableSurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public MenuItem flashMenuItem;
    /**
     * True while camera holds an opened device; onResume reruns setup when it is false and
     * releaseCamera acts only when it is true.
     */
    public boolean isCameraOpen = false;
    public boolean canCapture = false;
    /**
     * Only ids 0 and 1 are used; switchCamera flips between them and isFrontCamera tracks id 1.
     */
    public int cameraId = 0;
    public boolean isFrontCamera = false;
    /**
     * Read by startPreview to choose torch or off, so a change takes effect only after the camera
     * is reopened.
     */
    public boolean flashOn = false;
    public Camera.PictureCallback jpegCallback;
    public Camera.PictureCallback rawCallback;
    public Camera.ShutterCallback shutterCallback;

    /**
     * Builds the fragment with its two flags in the arguments bundle: show_button controls the
     * capture button's visibility and from_care is forwarded to ImageEditActivity.
     */
    public static CameraFragment newInstance(boolean fromCare, boolean showButton) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_care", fromCare);
        bundle.putBoolean("show_button", showButton);
        CameraFragment cameraCustomFragment = new CameraFragment();
        cameraCustomFragment.setArguments(bundle);
        return cameraCustomFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_custom;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        try {
            // With show_button false the button is INVISIBLE, keeping its layout space; a capture
            // can still come from the "capture" event.
            if (!arguments.getBoolean("show_button", false)) {
                btnCapture.setVisibility(View.INVISIBLE);
            }
            // Camera.open throws RuntimeException when the device is busy or absent; the catch
            // below marks the camera closed so onResume tries again.
            camera = Camera.open(cameraId);
            isCameraOpen = true;
            surfaceHolder = surfaceView.getHolder();
            // Registering the callback makes surfaceChanged start the preview once the surface has
            // a size.
            surfaceHolder.addCallback(this);
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // The raw and shutter callbacks do nothing; only the JPEG callback forwards data to
            // handlePictureData.
            rawCallback = (data, cam) -> {
            };
            shutterCallback = () -> {

            };
            jpegCallback = new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    handlePictureData(data);
                }
            };
        } catch (RuntimeException e) {
            this.isCameraOpen = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which provides the flash, gallery and
        // rotate items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.camera, menu);
        // Kept so toggleFlash can swap its icon; toggleFlash relies on this item having been
        // found.
        flashMenuItem = menu.findItem(R.id.img_flash);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are independent ifs; each id matches at most one, and the item is still
        // passed to the superclass.
        if (item.getItemId() == R.id.btn_gallery) {
            openGallery();
        }
        if (item.getItemId() == R.id.img_flash) {
            toggleFlash();
        }
        if (item.getItemId() == R.id.img_rotate) {
            switchCamera();
        }
        return super.onOptionsItemSelected(item);
    }

    public void switchCamera() {
        // Any id other than 0 goes back to 0, e.g. 0 then 1 (front) then 0 (back).
        if (cameraId == 0) {
            isFrontCamera = true;
            cameraId = 1;
        } else {
            isFrontCamera = false;
            cameraId = 0;
        }
        // The Camera object is tied to one id, so it is released and startPreview reopens it with
        // the new cameraId.
        releaseCamera();
        startPreview();
    }

    public void toggleFlash() {
        flashOn = !flashOn;
        // Both branches reopen the camera so startPreview applies the new flash mode; only the
        // icon differs.
        if (flashOn) {
            flashMenuItem.setIcon(R.drawable.ic_flash_on);
            releaseCamera();
            startPreview();
        } else {
            flashMenuItem.setIcon(R.drawable.ic_flash_off);
            releaseCamera();
            startPreview();
        }
    }

    public void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhoto.setType("image/*");
        // The chooser offers ACTION_GET_CONTENT plus a MediaStore ACTION_PICK as an extra initial
        // intent, both limited to images, under request code 100.
        Intent pickPhoto2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto2.setType("image/*");
        Intent chooserIntent = Intent.createChooser(pickPhoto, "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickPhoto2});
        startActivityForResult(chooserIntent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data reaches the editor; a cancel or a null URI does
        // nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                // Gallery images are sent with isGallery true, which stops ImageEditActivity from
                // turning them 90 degrees.
                startActivityForResult(new Intent(activityRef.get(), ImageEditActivity.class)
                        .setData(selectedImage)
                        .putExtra("isGallery", true)
                        .putExtra("from_care", arguments.getBoolean("from_care", false)), 103);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the camera was never opened or has been released, the setup in onViewCreated runs
        // again with a null bundle.
        if (!isCameraOpen) {
            onViewCreated(null);
        }
    }

    @OnClick
    public void captureImage() {
        // canCapture blocks repeat taps: cleared here once a picture is under way, set again once
        // picture data arrives or a preview starts.
        if (canCapture) {
            try {
                camera.takePicture(shutterCallback, rawCallback, jpegCallback);
                canCapture = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The bottom home's camera tab sends "capture" when it is reselected.
     */
    @Override
    public void onEvent(String name, Object value) {
        // isVisible keeps a hidden camera tab from taking a picture.
        if ("capture".equals(name) && isVisible()) captureImage();
    }

    /**
     * Saves the JPEG bytes through ImageHelper and opens ImageEditActivity with the saved URI and
     * file path under request code 103. canCapture is set again in both branches, so a null
     * picture still lets the user retry.
     */
    public void handlePictureData(byte[] data) {
        if (data != null) {
            ImageHelper.SavedImage result = ImageHelper.saveImage(data, activityRef.get(), null);
            canCapture = true;
            Intent intent = new Intent(activityRef.get(), ImageEditActivity.class);
            intent.setData(result.getUri());
            intent.putExtra("file_path", result.getPath());
            intent.putExtra("from_care", arguments.getBoolean("from_care", false));
            startActivityForResult(intent, 103);
            return;
        }
        canCapture = true;
    }

    /**
     * Opens the camera if needed, sets focus and flash, then starts the preview on surfaceHolder.
     * If Camera.open fails it returns with isCameraOpen false and canCapture left as it was.
     */
    public final void startPreview() {
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
                isCameraOpen = true;
            } catch (RuntimeException e) {
                isCameraOpen = false;
                return;
            }
        }
        Camera.Parameters params = camera.getParameters();
        List<String> supportedFocusModes = params.getSupportedFocusModes();
        // Continuous picture focus is set only when the camera lists it; otherwise the camera's
        // current focus mode stays.
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // The front camera has no flash
        String flashMode;
        // For example, flashOn true on camera id 1 still yields FLASH_MODE_OFF.
        if (flashOn && !isFrontCamera) {
            // Torch keeps the light on during the preview rather than firing only at capture.
            flashMode = Camera.Parameters.FLASH_MODE_TORCH;
        } else {
            flashMode = Camera.Parameters.FLASH_MODE_OFF;
        }
        // A camera without flash lists no flash modes, and setParameters would throw on one.
        if (params.getSupportedFlashModes() != null) {
            params.setFlashMode(flashMode);
        }
        camera.setParameters(params);
        try {
            // Fixed 90 degrees for every camera id; an exception here leaves no preview and no
            // capture.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            canCapture = true;
        } catch (Exception e) {
            canCapture = false;
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done here; the preview waits for surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview can start only once the surface has a size; capture is enabled with it.
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing frees the device and sets isCameraOpen false, so onResume reopens it.
        releaseCamera();
        canCapture = false;
    }

    public final void releaseCamera() {
        // The isCameraOpen check makes a second release a no-op.
        if (this.camera != null && isCameraOpen) {
            camera.stopPreview();
            camera.release();
            // Nulling camera makes startPreview open a fresh instance next time.
            camera = null;
            isCameraOpen = false;
        }
    }
}
