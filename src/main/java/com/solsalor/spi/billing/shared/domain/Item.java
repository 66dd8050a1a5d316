package com.solsalor.spi.billing.shared.domain;

/**
 * An item as a provider describes it; priceAmountMicros and priceCurrencyCode may be null.
 */
public class Item {

	private final String id;
	private final ItemType type;
	private final String price;
	private final String title;
	private final String description;
	private final Long priceAmountMicros;
	private final String priceCurrencyCode;

	public Item(String id, ItemType type, String price, String title, String description, Long priceAmountMicros,
			String priceCurrencyCode) {
		this.id = id;
		this.type = type;
		this.price = price;
		this.title = title;
		this.description = description;
		this.priceAmountMicros = priceAmountMicros;
		this.priceCurrencyCode = priceCurrencyCode;
	}

	public String getId() {
		return id;
	}

	public ItemType getType() {
		return type;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Long getPriceAmountMicros() {
		return priceAmountMicros;
	}

	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	@Override
	public String toString() {
		return "Item [id=" + id + ", type=" + type + ", price=" + price + ", title=" + title + "]";
	}
}
