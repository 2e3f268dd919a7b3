// A small stand-in for the dialog library behind Dialog (a builder over android.app.AlertDialog), written from its callers.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/** Wraps a shown AlertDialog. */
public class Dialog {
    public interface Callback {
        void onClick(Dialog dialog, DialogAction which);
    }

    public final AlertDialog alertDialog;

    Dialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public static class Builder {
        public final Context context;
        public int title, content, positiveText, negativeText;
        public View customView;
        public Callback onPositive;
        public boolean cancelable = true, canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int title) {
            this.title = title;
            return this;
        }

        public Builder content(int content) {
            this.content = content;
            return this;
        }

        /** scroll wraps the view in a ScrollView. */
        public Builder customView(View view, boolean scroll) {
            if (scroll) {
                ScrollView s = new ScrollView(context);
                s.addView(view);
                view = s;
            }
            customView = view;
            return this;
        }

        public Builder positiveText(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(int negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder onPositive(Callback onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Builds and shows the dialog; the positive button calls onPositive with POSITIVE, then dismisses. */
        public Dialog show() {
            AlertDialog.Builder b = new AlertDialog.Builder(context).setCancelable(cancelable);
            if (title != 0) b.setTitle(title);
            if (content != 0) b.setMessage(content);
            if (customView != null) b.setView(customView);
            Dialog[] holder = new Dialog[1];
            if (positiveText != 0) b.setPositiveButton(positiveText, (d, w) -> {
                if (onPositive != null) onPositive.onClick(holder[0], DialogAction.POSITIVE);
                holder[0].dismiss();
            });
            if (negativeText != 0) b.setNegativeButton(negativeText, null);
            AlertDialog alert = b.create();
            alert.setCanceledOnTouchOutside(canceledOnTouchOutside);
            holder[0] = new Dialog(alert);
            alert.show();
            return holder[0];
        }
    }
}
