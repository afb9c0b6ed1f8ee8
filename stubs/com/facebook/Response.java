package com.facebook;

/**
 * Stand-in for the Facebook 3.x SDK's reply to a Graph request; it carries the request's error.
 */
public class Response {

	private final FacebookException error;

	Response(FacebookException error) {
		this.error = error;
	}
}
