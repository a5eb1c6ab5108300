/*
 * Declares a public class with an empty body and no fields or methods.
 */
package app.batch.setting;

public class Setting {
	
}
