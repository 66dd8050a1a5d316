/*
 * Presents an SPI shop item as an SDK Item: each getter reads the wrapped item on every call with
 * nothing cached, and only the type needs converting, through ItemTypeMapper.
 */
package com.solsalor.sdk.billing.adapter;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

public class ItemAdapter implements Item {

	private final com.solsalor.spi.billing.shared.domain.Item item;

	public ItemAdapter(com.solsalor.spi.billing.shared.domain.Item item) {
		this.item = item;
	}

	@Override
	public String getDescription() {
		return this.item.getDescription();
	}

	@Override
	public String getId() {
		return this.item.getId();
	}

	@Override
	public String getPrice() {
		return this.item.getPrice();
	}

	@Override
	public Long getPriceAmountMicros() {
		return this.item.getPriceAmountMicros();
	}

	@Override
	public String getPriceCurrencyCode() {
		return this.item.getPriceCurrencyCode();
	}

	@Override
	public String getTitle() {
		return this.item.getTitle();
	}

	@Override
	public ItemType getType() {
		com.solsalor.spi.billing.shared.domain.ItemType spiItemType = this.item
				.getType();
		// IN_APP and SUBSCRIPTION are the only SPI types mapped, each to the SDK constant of the
		// same name; a null or unmapped type returns null.
		return ItemTypeMapper.toSdkItemType(spiItemType);
	}

}
