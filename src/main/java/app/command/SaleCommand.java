/*
 * Serializes the 'G' command payload in this order: three fixed lead bytes, the amount as 12
 * zero-padded ASCII digits, then an optional print flag after tag 0x27, passed through
 * HexUtils.toBytes.
 */
package app.command;

import com.galvevik.mpossdk.api.TransactionRequest;

import api.result.HexUtils;

import java.io.ByteArrayOutputStream;

public class SaleCommand extends Command {

	public SaleCommand( TransactionRequest req) { 
		super((byte)'G', req);
		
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
			// For example, "9.99" becomes "999" and then "000000000999". A null amount or one over
			// 12 digits throws, and the catch below rethrows it as IllegalStateException.
			temp = temp.length() != 12 ? "000000000000".substring(temp.length()) + temp : temp;
			output.write(temp.getBytes());
			
			String str = request.getPrintFlag();
			if (str != null && str.length() > 0) {
				output.write(0x27);
				output.write(HexUtils.toBytes(str));
			}

		} catch (Exception e) {
			throw new IllegalStateException("Could not serialize sale command", e);
		}

		return output.toByteArray();
	}
}
