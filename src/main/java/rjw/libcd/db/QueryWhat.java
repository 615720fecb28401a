package rjw.libcd.db;

import java.util.Vector;

/**
 * The queryWhat method defines the columns (from and order in which the data
	is processed) in the querny queue.
 */
public class QueryWhat{
	
	private Vector vColumns = new Vector();
	private String sTableName = "";
	
	public QueryWhat(String[] saColumns, String sTableName){
		for (int iCounter = 0; iCounter< saColumns.length; iCounter++){
			this.vColumns.add(saColumns[iCounter]);
		}
		this.sTableName = sTableName;
	}
	
	/**
	 * @return Vector vColumns
	 */
	public Vector getColumns(){
		return this.vColumns;
	}
	
	/**
	 * @return String tableName
	 */
	public String getTableName(){
		return this.sTableName;
	}
}
