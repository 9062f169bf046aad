package matrix.db;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the PLM server's client API, not the real library: a business object, as read from
 * a "bus" line of the data file that Context loads.
 */
public class BusinessObjectWithSelect {

	String _id;
	String _type;
	String _name;
	String _revision;
	String _vault;
	Map<String, String> _values;

	BusinessObjectWithSelect(String id, String type, String name, String revision, String vault, Map<String, String> values) {
		this._id = id;
		this._type = type;
		this._name = name;
		this._revision = revision;
		this._vault = vault;
		this._values = values;
	}

	/**
	 * The relationships whose "to" side is this object, in the order of the data file.
	 */
	public List<Relationship> getToRelationship(Context context) {
		List<Relationship> relationships = new ArrayList<Relationship>();
		for (Relationship relationship : context._relationships.values()) {
			if (_id.equals(relationship._toId)) {
				relationships.add(relationship);
			}
		}
		return relationships;
	}
}
