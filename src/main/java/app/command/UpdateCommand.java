/*
 * Code 'U' command with no request; its inherited serialize returns null.
 */
package app.command;

public class UpdateCommand extends Command {

	public UpdateCommand() {
		super((byte)'U', null);
		
		request = request;
	}
}
