/*
 * Unchecked exception that carries only a message string.
 */
package com.rennolia.sdkproxy.exp;

public class KaiserException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public KaiserException(String msg) {
		super(msg);
	}
}
