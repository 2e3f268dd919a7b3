/*
 * Web page screen opened through start, with the url and title passed as intent extras. The base
 * class runs onInitView after the layout is set and bound. onInitView makes the toolbar the action
 * bar with an up button, shows the title and loads the resolved url, and page progress drives a
 * bar that disappears at 100.
 */
package com.app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.app.base.BaseActivity;
import com.google.android.birdsdk.R;

import unnamed.RxRequests;

/**
 * Shows a web page with its title in the toolbar and the load progress under it.
 */
public class WebActivity extends BaseActivity {
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class).putExtra("url", url).putExtra("title", title);
        // A context that isn't an Activity, such as the application context, must start activities
        // in a new task, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onInitView(android.os.Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("title"));
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // Example: progress 40 shows the bar filled to 40; progress 100 hides it.
                progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(RxRequests.resolve(getIntent().getStringExtra("url")));
    }
}
