/*
 * Runs an on-device image classifier on a photo given by file path and shows the kept labels as
 * swipeable result cards. onInitView reads the intent extras, loads the image into two views and
 * starts labelling; the labeler's success callback turns labels into PlantRecords for showResults,
 * which shows either the card pager or the no-result view. When no labels are kept, a record
 * passed as JSON is deleted from the database unless the screen was opened from the collection. A
 * confirmed match finishes with RESULT_OK, while back or exit finishes with RESULT_CANCELED.
 */
package com.app.main.plantCare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.google.android.birdsdk.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.utils.MyUtils;
import com.google.android.utils.base.OnDataTransfer;
import com.google.gson.Gson;
import com.google.mlkit.common.model.LocalModel;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.ImageLabel;
import com.google.mlkit.vision.label.ImageLabeler;
import com.google.mlkit.vision.label.ImageLabeling;
import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.EventTracker;
import unnamed.ImageHelper;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.PagerTransformer;
import unnamed.PlantRecord;
import unnamed.PlantResultAdapter;
import unnamed.Toasts;

public class ImageDetectorPlantCareActivity extends BaseActivity {

  @BindView(R.id.toolbar) public Toolbar mToolbar;
  @BindView(R.id.no_image) public LinearLayout noImage;
  @BindView(R.id.detect_image) public View detectImage;
  @BindView(R.id.layout_detect) public RelativeLayout layoutDetect;
  @BindView(R.id.img_background) public ImageView imgView;
  @BindView(R.id.img_background_sub) public ImageView imgViewSub;

  @BindView(R.id.result) public View resultView;
  @BindView(R.id.ultra_vp) public UltraViewPager ultraViewPager;

  public PagerAdapter resultAdapter;
  public boolean fromCollection = false;
  /**
   * showResults swaps in a new list, and onMatch reads it at the pager's current position.
   */
  public ArrayList<PlantRecord> results = new ArrayList<>();
  /**
   * Replaced by the parsed extra: Gson gives null when the extra is absent, and a parse error
   * keeps this empty record.
   */
  public PlantRecord plantData = new PlantRecord();

  public ImageLabeler labeler;

  public ImageDetectorPlantCareActivity() {
    // Built in the constructor, before the activity is created, from a model file in the app's
    // assets.
    LocalModel localModel = new LocalModel.Builder()
        .setAssetFilePath("lite-model_aiy_vision_classifier_birds_V1_3.tflite")
        .build();

    CustomImageLabelerOptions customImageLabelerOptions = new CustomImageLabelerOptions.Builder(localModel)
        .setConfidenceThreshold(0.03F)
        .setMaxResultCount(5)
        .build();

    // The client holds model resources until close() in onDestroy.
    labeler = ImageLabeling.getClient(customImageLabelerOptions);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_detect_plant_care;
  }

  @Override
  public void onInitView(Bundle savedInstanceState) {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    showInitialState();
    fromCollection = getIntent().getBooleanExtra("from_collection", false);
    String data = getIntent().getStringExtra("plant_data");
    try {
      plantData = new Gson().fromJson(data, PlantRecord.class);
    } catch (Exception ex) {
      // ignore
    }

    // This extra is required: new File throws on a null path.
    final String filePath = getIntent().getStringExtra("file_path");
    MyUtils.loadImage(filePath, imgView);
    MyUtils.loadImage(filePath, imgViewSub);
    labelImage(this, Uri.fromFile(new File(filePath)));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request 103 with an OK result passes success back to the caller; a canceled detail
    // screen leaves this one open.
    if (requestCode == 103) {
      if (resultCode == RESULT_OK) {
        setResult(RESULT_OK);
        finish();
      }
    }
  }

