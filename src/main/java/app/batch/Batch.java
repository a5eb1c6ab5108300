/*
 * Plain container: a batch keeps its blocks in a public, initially empty list.
 */
package app.batch;

import java.util.ArrayList;
import java.util.List;

public class Batch {
    public List<Block> blocks = new ArrayList<Block>();
}
