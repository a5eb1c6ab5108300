/*
 * Code 'F' command with no request; its inherited serialize returns null.
 */
package app.command;

public class FeeCommand extends Command {

	public FeeCommand() { 
		super((byte)'F', null);
		request = request;
	}
}
