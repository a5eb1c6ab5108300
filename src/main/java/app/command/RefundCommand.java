/*
 * Serializes the 'K' command payload in this order: three fixed lead bytes, the 12-digit
 * zero-padded amount, then the optional RRN, masked PAN and print flag fields, each after its own
 * tag byte. Any failure becomes IllegalStateException.
 */
package app.command;

import com.galvevik.mpossdk.api.TransactionRequest;

import api.result.HexUtils;

import java.io.ByteArrayOutputStream;

public class RefundCommand extends Command {

	public RefundCommand(TransactionRequest req) { 
		super((byte)'K', req);
		
		request = req;
	}
	
	@Override
	public byte[] serialize() { 
		

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {

			output.write(0x02);
			output.write(0x20);
			output.write(0x20);
			String temp;

			// Amount
			temp = request.getTransactionAmount().replace(".", "").replace(",", ""); 
			temp = temp.length() != 12 ? "000000000000".substring(temp.length()) + temp : temp;
			output.write(temp.getBytes());
			
			// Retrieval Reference Number (RRN)
			String str = request.getRrn();
			if ( str != null && str.length() > 0 ) { //  -126 (0x82)
				
				// write(int) keeps only the low eight bits of -126. The RRN that follows is
				// written with no length byte.
				output.write(-126);
				output.write(str.getBytes());
			}
			
			// MaskedPan
			str = request.getMaskedPan();
			if (str != null && str.length() > 0) {
				output.write(0x67);
				// Of the optional fields, only the masked PAN carries a length byte. That length
				// is the character count cast to a byte, so counts over 255 wrap around.
				output.write((byte)(str.length()));
				output.write(str.getBytes());
			}
			
			// Print Flag
			str = request.getPrintFlag();
			if (str != null && str.length() > 0) {
				output.write(0x27);
				output.write(HexUtils.toBytes(str));
			}

		} catch (Exception e) {
			throw new IllegalStateException("Could not serialize refund command", e);
		}

		return output.toByteArray();
	}
}
