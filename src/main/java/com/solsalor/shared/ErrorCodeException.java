package com.solsalor.shared;

public class ErrorCodeException extends Exception {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 15597569 is 0xEE0001: byte 2 is 0xEE and the low byte 0x01, the same layout as
	 * PropertyKeys.
	 */
	public static final Integer ERROR_CODE_PRIMARY = 15597569;
	
	public static final Integer ERROR_CODE_SECONDARY = 15597570;

	private final Integer code;
	
	public ErrorCodeException(Integer errorCode) {
		code = errorCode;
	}
	
	public Integer getCode() {
		return code;
	}
	
}
