package matrix.db;

import java.util.ArrayList;

/**
 * Stand-in for the PLM server's client API, not the real library: relationships with their
 * selected values.
 */
public class RelationshipWithSelectList extends ArrayList<RelationshipWithSelect> {
}
