/*
 * Supplies billing screens with their colours, texts and branding image, each read from a Skin
 * under a fixed key. It also holds per-purchase state that those screens set: four free text
 * values, whether the charge goes over HTTP, and the SMS count. Most methods are thin lookups
 * through getText, getColor or getImage, so changing a key constant changes which skin entry a
 * screen shows. Set the charge fields and text values before reading chargeDescription or the text
 * getters, because they start as false, 0 and null.
 */
package com.solsalor.sdk.billing.operator.common.theme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

public class OperatorSkinTheme implements BillingScreenModel {

    /**
     * These are skin entry names. Keys beginning with color are read through getColor and
     * brandingLogo through getImage, while the operator text, header and charge description keys
     * go through getText.
     */
    private static final String PRIMARY_BUTTON_BACKGROUND_KEY = "colorPrimaryButtonBackground";
    private static final String PRIMARY_BUTTON_TEXT_KEY = "colorPrimaryButtonText";
    private static final String SECONDARY_BUTTON_BACKGROUND_KEY = "colorSecondaryButtonBackground";
    private static final String PROGRESS_DIALOG_FOREGROUND_KEY = "colorProgressDialogForeground";
    private static final String PROGRESS_DIALOG_BACKGROUND_KEY = "colorProgressDialogBackground";
    private static final String PROGRESS_DIALOG_SCREEN_BACKGROUND_KEY = "colorProgressDialogScreenBackground";
    private static final String BRANDING_LOGO_KEY = "brandingLogo";
    private static final String OPERATOR_KEY = "operator";
    private static final String SECONDARY_BUTTON_TEXT_KEY = "colorSecondaryButtonText";
    private static final String TERMS_TEXT_KEY = "operatorTermsText";
    private static final String TERMS_HEADER_KEY = "operatorTermsHeader";
    private static final String FOOTER_TEXT_KEY = "colorFooterText";
    private static final String FOOTER_BACKGROUND_KEY = "colorFooterBackground";
    private static final String BUY_BUTTON_TEXT_KEY = "operatorBuyButtonText";
    private static final String OK_BUTTON_TEXT_KEY = "operatorOkButtonText";
    private static final String BACK_BUTTON_TEXT_KEY = "operatorBackButtonText";
    private static final String TERMS_BUTTON_TEXT_KEY = "operatorTermsButtonText";
    private static final String PAYMENT_SUCCESS_TEXT_KEY = "operatorPaymentSuccessText";
    private static final String PAYMENT_FAIL_TEXT_KEY = "operatorPaymentFailText";
    private static final String CONNECTION_FAIL_TEXT_KEY = "operatorConnectionFailText";
    private static final String CHALLENGE_INCORRECT_ANSWER_TEXT_KEY = "operatorChallengeIncorrectAnswerText";
    private static final String CHALLENGE_NEVER_ASK_AGAIN_TEXT_KEY = "operatorChallengeNeverAskMeAgainText";
    private static final String CHALLENGE_SUCCESS_TEXT_KEY = "operatorChallengeSuccessText";
    private static final String CHALLENGE_DESCRIPTION_TEXT_KEY = "operatorChallengeDescriptionText";
    private static final String RETRY_BUTTON_TEXT_KEY = "operatorRetryButtonText";
    private static final String CANCEL_BUTTON_TEXT_KEY = "operatorCancelButtonText";
    private static final String CHARGE_DESCRIPTION_HTTP_KEY = "operatorChargeDescriptionHttp";
    private static final String CHARGE_DESCRIPTION_SMS_KEY = "operatorChargeDescriptionSms";
    private static final String ERROR_UNKNOWN_CUSTOMER_TEXT_KEY = "operatorPaymentErrorUnknownCustomerText";
    private static final String ERROR_SPEND_LIMIT_REACHED_TEXT_KEY = "operatorPaymentErrorSpendLimitReachedText";
    private static final String ERROR_NOT_ENOUGH_CREDIT_TEXT_KEY = "operatorPaymentErrorNotEnoughCreditText";
    private static final String HEADER_BACKGROUND_KEY = "colorHeaderBackground";
    private static final String HEADER_TEXT_KEY = "colorHeaderText";
    private static final String BODY_BACKGROUND_KEY = "colorBodyBackground";
    private static final String BODY_TEXT_KEY = "colorBodyText";

