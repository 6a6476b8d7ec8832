/*
 * Starts the main activity under Robolectric with service workers stubbed out, then checks that
 * its web view loads from the localhost origin and that served pages get injected script.
 */
package de.jalremex.stepuniversal;

import android.webkit.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowServiceWorkerController.class)
public class MainActivityTest {
    /** Stands in for the device's service workers. */
    @Implements(ServiceWorkerController.class)
    public static class ShadowServiceWorkerController {
        @Implementation
        public static ServiceWorkerController getInstance() {
            // A fresh stub on each call: settings come back null and any client is dropped.
            return new ServiceWorkerController() {
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() { return null; }
                public void setServiceWorkerClient(ServiceWorkerClient client) {}
            };
        }
    }

    @Test
    public void servesTheWebAppOnLocalhost() throws Exception {
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        Assert.assertEquals("https://localhost", bridge.getWebView().getUrl());
        // Passes the bundled index page through the local server's injection step, so the check
        // sees the page as served.
        var page = bridge.getLocalServer().getJavaScriptInjectedStream(bridge.getContext().getAssets().open("public/index.html"));
        Assert.assertTrue(new String(page.readAllBytes()).contains("nativeBridge"));
    }
}
