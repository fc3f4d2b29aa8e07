package elledor.zsw.baselibrary.util.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

/**
 * 通用工具类
 */
public class Util {

    private static final String CHANNEL_ID = "sys_message";

    /**
     * A web address (http/https) is loaded in webView and richText is hidden; any other text is
     * taken as html and shown in richText, with webView hidden. null or blank shows nothing.
     */
    public static void setWebData(String data, WebView webView, View richText) {
        if (data == null || data.trim().isEmpty()) {
            return;
        }
        if (isWebAddress(data)) {
            richText.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // Links open inside this web view, so back can walk the page history.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(data.trim());
        } else {
            webView.setVisibility(View.GONE);
            showHtml(data, richText);
        }
    }

    static boolean isWebAddress(String data) {
        String s = data.trim().toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://");
    }

    static void showHtml(String html, View richText) {
        richText.setVisibility(View.VISIBLE);
        if (richText instanceof TextView) {
            ((TextView) richText).setText(Html.fromHtml(html));
        }
    }

    /**
     * lock true makes the field read-only (no focus, no cursor); false makes it editable again.
     */
    public static void lockEdit(EditText editText, boolean lock) {
        editText.setFocusable(!lock);
        editText.setFocusableInTouchMode(!lock);
        editText.setCursorVisible(!lock);
        if (lock) {
            editText.clearFocus();
        }
    }

    /**
     * Shows the password as plain text when show is true, masked otherwise; the cursor stays at
     * the end.
     */
    public static void setEditShowPass(EditText editText, boolean show) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    /**
     * Posts a system notification; tapping it starts intent.
     */
    public static void sendSysNotification(Context context, int icon, String title, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "系统消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = (int) (System.currentTimeMillis() & 0x7fffffff);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
