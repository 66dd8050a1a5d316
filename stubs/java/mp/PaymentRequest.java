/*
 * Stand-in for the Fortumo SDK's payment request (mp.PaymentRequest) and its builder: the setters
 * FortumoPurchaseActivity calls, kept as given.
 */
package mp;

public class PaymentRequest {

    String displayString;
    String productName;
    int type;
    String priceAmount;
    String priceCurrency;
    String serviceId;

    public static class PaymentRequestBuilder {

        private final PaymentRequest request = new PaymentRequest();

        public PaymentRequestBuilder setDisplayString(String displayString) {
            request.displayString = displayString;
            return this;
        }

        public PaymentRequestBuilder setProductName(String productName) {
            request.productName = productName;
            return this;
        }

        public PaymentRequestBuilder setType(int type) {
            request.type = type;
            return this;
        }

        public PaymentRequestBuilder setPriceAmount(String priceAmount) {
            request.priceAmount = priceAmount;
            return this;
        }

        public PaymentRequestBuilder setPriceCurrency(String priceCurrency) {
            request.priceCurrency = priceCurrency;
            return this;
        }

        public PaymentRequestBuilder setService(String serviceId, String serviceSecret) {
            request.serviceId = serviceId;
            return this;
        }

        public PaymentRequest build() {
            return request;
        }
    }
}
