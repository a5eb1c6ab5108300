/*
 * Plain container: a session keeps its batches in a public, initially empty list.
 */
package app.batch;

import java.util.ArrayList;
import java.util.List;

public class Session {
	
	public List<Batch> batches = new ArrayList<Batch>();
	

}
