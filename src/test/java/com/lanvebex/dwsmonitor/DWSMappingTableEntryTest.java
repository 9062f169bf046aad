/*
 * Checks that two mapping table entries compare equal, with matching hash codes, when only their
 * physical id and dates differ, and unequal when the status or the system flag differs.
 */
package com.lanvebex.dwsmonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

public class DWSMappingTableEntryTest {

	/**
	 * Fixes the reference and workspace ids so that rows built here differ only in the four
	 * arguments.
	 */
	private static DWSMappingTableEntry row(String physicalid, String date, String status, boolean bySystem) {
		DWSMappingTableEntry entry = new DWSMappingTableEntry();
		entry.set_refPhysicalid("REF1-P");
		entry.set_dwsPhysicalid("WS-A-P");
		entry.set_physicalid(physicalid);
		entry.set_originated(date);
		entry.set_modified(date);
		entry.set_status(status);
		entry.set_isModifiedBySystem(bySystem);
		return entry;
	}

	@Test
	void equalityLeavesOutPhysicalidAndDates() {
		DWSMappingTableEntry entry = row("REL1-P", "12/1/2026", "NEW", false);
		DWSMappingTableEntry moved = row("REL9-P", "12/9/2026", "NEW", false);
		assertEquals(entry, moved);
		assertEquals(entry.hashCode(), moved.hashCode());
		assertNotEquals(entry, row("REL1-P", "12/1/2026", "MODIFIED", false));
		assertNotEquals(entry, row("REL1-P", "12/1/2026", "NEW", true));
	}
}
