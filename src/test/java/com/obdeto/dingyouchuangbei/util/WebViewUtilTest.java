/*
 * Robolectric tests checking that WebViewUtil forces UTF-8 encoding, that loadData unescapes
 * entities, wraps them in a page passed Base64-encoded as UTF-8 HTML with over-scroll disabled,
 * and that empty content loads nothing.
 */
package com.obdeto.dingyouchuangbei.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilTest {

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh WebView with no
     * earlier load recorded.
     */
    private final WebView webview = new WebView(RuntimeEnvironment.getApplication());

    @Test
    public void setEncodingSetsUtf8() {
        // Starting from a non-UTF-8 value proves the call changed it.
        webview.getSettings().setDefaultTextEncodingName("GBK");
        WebViewUtil.setEncoding(webview);
        assertEquals("UTF-8", webview.getSettings().getDefaultTextEncodingName());
    }

    @Test
    public void loadDataUnescapesAndWraps() {
        WebViewUtil.loadData(webview, "&lt;b&gt;5%&lt;/b&gt;");
        ShadowWebView.LoadData data = shadowOf(webview).getLastLoadData();
        String page = new String(Base64.decode(data.data, 0));
        // Only the tail is checked: the entities become <b>5%</b>, the literal % survives, and it
        // closes a paragraph styled with 12px.
        assertTrue(page.endsWith("12px;\"><b>5%</b></p></body></html>"));
        assertEquals("text/html; charset=UTF-8", data.mimeType);
        assertEquals(View.OVER_SCROLL_NEVER, webview.getOverScrollMode());
    }

    @Test
    public void loadDataIgnoresEmptyContent() {
        WebViewUtil.loadData(webview, "");
        // Null means loadData never reached the WebView.
        assertNull(shadowOf(webview).getLastLoadData());
    }
}
