/*
 * Code 'Y' command whose payload is one byte chosen from the language name.
 */
package app.command;

import java.io.ByteArrayOutputStream;

public class LanguageCommand extends Command {

	public String language;
	
	public LanguageCommand(String language) { 
		super((byte)'Y', null);
		this.language = language;
		
		request = request;
	}
	
	@Override
	public byte[] serialize() {
		

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
					
			// Exactly "English" gives 0x30 and any other name gives 0x31. A null language throws
			// here, the exception is swallowed, and the result is an empty array.
			output.write(language.equals("English") ? 0x30 : 0x31);

		} catch (Exception e) {

		}

		return output.toByteArray();
	}
}
