package com.solsalor.plugin.billing.sdk.paymentwall.client;

/**
 * The Paymentwall settings read by PaymentwallConfigBuilder; evaluation is "0" or "1".
 */
class PaymentwallConfig {

    private final String secretKey;
    private final String projectKey;
    private final String pingbackUrl;
    private final String evaluation;

    PaymentwallConfig(String secretKey, String projectKey, String pingbackUrl, String evaluation) {
        this.secretKey = secretKey;
        this.projectKey = projectKey;
        this.pingbackUrl = pingbackUrl;
        this.evaluation = evaluation;
    }

    String getSecretKey() {
        return secretKey;
    }

    String getProjectKey() {
        return projectKey;
    }

    String getPingbackUrl() {
        return pingbackUrl;
    }

    String getEvaluation() {
        return evaluation;
    }
}
