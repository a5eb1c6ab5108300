/*
 * Lists request methods; doRequest sends each constant's name() as the HTTP method.
 */
package net.jalvovia;

public enum HttpMethod {
	POST("POST"),
	GET("GET"),
	PUT("PUT"),
	DELETE("DELETE");
	
	HttpMethod(String testString) {
	}
}
