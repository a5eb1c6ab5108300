/*
 * Code 'W' command with no request; its inherited serialize returns null.
 */
package app.command;

public class WriteCommand extends Command {

	public WriteCommand() { 
		super((byte)'W', null);
		request = request;
	}
}
