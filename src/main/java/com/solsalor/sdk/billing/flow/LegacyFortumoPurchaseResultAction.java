/*
 * Holds the outcome of a purchase (status, ticket id, sdk, plus the deprecated order id, token,
 * price and currency) together with the device's network and SIM identifiers, and moves it through
 * DataOutputStream and DataInputStream field by field. The product version from getProductInfo()
 * decides which blocks travel: price and currency only from V_3_4_14, and the five identifier
 * strings only from V_3_4_15, so readFrom and writeTo must keep the same order and the same gates.
 * accept fills the identifiers from an ActivityResultSource. hashCode mixes all thirteen fields.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LegacyFortumoPurchaseResultAction extends BaseFlowElement implements Visitor{

    /**
     * writeTo passes this straight to writeUTF without null coercion, so it must be set before
     * serializing.
     */
    public String purchaseStatus;
    public String sdk;
    /**
     * Travels as a 4-byte int between token and sdk.
     */
    public int purchaseTicketId;

    /**
     * Defaults to "" because writeTo writes it without null coercion, so a fresh instance can
     * still be serialized.
     */
    @Deprecated
    public String orderId = "";

    @Deprecated
    public String token = "";

    @Deprecated
    public boolean isAcknowledgementRequired;
    
    /**
     * Boxed, so it can be null; writeTo then writes 0.0, which reads back as a non-null 0.0.
     */
    @Deprecated
    public Double price = 0d;

    @Deprecated
    public String currency = "";
    
    /**
     * These five identifiers are set by accept or by readFrom for V_3_4_15 and later; if still
     * null, writeTo writes them as "".
     */
    public String mcc;
    public String mnc;
    public String imei;
    public String imsi;
    public String simSerial;
    
    public LegacyFortumoPurchaseResultAction() {
    }

    @Override
    public Integer getId() {
        return PropertyKeys.LEGACY_FORTUMO_PURCHASE_RESULT_ACTION;
    }
    
    @Override
    public void accept(ActivityResultSource source) {
        mcc = source.getMcc();
        mnc = source.getMnc();
        imei = source.getImei();
        // The IMSI is only taken from the source when none is set yet, so a value read earlier
        // from a stream wins, while the other four identifiers are overwritten on every call.
        if (imsi == null) {
            imsi = source.getImsi();
        }
        simSerial = source.getSimSerial();
    }

    @Override
    public void readFrom(DataInputStream dataInput) throws IOException {
        // Read order must mirror writeTo exactly: orderId, status, token, ticket id, sdk, flag,
        // then the two version-gated blocks.
        orderId = dataInput.readUTF();
        purchaseStatus = dataInput.readUTF();
        token = dataInput.readUTF();
        purchaseTicketId = dataInput.readInt();
        sdk = dataInput.readUTF();
        isAcknowledgementRequired = dataInput.readBoolean();
        
        // Below V_3_4_14 this block is neither written nor read, so price keeps 0.0 and currency
        // keeps "" from their initializers.
        if( this.getProductInfo().getProductVersion().isEqualOrGreaterThan( ProductVersion.V_3_4_14 ) ) {
            price = dataInput.readDouble();
            currency = dataInput.readUTF();
        }
        // Below V_3_4_15 the identifiers are not on the stream and keep whatever values they
        // already had.
        if( this.getProductInfo().getProductVersion().isEqualOrGreaterThan( ProductVersion.V_3_4_15 ) ) {
            mcc = dataInput.readUTF();
            mnc = dataInput.readUTF();
            imei = dataInput.readUTF();
            imsi = dataInput.readUTF();
            simSerial = dataInput.readUTF();
        }
    }

    @Override
    public void writeTo(DataOutputStream dataOutput) throws IOException {
        dataOutput.writeUTF(orderId);
        dataOutput.writeUTF(purchaseStatus);
        // A null token is written as "", so it reads back as "" and the copy no longer equals an
        // instance whose token is null.
        dataOutput.writeUTF(StringUtil.coerceToEmptyIfNull(token));
        dataOutput.writeInt(purchaseTicketId);
        dataOutput.writeUTF(sdk);
        dataOutput.writeBoolean(isAcknowledgementRequired);
        if( this.getProductInfo().getProductVersion().isEqualOrGreaterThan( ProductVersion.V_3_4_14 ) ) {
            // A null price is written as 0.0.
            dataOutput.writeDouble( price != null ? price.doubleValue() : 0 );
            dataOutput.writeUTF( StringUtil.coerceToEmptyIfNull( currency ) );
        }
        if( this.getProductInfo().getProductVersion().isEqualOrGreaterThan( ProductVersion.V_3_4_15 ) ) {
            dataOutput.writeUTF( StringUtil.coerceToEmptyIfNull( mcc ) );
            dataOutput.writeUTF( StringUtil.coerceToEmptyIfNull( mnc ) );
            dataOutput.writeUTF( StringUtil.coerceToEmptyIfNull( imei ) );
            dataOutput.writeUTF( StringUtil.coerceToEmptyIfNull( imsi ) );
            dataOutput.writeUTF( StringUtil.coerceToEmptyIfNull( simSerial ) );
        }
    }
    
    @Override
    public ProductVersion getVersion() {
        // Fixed at V_3_4_5, independent of the product version that gates the stream blocks.
        return ProductVersion.V_3_4_5;
    }

    @Override
    public boolean equals(Object obj) {
        // Starts true and is only ever cleared; some mismatches return false at once, others clear
        // this flag and fall through, and both end in false.
        boolean equal = true;

        if (this == obj) {
            // same instance
        }
        else if (obj == null) {
            equal = false;
        }
        else if (getClass() != obj.getClass()) {
            equal = false;
        }
        else {
            LegacyFortumoPurchaseResultAction other = (LegacyFortumoPurchaseResultAction) obj;
            
            // Each nullable field is compared the same way: both null counts as equal, exactly one
            // null as unequal, otherwise equals() decides.
            if (this.price == null) {
                if (other.price != null) {
                    return false;
                }
            }
            else if (!this.price.equals(other.price)) {
                return false;
            }
            if (this.currency == null) {
                if (other.currency != null) {
                    return false;
                }
            }
            else if (!this.currency.equals(other.currency)) {
                return false;
            }
            if (this.imei == null) {
                if (other.imei != null) {
                    return false;
                }
            }
            else if (!this.imei.equals(other.imei)) {
                return false;
            }
            if (this.imsi == null) {
                if (other.imsi != null) {
                    return false;
                }
            }
            else if (!this.imsi.equals(other.imsi)) {
                return false;
            }
            
            // mcc is only compared when the flags match; when they differ, equal is already false,
            // so skipping the mcc check does not change the result.
            if (isAcknowledgementRequired != other.isAcknowledgementRequired) {
                equal = false;
            }
            else if (this.mcc == null) {
                if (other.mcc != null) {
                    return false;
                }
            }
            else if (!this.mcc.equals(other.mcc)) {
                return false;
            }
            
            if (orderId == null) {
                if (other.orderId != null) {
                    return false;
                }
            }
            else if (!orderId.equals(other.orderId)) {
                return false;
            }
            
            if (this.mnc == null) {
                if (other.mnc != null) {
                    return false;
                }
            }
            else if (!this.mnc.equals(other.mnc)) {
                return false;
            }
            
            if (purchaseStatus == null) {
                if (other.purchaseStatus != null) {
                    return false;
                }
            }
            else if (!purchaseStatus.equals(other.purchaseStatus)) {
                return false;
            }
            
            // sdk and simSerial are only reached when the ticket ids match; a ticket id mismatch
            // has already made the result false.
            if (this.purchaseTicketId != other.purchaseTicketId) {
                equal = false;
            }
            else if (this.sdk == null ? other.sdk != null : !this.sdk.equals(other.sdk)) {
                equal = false;
            }
            else if (this.simSerial == null) {
                if (other.simSerial != null) {
                    return false;
                }
            }
            else if (!this.simSerial.equals(other.simSerial)) {
                return false;
            }
            
            // A token mismatch clears the flag rather than returning, since it is the last check.
            if (token == null) {
                if (other.token != null) {
                    equal = false;
                }
            }
            else if (!token.equals(other.token)) {
                equal = false;
            }
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result = 31 * result + fieldHash, with null as 0; for
        // example, a null price turns the start value 1 into 31. The 1231/1237 pair for the
        // boolean matches Boolean.hashCode.
        final int prime = 31;
        int result = 1;
        result = prime * result + (price == null ? 0 : price.hashCode());
        result = prime * result + (currency == null ? 0 : currency.hashCode());
        result = prime * result + (imei == null ? 0 : imei.hashCode());
        result = prime * result + (imsi == null ? 0 : imsi.hashCode());
        result = prime * result + (isAcknowledgementRequired ? 1231 : 1237);
        result = prime * result + (mcc == null ? 0 : mcc.hashCode());
        result = prime * result + (orderId == null ? 0 : orderId.hashCode());
        result = prime * result + (mnc == null ? 0 : mnc.hashCode());
        result = prime * result + (purchaseStatus == null ? 0 : purchaseStatus.hashCode());
        result = prime * result + purchaseTicketId;
        result = prime * result + (sdk == null ? 0 : sdk.hashCode());
        result = prime * result + (simSerial == null ? 0 : simSerial.hashCode());
        result = prime * result + (token == null ? 0 : token.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        // Leaves out price and currency, although equals and hashCode use them.
        return "LegacyFortumoPurchaseResultAction -> [orderId=" + orderId + ", purchaseStatus=" + purchaseStatus
                + ", token=" + token + ", sdk=" + sdk + ", purchaseTicketId=" + purchaseTicketId + ", isAcknowledgementRequired="
                + isAcknowledgementRequired + ", mcc='" + mcc + '\'' + ", mnc='" + mnc + '\'' + ", imei='" + imei + '\'' + ", imsi='" 
                + imsi + '\'' + ", simSerial='" + simSerial + "\']";
    }
    
}
