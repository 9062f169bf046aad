package matrix.db;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import matrix.util.MatrixException;

/**
 * Stand-in for the PLM server's client API, not the real library. The server is not rebuilt: the
 * host is the path of a UTF-8 data file, read by connect, with one object a line and tab-separated
 * fields (blank lines and lines starting with "#" are skipped):
 * "bus id type name revision vault [select=value ...]" or "rel name type toId [select=value ...]".
 * User and password are kept, and nothing checks them.
 */
public class Context {

	private String _host;
	private String _user;
	private String _password;
	Map<String, BusinessObjectWithSelect> _objects = new LinkedHashMap<String, BusinessObjectWithSelect>();
	Map<String, Relationship> _relationships = new LinkedHashMap<String, Relationship>();

	public Context(String host) {
		this._host = host;
	}

	public void setUser(String user) {
		this._user = user;
	}

	public void setPassword(String password) {
		this._password = password;
	}

	public void connect() throws MatrixException {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(_host), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new MatrixException("Cannot read server data " + _host + ": " + e);
		}
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\t", -1);
			if ("bus".equals(fields[0]) && fields.length >= 6) {
				_objects.put(fields[1], new BusinessObjectWithSelect(fields[1], fields[2], fields[3], fields[4], fields[5], values(fields, 6)));
			} else if ("rel".equals(fields[0]) && fields.length >= 4) {
				_relationships.put(fields[1], new Relationship(fields[1], fields[2], fields[3], values(fields, 4)));
			} else {
				throw new MatrixException(_host + " line " + (i + 1) + ": expected a bus or rel line");
			}
		}
	}

	public void disconnect() {
		_objects.clear();
		_relationships.clear();
	}

	private static Map<String, String> values(String[] fields, int from) throws MatrixException {
		Map<String, String> values = new HashMap<String, String>();
		for (int i = from; i < fields.length; i++) {
			int equals = fields[i].indexOf('=');
			if (equals < 0) {
				throw new MatrixException("Expected select=value, found " + fields[i]);
			}
			values.put(fields[i].substring(0, equals), fields[i].substring(equals + 1));
		}
		return values;
	}

	/**
	 * A stored value by its select; "X.generic" gives the stored text of X. Null where none.
	 */
	static String evaluate(Map<String, String> values, String select) {
		if (select.endsWith(".generic")) {
			select = select.substring(0, select.length() - ".generic".length());
		}
		return values.get(select);
	}
}
