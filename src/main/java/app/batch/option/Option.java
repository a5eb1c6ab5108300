/*
 * Declares an empty public class; it adds no state or behaviour.
 */
package app.batch.option;

public class Option {

}
