/*
 * Declares a public class with no members beyond the implicit default constructor.
 */
package app.batch.key;

public class Key {

}
