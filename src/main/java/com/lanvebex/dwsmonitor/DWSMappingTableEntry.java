/*
 * Holds one row of a workspace mapping table as plain strings plus one flag.
 * DWSMonitor.getMappingTable fills each row through the setters, and the row is written out as one
 * delimited line. The identifiers come in four groups of physical, logical and major id plus type:
 * ref, image, the workspace itself and its parent workspace. Alongside them sit the row's own
 * physicalid, two time values kept as read, a status label and a cestamp. equals and hashCode use
 * the same 19 values and leave out physicalid, originated and modified, so rows differing only in
 * those compare equal. headerWithSeparator and toStringWithSeparator emit the same 22 columns in
 * the same order and must be changed together.
 */
package com.lanvebex.dwsmonitor;

public final class DWSMappingTableEntry {

	// mappingTable entry
	private String _physicalid;
	private String _originated;
	private String _modified;
	
	/**
	 * Filled from the entry's P_ prefixed attributes (P_PHYSICALID, P_LOGICALID, P_MAJORID,
	 * P_TYPE), not from the unprefixed ones.
	 */
	private String _refPhysicalid;
	private String _refLogicalid;
	private String _refMajorid;
	private String _refType;
	/**
	 * Filled from the entry's unprefixed PHYSICALID, LOGICALID, MAJORID and TYPE attributes.
	 */
	private String _imagePhysicalid;
	private String _imageLogicalid;
	private String _imageMajorid;
	private String _imageType;
	/**
	 * Read through to. selects, so they come from the mapping table object at the to end of the
	 * relationship and repeat unchanged on every entry of one table.
	 */
	private String _dwsPhysicalid;
	private String _dwsLogicalid;
	private String _dwsMajorid;
	private String _dwsType;
	/**
	 * Read from the table object's P_W prefixed attributes, again the same for every entry of one
	 * table.
	 */
	private String _parentDwsPhysicalid;
	private String _parentDwsLogicalid;
	private String _parentDwsMajorid;
	private String _parentDwsType;
	/**
	 * Holds a label from DWSMonitor.convertStatus such as NEW or ZOMBIE, not the stored number;
	 * UNKNOWN when the stored value is missing, not numeric or outside 1 to 6.
	 */
	private String _status;
	/**
	 * Kept as the raw CESTAMP text without parsing, so comparisons here are string comparisons.
	 */
	private String _cestamp;
	/**
	 * True only when the INDESIGN attribute reads true in any letter case, as Boolean.parseBoolean
	 * decides; a missing or other value gives false.
	 */
	private boolean _isModifiedBySystem;

	
	public final String get_physicalid() {
		return _physicalid;
	}

	public final void set_physicalid(String physicalid) {
		this._physicalid = physicalid;
	}

	public final String get_originated() {
		return _originated;
	}

	public final void set_originated(String originated) {
		this._originated = originated;
	}

	public final String get_modified() {
		return _modified;
	}

	public final void set_modified(String modified) {
		this._modified = modified;
	}

	public final String get_refPhysicalid() {
		return _refPhysicalid;
	}

	public final void set_refPhysicalid(String refPhysicalid) {
		this._refPhysicalid = refPhysicalid;
	}

	public final String get_refLogicalid() {
		return _refLogicalid;
	}

	public final void set_refLogicalid(String refLogicalid) {
		this._refLogicalid = refLogicalid;
	}

	public final String get_refMajorid() {
		return _refMajorid;
	}

	public final void set_refMajorid(String refMajorid) {
		this._refMajorid = refMajorid;
	}

	public final String get_refType() {
		return _refType;
	}

	public final void set_refType(String refType) {
		this._refType = refType;
	}

	public final String get_imagePhysicalid() {
		return _imagePhysicalid;
	}

	public final void set_imagePhysicalid(String imagePhysicalid) {
		this._imagePhysicalid = imagePhysicalid;
	}

	public final String get_imageLogicalid() {
		return _imageLogicalid;
	}

	public final void set_imageLogicalid(String imageLogicalid) {
		this._imageLogicalid = imageLogicalid;
	}

