/*
 * Exports the mapping table of one workspace to a delimited text file. main opens a Context from
 * system properties and hands the arguments to run, which picks out -workspaceid and -outputfile,
 * checks the id against 32 hexadecimal characters and calls printDWSMappingTableToFile. That
 * method asks getMappingTable for the rows. getMappingTable has getMappingRelationships find the
 * table objects named by the id, collect their incoming mapping entry relationships and fetch the
 * selected values in bulk, then turns each relationship into a DWSMappingTableEntry.
 */
package com.lanvebex.dwsmonitor;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import matrix.db.BusinessObjectWithSelect;
import matrix.db.BusinessObjectWithSelectList;
import matrix.db.Context;
import matrix.db.Query;
import matrix.db.Relationship;
import matrix.db.RelationshipWithSelect;
import matrix.db.RelationshipWithSelectList;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class DWSMonitor {

	/**
	 * matches() requires the whole string to be exactly 32 hex digits, so dashes, braces or
	 * surrounding spaces make run reject the id before any query.
	 */
	private static Pattern UUID_PATTERN = Pattern.compile("[A-Fa-f0-9]{32}");
	private Context _ctx;

	public DWSMonitor(Context context) {
		this._ctx = context;
	}

	/**
	 * Returns one entry per mapping relationship found for workspaceid, in the order the bulk
	 * fetch returns them. Each select string built here is also the key read back below, so a
	 * select and its getSelectData call must be edited together.
	 */
	protected static List<DWSMappingTableEntry> getMappingTable(Context context, String workspaceid) throws MatrixException {
		StringList selectAttributes = new StringList();
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/PHYSICALID]");
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/LOGICALID]");
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/MAJORID]");
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/TYPE]");		
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/P_PHYSICALID]");
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/P_LOGICALID]");
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/P_MAJORID]");
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/P_TYPE]");
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/CESTAMP]");		
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/STATUS]");
		selectAttributes.add("attribute[VPLMatt/WorkspaceMappingEntry/INDESIGN]");
		 
		// to. selects read attributes of the object at the relationship's to end, which is the
		// mapping table the relationship was collected from.
		selectAttributes.add("to.attribute[VPLMatt/WorkspaceMappingTable/WPHYSICALID]");
		selectAttributes.add("to.attribute[VPLMatt/WorkspaceMappingTable/WLOGICALID]");
		selectAttributes.add("to.attribute[VPLMatt/WorkspaceMappingTable/WMAJORID]");
		selectAttributes.add("to.attribute[VPLMatt/WorkspaceMappingTable/WTYPE]");		
		selectAttributes.add("to.attribute[VPLMatt/WorkspaceMappingTable/P_WPHYSICALID]");
		selectAttributes.add("to.attribute[VPLMatt/WorkspaceMappingTable/P_WLOGICALID]");
		selectAttributes.add("to.attribute[VPLMatt/WorkspaceMappingTable/P_WMAJORID]");
		selectAttributes.add("to.attribute[VPLMatt/WorkspaceMappingTable/P_WTYPE]");
		
		selectAttributes.add("physicalid");
		selectAttributes.add("originated.generic");
		selectAttributes.add("modified.generic");
		
		
		// The clause compares the object name with workspaceid placed between single quotes as
		// given; run only passes ids that matched UUID_PATTERN, which contain no quote characters.
		StringBuffer whereClause = new StringBuffer();
		whereClause.append("( ");
		whereClause.append("name == '");
		whereClause.append(workspaceid);
		whereClause.append("')");
		

		List<DWSMappingTableEntry> mappingTableEntry = new ArrayList<DWSMappingTableEntry>();
		try {
			RelationshipWithSelectList relationshipList = getMappingRelationships(context, whereClause, selectAttributes);
			int relSize = relationshipList.size();
			for (int i = 0; i < relSize; i++) {
				RelationshipWithSelect relationshipWithSelect = relationshipList.get(i);
				DWSMappingTableEntry entry =  new DWSMappingTableEntry();
				
				// The unprefixed entry attributes go to the image fields and the P_ attributes to
				// the ref fields.
				entry.set_imagePhysicalid(relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/PHYSICALID]"));
				entry.set_imageLogicalid(relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/LOGICALID]"));
				entry.set_imageMajorid(relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/MAJORID]"));
				entry.set_imageType(relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/TYPE]"));				
				
				entry.set_refPhysicalid(relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/P_PHYSICALID]"));
				entry.set_refLogicalid(relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/P_LOGICALID]"));
				entry.set_refMajorid(relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/P_MAJORID]"));
				entry.set_refType(relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/P_TYPE]"));
				
				entry.set_cestamp(relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/CESTAMP]"));
				
				String rawStatus = relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/STATUS]");
				// -42 has no case in convertStatus, and Integer.parseInt throws
				// NumberFormatException on null or non-numeric text. A missing or bad STATUS
				// therefore yields UNKNOWN: "3" gives MODIFIED, while "" or "7" give UNKNOWN.
				int statusValue = -42;
				try {
					statusValue = Integer.parseInt(rawStatus);
				} catch (NumberFormatException e) {
					statusValue = -42;
				}
				entry.set_status(convertStatus(statusValue));
				entry.set_isModifiedBySystem(Boolean.parseBoolean(relationshipWithSelect.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/INDESIGN]")));				
	
				
				entry.set_dwsPhysicalid(relationshipWithSelect.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/WPHYSICALID]"));
				entry.set_dwsLogicalid(relationshipWithSelect.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/WLOGICALID]"));
				entry.set_dwsMajorid(relationshipWithSelect.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/WMAJORID]"));
				entry.set_dwsType(relationshipWithSelect.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/WTYPE]"));
				
				entry.set_parentDwsPhysicalid(relationshipWithSelect.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/P_WPHYSICALID]"));
				entry.set_parentDwsLogicalid(relationshipWithSelect.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/P_WLOGICALID]"));
				entry.set_parentDwsMajorid(relationshipWithSelect.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/P_WMAJORID]"));
				entry.set_parentDwsType(relationshipWithSelect.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/P_WTYPE]"));
				
				entry.set_physicalid(relationshipWithSelect.getSelectData("physicalid"));
				
				entry.set_originated(relationshipWithSelect.getSelectData("originated.generic"));
				entry.set_modified(relationshipWithSelect.getSelectData("modified.generic"));
				
				mappingTableEntry.add(entry);
			}

		} catch (MatrixException ex) {
			// The failure is printed and rethrown, so callers never receive a partial list.
			ex.printStackTrace();
			throw ex;
		}
		return mappingTableEntry;
	}

	
	/**
	 * Maps stored status numbers 1 to 6 to labels; every other value, including the -42 fallback,
	 * gives UNKNOWN.
	 */
	private static String convertStatus(int statusValue) {
		switch (statusValue) {
		case 1:
			return  "EMPTY";
		case 2:
			return "NEW";
		case 3:
			return "MODIFIED";
		case 4:
			return "DELETED";				
		case 5:
			return "EVENT";				
		case 6:
			return "ZOMBIE";		
		default:
			return "UNKNOWN";
		}
	}

	/**
	 * Works in two passes: a query for the table objects, then one bulk read of the collected
	 * relationship names with the given selects.
	 */
	private static RelationshipWithSelectList getMappingRelationships(Context context, StringBuffer whereClause, StringList selectAttributes) throws MatrixException {

		StringList selectList = new StringList(1);
		selectList.add("id");

		// Find the workspace mapping table objects matching the where clause
		Query query = new Query();
		query.setBusinessObjectType("VPLMtyp/WorkspaceMappingTable");
		query.setBusinessObjectRevision("");
		query.setVaultPattern("vplm");
		query.setWhereExpression(whereClause.toString());
		query.setExpandType(false);

		StringList mappingRelName = new StringList();
		try {
			// Only id is selected because the objects are needed just to walk their incoming
			// relationships.
			BusinessObjectWithSelectList boWsList = query.selectTmp(context,
					selectList);
			for (int index = 0; index < boWsList.size(); ++index) {
				BusinessObjectWithSelect boWsQ = boWsList
						.get(index);
				// Collect the mapping entry relationships pointing to this table
				for (Iterator<Relationship> iterBusRel = boWsQ
						.getToRelationship(context).iterator(); iterBusRel
						.hasNext();) {
					Relationship busRel = iterBusRel.next();
					// Keeps only relationships of type VPLMrel/WorkspaceMappingEntry; names from
					// every matching table go into the one list.
					if ("VPLMrel/WorkspaceMappingEntry".equals(busRel.getTypeName()))
						mappingRelName.add(busRel.getName());
				}
			}
		} finally {
			// In finally so the query is closed even when selecting or walking relationships
			// throws.
			query.close(context);
		}
		
		// The names become an array for the bulk fetch; when nothing matched, the array is empty.
		String[] relNameArray = new String[mappingRelName.size()];
		mappingRelName.toArray(relNameArray);		
		return Relationship.getSelectRelationshipData(context, relNameArray, selectAttributes);
	}

	
	/**
	 * FileWriter creates or truncates fileName before the table is read, so a MatrixException from
	 * the read leaves an empty file. An empty result writes only a message, with no header and no
	 * line separator. Otherwise the header and each entry are each followed by lineseparator. Only
	 * IOException is printed here, and the finally closes the writer in every case.
	 */
	public static void printDWSMappingTableToFile(Context context, String workspaceid, String fileName, String separator, String lineseparator) throws IOException, MatrixException {
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(fileName));
			List<DWSMappingTableEntry> entries = DWSMonitor.getMappingTable(context, workspaceid);
			if (null == entries || entries.size() == 0) {
				writer.write("Unable to load DWS Mapping Table");
			} else {
				writer.write(DWSMappingTableEntry.headerWithSeparator(separator));
				writer.write(lineseparator);
				for (DWSMappingTableEntry entry : entries) {
					writer.write(entry.toStringWithSeparator(separator));
					writer.write(lineseparator);
				}
			}
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (null != writer) {
				writer.close();
			}
		}
	}
	
	
	
	/**
	 * Connects to the server named by the system property dwsmonitor.host, as dwsmonitor.user with
	 * dwsmonitor.password, and runs the command line.
	 */
	public static void main(String[] args) throws IOException, MatrixException {
		// Missing properties default to empty strings; disconnect sits in finally so it runs even
		// when run throws.
		Context context = new Context(System.getProperty("dwsmonitor.host", ""));
		context.setUser(System.getProperty("dwsmonitor.user", ""));
		context.setPassword(System.getProperty("dwsmonitor.password", ""));
		context.connect();
		try {
			run(context, args);
		} finally {
			context.disconnect();
		}
	}

	public static void run(Context context, String[] args) throws IOException, MatrixException {
		String workspaceid = getWorkspaceID(args);
		String outputfile = getOutputFile(args);
		// Reached when either flag is absent or is the last argument with no value after it.
		if (null == workspaceid || null == outputfile) {
			System.out.println("Usage: -printMappingTable -workspaceid <WORKSPACEID> -outputfile <OUTPUTFILE>");
			return;
		}
		
		if (!UUID_PATTERN.matcher(workspaceid).matches()) {
			System.out.println(workspaceid + " is not a valid workspaceid...");
			return;
		}
		
		// The export always uses a tab between columns and a newline after each line.
		DWSMonitor.printDWSMappingTableToFile(context, workspaceid, outputfile, "\t", "\n");
	}

	/**
	 * Returns the value after the first -outputfile. The loop stops one short of the end so args[i
	 * + 1] always exists; for example, {"-workspaceid", id, "-outputfile"} gives null.
	 */
	private static String getOutputFile(String[] args) {
		String outputfile = null;
		for (int i = 0; i < args.length - 1; i++) {
			if ("-outputfile".equals(args[i])) {
				outputfile = args[i +1];
				break;
			}
		}
		
		return outputfile;
	}

	/**
	 * Same scan as getOutputFile, for -workspaceid; a later repeat of the flag is ignored.
	 */
	private static String getWorkspaceID(String[] args) {
		String workspaceid = null;
		for (int i = 0; i < args.length - 1; i++) {
			if ("-workspaceid".equals(args[i])) {
				workspaceid = args[i +1];
				break;
			}
		}
		return workspaceid;
	}
}
