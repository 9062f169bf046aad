package matrix.db;

import java.util.ArrayList;

/**
 * Stand-in for the PLM server's client API, not the real library: the objects a query found.
 */
public class BusinessObjectWithSelectList extends ArrayList<BusinessObjectWithSelect> {
}