	public final String get_imageMajorid() {
		return _imageMajorid;
	}

	public final void set_imageMajorid(String imageMajorid) {
		this._imageMajorid = imageMajorid;
	}

	public final String get_imageType() {
		return _imageType;
	}

	public final void set_imageType(String imageType) {
		this._imageType = imageType;
	}

	public final String get_dwsPhysicalid() {
		return _dwsPhysicalid;
	}

	public final void set_dwsPhysicalid(String dwsPhysicalid) {
		this._dwsPhysicalid = dwsPhysicalid;
	}

	public final String get_dwsLogicalid() {
		return _dwsLogicalid;
	}

	public final void set_dwsLogicalid(String dwsLogicalid) {
		this._dwsLogicalid = dwsLogicalid;
	}

	public final String get_dwsMajorid() {
		return _dwsMajorid;
	}

	public final void set_dwsMajorid(String dwsMajorid) {
		this._dwsMajorid = dwsMajorid;
	}

	public final String get_dwsType() {
		return _dwsType;
	}

	public final void set_dwsType(String dwsType) {
		this._dwsType = dwsType;
	}

	public final String get_parentDwsPhysicalid() {
		return _parentDwsPhysicalid;
	}

	public final void set_parentDwsPhysicalid(String parentDwsPhysicalid) {
		this._parentDwsPhysicalid = parentDwsPhysicalid;
	}

	public final String get_parentDwsLogicalid() {
		return _parentDwsLogicalid;
	}

	public final void set_parentDwsLogicalid(String parentDwsLogicalid) {
		this._parentDwsLogicalid = parentDwsLogicalid;
	}

	public final String get_parentDwsMajorid() {
		return _parentDwsMajorid;
	}

	public final void set_parentDwsMajorid(String parentDwsMajorid) {
		this._parentDwsMajorid = parentDwsMajorid;
	}

	public final String get_parentDwsType() {
		return _parentDwsType;
	}

	public final void set_parentDwsType(String parentDwsType) {
		this._parentDwsType = parentDwsType;
	}

	public final String get_status() {
		return _status;
	}

	public final void set_status(String status) {
		this._status = status;
	}

	public final String get_cestamp() {
		return _cestamp;
	}

	public final void set_cestamp(String cestamp) {
		this._cestamp = cestamp;
	}

	public final boolean is_isModifiedBySystem() {
		return _isModifiedBySystem;
	}

	public final void set_isModifiedBySystem(boolean isModifiedBySystem) {
		this._isModifiedBySystem = isModifiedBySystem;
	}

