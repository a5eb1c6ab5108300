/*
 * Declares an empty public class with nothing beyond the implicit default constructor.
 */
package app.batch.store;

public class Store {
	
}
