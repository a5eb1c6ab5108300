/*
 * Declares a public class with an empty body and no members of its own.
 */
package app.batch.token;

public class Token {
	
}
