/*
 * Static helpers that build and show three dialogs: an about box with the app version, a prompt to
 * install text-to-speech data that the user can turn off, and an offer to earn points that remove
 * ads. Each call makes a new dialog and shows it at once; apart from the check_tts preference,
 * nothing is kept between calls.
 */
package android.kaden.crazyenglish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.waps.AppConnect;

public class DialogUtils {

    public static void showAboutDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.about);
        TextView tvVersion = (TextView) dialog.findViewById(R.id.tvVersion);
        // The version text comes from CommonUtils.getAppVersionName.
        tvVersion.setText(CommonUtils.getAppVersionName(context));
        dialog.show();

    }

    public static void showCheckTTSDialog (final Context context) {
        final SharedPreferences preference = context.getSharedPreferences("check_tts", Context.MODE_PRIVATE);
        // The prompt appears on every call until IS_SHOW in the check_tts preferences becomes
        // true.
        if(!preference.getBoolean("IS_SHOW", false)) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.check_tts);
            final CheckBox cb = (CheckBox) dialog.findViewById(R.id.cbIsShow);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only checking the box writes the flag; unchecking it afterwards leaves the
                    // flag true, so the choice takes effect as soon as the box is ticked, even if
                    // the dialog is then cancelled.
                    if(cb.isChecked()) {
                        SharedPreferences.Editor editor = preference.edit();
                        editor.putBoolean("IS_SHOW", true);
                        editor.commit();
                    }
                }
            });
            Button btnDownload = (Button) dialog.findViewById(R.id.btnDownload);
            btnDownload.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system screen for installing speech data; the dialog stays open
                    // behind it.
                    Intent installIntent = new Intent();
                    installIntent
                            .setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    context.startActivity(installIntent);
                }
            });

            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    public static void showPointDialog(final Context context, int currentPoint, int expectPoint) {
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        // Both point values are inserted into the message as passed; the positive button opens the
        // AppConnect offers list for earning more points.
        String msg = "您可以通过获取积分去掉广告，您目前的积分为：" + currentPoint + "," + " 去掉广告需要" + expectPoint + "积分， 是否获取积分？";
        build.setMessage(msg);
        build.setTitle("提示");
        build.setPositiveButton("获取积分",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        AppConnect.getInstance(context).showOffers(context);
                    }

                });
        build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = build.create();
        dialog.show();
    }
}
