/*
 * Runs the monitor end to end against a sample data file, both through main with command-line
 * flags and through printDWSMappingTableToFile with a connected context. Each test compares the
 * written file, line by line or whole, in a per-test temporary directory. The error test also
 * captures standard output to check the messages main prints.
 */
package com.lanvebex.dwsmonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import matrix.db.Context;

public class DWSMonitorTest {

	private static final String SAMPLE = "stubs/sample-server.tsv";
	private static final String WORKSPACE = "4f1c2a9e7b3d4e8f9a0b1c2d3e4f5a6b";

	@TempDir
	Path _dir;

	@BeforeAll
	static void useSample() {
		// Set once before any test, so the host is already the sample path whenever main runs.
		System.setProperty("dwsmonitor.host", SAMPLE);
	}

	@Test
	void commandLineWritesTheWorkspaceEntries() throws Exception {
		Path out = _dir.resolve("mapping.tsv");
		DWSMonitor.main(new String[] { "-printMappingTable", "-workspaceid", WORKSPACE, "-outputfile", out.toString() });

		List<String> lines = Files.readAllLines(out);
		assertEquals(DWSMappingTableEntry.headerWithSeparator("\t"), lines.get(0));
		// status, flag, ref, image, originated, modified, dws, parentDws and physicalid columns
		List<String> rows = new ArrayList<String>();
		for (String line : lines.subList(1, lines.size())) {
			// The limit of -1 keeps trailing empty fields, so the count of 22 holds even when the
			// last cells are blank.
			String[] c = line.split("\t", -1);
			assertEquals(22, c.length);
			rows.add(String.join("|", c[0], c[2], c[3], c[7], c[11], c[12], c[13], c[17], c[21]));
		}
		assertEquals(List.of(
				"NEW|false|REF1-P|IMG1-P|12/1/2026 9:00:00 AM|12/2/2026 10:30:00 AM|WS-A-P|WS-ROOT-P|REL1-P",
				"MODIFIED|true|REF2-P|IMG2-P|12/3/2026 8:15:00 AM|12/4/2026 4:45:00 PM|WS-A-P|WS-ROOT-P|REL2-P",
				"UNKNOWN|false|REF3-P|IMG3-P|12/5/2026 1:00:00 PM|12/5/2026 1:05:00 PM|WS-A-P|WS-ROOT-P|REL3-P"), rows);
	}

	@Test
	void commandLineErrors() throws Exception {
		Path out = _dir.resolve("out.tsv");
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			DWSMonitor.main(new String[] { "-printMappingTable", "-workspaceid", WORKSPACE, "-outputfile" });
			// A 33-character id, one more than the 32 hex digits of WORKSPACE, is rejected with a
			// message and no output file.
			DWSMonitor.main(new String[] { "-printMappingTable", "-workspaceid", WORKSPACE + "0", "-outputfile", out.toString() });
		} finally {
			// Restored in finally so that a failing call cannot leave later tests printing into
			// the buffer.
			System.setOut(stdout);
		}
		assertEquals("Usage: -printMappingTable -workspaceid <WORKSPACEID> -outputfile <OUTPUTFILE>" + System.lineSeparator()
				+ WORKSPACE + "0 is not a valid workspaceid..." + System.lineSeparator(), printed.toString());
		assertFalse(Files.exists(out));

		// A 32-digit id in mixed case passes as an id, but loading fails, so the file holds only
		// the failure text.
		DWSMonitor.main(new String[] { "-printMappingTable", "-workspaceid", "0123456789abcdef0123456789ABCDEF", "-outputfile", out.toString() });
		assertEquals("Unable to load DWS Mapping Table", Files.readString(out));
	}

	@Test
	void printsWithAnySeparators() throws Exception {
		Path out = _dir.resolve("mapping.csv");
		Context context = new Context(SAMPLE);
		context.connect();
		// The comma separator and CRLF line ends both appear verbatim in the expected text below.
		DWSMonitor.printDWSMappingTableToFile(context, "9e8d7c6b5a4f3e2d1c0b9a8f7e6d5c4b", out.toString(), ",", "\r\n");

		assertEquals(DWSMappingTableEntry.headerWithSeparator(",") + "\r\n"
				+ "DELETED,CE-21,false,REF4-P,REF4-L,REF4-M,Part,IMG4-P,IMG4-L,IMG4-M,Part,12/6/2026 11:00:00 AM,12/7/2026 2:00:00 PM,"
				+ "WS-B-P,WS-B-L,WS-B-M,Workspace,WS-A-P,WS-A-L,WS-A-M,Workspace,REL4-P\r\n", Files.readString(out));
	}
}
