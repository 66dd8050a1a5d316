/*
 * A key and value pair that stands for one member of a text group; WrappedDataJson uses the JSON
 * member name as the key.
 */
package com.solsalor.shared.wrapped;

public class WrappedText {
	private static final String TEXT_KEY = "text";
	
	private String key;
	private String value;
	
	/**
	 * Both fields remain changeable through the setters after construction.
	 */
	public WrappedText(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

	public static String getTextKey() {
		return TEXT_KEY;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "WrappedText [key=" + key + ", value=" + value + "]";
	}
}
