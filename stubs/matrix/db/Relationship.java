package matrix.db;

import java.util.HashMap;
import java.util.Map;

import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * Stand-in for the PLM server's client API, not the real library: a relationship, as read from a
 * "rel" line of the data file that Context loads.
 */
public class Relationship {

	String _name;
	String _type;
	String _toId;
	Map<String, String> _values;

	Relationship(String name, String type, String toId, Map<String, String> values) {
		this._name = name;
		this._type = type;
		this._toId = toId;
		this._values = values;
	}

	public String getName() {
		return _name;
	}

	public String getTypeName() {
		return _type;
	}

	/**
	 * Reads the selects of each named relationship, one result per name in the order given. A
	 * select "to.X" is evaluated on the object at the "to" side.
	 */
	public static RelationshipWithSelectList getSelectRelationshipData(Context context, String[] names, StringList selects) throws MatrixException {
		RelationshipWithSelectList list = new RelationshipWithSelectList();
		for (String name : names) {
			Relationship relationship = context._relationships.get(name);
			if (null == relationship) {
				throw new MatrixException("No relationship named " + name);
			}
			BusinessObjectWithSelect to = context._objects.get(relationship._toId);
			Map<String, String> selectData = new HashMap<String, String>();
			for (String select : selects) {
				if (!select.startsWith("to.")) {
					selectData.put(select, Context.evaluate(relationship._values, select));
				} else if (null != to) {
					selectData.put(select, Context.evaluate(to._values, select.substring(3)));
				}
			}
			list.add(new RelationshipWithSelect(selectData));
		}
		return list;
	}
}
