/*
 * Renders an HTML fragment in a WebView inside a fixed page wrapper that fits images to the view
 * width, with a helper that sets UTF-8 as the default encoding.
 */
package com.obdeto.dingyouchuangbei.util;

import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

public class WebViewUtil {

    /**
     * Applies only where loaded content declares no charset of its own.
     */
    public static void setEncoding(WebView webview) {
        WebSettings settings = webview.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
    }

    public static void loadData(WebView webview, String content) {

        // Null or empty content loads nothing, so the previous page stays shown.
        if (!TextUtils.isEmpty(content)) {
            // Content may arrive HTML-escaped; unescape it before wrapping
            if (content.startsWith("&lt;")) {
                // Html.fromHtml turns "&lt;b&gt;" back into "<b>", and toString keeps only that
                // plain text.
                content = Html.fromHtml(content).toString();
            }
            webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The max-width rule keeps wide images inside the view, and break-all wraps long
            // unbroken strings.
            String html = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
                    + "<head><style>img{max-width: 100%; width:auto; height: auto;}</style></head>"
                    + "<body><p style=\"word-break:break-all; padding:0px 12px 0px 12px;\">"
                    + content + "</p></body></html>";
            // Base64 keeps '%', '#' and non-ASCII text intact; the meta tag above
            // repeats the charset for the page itself.
            webview.loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP), "text/html; charset=UTF-8", "base64");
        }
    }

}
