package com.solsalor.sdk.billing.operator.common.sms.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.telephony.SmsManager;

import com.solsalor.sdk.billing.operator.common.sms2.SmsCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

/** The purchase SMS goes out, and the sent report the platform fires decides the outcome. */
@RunWith(RobolectricTestRunner.class)
public class SmsSenderImplTest {

    private final List<String> outcomes = new ArrayList<>();

    private final SmsCallback callback = new SmsCallback() {
        public void onSuccess() { outcomes.add("sent"); }
        public void onFailure() { outcomes.add("failed"); }
    };

    /** Sends, then fires the sent broadcast with the given result code (Robolectric fires none). */
    private ShadowSmsManager.TextSmsParams sendAndReport(int resultCode) {
        Application app = RuntimeEnvironment.getApplication();
        new SmsSenderImpl(app).sendSmsWithCallback("12345", "BUY 7-3", callback);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        app.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, resultCode, null, null);
        ShadowLooper.idleMainLooper();
        return sms;
    }

    @Test
    public void sentReportCompletesTheSend() {
        ShadowSmsManager.TextSmsParams sms = sendAndReport(Activity.RESULT_OK);
        assertEquals("12345", sms.getDestinationAddress());
        assertEquals("BUY 7-3", sms.getText());
        assertEquals(List.of("sent"), outcomes);
    }

    @Test
    public void radioOffReportFailsTheSend() {
        sendAndReport(SmsManager.RESULT_ERROR_RADIO_OFF);
        assertEquals(List.of("failed"), outcomes);
    }

    @Test
    public void blankDestinationFailsAtOnce() {
        new SmsSenderImpl(RuntimeEnvironment.getApplication()).sendSmsWithCallback(" ", "BUY 7-3", callback);
        assertEquals(List.of("failed"), outcomes);
    }
}
