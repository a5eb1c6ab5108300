/*
 * Serializes the 'D' command payload as the print flag alone: tag 0x27, then the result of
 * HexUtils.toBytes. The payload is empty when the flag is null or empty.
 */
package app.command;

import com.galvevik.mpossdk.api.TransactionRequest;

import api.result.HexUtils;

import java.io.ByteArrayOutputStream;

public class PrintOnlyCommand extends Command {

	public PrintOnlyCommand(TransactionRequest req) { 
		super((byte)'D', req);
	}
	
	
	@Override
	public byte[] serialize() { 

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			
			String str = request.getPrintFlag();
			if (str != null && str.length() > 0) {
				output.write(0x27);
				output.write(HexUtils.toBytes(str));
			}

		} catch (Exception e) {

		}

		// Errors are swallowed, so if the conversion fails the result holds only what was written
		// before it, which may be just the tag.
		return output.toByteArray();
	}
}
