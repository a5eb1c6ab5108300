/*
 * Code 'R' command with no request; its inherited serialize returns null.
 */
package app.command;

public class ReadCommand extends Command {

	public ReadCommand() { 
		super((byte)'R', null);
		request = request;
	}
	
}
