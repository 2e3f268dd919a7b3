/*
 * Shows one PlantRecord as a result card by inflating item_result into itself and binding its
 * child views through ButterKnife. Name and a read-only accuracy bar are filled at once; the image
 * and description are filled once a background detail load finishes. The record comes from the
 * two-argument constructor or from setBird, which rebuilds the whole card. The button opens
 * WebActivity with the record's URL and name.
 */
package com.app.custom;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.main.WebActivity;
import com.google.android.birdsdk.R;
import com.google.android.utils.MyUtils;
import com.mohammedalaa.seekbar.RangeSeekBarView;

import unnamed.DetailLoader;
import unnamed.PlantRecord;
import unnamed.ResultCallback;
import unnamed.StringUtils;

public class ViewResult extends RelativeLayout {


    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.sb_accuracy)
    public RangeSeekBarView seekBar;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.img_background)
    public ImageView ivImage;
    @BindView(R.id.btn_read_more)
    public Button btnReadMore;

    /**
     * Null until a record is given; only the PlantRecord constructor sets it before initView runs,
     * so the other constructors leave the card's views empty until setBird is called.
     */
    public PlantRecord bird;

    public ViewResult(Context context) {
        super(context);
        initView(context);
    }

    public ViewResult(Context context, PlantRecord plantRecord) {
        super(context);
        bird = plantRecord;
        initView(context);
    }


    public ViewResult(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each call inflates item_result into this view and binds the fields again. setBird clears the
     * views first and then calls it a second time.
     */
    public void initView(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.item_result, this, true);
        ButterKnife.bind(this);

        if (bird != null) {
            tvName.setText(bird.getName());
            seekBar.setValue(bird.getAccuracy());
            // Disabled so the bar only displays the accuracy and the user cannot drag it.
            seekBar.setEnabled(false);

            btnReadMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.start(context, bird.getUrl(), bird.getName());
                }
            });


            // Loads the record's details, then shows its image and description
            new DetailLoader().setRecord(bird).load(new ResultCallback() {
                @Override
                public final void onResult(Object o) {
                    // The callback ignores its argument and reads the bird field as it stands when
                    // the callback runs; an empty image URL leaves the background image untouched.
                    if (!StringUtils.isEmpty(bird.getImageUrl()))
                        MyUtils.loadImage(bird.getImageUrl(), ivImage);
                    tvDescription.setText(Html.fromHtml(bird.getGenusHtml()));
                }
            });

        }
    }


    public void setBird(PlantRecord bird) {
        this.bird = bird;
        // Needed because initView inflates with attachToRoot true; without it each call would add
        // another copy of the layout.
        removeAllViews();
        initView(getContext());
    }

}
