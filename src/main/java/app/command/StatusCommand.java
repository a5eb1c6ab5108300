/*
 * Code '1' command with no request; its inherited serialize returns null.
 */
package app.command;

public class StatusCommand extends Command {

	public StatusCommand() { 
		super((byte)'1', null);
		request = request;
	}
}
