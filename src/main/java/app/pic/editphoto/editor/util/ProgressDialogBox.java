/*
 * Shows a non-cancelable, untitled spinner dialog and later hides it, using two static fields as
 * the only link between the two calls. showProgressDialog builds a fresh dialog and bar on every
 * call and stores them; disMissDailog acts on whatever was stored last.
 */
package app.pic.editphoto.editor.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import app.pic.editphoto.editor.R;

import com.github.ybq.android.spinkit.style.Circle;

public class ProgressDialogBox {
    static Dialog dialog;
    public static ProgressBar progressBar;

    public static void showProgressDialog(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view becomes the dialog's content further down.
        View progressBarView = inflater.inflate(R.layout.prgoress_bar_layout, null);
        progressBar = progressBarView.findViewById(R.id.spin_kit);
        // A spinkit Circle drawable replaces the bar's default indeterminate animation.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        progressBar.setVisibility(View.VISIBLE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("Verifying Your phone number...");
        dialog.setContentView(progressBarView);
        // Back presses and outside taps cannot close it, so it stays until code dismisses it, for
        // example through disMissDailog.
        dialog.setCancelable(false);
        // A transparent window background lets only the spinner layout show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Call only after showProgressDialog, because before that dialog and progressBar are null.
     */
    public static void disMissDailog() {
        dialog.dismiss();
        progressBar.setVisibility(View.GONE);
    }
}
