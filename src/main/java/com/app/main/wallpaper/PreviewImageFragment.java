/*
 * Shows one wallpaper of a preview screen, identified by the position and id fixed in its
 * arguments. Creating the view starts a background decode of the picture. When the picture lands,
 * the bitmap is kept and a host implementing PreviewPageCallback gets the load time and a settled
 * signal. While started, the fragment listens on the Events bus for a per-page fit/fill toggle.
 * downloadImage and setAsWallpaper are called from outside and run on the io scheduler; the
 * download is cancelled on detach, and the view load is cleared with the view.
 */
package com.app.main.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.birdsdk.R;

import com.google.android.utils.MyUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import unnamed.Events;
import unnamed.ImageHelper;
import unnamed.Preferences;
import unnamed.PreviewPageCallback;
import unnamed.RxRequests;
import unnamed.WallpaperData;

/**
 * One page of the wallpaper preview: the full picture, which it can save to a file or set as the
 * wallpaper.
 */
public class PreviewImageFragment extends Fragment implements Events.Receiver {

    /**
     * Each callback receives the target file path. onSuccess comes after the file is fully
     * written, onFailed on any error while opening or copying, and onCancelled when the download
     * is disposed before it ends.
     */
    public interface DownloadCallback {
        void onCancelled(String path);

        void onSuccess(String path);

        void onFailed(String path);
    }

    public int position;
    public String id;
    public ImageView imageView;
    /**
     * The full picture once loaded; null before.
     */
    public Bitmap bitmap;
    /**
     * Holds the picture load started with the view; it is cleared in onDestroyView, so a result
     * arriving after the view is gone is dropped.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The running download; disposing it (on detach) answers onCancelled.
     */
    public Disposable download;

    /**
     * Only position and id go into the arguments, so after recreation the fragment rebuilds its
     * state from them alone.
     */
    public static PreviewImageFragment newInstance(int position, WallpaperData.Wallpaper wallpaper) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("id", wallpaper.id);
        PreviewImageFragment fragment = new PreviewImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = requireArguments().getInt("position");
        id = requireArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_image, container, false);
        imageView = view.findViewById(R.id.preview_image);
        // The stored "changeOrient" setting picks the starting scale. True fills the screen
        // (CENTER_CROP); false or unset fits the whole picture (FIT_CENTER). onEvent can flip it
        // later for this page.
        imageView.setScaleType(Preferences.getInstance().getBoolean("changeOrient", false)
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            // Taps reach the host only when it is a PreviewImageActivity; under any other host
            // they are ignored.
            if (getActivity() instanceof PreviewImageActivity) ((PreviewImageActivity) getActivity()).OnClick(v);
        });
        String url = ImageHelper.getImageUrl(false, id);
        // Start time for the load duration; elapsedRealtime is monotonic, so wall-clock changes
        // don't skew it.
        long start = SystemClock.elapsedRealtime();
        // Decoding runs on io and the result is applied on the main thread. Any error is
        // swallowed, including a null bitmap, which RxJava 3 turns into an error; the image then
        // stays empty and the host is not notified.
        disposables.add(Observable.fromCallable(() -> MyUtils.decode(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    bitmap = loaded;
                    imageView.setImageBitmap(loaded);
                    if (getActivity() instanceof PreviewPageCallback) {
                        PreviewPageCallback host = (PreviewPageCallback) getActivity();
                        // Example: a load started at 5000 ms elapsed and arriving at 5350 ms
                        // reports 350 for this position.
                        host.setPageDuration(position, SystemClock.elapsedRealtime() - start);
                        host.onPageSettled(position);
                    }
                }, error -> { }));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a stopped page misses toggle events.
        Events.register(this);
    }

    @Override
    public void onStop() {
        Events.unregister(this);
        super.onStop();
    }

    /**
     * "changeOrient" for this page flips the picture between fitting and filling the screen.
     */
    @Override
    public void onEvent(String name, Object value) {
        // Only the page whose position equals the Integer value reacts. On page 3,
        // ("changeOrient", 3) toggles and ("changeOrient", 4) is ignored; a value of another type,
        // such as Long, never matches.
        if ("changeOrient".equals(name) && Integer.valueOf(position).equals(value)) {
            imageView.setScaleType(imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP
                    ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Disposing runs the wrapper built in downloadImage. Clearing the field keeps the same
        // download from being disposed again.
        if (download != null) download.dispose();
        download = null;
        super.onDetach();
    }

    /**
     * Saves the full picture as <id>.png in the app's pictures folder.
     */
    public void downloadImage(DownloadCallback callback) {
        // FileOutputStream truncates, so an existing <id>.png is overwritten.
        File file = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), id + ".png");
        String path = file.getPath();
        String url = ImageHelper.getImageUrl(false, id);
        Disposable running = Observable.<String>create(emitter -> {
                    try (InputStream in = new URL(RxRequests.resolve(url)).openStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        // Try-with-resources closes both streams even when a read or write throws,
                        // and that exception reaches onFailed.
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    // A cancel that came before the file was written had nothing to delete: delete it now.
                    if (emitter.isDisposed()) file.delete();
                    else emitter.onNext(path);
                    // onComplete follows either branch; once the emitter is disposed, RxJava
                    // ignores it.
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, error -> callback.onFailed(path));
        // Disposed before the end (on detach), the download is stopped first, then cancelled: a
        // write that ends in between sees the stop and deletes its file.
        download = Disposable.fromAction(() -> {
            // RxJava marks its lambda observer disposed once it completes or fails, so detaching
            // after the end reports no cancel.
            if (running.isDisposed()) return;
            running.dispose();
            callback.onCancelled(path);
        });
    }

    /**
     * Makes the loaded picture the device wallpaper; nothing happens before it has loaded.
     */
    public void setAsWallpaper() {
        // Guards against calls before the picture load has finished, or after it failed.
        if (bitmap == null) return;
        // Capturing the application context and a local copy of the bitmap reference keeps the
        // background job off the fragment and fixes the bitmap as it was at call time.
        Context context = requireContext().getApplicationContext();
        Bitmap picture = bitmap;
        // setBitmap does I/O, so it runs on io; the job is not tracked or disposed, and failures
        // are ignored.
        Completable.fromAction(() -> WallpaperManager.getInstance(context).setBitmap(picture))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> { });
    }
}
