package elledor.zsw.baselibrary.util.common;

import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Util.setWebData for the X5 (TBS) web view.
 */
public class TbsUtil {

    /**
     * A web address (http/https) is loaded in webView and richText is hidden; any other text is
     * taken as html and shown in richText, with webView hidden. null or blank shows nothing.
     */
    public static void setWebData(String data, WebView webView, View richText) {
        if (data == null || data.trim().isEmpty()) {
            return;
        }
        if (Util.isWebAddress(data)) {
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
            Util.showHtml(data, richText);
        }
    }
}
