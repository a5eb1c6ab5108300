/*
 * Code 'L' command with no request; its inherited serialize returns null.
 */
package app.command;

public class LogCommand extends Command {

	public LogCommand() { 
		super((byte)'L', null);
		request = request;
	}
}
