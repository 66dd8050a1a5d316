/*
 * Stand-in for the Fortumo SDK's payment response (mp.PaymentResponse): the getters
 * PaymentLogFormatter and FortumoPurchaseActivity read. Values come from the request; what only a
 * real payment would give (date, message id, payment code, user, credit) is null.
 */
package mp;

public class PaymentResponse {

    private final int billingStatus;
    private final PaymentRequest request;

    PaymentResponse(int billingStatus, PaymentRequest request) {
        this.billingStatus = billingStatus;
        this.request = request;
    }

    public int getBillingStatus() {
        return billingStatus;
    }

    public String getDate() {
        return null;
    }

    public String getMessageId() {
        return null;
    }

    public String getProductName() {
        return request.productName;
    }

    public String getPaymentCode() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getServiceId() {
        return request.serviceId;
    }

    public String getCreditName() {
        return null;
    }

    public String getCreditAmount() {
        return null;
    }

    public String getPriceCurrency() {
        return request.priceCurrency;
    }

    public String getPriceAmount() {
        return request.priceAmount;
    }

    public int getProductType() {
        return request.type;
    }
}
