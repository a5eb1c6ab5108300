/*
 * Declares a public class whose only member is a no-argument constructor.
 */
package app.batch.channel;

import java.util.ArrayList;

public class Channel {
	
	public Channel() { 
		
		new ArrayList<>();
		
	}

}
