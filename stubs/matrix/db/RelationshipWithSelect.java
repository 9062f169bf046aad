package matrix.db;

import java.util.Map;

/**
 * Stand-in for the PLM server's client API, not the real library: one relationship's values for
 * the selects it was read with.
 */
public class RelationshipWithSelect {

	private Map<String, String> _selectData;

	RelationshipWithSelect(Map<String, String> selectData) {
		this._selectData = selectData;
	}

	/**
	 * The value read for this select, or null where it was not selected or has no value.
	 */
	public String getSelectData(String select) {
		return _selectData.get(select);
	}
}
