/*
 * Checks that each failed lookup on the matrimonial registration screen sends its own crash
 * report. The test server moves one port up, and a loopback proxy takes over the app's base URL
 * port. The proxy answers every path with HTML except crash reports, which it passes through to
 * the server.
 */
package com.raltavex.rtsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.raltavex.rtsm.server.MasterApiServer;
import com.raltavex.rtsm.ui.MatrimonialRegisterActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CrashReportTest extends ScreenTest {

    @Test
    public void failedLookupsAreReportedToTheServer() throws Exception {
        // A proxy in front of the server answers the lookups with a page that is not JSON, so
        // they fail in the app, and passes the crash reports on.
        int port = Uri.parse(app.getString(R.string.base_url)).getPort();
        // Restarting the server one port above the app's base URL frees that port for the proxy.
        server.stop();
        server = new MasterApiServer(port + 1);
        server.start();
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        proxy.createContext("/", exchange -> {
            byte[] body = "<html>Bad gateway</html>".getBytes("UTF-8");
            // Only crash reports are forwarded, with their content type and body, and the server's
            // answer is sent back in place of the HTML page.
            if (exchange.getRequestURI().getPath().endsWith("/send_crash")) {
                HttpURLConnection forward = (HttpURLConnection) new URL("http://127.0.0.1:" + (port + 1)
                        + exchange.getRequestURI()).openConnection();
                forward.setDoOutput(true);
                forward.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                try (OutputStream out = forward.getOutputStream()) {
                    out.write(exchange.getRequestBody().readAllBytes());
                }
                body = forward.getInputStream().readAllBytes();
            }
            // Status 200 with a body that is not JSON, so the failure comes from parsing inside
            // the app, not from an HTTP error.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        try {
            launch(MatrimonialRegisterActivity.class);
            waitFor("the reports", () -> server.crashReports.size() == 5);
        } finally {
            // Stopped in finally so the port is freed even if the wait times out.
            proxy.stop(0);
        }
        Set<String> types = new HashSet<>();
        for (Map<String, String> report : server.crashReports) {
            types.add(report.get("type"));
            // Each report's data must carry the parse error's message, which mentions JSON.
            assertTrue(report.get("data").contains("JSON"));
        }
        // Five reports with five distinct types means each lookup reported once, under its own
        // tag.
        assertEquals(5, types.size());
        assertTrue(types.contains("MatrimonialRegisterActivity.java--edu"));
    }
}
