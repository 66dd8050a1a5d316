package com.solsalor.sdk.billing.operator.common.theme;

import android.graphics.Bitmap;

import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * What the operator billing screens read from their skin, and the slots the flow fills.
 */
public interface BillingScreenModel extends Skin {

    int primaryButtonBackgroundColor();
    int primaryButtonTextColor();
    int secondaryButtonBackgroundColor();
    int secondaryButtonTextColor();
    int progressDialogForegroundColor();
    int progressDialogBackgroundColor();
    int progressDialogScreenBackgroundColor();
    Bitmap brandingLogo();
    String termsText();
    String errorMessage(PurchaseResultCode resultCode);
    void setNumberOfSms(int numberOfSms);
    void setUseHttpCharge(boolean useHttpCharge);
    String termsHeader();
    String chargeDescription();
    String buyButtonText();
    void setPrimaryText(String value);
    String okButtonText();
    void setSecondaryText(String value);
    String backButtonText();
    void setTertiaryText(String value);
    String termsButtonText();
    void setQuaternaryText(String value);
    String paymentSuccessText();
    String paymentFailText();
    String connectionFailText();
    String getTertiaryTextValue();
    String getQuaternaryTextValue();
    String getPrimaryTextValue();
    String getSecondaryTextValue();
    String challengeIncorrectAnswerText();
    String retryButtonText();
    String cancelButtonText();
    String challengeNeverAskAgainText();
    String challengeSuccessText();
    String challengeDescriptionText();
    int headerBackgroundColor();
    int headerTextColor();
    int bodyBackgroundColor();
    int bodyTextColor();
    int footerBackgroundColor();
    int footerTextColor();
}
