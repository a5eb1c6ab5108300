/*
 * Serializes the 'X' command payload in this order: three fixed lead bytes, the purchase amount,
 * then the cashback amount when it is present, each as 12 zero-padded digits. A 0x27-tagged print
 * flag follows if set. The cashback field has no tag byte and is written directly after the
 * amount.
 */
package app.command;

import com.galvevik.mpossdk.api.TransactionRequest;

import api.result.HexUtils;

import java.io.ByteArrayOutputStream;

public class CashbackCommand extends Command {

	public CashbackCommand(TransactionRequest req) {
		super((byte)'X', req);
		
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
			temp = temp.length() != 12 ? "000000000000".substring(temp.length()) + temp : temp;
			output.write(temp.getBytes());
			
			String str = request.getCashbackAmount();
			if ( str != null && str.length() > 0 ) {
				temp = request.getCashbackAmount().replace(".", "").replace(",", "");
				// Uses the same padding as the amount, so "5.00" becomes "000000000500".
				temp = temp.length() != 12 ? "000000000000".substring(temp.length()) + temp : temp;
				output.write(temp.getBytes());
			}
			
			str = request.getPrintFlag();
			if ( str != null && str.length() > 0 ) {
				output.write(0x27);
				output.write(HexUtils.toBytes(str));
			}
			
		} catch (Exception e) {
			throw new IllegalStateException("Could not serialize cashback command", e);
		}

		return output.toByteArray();
	}
}
