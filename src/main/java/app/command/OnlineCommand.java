/*
 * Code 'O' command with no request; its inherited serialize returns null.
 */
package app.command;

public class OnlineCommand extends Command {

	public OnlineCommand() {
		super( (byte)'O', null);
		
		request = request;
	}
}
