// Stand-in for xUtils 2.x (com.lidroid.xutils) exception.HttpException: why a request failed
// (an HTTP error status or the I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(int exceptionCode, String detailMessage) {
		// This stub folds the code into the message, whereas xUtils keeps it separate and returns
		// it from getExceptionCode.
		super(exceptionCode + " " + detailMessage);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
