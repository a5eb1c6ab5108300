/*
 * Code 'M' command with no request; its inherited serialize returns null.
 */
package app.command;

public class MenuCommand extends Command {

	
	
	public MenuCommand() {
		super((byte)'M', null);
		
		request = request;
	}
}
