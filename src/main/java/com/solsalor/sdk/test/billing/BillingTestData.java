package com.solsalor.sdk.test.billing;

import android.content.Context;
import android.util.Xml;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.adapter.ItemAdapter;
import com.solsalor.spi.billing.shared.domain.ItemType;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The test configuration, read from {@value #CONFIG_FILE} at the root of the game's Java resources:
 * the Base64 PKCS#8 RSA key that signs purchases ({@code <privateKey>}), the items
 * ({@code <item id type title description price priceAmountMicros priceCurrencyCode/>}), the
 * purchases owned at the first start ({@code <purchase .../>}) and the answers per call
 * ({@code <response .../>}).
 */
class BillingTestData {

	static final String CONFIG_FILE = "flexion_test_billing.xml";

	private String privateKey;
	final List<Item> items = new ArrayList<Item>();
	final List<SimulatedPurchase> purchases = new ArrayList<SimulatedPurchase>();
	final List<OutputResponse> responses = new ArrayList<OutputResponse>();

	static BillingTestData newInstance(Context context) {
		BillingTestData data = new BillingTestData();
		try (InputStream in = context.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
			XmlPullParser xpp = Xml.newPullParser();
			xpp.setInput(in, "UTF-8");
			for (int event = xpp.next(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("privateKey".equals(xpp.getName())) {
					data.privateKey = xpp.nextText().trim();
				} else if ("item".equals(xpp.getName())) {
					String micros = xpp.getAttributeValue(null, "priceAmountMicros");
					data.items.add(new ItemAdapter(new com.solsalor.spi.billing.shared.domain.Item(
							xpp.getAttributeValue(null, "id"), ItemType.valueOf(xpp.getAttributeValue(null, "type")),
							xpp.getAttributeValue(null, "price"), xpp.getAttributeValue(null, "title"),
							xpp.getAttributeValue(null, "description"), micros == null ? null : Long.valueOf(micros),
							xpp.getAttributeValue(null, "priceCurrencyCode"))));
				} else if ("purchase".equals(xpp.getName())) {
					data.purchases.add(XmlParserUtil.parse(xpp, new SimulatedPurchase()));
				} else if ("response".equals(xpp.getName())) {
					data.responses.add(XmlParserUtil.parse(xpp, new OutputResponse()));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the test billing configuration " + CONFIG_FILE, e);
		}
		return data;
	}

	String getPrivateKey() {
		return privateKey;
	}

	@Override
	public String toString() {
		return "BillingTestData{items=" + items.size() + ", purchases=" + purchases + ", responses=" + responses + "}";
	}
}
