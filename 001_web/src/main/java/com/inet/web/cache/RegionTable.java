package com.inet.web.cache;

import com.inet.base.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * RegionTable maintains a region collection.
 *
 */
public final class RegionTable implements Disposable {

	/** sole instance */
	private final static RegionTable SOLE_INSTANCE = new RegionTable();
	
	/** information set of tables */
	private final Map<String, InnerTable> tables = new HashMap<String, RegionTable.InnerTable>();

	private RegionTable() {
		
	}
	
	public static RegionTable getInstance() {
		return SOLE_INSTANCE;
	}
	
	/**
	 * Add or modify the region table data, which includes a creator object
	 * 
	 * @param region Indicates the region table name.
	 * @param creator Indicates the creator object for the region, which will be used to get creator object.
	 */
	public void setRegionCreator(String region, Object creator) {
		// An existing region keeps its InnerTable and only its creator is replaced. A null creator
		// is stored as given and later reads back as null, the same result as for an unknown
		// region.
		InnerTable table = tables.get(region);
		if (table == null) {
			tables.put(region, new InnerTable(region, creator));
		} else {
			table.setCreator(creator);
		}
	}
	
	/**
	 * Retrive the creator object for the region from the table.
	 * 
	 * @param region Indicates the region name.
	 * @return the creator object if exist, otherwise <code>null</code>. 
	 */
	public Object getRegionCreator(String region) {
		InnerTable table = tables.get(region);
		return table == null ? null : table.getCreator();
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose() {
		if (this.tables != null) {
			// Clears the entries but keeps the singleton usable; later setRegionCreator calls
			// repopulate it.
			tables.clear();
		}
	}

	public Set<String> getRegion() {
		// Returns the map's live key set: it reflects later changes, and removing a name from it
		// removes that region.
		return tables.keySet();
	}
	
	static final class InnerTable {
		private String region;
		private Object creator;
		
		public InnerTable(String region) {
			this(region, null);
		}
		
		public InnerTable(String region, Object creator) {
			this.region = region;
			this.creator = creator;
		}
		
		public String getRegion() {
			return region;
		}
		
		public Object getCreator() {
			return creator;
		}
		
		public void setCreator(Object creator) {
			this.creator = creator;
		}
		
	}
	
}