    /**
     * Source of every colour, text and image; it is final and set once in the constructor.
     */
    private final Skin skin;
    /**
     * Four free text slots set by the screen flow. Each stays null until its setter runs, and each
     * has two getters that return the same field.
     */
    private String primaryText;
    private String secondaryText;
    private String tertiaryText;
    private String quaternaryText;

    /**
     * These default to false and 0, and together they decide which charge description is built and
     * what count it shows.
     */
    private boolean useHttpCharge;
    private int numberOfSms;

    public OperatorSkinTheme(Skin skin) {
        this.skin = skin;
    }

    @Override
    public int primaryButtonBackgroundColor() {
        return getColor(PRIMARY_BUTTON_BACKGROUND_KEY);
    }

    @Override
    public int primaryButtonTextColor() {
        return getColor(PRIMARY_BUTTON_TEXT_KEY);
    }

    @Override
    public int secondaryButtonBackgroundColor() {
        return getColor(SECONDARY_BUTTON_BACKGROUND_KEY);
    }

    @Override
    public int secondaryButtonTextColor() {
        return getColor(SECONDARY_BUTTON_TEXT_KEY);
    }

    @Override
    public int progressDialogForegroundColor() {
        return getColor(PROGRESS_DIALOG_FOREGROUND_KEY);
    }

    @Override
    public int progressDialogBackgroundColor() {
        return getColor(PROGRESS_DIALOG_BACKGROUND_KEY);
    }

    @Override
    public int progressDialogScreenBackgroundColor() {
        return getColor(PROGRESS_DIALOG_SCREEN_BACKGROUND_KEY);
    }

    @Override
    public Bitmap brandingLogo() {
        // BitmapFactory.decodeByteArray returns null rather than throwing when the bytes cannot be
        // decoded, so callers can receive null here.
        byte[] brandingLogo = skin.getImage(BRANDING_LOGO_KEY).getData();
        return BitmapFactory.decodeByteArray(brandingLogo, 0, brandingLogo.length);
    }

    /**
     * Not an interface override; getPrimaryTextValue below returns the same field.
     */
    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    /**
     * Returns the flag that chargeDescription checks to choose between the HTTP and SMS texts.
     */
    public boolean isUseHttpCharge() {
        return useHttpCharge;
    }

    public int getNumberOfSms() {
        return numberOfSms;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }

    public String getQuaternaryText() {
        return quaternaryText;
    }

    @Override
    public String termsText() {
        return getText(TERMS_TEXT_KEY);
    }

    @Override
    public String errorMessage(PurchaseResultCode resultCode) {
        // resultCode must not be null, because a switch on a null enum throws
        // NullPointerException. For example, OUT_OF_CREDIT gives the not-enough-credit text, while
        // any code without its own case falls back to the general payment-fail text.
        String message;
        switch (resultCode) {
            case OUT_OF_CREDIT:
                message = getText(ERROR_NOT_ENOUGH_CREDIT_TEXT_KEY);
                break;
            case SPEND_LIMIT_REACHED:
                message = getText(ERROR_SPEND_LIMIT_REACHED_TEXT_KEY);
                break;
            case UNKNOWN_CUSTOMER:
                message = getText(ERROR_UNKNOWN_CUSTOMER_TEXT_KEY);
                break;
            default:
                message = paymentFailText();
                break;
        }
        return message;
    }

    /**
     * Every text accessor in this class goes through this one method, so overriding it changes
     * each text the screens show.
     */
    @Override
    public String getText(String key) {
        return skin.getText(key);
    }

    /**
     * Only chargeDescription reads this, and only when useHttpCharge is false.
     */
    @Override
    public void setNumberOfSms(int numberOfSms) {
        this.numberOfSms = numberOfSms;
    }

    @Override
    public void setUseHttpCharge(boolean useHttpCharge) {
        this.useHttpCharge = useHttpCharge;
    }

    /**
     * Every colour accessor goes through this method and returns the int the skin gives for the
     * key unchanged.
     */
    @Override
    public int getColor(String key) {
        return skin.getColor(key);
    }

    @Override
    public String termsHeader() {
        return getText(TERMS_HEADER_KEY);
    }

    @Override
    public Image getImage(String key) {
        return skin.getImage(key);
    }

