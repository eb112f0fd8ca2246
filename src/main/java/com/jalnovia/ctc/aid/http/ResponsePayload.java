/*
 * Message body pairing a status code with a success object or an error string.
 */
package com.jalnovia.ctc.aid.http;

final class ResponsePayload {

	int statusCode;
	Object body;
}
