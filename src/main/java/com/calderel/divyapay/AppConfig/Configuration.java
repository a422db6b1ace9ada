package com.calderel.divyapay.AppConfig;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderel.divyapay.R;

/**
 * Shared helpers of the screens: the message popup and the network check.
 */
public class Configuration {

    /**
     * Shows message in a popup of the given style. type "success" shows the success image, any
     * other type ("error", "internetError") the failed one.
     */
    public static void openPopupUpDown(Context context, int style, String type, String message) {
        final Dialog dialog = new Dialog(context, style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_recharge);
        ImageView img = dialog.findViewById(R.id.img_status_recharge);
        TextView txtStatus = dialog.findViewById(R.id.txt_status);
        TextView txtMessage = dialog.findViewById(R.id.txt_status_recharge);
        boolean success = type.equals("success");
        img.setImageResource(success ? R.drawable.success : R.drawable.failed);
        txtStatus.setText(success ? "Success" : "Error");
        txtMessage.setText(message);
        dialog.findViewById(R.id.btn_okay).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
