package com.solsalor.shared.flow.state;

import static org.junit.Assert.assertEquals;

import com.solsalor.shared.Platform;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.SimpleProductTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

import org.junit.Test;

/** A message written by writeTo and read back by readFrom carries the same fields. */
public class PartnerPurchaseCodecTest {

    private static PartnerPurchase filled(ProductVersion version) {
        PartnerPurchase sent = new PartnerPurchase();
        sent.visit(new SimpleProductTarget(version, Platform.ANDROID));
        Map params = sent.getParams();
        for (Object key : params.keySet().toArray()) {
            params.put(key, "v-" + key);
        }
        params.put(BaseSessionInfo.CHANNEL_ID, "42");
        params.put(BaseSessionInfo.HAS_TELEPHONY, "true");
        params.put("msisdn", "555");
        sent.setParams(params);
        sent.mnc = "v-mnc"; // setParams does not take mnc
        return sent;
    }

    private static PartnerPurchase roundTrip(PartnerPurchase sent, ProductVersion version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        sent.writeTo(new DataOutputStream(bytes));
        PartnerPurchase read = new PartnerPurchase();
        read.visit(new SimpleProductTarget(version, Platform.ANDROID));
        read.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        return read;
    }

    @Test
    public void parentAndOwnFieldsSurviveTheRoundTrip() throws Exception {
        PartnerPurchase sent = filled(ProductVersion.CURRENT);
        PartnerPurchase read = roundTrip(sent, ProductVersion.CURRENT);
        assertEquals(sent.getParams(), read.getParams());
        assertEquals(42, read.channelId);
        assertEquals("v-imei", read.getParams().get(BaseSessionInfo.IMEI));
        assertEquals("v-partner", read.partner);
    }

    @Test
    public void versionGatedFieldsTravelOnlyBelowTheirVersion() throws Exception {
        PartnerPurchase old = roundTrip(filled(ProductVersion.V_3_1_0), ProductVersion.V_3_1_0);
        assertEquals("555", old.legacyMsisdn);
        assertEquals(0, old.channelId);

        PartnerPurchase current = roundTrip(filled(ProductVersion.CURRENT), ProductVersion.CURRENT);
        assertEquals(null, current.legacyMsisdn);
        assertEquals("v-cmsId", current.cmsId);
    }
}
