/*
 * Measures one client request. The start time is set at construction and can be reset with
 * markStart, and markEnd fixes the end. getEventParameters turns the duration, the configured
 * timeout, the action codes and the result into text, and the setters may be called in any order
 * before that.
 */
package com.solsalor.client.analytics.event;

import com.solsalor.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event for a request of the client. It holds the time taken, the configured timeout,
 * the actions and the result.
 */
public class RequestEvent extends AbstractProductEvent {
    private int timeout;
    private List actions = new ArrayList();
    private String result;

    private long startTime = System.currentTimeMillis();
    private long endTime;

    private long getDuration() {
        // Without markEnd the duration is 0 rather than a negative value; for example, a start of
        // 1000 and an end of 1250 give 250.
        if (startTime == 0 || endTime == 0) {
            return 0;
        }

        return endTime - startTime;
    }

    @Override
    public String getName() {
        return "request";
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setActions(List actions) {
        this.actions = actions;
    }

    public void markStart() {
        this.startTime = System.currentTimeMillis();
    }

    public void markEnd() {
        this.endTime = System.currentTimeMillis();
    }

    @Override
    Map getEventParameters() {
        String timeTakenString = String.valueOf(getDuration());
        String timeoutString = String.valueOf(timeout);

        Map parameters = new HashMap();

        parameters.put(TIME_TAKEN_IN_MILLISECONDS, timeTakenString);
        parameters.put(CONFIGURED_TIMEOUT, timeoutString);

        // Each element must be an Integer, or a ClassCastException is thrown. Keys count from 1,
        // so actions [3, 5] give action-1 "3" and action-2 "5".
        for (int i = 0; i < actions.size(); i++) {
            Integer action = (Integer) actions.get(i);
            parameters.put("action-" + (i + 1), String.valueOf(action));
        }

        parameters.put(RESULT, StringUtil.coerceToEmptyIfNull(result));

        return parameters;
    }
}
