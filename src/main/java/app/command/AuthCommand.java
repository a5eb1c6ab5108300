/*
 * Serializes the 'T' command payload in this order: three fixed lead bytes, then the amount, then
 * an optional auth code and an optional print flag, each after its own tag byte. Any failure
 * becomes IllegalStateException.
 */
package app.command;

import com.galvevik.mpossdk.api.TransactionRequest;

import api.result.HexUtils;

import java.io.ByteArrayOutputStream;

public class AuthCommand extends Command {

	public AuthCommand( TransactionRequest req) {
		super( (byte)'T', req);
		request = req;
	}
	
	@Override
	public byte[] serialize() {
		


		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {

			output.write(0x02);
			output.write(0x20);
			output.write(0x20);
			
			String temp = request.getTransactionAmount().replace(".", "").replace(",", "");
			// Pads the amount to 12 digits. For example, "12.50" becomes "1250" and then
			// "000000001250". An amount over 12 digits makes substring throw.
			temp = temp.length() != 12 ? "000000000000".substring(temp.length()) + temp : temp;
			output.write(temp.getBytes());
			
			String str; 
			str = request.getAuthCode();
			if (str != null && str.length() > 0 ) {
				output.write(0x65);
				// The auth code is written as raw characters with no length byte.
				output.write(str.getBytes());
			}
			
			str = request.getPrintFlag();
			if (str != null && str.length() > 0) {  
				output.write(0x27);
				output.write(HexUtils.toBytes(str));
			}
			
		} catch (Exception e) {
			throw new IllegalStateException("Could not serialize auth command", e);
		}

		return output.toByteArray();
	}

}
