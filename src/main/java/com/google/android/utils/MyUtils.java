package com.google.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.utils.ads.FullAdListener;
import com.google.android.utils.base.ItemAD;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import unnamed.ContextProvider;
import unnamed.RxRequests;

/**
 * The library's helpers: images, ads (a stand-in that shows none), sharing and files.
 */
public final class MyUtils {
    /**
     * Rows between two ad rows.
     */
    public static final int AD_INTERVAL = 6;

    /**
     * Start-up promotion of the ads library; the stand-in shows none.
     */
    public static void q(Activity activity, int iconRes, Object listener) {
    }

    /**
     * Lets the ads library take a back press; the stand-in never does.
     */
    public static boolean onBackPressed(Activity activity, boolean force) {
        return false;
    }

    /**
     * Loads a picture from a URL or a file path into the view, off the main thread.
     */
    public static void loadImage(String source, ImageView view) {
        if (source == null || source.isEmpty()) return;
        view.setTag(source);
        Observable.fromCallable(() -> decode(source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (source.equals(view.getTag())) view.setImageBitmap(bitmap);
                }, error -> { });
    }

    public static Bitmap decode(String source) throws Exception {
        if (!source.startsWith("http")) return BitmapFactory.decodeFile(source);
        try (InputStream in = new URL(RxRequests.resolve(source)).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Puts an ad row after every AD_INTERVAL rows, counting on from the rows shown since the last
     * ad.
     */
    @SuppressWarnings("unchecked")
    public static void insertAds(int sinceLastAd, List items, String key) {
        int count = sinceLastAd;
        for (int i = 0; i < items.size(); i++) {
            if (++count > AD_INTERVAL) {
                items.add(i, new ItemAD(key + i));
                count = 0;
            }
        }
    }

    /**
     * The full-screen ad; the stand-in shows none and closes at once.
     */
    public static void showFullAd(Context context, FullAdListener listener) {
        listener.onAdClosed(0);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " "
                        + storeUrl(activity));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void rateApp(Activity activity, int iconRes) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl(activity))));
        }
    }

    public static String storeUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject));
        activity.startActivity(intent);
    }

    /**
     * Lets the gallery see a downloaded file.
     */
    public static void handleSavedFile(String path) {
        MediaScannerConnection.scanFile(ContextProvider.getContext(), new String[]{path}, null, null);
    }
}
