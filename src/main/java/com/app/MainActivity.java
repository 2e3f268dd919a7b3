/*
 * Runs the tile-based home screen that SplashActivity opens when bottom navigation is off. Each
 * tile click reaches OnClick with its view and starts WrapActivity with a fixed code from 1 to 6.
 * The scan tile first asks for camera and storage permissions. Picked images are passed on to
 * ImageEditActivity, and a second back press within two seconds of the previous one shows the exit
 * ad.
 */
package com.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.main.WrapActivity;
import com.app.main.camera.ImageEditActivity;
import com.bird.identification.R;
import com.google.android.utils.MyUtils;
import com.google.android.utils.ads.AdsManager;

import unnamed.ContextProvider;
import unnamed.PermissionRequest;
import unnamed.Toasts;

public class MainActivity extends BaseActivity {

    /**
     * Set when the activity is constructed, so a back press within 2000 ms of creation already
     * counts as a second press and goes straight to the exit ad.
     */
    public long lastBackPressTime = System.currentTimeMillis();

    @OnClick
    public void OnClick(View view){
        // Tile ids map to WrapActivity codes 1 to 6, with scan using 6. Any other id falls to
        // default and does nothing.
        switch (view.getId()){
            case R.id.search_layout: {
                WrapActivity.start(1);
                break;
            }
            case R.id.open_layout: { // open
                WrapActivity.start(2);
                break;
            }
            case R.id.setting_layout: { // setting
                WrapActivity.start(3);
                break;
            }
            case R.id.business_layout: { // 商务合作
                WrapActivity.start(4);
                break;
            }
            case R.id.generate_layout: {
                WrapActivity.start(5);
                break;
            }
            case R.id.scan_layout : { // 扫码
                // Code 6 starts only from onGranted. onDenied is empty, so a refusal leaves the
                // user on this screen without any message.
                PermissionRequest request = PermissionRequest.create("CAMERA", "STORAGE");
                request.setCallback(new PermissionRequest.Callback() {
                    @Override
                    public void onGranted() {
                        // 扫码
                        WrapActivity.start(6);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
                request.request();
                break;
            }
            default: break;
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        MyUtils.q(this, R.drawable.app_icon,null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three request-code checks are separate ifs. Request 23 opens the system image picker
        // as request 100, and a request-100 result with a Uri opens the editor as request 103.
        super.onActivityResult(requestCode, resultCode, data);

        //已在外部选择图片
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Uri clipData = data.getData();
            if (clipData != null) {
                // No branch here matches 103, so the editor's result only reaches super.
                startActivityForResult(new Intent(this, ImageEditActivity.class).putExtra("isGallery", true).setData(clipData), 103);
            }
        }

        if (requestCode == 22 && resultCode == RESULT_OK) {
            WrapActivity.start(6);
        }

        if (requestCode == 23 && resultCode == RESULT_OK) {
            //选择图片
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, 100);
        }
    }

    @Override
    public void onBackPressed() {
        // When MyUtils.onBackPressed returns true the press counts as handled and the timer is left
        // unchanged.
        if (MyUtils.onBackPressed(this,false)) {
            return;
        }

        // Example: presses at 0 ms and 1500 ms call AdsManager.showExitAd; at 0 ms and 2500 ms only
        // show the toast again.
        if ((lastBackPressTime + 2000) > System.currentTimeMillis()) {
            AdsManager.showExitAd(ContextProvider.getContext(), 1, this);
        } else {
            Toasts.show(R.string.abc_back_to_close_app);
        }

        // Updated after either branch, so the two-second window is measured from the latest press.
        // For example, presses at 0, 2500 and 3000 ms give toast, toast, then the ad.
        lastBackPressTime = System.currentTimeMillis();
    }

}
