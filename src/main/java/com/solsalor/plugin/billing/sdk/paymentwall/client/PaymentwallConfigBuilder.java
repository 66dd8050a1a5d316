/*
 * Reads the Paymentwall secret key, project key, pingback URL and evaluation mode from a raw
 * options map by fixed hyphenated names, and packs them into a PaymentwallConfig; absent string
 * entries stay null.
 */
package com.solsalor.plugin.billing.sdk.paymentwall.client;

import java.util.Map;

public class PaymentwallConfigBuilder {

    private static final String secretKeyName = "secret-key";
    private static final String projectKeyName = "project-key";
    private static final String pingbackUrlName = "pingback-url";
    private static final String evaluationModeName = "evaluation-mode";

    private final Map options;

    PaymentwallConfigBuilder(final Map options) {
        this.options = options;
    }

    /**
     * Only "true", in any letter case, yields "0"; any other text, or null, yields "1".
     */
    private String toEvaluationFlag(final String flag) {
        return "true".equalsIgnoreCase(flag) ?  "0" : "1";
    }

    PaymentwallConfig buildConfig() {
        final String secretKey = (String) options.get(secretKeyName);
        final String projectKey = (String) options.get(projectKeyName);
        final String pingbackUrl = (String) options.get(pingbackUrlName);
        final String evaluation = toEvaluationFlag((String) options.get(evaluationModeName));
        return new PaymentwallConfig(secretKey, projectKey, pingbackUrl, evaluation);
    }
}
