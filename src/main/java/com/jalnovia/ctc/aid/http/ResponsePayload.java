package com.jalnovia.ctc.aid.http;

/**
 * Message payload. body holds the parsed result on success and the error string on failure.
 */
final class ResponsePayload {

	final BaseHttpResponse owner;
	int statusCode;
	Object body;

	ResponsePayload(BaseHttpResponse owner) {
		this.owner = owner;
	}

}
