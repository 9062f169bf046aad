package matrix.util;

import java.util.ArrayList;

/**
 * Stand-in for the PLM server's client API, not the real library: a list of strings, used for
 * select keys and names.
 */
public class StringList extends ArrayList<String> {

	public StringList() {
	}

	public StringList(int initialCapacity) {
		super(initialCapacity);
	}
}
