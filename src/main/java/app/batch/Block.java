/*
 * Plain container: a block keeps its Total records in a public, initially empty list.
 */
package app.batch;

import java.util.ArrayList;
import java.util.List;

public class Block {
	
	public List<Total> records = new ArrayList<Total>();

}
