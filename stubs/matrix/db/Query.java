package matrix.db;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * Stand-in for the PLM server's client API, not the real library: a query on the business objects
 * that Context loaded. The only where expression it understands is "( name == 'VALUE')".
 */
public class Query {

	private static Pattern NAME_WHERE = Pattern.compile("\\(\\s*name\\s*==\\s*'([^']*)'\\s*\\)");
	private String _type;
	private String _revision;
	private String _vault;
	private String _where;

	public void setBusinessObjectType(String type) {
		this._type = type;
	}

	public void setBusinessObjectRevision(String revision) {
		this._revision = revision;
	}

	public void setVaultPattern(String vault) {
		this._vault = vault;
	}

	public void setWhereExpression(String where) {
		this._where = where;
	}

	/**
	 * The stand-in knows no type hierarchy, so types always match exactly.
	 */
	public void setExpandType(boolean expandType) {
	}

	/**
	 * Objects of the exact type and vault whose name meets the where expression. A revision of ""
	 * or "*" matches any. The selects are not read: the caller only walks relationships.
	 */
	public BusinessObjectWithSelectList selectTmp(Context context, StringList selects) throws MatrixException {
		Matcher where = NAME_WHERE.matcher(_where);
		if (!where.matches()) {
			throw new MatrixException("Unsupported where expression: " + _where);
		}
		BusinessObjectWithSelectList list = new BusinessObjectWithSelectList();
		for (BusinessObjectWithSelect object : context._objects.values()) {
			if (object._type.equals(_type) && object._vault.equals(_vault) && object._name.equals(where.group(1))
					&& ("".equals(_revision) || "*".equals(_revision) || object._revision.equals(_revision))) {
				list.add(object);
			}
		}
		return list;
	}

	public void close(Context context) {
	}
}
