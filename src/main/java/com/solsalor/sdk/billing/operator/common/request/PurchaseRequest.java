/*
 * Holds every detail of one purchase and moves it between components two ways: as intent extras
 * through populateIntent and acceptIntent, and as a parcel through writeToParcel and the parcel
 * constructor. Subclasses pass their class ID to the first constructor. That ID travels in the
 * intent so PurchaseRequestFactory can choose the subclass before the rest is read. Both paths
 * store itemType by its enum name, so it must be set before either write. Subclasses add their own
 * data after the base fields in both formats.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.solsalor.spi.billing.shared.domain.ItemType;

public abstract class PurchaseRequest implements Parcelable {
	
	/**
	 * Package-visible so PurchaseRequestFactory can read the class ID extra before it picks a
	 * subclass; the other keys are private to this class.
	 */
	static final String REQUEST_CLASS_ID = "requestClassId";
	private static final String PURCHASE_TICKET_ID = "purchaseTicketId";
	private static final String ITEM_ID = "itemId";
	private static final String ITEM_TYPE = "itemType";
	private static final String TITLE = "title";
	private static final String DESCRIPTION = "description";
	private static final String PRICE = "price";
	private static final String CURRENCY = "currency";
	private static final String CONSUMER_ID = "consumerId";
	private final static String ACTIVATION_CODE = "activationCode";
	private static final String LICENSE_TIME_MILLIS = "licenseTimeMillis";
	private static final String COUNTRY = "country";
	private static final String LANGUAGE = "language";
	private static final String CHANNEL_ID = "channelId";
	private static final String DEVELOPER_PAYLOAD = "developerPayload";
	private static final String TIMEOUT = "timeout";

    private static final String PAYMENT_PARTNER_ID = "paymentPartnerId";
    private static final String CHILD_CHALLENGE_ENABLED = "childChallengeEnabled";
    private static final String PURCHASES_PER_CHILD_CHALLENGE = "purchasesPerChildChallenge";
	
	/**
	 * Set by the subclass constructor, and replaced by whatever the intent carries when
	 * acceptIntent runs.
	 */
	String requestClassId;
	
	int purchaseTicketId;
	
	String itemId;
	
	ItemType itemType;
	
	String title;
	
	String description;
	
	String price;
	
	String currency;

	String consumerId;
	
	String activationCode;
	
    /**
     * For SMS requests the builder sets this to the same clock reading the activation code is
     * encoded from.
     */
    long licenseTimeMillis;
    
    String country;
    
    String language;
    
    /**
     * Milliseconds; the builder sets 45000 for SMS requests and leaves HTTP requests at zero.
     */
    long timeout;
    
    int channelId;
    
    String developerPayload;

    boolean childChallengeEnabled;

    String paymentPartnerId;

    int purchasesPerChildChallenge;
    
	/**
	 * Used by subclasses for new requests. Every other field keeps its Java default (null, 0 or
	 * false) until a setter or acceptIntent fills it.
	 */
	PurchaseRequest(String requestClassId) {
		super();
		this.requestClassId = requestClassId;
	}
	
	/**
	 * Reads values in exactly the order writeToParcel wrote them. A Parcel has no keys, so
	 * reordering or adding a field on one side only shifts every later value. The item type is
	 * rebuilt from its enum name and throws if that name is null or unknown.
	 */
	PurchaseRequest(Parcel in) {
		this.requestClassId = in.readString();
        this.purchaseTicketId = in.readInt();
		this.itemId = in.readString();
		this.itemType = ItemType.valueOf(in.readString());
		this.title = in.readString();
		this.description = in.readString();
		this.price = in.readString();
		this.currency = in.readString();
		this.consumerId = in.readString();
		this.activationCode = in.readString();
		this.licenseTimeMillis = in.readLong();
		this.country = in.readString();
		this.language = in.readString();
		this.timeout = in.readLong();
		this.channelId = in.readInt();
		this.developerPayload = in.readString();
        this.paymentPartnerId = in.readString();
        // The flag travels as one byte; any nonzero byte counts as true.
        this.childChallengeEnabled = in.readByte() != 0;
        this.purchasesPerChildChallenge = in.readInt();
	}
	
	/**
	 * Overwrites every base field from intent extras, the inverse of populateIntent. Absent
	 * numeric and boolean extras fall back to 0 or false, and absent strings become null. An
	 * absent or unknown item type makes ItemType.valueOf throw, so that extra is required.
	 */
	public void acceptIntent(Intent intent) {
		this.requestClassId = intent.getStringExtra(REQUEST_CLASS_ID);
		this.purchaseTicketId = intent.getIntExtra(PURCHASE_TICKET_ID, 0);
		this.itemId = intent.getStringExtra(ITEM_ID);
		this.itemType = ItemType.valueOf(intent.getStringExtra(ITEM_TYPE));
		this.title = intent.getStringExtra(TITLE);
		this.description = intent.getStringExtra(DESCRIPTION);
		this.price = intent.getStringExtra(PRICE);
		this.currency = intent.getStringExtra(CURRENCY);
		this.consumerId = intent.getStringExtra(CONSUMER_ID);
		this.activationCode = intent.getStringExtra(ACTIVATION_CODE);
		this.licenseTimeMillis = intent.getLongExtra(LICENSE_TIME_MILLIS, 0);
		this.country = intent.getStringExtra(COUNTRY);
		this.language = intent.getStringExtra(LANGUAGE);
		this.channelId = intent.getIntExtra(CHANNEL_ID, 0);
		this.timeout = intent.getLongExtra(TIMEOUT, 0);
		this.developerPayload = intent.getStringExtra(DEVELOPER_PAYLOAD);
        this.paymentPartnerId = intent.getStringExtra(PAYMENT_PARTNER_ID);
        this.childChallengeEnabled = intent.getBooleanExtra(CHILD_CHALLENGE_ENABLED, false);
        this.purchasesPerChildChallenge = intent.getIntExtra(PURCHASES_PER_CHILD_CHALLENGE, 0);
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getActivationCode() {
		return activationCode;
	}
	
	public int getChannelId() {
		return channelId;
	}

	public String getConsumerId() {
		return consumerId;
	}
	
	public String getCountry() {
		return country;
	}
	
	public String getCurrency() {
		return currency;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getItemId() {
		return itemId;
	}
	
	public ItemType getItemType() {
		return itemType;
	}
	
	public String getLanguage() {
		return language;
	}
	
	public long getLicenseTimeMillis() {
		return licenseTimeMillis;
	}

    public String getPaymentPartnerId() {
        return paymentPartnerId;
    }

	public String getPrice() {
		return price;
	}
	
	public int getPurchaseTicketId() {
		return purchaseTicketId;
	}

    public int getPurchasesPerChildChallenge() {
        return purchasesPerChildChallenge;
    }

	public long getTimeout() {
		return timeout;
	}
	
	public String getTitle() {
		return title;
	}

    public boolean isChildChallengeEnabled() {
        return childChallengeEnabled;
    }

	/**
	 * Writes each base field under its key, so acceptIntent can read the same request back from
	 * the Intent. itemType must be non-null because its name is what is stored. Subclasses call
	 * this first, then add their own extras.
	 */
	public void populateIntent(Intent intent) {
		intent.putExtra(REQUEST_CLASS_ID, requestClassId);
		intent.putExtra(PURCHASE_TICKET_ID, purchaseTicketId);
		intent.putExtra(ITEM_ID, itemId);
		intent.putExtra(ITEM_TYPE, itemType.name());
		intent.putExtra(TITLE, title);
		intent.putExtra(DESCRIPTION, description);
		intent.putExtra(PRICE, price);
		intent.putExtra(CURRENCY, currency);
		intent.putExtra(CONSUMER_ID, consumerId);
		intent.putExtra(ACTIVATION_CODE, activationCode);
		intent.putExtra(LICENSE_TIME_MILLIS, licenseTimeMillis);
		intent.putExtra(COUNTRY, country);
		intent.putExtra(LANGUAGE, language);
		intent.putExtra(TIMEOUT, timeout);
		intent.putExtra(CHANNEL_ID, channelId);
		intent.putExtra(DEVELOPER_PAYLOAD, developerPayload);
        intent.putExtra(PAYMENT_PARTNER_ID, paymentPartnerId);
        intent.putExtra(CHILD_CHALLENGE_ENABLED, childChallengeEnabled);
        intent.putExtra(PURCHASES_PER_CHILD_CHALLENGE, purchasesPerChildChallenge);
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

    public void setChildChallengeEnabled(boolean isChildChallengeEnabled) {
        this.childChallengeEnabled = isChildChallengeEnabled;
    }

	public void setConsumerId(String consumerId) {
		this.consumerId = consumerId;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}
	
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setDeveloperPayload(String developerPayload) {
		this.developerPayload = developerPayload;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	
	public void setItemType(ItemType itemType) {
		this.itemType = itemType;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLicenseTimeMillis(long licenseTimeMillis) {
		this.licenseTimeMillis = licenseTimeMillis;
	}

    public void setPaymentPartnerId(String paymentPartnerId) {
        this.paymentPartnerId = paymentPartnerId;
    }

	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setPurchaseTicketId(int purchaseTicketId) {
		this.purchaseTicketId = purchaseTicketId;
	}

    public void setPurchasesPerChildChallenge(int purchasesPerChildChallenge) {
        this.purchasesPerChildChallenge = purchasesPerChildChallenge;
    }
	
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

    /**
     * Lists every base field, activation code and developer payload included; subclass arrays are
     * not part of the text.
     */
    @Override
    public String toString() {
        return "PurchaseRequest{" +
                "requestClassId='" + requestClassId + '\'' +
                ", purchaseTicketId=" + purchaseTicketId +
                ", itemId='" + itemId + '\'' +
                ", itemType=" + itemType +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", price='" + price + '\'' +
                ", currency='" + currency + '\'' +
                ", consumerId='" + consumerId + '\'' +
                ", activationCode='" + activationCode + '\'' +
                ", licenseTimeMillis=" + licenseTimeMillis +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                ", timeout=" + timeout +
                ", channelId=" + channelId +
                ", developerPayload='" + developerPayload + '\'' +
                ", paymentPartnerId='" + paymentPartnerId + '\'' +
                ", childChallengeEnabled=" + childChallengeEnabled +
                ", purchasesPerChildChallenge=" + purchasesPerChildChallenge +
                '}';
    }

    /**
     * Writes the base layout in the exact order the parcel constructor reads it: class ID first,
     * the boolean as a byte (1 or 0), and the per-challenge count last. Subclass data must follow
     * after this call, the same way their parcel constructors read after calling super.
     */
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(requestClassId);
        dest.writeInt(purchaseTicketId);
		dest.writeString(itemId);
		dest.writeString(itemType.name());
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(price);
		dest.writeString(currency);
		dest.writeString(consumerId);
		dest.writeString(activationCode);
		dest.writeLong(licenseTimeMillis);
		dest.writeString(country);
		dest.writeString(language);
		dest.writeLong(timeout);
		dest.writeInt(channelId);
		dest.writeString(developerPayload);
        dest.writeString(paymentPartnerId);
        dest.writeByte((byte) (childChallengeEnabled ? 1 : 0));
        dest.writeInt(purchasesPerChildChallenge);
	}

}
