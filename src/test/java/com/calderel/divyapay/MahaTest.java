/*
 * Checks three small pieces of the maha package without any Android runtime: Gson parsing of the
 * JSON models, two fixed outputs of the spring interpolator, and when the session cache singleton
 * is rebuilt. Each test builds its own objects, except the cache test, which clears the shared
 * static field.
 */
package com.calderel.divyapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;

import org.junit.Test;

import maha.ApiResponse;
import maha.CustomerResponse;
import maha.PartnerConfig;
import maha.SessionCache;
import maha.SpringInterpolator;
import maha.StatusResponse;

public class MahaTest {

    @Test
    public void modelsReadTheirJsonKeys() {
        Gson gson = new Gson();
        // Both existingcpid and exstingcpid are given, and the expected CP1 shows the id is read
        // from the exstingcpid key. The other keys mix cases, such as EmailidBc and miniamt, so
        // each getter is pinned to its exact key.
        PartnerConfig config = gson.fromJson("{\"existingcpid\":\"wrong\",\"exstingcpid\":\"CP1\",\"existingcpphone\":\"98\","
                + "\"newcpid\":\"CP2\",\"saltkey\":\"salt\",\"secretkey\":\"secret\",\"branding\":\"blue\",\"pipe1\":true,"
                + "\"EmailidBc\":\"bc@x\",\"miniamt\":\"10\"}", PartnerConfig.class);
        assertEquals("CP1 98 CP2 salt secret blue true bc@x 10", String.join(" ", config.getExistingCpId(),
                config.getExistingCpPhone(), config.getNewCpId(), config.getSaltKey(), config.getSecretKey(),
                config.getBranding(), String.valueOf(config.getPipe1Enabled()), config.getEmailBc(), config.getMinAmount()));
        StatusResponse status = gson.fromJson("{\"status\":\"S\",\"StatusCode\":\"200\",\"Message\":\"ok\"}", StatusResponse.class);
        assertEquals("S 200 ok", status.getStatus() + " " + status.getStatusCode() + " " + status.getMessage());
        ApiResponse api = gson.fromJson("{\"StatusCode\":\"1\",\"Message\":\"done\"}", ApiResponse.class);
        assertEquals("1 done", api.getStatusCode() + " " + api.getMessage());
        CustomerResponse customer = gson.fromJson("{\"CustName\":\"Asha\",\"StatusCode\":\"0\"}", CustomerResponse.class);
        assertEquals("Asha 0", customer.getCustName() + " " + customer.getStatusCode());
    }

    @Test
    public void springStartsAtZeroAndOvershootsAtOne() {
        SpringInterpolator spring = new SpringInterpolator(1, 10);
        assertEquals(0, spring.getInterpolation(0), 1e-6);
        // Pins the output for the arguments 1 and 10 at the two ends of the range. The value above
        // 1 at the end is checked to three decimals.
        assertEquals(1.3087, spring.getInterpolation(1), 1e-3);
    }

    @Test
    public void sessionCacheIsRemadeOnlyAfterItsFieldIsCleared() {
        SessionCache first = SessionCache.getInstance();
        assertSame(first, SessionCache.getInstance());
        // Two calls return the same object until the public static field is cleared. After that,
        // getInstance builds a new one.
        SessionCache.instance = null;
        assertNotSame(first, SessionCache.getInstance());
    }
}
