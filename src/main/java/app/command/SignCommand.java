/*
 * Code 'S' command with no request; its inherited serialize returns null.
 */
package app.command;

public class SignCommand extends Command {

	public SignCommand() { 
		super((byte)'S', null);
		request = request;		
	}
}
