/*
 * Base command holding a one-byte code and a request; serialize returns null unless a subclass
 * overrides it.
 */
package app.command;

import com.galvevik.mpossdk.api.TransactionRequest;

public class Command {
	
	public byte code = 0;
	
	public TransactionRequest request;
	
	public Command(byte code, TransactionRequest req ) {
		
		this.code = code;
		request = req;
	}
	
	public byte[] serialize() {
		
		return null;
	}

}
