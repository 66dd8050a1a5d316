package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.ItemType;

import org.xmlpull.v1.XmlPullParser;

import java.util.Arrays;

/**
 * A configured answer, the XML tag {@code <response call="..." error="..." message="..."/>} with
 * {@code type} (and for the queries {@code itemIds}, comma separated) or {@code token} (consume)
 * naming the call it answers. Without an error the answer is ok.
 */
class OutputResponse implements XmlParserUtil.IXmlParser {

	String call;
	ItemType type;
	OnQueryItemFilter filter;
	String token;
	private BillingError.ResponseType error;
	private String message;

	boolean isOk() {
		return error == null;
	}

	BillingError getBillingError() {
		return new BillingErrorImpl(error, message);
	}

	@Override
	public void parseXml(XmlPullParser xpp, String ns) throws Exception {
		call = xpp.getAttributeValue(ns, "call");
		String typeStr = xpp.getAttributeValue(ns, "type");
		type = typeStr == null ? null : ItemType.valueOf(typeStr);
		String itemIds = xpp.getAttributeValue(ns, "itemIds");
		filter = new OnQueryItemFilter(type, itemIds == null ? null : Arrays.asList(itemIds.split(",")));
		token = xpp.getAttributeValue(ns, "token");
		String errorStr = xpp.getAttributeValue(ns, "error");
		error = errorStr == null ? null : BillingError.ResponseType.valueOf(errorStr);
		message = xpp.getAttributeValue(ns, "message");
	}

	@Override
	public void validateXml() {
		if (call == null) {
			throw new IllegalArgumentException("Response without call: " + this);
		}
	}

	@Override
	public String xmlTagName() {
		return "response";
	}

	@Override
	public String toString() {
		return "OutputResponse{call=" + call + ", type=" + type + ", token=" + token + ", error=" + error
				+ ", message=" + message + "}";
	}
}
