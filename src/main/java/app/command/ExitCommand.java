/*
 * Code 'E' command with no request; its inherited serialize returns null.
 */
package app.command;

public class ExitCommand extends Command {

	public ExitCommand() { 
		super((byte)'E', null);
		request = request;
	}
}
