/*
 * Serializes the '5' command payload in this order: three fixed lead bytes, the 12-digit
 * zero-padded amount, then an optional print flag after tag 0x27, passed through HexUtils.toBytes.
 */
package app.command;

import com.galvevik.mpossdk.api.TransactionRequest;

import api.result.HexUtils;

import java.io.ByteArrayOutputStream;

public class BalanceCommand extends Command {

	public BalanceCommand( TransactionRequest req) { 
		super((byte)'5', req);
		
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
			// Left-pads with zeros. For example, "1,000" becomes "1000" and then "000000001000".
			// An empty amount gives twelve zeros.
			temp = temp.length() != 12 ? "000000000000".substring(temp.length()) + temp : temp;
			output.write(temp.getBytes());
			
			String str = request.getPrintFlag();
			if (str != null && str.length() > 0) {
				output.write(0x27);
				output.write(HexUtils.toBytes(str));
			}

		} catch (Exception e) {
			throw new IllegalStateException("Could not serialize balance command", e);
		}

		return output.toByteArray();
	}
}
