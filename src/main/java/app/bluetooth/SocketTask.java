package app.bluetooth;

import d.h.bluetooth.DataListener;

import android.os.AsyncTask;
import android.util.Log;

import api.result.HexUtils;


import net.valroza.BluetoothConnectionListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Sends a message over the socket and reads the responses until the task is
 * cancelled.
 * 
 */
public class SocketTask extends AsyncTask<String, Void, String> {

	/**
	 * The hex message sent once at the start; the varargs passed to execute are ignored.
	 */
	public String request = null;
	public Socket socket = null;
	public DataListener responseListener = null;
	public String response = "";
	public BluetoothConnectionListener errorHandler;

	@Override
	public String doInBackground(String... requests) {

		try {

			String buffer;

			ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(1024);
			byte[] readBuffer = new byte[1024];
			int bytesRead;

			InputStream inputStream = null;
			OutputStream outputStream = null;

			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();

			// The request is a hex string, decoded to raw bytes before it is written.
			try {

				// Send the data
				outputStream.write(HexUtils.toBytes(request));

			} catch (Exception e) {
				throw e;
			}

			// Read response data
			do {
				// read blocks, so a cancel takes effect only after the current read returns.
				bytesRead = inputStream.read(readBuffer);
				if (bytesRead != -1) {
					byteBuffer.write(readBuffer, 0, bytesRead);
					// byteBuffer keeps every byte read so far, so buffer holds the whole stream,
					// not just this chunk.
					buffer = byteBuffer.toString("UTF-8");

					response = buffer;
					// Passes only the bytesRead bytes of this read.
					responseListener.onData(java.util.Arrays.copyOf(readBuffer, bytesRead));
					Log.d("Response:", response);
				}
			} while (bytesRead != -1 && !(isCancelled()));

		} catch (UnknownHostException e) {

			// Every failure (but a cancelled task's closed socket) calls onConnectionError and returns a message naming the exception in
			// place of the response.
			e.printStackTrace();
			errorHandler.onConnectionError();
			response = "UnknownHostException: " + e.toString();
		} catch (IOException e) {

			e.printStackTrace();
			// A cancelled task's socket was closed by cleanup(): no error to report.
			if (!isCancelled()) errorHandler.onConnectionError();
			response = "IOException: " + e.toString();
		} catch (Exception e) {

			e.printStackTrace();
			errorHandler.onConnectionError();
			response = "IOException: " + e.toString();
		}

		return response;
	}

	@Override
	public void onPostExecute(String result) {

		super.onPostExecute(result);
	}

	/**
	 * The socket is used as given; this task never opens or closes it.
	 */
	public SocketTask(Socket aSocket, DataListener responseListener, BluetoothConnectionListener errorHandler, String message) {

		this.request = message;
		this.responseListener = responseListener;
		this.socket = aSocket;
		this.errorHandler = errorHandler;
	}
}