	/**
	 * Folds the same 19 values that equals compares with the multiply-by-31 chain, where a null
	 * string adds 0 at its step. The field set must stay matched to equals, or equal entries could
	 * hash differently.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_cestamp == null) ? 0 : _cestamp.hashCode());
		result = prime * result + ((_dwsLogicalid == null) ? 0 : _dwsLogicalid.hashCode());
		result = prime * result + ((_dwsMajorid == null) ? 0 : _dwsMajorid.hashCode());
		result = prime * result + ((_dwsPhysicalid == null) ? 0 : _dwsPhysicalid.hashCode());
		result = prime * result + ((_dwsType == null) ? 0 : _dwsType.hashCode());
		result = prime * result + ((_imageLogicalid == null) ? 0 : _imageLogicalid.hashCode());
		result = prime * result + ((_imageMajorid == null) ? 0 : _imageMajorid.hashCode());
		result = prime * result + ((_imagePhysicalid == null) ? 0 : _imagePhysicalid.hashCode());
		result = prime * result + ((_imageType == null) ? 0 : _imageType.hashCode());
		// The flag adds one of two fixed constants, 1231 for true and 1237 for false, so it
		// changes the hash even when every string is null.
		result = prime * result + (_isModifiedBySystem ? 1231 : 1237);
		result = prime * result + ((_parentDwsLogicalid == null) ? 0 : _parentDwsLogicalid.hashCode());
		result = prime * result + ((_parentDwsMajorid == null) ? 0 : _parentDwsMajorid.hashCode());
		result = prime * result + ((_parentDwsPhysicalid == null) ? 0 : _parentDwsPhysicalid.hashCode());
		result = prime * result + ((_parentDwsType == null) ? 0 : _parentDwsType.hashCode());
		result = prime * result + ((_refLogicalid == null) ? 0 : _refLogicalid.hashCode());
		result = prime * result + ((_refMajorid == null) ? 0 : _refMajorid.hashCode());
		result = prime * result + ((_refPhysicalid == null) ? 0 : _refPhysicalid.hashCode());
		result = prime * result + ((_refType == null) ? 0 : _refType.hashCode());
		result = prime * result + ((_status == null) ? 0 : _status.hashCode());
		return result;
	}

	/**
	 * Compares field by field with null-tolerant checks and returns false at the first difference;
	 * physicalid, originated and modified are not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// An exact class check; since the class is final it gives the same answer an instanceof
		// test would.
		if (getClass() != obj.getClass()) {
			return false;
		}
		DWSMappingTableEntry other = (DWSMappingTableEntry) obj;
		if (_cestamp == null) {
			if (other._cestamp != null) {
				return false;
			}
		} else if (!_cestamp.equals(other._cestamp)) {
			return false;
		}
		if (_dwsLogicalid == null) {
			if (other._dwsLogicalid != null) {
				return false;
			}
		} else if (!_dwsLogicalid.equals(other._dwsLogicalid)) {
			return false;
		}
		if (_dwsMajorid == null) {
			if (other._dwsMajorid != null) {
				return false;
			}
		} else if (!_dwsMajorid.equals(other._dwsMajorid)) {
			return false;
		}
		if (_dwsPhysicalid == null) {
			if (other._dwsPhysicalid != null) {
				return false;
			}
		} else if (!_dwsPhysicalid.equals(other._dwsPhysicalid)) {
			return false;
		}
		if (_dwsType == null) {
			if (other._dwsType != null) {
				return false;
			}
		} else if (!_dwsType.equals(other._dwsType)) {
			return false;
		}
		if (_imageLogicalid == null) {
			if (other._imageLogicalid != null) {
				return false;
			}
		} else if (!_imageLogicalid.equals(other._imageLogicalid)) {
			return false;
		}
		if (_imageMajorid == null) {
			if (other._imageMajorid != null) {
				return false;
			}
		} else if (!_imageMajorid.equals(other._imageMajorid)) {
			return false;
		}
		if (_imagePhysicalid == null) {
			if (other._imagePhysicalid != null) {
				return false;
			}
		} else if (!_imagePhysicalid.equals(other._imagePhysicalid)) {
			return false;
		}
		if (_imageType == null) {
			if (other._imageType != null) {
				return false;
			}
		} else if (!_imageType.equals(other._imageType)) {
			return false;
		}
		// The flag is a primitive, so it is compared directly instead of through a null check.
		if (_isModifiedBySystem != other._isModifiedBySystem) {
			return false;
		}
		if (_parentDwsLogicalid == null) {
			if (other._parentDwsLogicalid != null) {
				return false;
			}
		} else if (!_parentDwsLogicalid.equals(other._parentDwsLogicalid)) {
			return false;
		}
		if (_parentDwsMajorid == null) {
			if (other._parentDwsMajorid != null) {
				return false;
			}
		} else if (!_parentDwsMajorid.equals(other._parentDwsMajorid)) {
			return false;
		}
		if (_parentDwsPhysicalid == null) {
			if (other._parentDwsPhysicalid != null) {
				return false;
			}
		} else if (!_parentDwsPhysicalid.equals(other._parentDwsPhysicalid)) {
			return false;
		}
		if (_parentDwsType == null) {
			if (other._parentDwsType != null) {
				return false;
			}
		} else if (!_parentDwsType.equals(other._parentDwsType)) {
			return false;
		}
		if (_refLogicalid == null) {
			if (other._refLogicalid != null) {
				return false;
			}
		} else if (!_refLogicalid.equals(other._refLogicalid)) {
			return false;
		}
		if (_refMajorid == null) {
			if (other._refMajorid != null) {
				return false;
			}
		} else if (!_refMajorid.equals(other._refMajorid)) {
			return false;
		}
		if (_refPhysicalid == null) {
			if (other._refPhysicalid != null) {
				return false;
			}
		} else if (!_refPhysicalid.equals(other._refPhysicalid)) {
			return false;
		}
		if (_refType == null) {
			if (other._refType != null) {
				return false;
			}
		} else if (!_refType.equals(other._refType)) {
			return false;
		}
		if (_status == null) {
			if (other._status != null) {
				return false;
			}
		} else if (!_status.equals(other._status)) {
			return false;
		}
		// Reached only when all 18 strings and the flag match.
		return true;
	}

	/**
	 * Debug form with a label before each value; its order differs from the delimited export, so
	 * it is not meant for parsing.
	 */
	@Override
	public String toString() {
		return "DWSMappingTableEntry [_status=" + _status + ", cestamp=" + _cestamp + ", isModifiedBySystem=" + _isModifiedBySystem
				+ ", refPhysicalid=" + _refPhysicalid + ", refLogicalid=" + _refLogicalid + ", refMajorid=" + _refMajorid + ", refType=" + _refType
				+ ", imagePhysicalid=" + _imagePhysicalid + ", imageLogicalid=" + _imageLogicalid + ", imageMajorid=" + _imageMajorid + ", imageType=" + _imageType
				+ ", originated=" + _originated + ", modified=" + _modified + ", dwsPhysicalid=" + _dwsPhysicalid + ", dwsLogicalid=" + _dwsLogicalid
				+ ", dwsMajorid=" + _dwsMajorid + ", dwsType=" + _dwsType + ", parentDwsPhysicalid=" + _parentDwsPhysicalid + ", parentDwsLogicalid=" + _parentDwsLogicalid
				+ ", parentDwsMajorid=" + _parentDwsMajorid + ", parentDwsType=" + _parentDwsType + ", physicalid=" + _physicalid + "]";
	}
	
