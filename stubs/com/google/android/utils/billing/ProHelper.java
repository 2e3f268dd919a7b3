// Stand-in for the billing service behind the pro upgrade: no purchase can be made here, so it
// always answers unpaid.
package com.google.android.utils.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.google.android.utils.R;

public class ProHelper {
    public final Activity activity;

    public ProHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isPro() {
        return false;
    }

    /**
     * Offers the upgrade; buying goes to the billing service, which answers unpaid.
     */
    public void showUpgrade(boolean force) {
        if (isPro() && !force) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pro_upgrade_title)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        Toast.makeText(activity, isPro() ? R.string.pro_upgrade_title : R.string.pro_upgrade_unpaid, Toast.LENGTH_SHORT).show())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
