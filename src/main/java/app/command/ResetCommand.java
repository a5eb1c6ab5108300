/*
 * Code '2' command with no request; its inherited serialize returns null.
 */
package app.command;

public class ResetCommand extends Command {

	public ResetCommand() { 
		super((byte)'2', null);
		request = request;
	}
}
