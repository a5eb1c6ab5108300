/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package app.batch.channel;

public class Connection {

}
