/*
 * Code 'A' command whose payload is the optional 0x27-tagged print flag.
 */
package app.command;

import api.result.HexUtils;

import java.io.ByteArrayOutputStream;

public class ReceiptCommand extends Command {

	public ReceiptCommand() {
		super((byte)'A', null);
		
		request = request;
	}
	
	@Override
	public byte[] serialize() {
		

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			
			// The constructor leaves request null, so request must be assigned before this runs.
			// Otherwise the exception is swallowed and an empty array is returned.
			String str = request.getPrintFlag();
			if (str != null && str.length() > 0) {
				output.write(0x27);
				output.write(HexUtils.toBytes(str));
			}
		} catch (Exception e) {

		}

		return output.toByteArray();
	}	
	
}
