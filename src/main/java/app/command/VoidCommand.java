/*
 * Serializes the 'V' command payload in this order: three fixed lead bytes, the 12-digit
 * zero-padded amount, then an optional 0x27-tagged print flag. Any failure becomes
 * IllegalStateException.
 */
package app.command;

import com.galvevik.mpossdk.api.TransactionRequest;

import api.result.HexUtils;

import java.io.ByteArrayOutputStream;

public class VoidCommand extends Command {

	public VoidCommand(TransactionRequest req) {
		super((byte)'V', req);
		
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
			// A 12-digit amount is written unchanged. Shorter ones are zero-padded on the left, so
			// "75" becomes "000000000075".
			temp = temp.length() != 12 ? "000000000000".substring(temp.length()) + temp : temp;
			output.write(temp.getBytes());
			
			String str = request.getPrintFlag();
			if (str != null && str.length() > 0) {
				output.write(0x27);
				output.write(HexUtils.toBytes(str));
			}

		} catch (Exception e) {
			throw new IllegalStateException("Cannot serialize void command", e);

		}

		return output.toByteArray();
	}
}
