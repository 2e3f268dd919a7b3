/*
 * Lets the user crop and rotate one image, from the camera or the gallery, then passes the cropped
 * file to ImageDetectorPlantCareActivity. onInitView reads the image URI and the from_care and
 * isGallery extras and loads the image asynchronously; the select button starts an asynchronous
 * crop whose completion listener inserts a new PlantRecord and starts the detector under request
 * code 103. When that activity returns OK or canceled, the same result code is handed back to the
 * caller and this activity finishes.
 */
package com.app.main.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.main.plantCare.AppDatabase;
import com.app.main.plantCare.ImageDetectorPlantCareActivity;
import com.google.android.birdsdk.R;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageView;

import unnamed.ImageHelper;
import unnamed.PlantRecord;

public class ImageEditActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener {
   @BindView(R.id.cropImageView)
   public CropImageView cropImageView;
   /**
    * Forwarded to the detector as the from_care extra.
    */
   public boolean fromCare = false;
   /**
    * Decides whether the loaded image is turned 90 degrees in onSetImageUriComplete.
    */
   public boolean fromGallery = false;

   @Override
   public int getLayoutId() {
      return R.layout.activity_edit_image;
   }

   @OnClick({R.id.btn_rotate})
   public void rotateImage() {
      cropImageView.rotateImage(90);
   }

   @OnClick({R.id.btn_cancel})
   public void cancelImage() {
      finish();
   }

   @OnClick({R.id.btn_select})
   public void selectImage() {
      // Returns at once; the result arrives in the OnCropImageCompleteListener set in onInitView.
      cropImageView.getCroppedImageAsync();
   }

   @Override
   public void onInitView(Bundle savedInstanceState) {
      Uri uri = getIntent().getData();
      fromCare = getIntent().getBooleanExtra("from_care",false);
      fromGallery = getIntent().getBooleanExtra("isGallery",false);
      // The listener is set before loading starts so the rotation runs once the image has loaded.
      cropImageView.setOnSetImageUriCompleteListener(this);
      cropImageView.setImageUriAsync(uri);
      cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
         @Override
         public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
            // A null result starts nothing and leaves this screen open.
            if (result != null) {
               // The crop result URI is turned into a file path for the detector.
               String filePath = ImageHelper.getRealPath(getApplicationContext(), result.getUri());
               PlantRecord plantRecord = new PlantRecord();
               // The same record object is inserted and then sent as JSON in the plant_data extra.
               AppDatabase.getInstance().getBirdDao().insert(plantRecord);
               Intent intent = new Intent(ImageEditActivity.this, ImageDetectorPlantCareActivity.class)
                       .putExtra("file_path", filePath).putExtra("from_care", fromCare)
                       .putExtra("plant_data",new Gson().toJson(plantRecord));
               startActivityForResult(intent, 103);
            }
         }
      });
   }

   @Override
   public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
      // Images not picked from the gallery are turned by 90 degrees
      if (!fromGallery) {
         view.rotateImage(90);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any other result code from the detector leaves this screen open.
      if (requestCode == 103 && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
         setResult(resultCode);
         finish();
      }
   }

   @Override
   public void onBackPressed() {
      // Back reports result code 1 to the caller, distinct from RESULT_OK (-1) and RESULT_CANCELED
      // (0).
      setResult(1);
      super.onBackPressed();
   }
}
