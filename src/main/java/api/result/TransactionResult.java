/*
 * Holds a status code, message and payload as one serializable value; create fills all three
 * fields in a single call.
 */
package api.result;

import java.io.Serializable;

public class TransactionResult implements Serializable {

	public int code;
	public String message;
	public Object data;
	
	public static TransactionResult create(int code, String message, Object data) {
		TransactionResult result = new TransactionResult();
		result.code = code;
		result.message = message;
		result.data = data;
		return result;
	}
	
}
