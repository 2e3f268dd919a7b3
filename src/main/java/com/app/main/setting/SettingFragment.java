/*
 * Runs the settings screen: it shows the app version, and all of its rows send their clicks to
 * OnClick, which dispatches on the view id. Most rows hand off to helpers for theme, language,
 * upgrade, sharing, rating and feedback. The layout row opens a dialog that stores the chosen
 * layout in preferences and then restarts the app through showRestartDialog.
 */
package com.app.main.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.utils.MyUtils;
import com.google.android.utils.R;
import com.google.android.utils.base.LBaseFragment;
import com.google.android.utils.language.LocaleManager;
import com.google.android.utils.theme.ThemeManager;

import unnamed.AppInfo;
import unnamed.Dialog;
import unnamed.DialogAction;
import unnamed.Preferences;

public class SettingFragment extends LBaseFragment {
    /**
     * Filled by SettingFragment_ViewBinding from the layout's tv_version view.
     */
    @BindView(com.google.android.birdsdk.R.id.tv_version)
    public TextView tvVersion;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.google.android.birdsdk.R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The localized label and the version name are joined with a single space.
        tvVersion.setText(getString(com.google.android.birdsdk.R.string.abc_version) + " " + AppInfo.versionName());
    }

    @OnClick({com.google.android.birdsdk.R.id.changelayout, com.google.android.birdsdk.R.id.changetheme,
            com.google.android.birdsdk.R.id.tv_language, com.google.android.birdsdk.R.id.tv_pro,
            com.google.android.birdsdk.R.id.share, com.google.android.birdsdk.R.id.rate,
            com.google.android.birdsdk.R.id.feedback})
    public void OnClick(View v) {
        int vId = v.getId();
        // Every bound row shares this handler, so the ids are compared one by one, and an id that
        // matches none of them does nothing.
        if (vId == com.google.android.birdsdk.R.id.changelayout) {
            View view = LayoutInflater.from(activityRef.get()).inflate(com.google.android.birdsdk.R.layout.layout_dialog, null);
            RadioButton rb_bottom = view.findViewById(com.google.android.birdsdk.R.id.rb_bottom);
            RadioButton rb_center = view.findViewById(com.google.android.birdsdk.R.id.rb_center);
            // custom_layout 0 means the bottom layout and any other value means the center one;
            // when nothing is stored, the default of 0 checks bottom.
            if (Preferences.getInstance().getInt("custom_layout", 0) == 0) {
                rb_bottom.setChecked(true);
            } else {
                rb_center.setChecked(true);
            }
            new Dialog.Builder(activityRef.get())
                    .title(com.google.android.birdsdk.R.string.txt_select_layout)
                    .customView(view, true)
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .onPositive(new Dialog.Callback() {
                        @Override
                        public void onClick(Dialog dialog, DialogAction which) {
                            // Only the positive button saves the choice, and it takes effect after
                            // the restart that follows.
                            Preferences.getInstance().putInt("custom_layout", rb_bottom.isChecked() ? 0 : 1);
                            showRestartDialog(activityRef.get());
                        }
                    })
                    .show();
        } else if (vId == com.google.android.birdsdk.R.id.tv_pro) {
            activityRef.get().getProHelper().showUpgrade(false);
        } else if (vId == com.google.android.birdsdk.R.id.changetheme) {
            ThemeManager.changeTheme(activityRef.get());
        } else if (vId == com.google.android.birdsdk.R.id.tv_language) {
            // Always passes "US" to the language helper, whatever the current locale is.
            LocaleManager.changeLanguage(activityRef.get(), "US");
        } else if (vId == com.google.android.birdsdk.R.id.share) {
            MyUtils.shareApp(activityRef.get());
        } else if (vId == com.google.android.birdsdk.R.id.rate) {
            MyUtils.rateApp(activityRef.get(), com.google.android.birdsdk.R.drawable.app_icon);
        } else if (vId == com.google.android.birdsdk.R.id.feedback) {
            MyUtils.sendFeedback(activityRef.get());
        }
    }

    public static void showRestartDialog(Activity activity) {

        // The dialog cannot be dismissed by back or by a tap outside it, so it stays up until the
        // restart.
        Dialog dialog = new Dialog.Builder(activity).content(R.string.abc_msg_restart_to_change_config)
                .cancelable(false)
                .canceledOnTouchOutside(false).show();
        // After 3000 ms the dialog is dismissed and the app restarts. new Handler() uses the
        // calling thread's looper, so this must run on a thread that has one, such as the main
        // thread.
        new Handler().postDelayed(() -> {
            dialog.dismiss();
            AppInfo.restart(true);
        }, 3000);
    }
}