	/**
	 * One export row: 22 values joined by separator in the order of headerWithSeparator. String
	 * concatenation prints a null field as the word null, and a separator inside a value is not
	 * escaped. For example, with a tab separator, status NEW and cestamp 5, the row begins NEW,
	 * tab, 5, tab, false.
	 */
	public String toStringWithSeparator(String separator){
		return _status + separator + _cestamp + separator + _isModifiedBySystem + separator + _refPhysicalid + separator + _refLogicalid + separator + _refMajorid + separator + _refType + separator 
				+ _imagePhysicalid + separator + _imageLogicalid + separator + _imageMajorid + separator + _imageType + separator 
				+ _originated + separator + _modified + separator + _dwsPhysicalid + separator + _dwsLogicalid + separator + _dwsMajorid + separator + _dwsType + separator 
				+ _parentDwsPhysicalid + separator + _parentDwsLogicalid + separator + _parentDwsMajorid + separator + _parentDwsType + separator + _physicalid;
	}
	
	/**
	 * Static so the header can be written before any entry exists. The column names are the field
	 * names without the underscore; with a comma it starts status,cestamp,isModifiedBySystem and
	 * ends parentDwsType,physicalid.
	 */
	public static String headerWithSeparator(String separator) {
		return "status" + separator +  "cestamp" + separator  + "isModifiedBySystem" + separator  + "refPhysicalid" + separator  + "refLogicalid" + separator  + "refMajorid" + separator 
				+ "refType" + separator + "imagePhysicalid" + separator + "imageLogicalid" + separator + "imageMajorid" + separator + "imageType" + separator 
				+ "originated" + separator  + "modified" + separator + "dwsPhysicalid" + separator + "dwsLogicalid" + separator + "dwsMajorid" + separator + "dwsType" + separator 
				+ "parentDwsPhysicalid" + separator  + "parentDwsLogicalid" + separator + "parentDwsMajorid" + separator + "parentDwsType" + separator + "physicalid";
	}
	
	
	
	
}
