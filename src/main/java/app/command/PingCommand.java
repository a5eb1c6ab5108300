/*
 * Code 'P' command with no request; its inherited serialize returns null.
 */
package app.command;

public class PingCommand extends Command {

	public PingCommand() { 
		super((byte)'P', null);
		request = request;
	}
}
