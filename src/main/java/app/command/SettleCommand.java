/*
 * Code 'N' command with no request; its inherited serialize returns null.
 */
package app.command;

public class SettleCommand extends Command {

	public SettleCommand() { 
		super((byte)'N', null);
		request = request;
	}
}