    /**
     * When useHttpCharge is true, the HTTP text is returned unchanged. Otherwise every
     * {numberOfSms} in the SMS text is replaced, so the template "Costs {numberOfSms} messages"
     * with numberOfSms 3 gives "Costs 3 messages". The braces are escaped because replaceAll reads
     * its first argument as a regex. The decimal string of an int has no $ or backslash, so the
     * replacement is taken literally.
     */
    @Override
    public String chargeDescription() {
        return useHttpCharge ? getText(CHARGE_DESCRIPTION_HTTP_KEY) : getText(CHARGE_DESCRIPTION_SMS_KEY).replaceAll("\\{numberOfSms\\}", String.valueOf(numberOfSms));
    }

    @Override
    public String buyButtonText() {
        return getText(BUY_BUTTON_TEXT_KEY);
    }

    /**
     * These four setters only store values. Nothing in this class reads the slots apart from their
     * paired getters.
     */
    @Override
    public void setPrimaryText(String value) {
        primaryText = value;
    }

    @Override
    public String okButtonText() {
        return getText(OK_BUTTON_TEXT_KEY);
    }

    @Override
    public void setSecondaryText(String value) {
        secondaryText = value;
    }

    @Override
    public String backButtonText() {
        return getText(BACK_BUTTON_TEXT_KEY);
    }

    @Override
    public void setTertiaryText(String value) {
        tertiaryText = value;
    }

    @Override
    public String termsButtonText() {
        return getText(TERMS_BUTTON_TEXT_KEY);
    }

    @Override
    public void setQuaternaryText(String value) {
        quaternaryText = value;
    }

    @Override
    public String paymentSuccessText() {
        return getText(PAYMENT_SUCCESS_TEXT_KEY);
    }

    @Override
    public String paymentFailText() {
        return getText(PAYMENT_FAIL_TEXT_KEY);
    }

    @Override
    public String connectionFailText() {
        return getText(CONNECTION_FAIL_TEXT_KEY);
    }

    /**
     * Returns the same field as getTertiaryText, so the two getters always agree; the quaternary
     * pair below works the same way.
     */
    @Override
    public String getTertiaryTextValue() {
        return tertiaryText;
    }

    @Override
    public String getQuaternaryTextValue() {
        return quaternaryText;
    }

    /**
     * Returns the same field as getPrimaryText, and the secondary pair below works the same way.
     */
    @Override
    public String getPrimaryTextValue() {
        return primaryText;
    }

    @Override
    public String getSecondaryTextValue() {
        return secondaryText;
    }

    /**
     * The challenge texts and the retry and cancel button texts are plain key lookups with no
     * substitution, unlike chargeDescription.
     */
    @Override
    public String challengeIncorrectAnswerText() {
        return getText(CHALLENGE_INCORRECT_ANSWER_TEXT_KEY);
    }

    @Override
    public String retryButtonText() {
        return getText(RETRY_BUTTON_TEXT_KEY);
    }

    @Override
    public String cancelButtonText() {
        return getText(CANCEL_BUTTON_TEXT_KEY);
    }

    @Override
    public String challengeNeverAskAgainText() {
        return getText(CHALLENGE_NEVER_ASK_AGAIN_TEXT_KEY);
    }

    @Override
    public String challengeSuccessText() {
        return getText(CHALLENGE_SUCCESS_TEXT_KEY);
    }

    @Override
    public String challengeDescriptionText() {
        return getText(CHALLENGE_DESCRIPTION_TEXT_KEY);
    }

    /**
     * Header, body and footer colours follow the same pattern as the button colours: one skin
     * colour per key.
     */
    @Override
    public int headerBackgroundColor() {
        return getColor(HEADER_BACKGROUND_KEY);
    }

    @Override
    public int headerTextColor() {
        return getColor(HEADER_TEXT_KEY);
    }

    @Override
    public int bodyBackgroundColor() {
        return getColor(BODY_BACKGROUND_KEY);
    }

    @Override
    public int bodyTextColor() {
        return getColor(BODY_TEXT_KEY);
    }

    @Override
    public int footerBackgroundColor() {
        return getColor(FOOTER_BACKGROUND_KEY);
    }

    /**
     * Like every lookup here, this adds no default value, so the result is whatever the skin
     * returns for the key.
     */
    @Override
    public int footerTextColor() {
        return getColor(FOOTER_TEXT_KEY);
    }
}
