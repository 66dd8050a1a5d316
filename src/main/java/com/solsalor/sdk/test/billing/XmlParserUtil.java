package com.solsalor.sdk.test.billing;

import org.xmlpull.v1.XmlPullParser;

/**
 * An element of the test configuration that fills itself from its tag's attributes.
 */
class XmlParserUtil {

	interface IXmlParser {
		void parseXml(XmlPullParser xpp, String ns) throws Exception;

		void validateXml();

		String xmlTagName();
	}

	/** Fills the parser from the current start tag and checks it. */
	static <T extends IXmlParser> T parse(XmlPullParser xpp, T parser) throws Exception {
		parser.parseXml(xpp, null);
		parser.validateXml();
		return parser;
	}
}