  @Override
  protected void onDestroy() {
    labeler.close();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_CANCELED);
    super.onBackPressed();
  }

  @OnClick
  public void onExit() {
    setResult(RESULT_CANCELED);
    finish();
  }

  @OnClick
  public void onMatch() {
    // Success is reported only once the detail screen hands a record back through onTransfer.
    ImageHelper.openDetail(this, results.get(ultraViewPager.getCurrentItem()), new OnDataTransfer<PlantRecord>() {
      @Override
      public void onTransfer(PlantRecord data) {
        EventTracker.logEvent("identification");
        setResult(RESULT_OK);
        finish();
      }
    });
  }

  public void labelImage(Context context, Uri imageUri) {
    InputImage image = null;
    try {
      // On a read failure the user is told and image stays null, so the check below hides the
      // loader and returns.
      image = InputImage.fromFilePath(context, imageUri);
    } catch (IOException e) {
      e.printStackTrace();
      Toasts.show(R.string.load_fail);
    }

    // Loading is shown before the null check so that each path below ends by hiding it.
    showLoading();

    if (image == null || labeler == null) {
      hideLoading();
      return;
    }

    labeler
        .process(image)
        .addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(Exception e) {
            hideLoading();
            Toasts.show(R.string.load_fail);
          }
        })
        .addOnSuccessListener(new OnSuccessListener<List<ImageLabel>>() {
          @Override
          public void onSuccess(List<ImageLabel> results) {
            // A result that comes after the screen began finishing is dropped, so no view is
            // touched.
            if (isFinishing()) {
              return;
            }

            hideLoading();
            ArrayList<PlantRecord> plants = new ArrayList<>();
            for (ImageLabel item : results) {
              // Labels whose text contains "N/A" or "None" are skipped, so the list can be empty
              // even when the model found labels.
              if (item.getText().contains("N/A") || item.getText().contains("None")) {
                continue;
              }

              // Each record keeps the label text, its confidence and the model's class index.
              PlantRecord plant = new PlantRecord(item.getText(), item.getConfidence(), item.getIndex());
              plants.add(plant);
            }

            showResults(plants);
          }
        });
  }

  /**
   * The starting state shows the detecting view, hiding both the result cards and the no-result
   * message.
   */
  public final void showInitialState() {
    noImage.setVisibility(View.GONE);
    detectImage.setVisibility(View.VISIBLE);
    layoutDetect.setVisibility(View.VISIBLE);
    resultView.setVisibility(View.GONE);
  }

  public final void setupResultPager() {
    // 1 if the bird is already saved, -1 otherwise
    for (PlantRecord record : results) {
      // One database query per result runs on the calling thread, which the database builder
      // allows on the main thread.
      int state = AppDatabase.getInstance().getBirdDao().findById(record.getId()).size() > 0 ? 1 : -1;
      record.setFavorite(state);
    }

    ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL); // ScrollMode set
    resultAdapter = new PlantResultAdapter(results);
    ultraViewPager.setAdapter(resultAdapter); // Adapter Setting
    // Each page takes 75% of the width so the cards beside it show at the edges, and the infinite
    // loop wraps from the last card to the first.
    ultraViewPager.setMultiScreen(0.75f);
    ultraViewPager.setItemRatio(1.0d);
    ultraViewPager.setInfiniteLoop(true);
    ultraViewPager.setMaxHeight(800);
    ultraViewPager.setItemMargin(0, 0, 0, 0);
    ultraViewPager.setAutoMeasureHeight(true);

    ultraViewPager.setPageTransformer(false, new PagerTransformer());
  }

  public void showResults(ArrayList<PlantRecord> results) {
    detectImage.setVisibility(View.GONE);

    // A null list and an empty list end in the same no-result view.
    if (results == null) {
      if (plantData != null && !fromCollection) {
        // plantData is null only when the extra was absent, and then nothing is deleted.
        AppDatabase.getInstance().getBirdDao().deleteById(plantData.getId());
      }
      ultraViewPager.setVisibility(View.GONE);
      layoutDetect.setVisibility(View.VISIBLE);
      resultView.setVisibility(View.GONE);
      noImage.setVisibility(View.VISIBLE);
    } else if(results.size() > 0) {
      layoutDetect.setVisibility(View.GONE);
      resultView.setVisibility(View.VISIBLE);
      noImage.setVisibility(View.GONE);

      // The old list is emptied before the field takes the new one, and the pager is then rebuilt
      // from it.
      this.results.clear();
      this.results = results;
      setupResultPager();
    } else {
      if (plantData != null && !fromCollection) {
        AppDatabase.getInstance().getBirdDao().deleteById(plantData.getId());
      }
      ultraViewPager.setVisibility(View.GONE);
      layoutDetect.setVisibility(View.VISIBLE);
      resultView.setVisibility(View.GONE);
      noImage.setVisibility(View.VISIBLE);
    }
  }
}
