package de.lorvoto.edna.data;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
 * GameDataSuperClass is a class handling general values, arrays and Vectors for
 * data storage and procession.
 * 
 */
abstract class GameDataSuperClass implements Serializable {

	/** Version id for serialization. */
	private static final long serialVersionUID = 1L;

	/** Internal Vector for saving data rows. */
	private final Vector<String> data;

	/**
	 * The standard constructor, creating new Vector.
	 */
	public GameDataSuperClass() {
		this.data = new Vector<String>(16);
	}

	/**
	 * Create a row String from an int array. The row String has the format as
	 * an entry of the internal list although. The ints of the array get
	 * appended in the ordering of the array.
	 * 
	 * @param int_row
	 *            The int array that gets transformed into a row String.
	 * @return The int array as row String. The order of the values is the same
	 *         as in the input value. The columns of the row String are
	 *         separated by ';'. The attributes are stored as String
	 *         representation.
	 */
	protected String createDataFromInts(int[] int_row) {
		final StringBuilder row = new StringBuilder();
		for (final int value : int_row) {
			row.append(value).append(';');
		}
		// Drops the trailing ';', so {3,0,7} becomes "3;0;7". At least one value is needed, since
		// an empty builder cannot be shortened to -1.
		row.setLength(row.length() - 1);
		return row.toString();
	}

	/**
	 * Merge the values of the given rows.
	 * 
	 * @param to_merge_row
	 *            The ids of the row, copied into the first columns of the
	 *            result.
	 * @param old_row
	 *            The first row.
	 * @param new_row
	 *            The second row.
	 * @return The merged int array. The array contains the merged value of the
	 *         two input rows at the columns where the rows differed. If the
	 *         two rows had values different from -1 at a given column, then
	 *         the values of the second row are used. The value at a column is
	 *         -1 if both rows where -1 at this column.
	 */
	protected int[] createDataFromMergingRows(int[] to_merge_row,
			int[] old_row, int[] new_row) {
		// Slots are first set to -1, then the ids are copied, then the remaining columns are
		// merged. new_row must be at least as long as old_row. Example: ids {5}, old {5,2,-1}, new
		// {5,-1,4} gives {5,2,4}.
		final int[] return_data = new int[old_row.length];
		for (int i = 0; i < return_data.length; i++) {
			return_data[i] = -1;
		}
		int i;
		for (i = 0; i < to_merge_row.length; i++) {
			return_data[i] = to_merge_row[i];
		}
		for (; i < old_row.length; i++) {
			if (old_row[i] != -1) {
				return_data[i] = old_row[i];
			}
			if (new_row[i] != -1) {
				return_data[i] = new_row[i];
			}
		}
		return return_data;
	}

	/**
	 * Merge the value of the given row Strings.
	 * 
	 * @param to_merge_row
	 *            The ids of the row; not used by this method.
	 * @param old_row
	 *            The first row String. The columns are separated by ';'.
	 * @param new_row
	 *            The second row String. The columns are separated by ';'.
	 * @return The merged row String. If the second row String has a value
	 *         different from -1 at a given column, then that value is used,
	 *         otherwise the value of the first row String. The value of a
	 *         column in the output row String is -1 if both rows are -1 at
	 *         that column.
	 */
	protected String createDataFromMergingRows(int[] to_merge_row,
			String old_row, String new_row) {
		final StringBuilder return_data = new StringBuilder();
		// split drops trailing empty strings. The assert only runs with -ea, so rows of unequal
		// length otherwise fail by index or are silently shortened. Example: "1;3;-1" merged with
		// "1;-1;8" gives "1;3;8".
		final String[] old_row_attr = old_row.split(";"), new_row_attr = new_row
				.split(";");
		assert old_row_attr.length == new_row_attr.length;
		for (int i = 0; i < old_row_attr.length; i++) {
			String create_string = old_row_attr[i];
			if (!new_row_attr[i].equals("-1")) {
				create_string = new_row_attr[i];
			}
			return_data.append(create_string).append(';');
		}
		return_data.setLength(return_data.length() - 1);
		return return_data.toString();
	}

	/**
	 * Create a row String using the input array. The order of the array is
	 * preserved in the row String.
	 * 
	 * @param string_row
	 *            The array of Strings that gets transformed into a row String.
	 * @return The String array into a row String with columns same order as in
	 *         the input array. The columns are separated by ';'.
	 */
	private String createDataFromStrings(String[] string_row) {
		final StringBuilder row = new StringBuilder();
		for (final String string_entry : string_row) {
			row.append(string_entry).append(';');
		}
		// Same trailing-';' cut as createDataFromInts; an empty array cannot be joined.
		row.setLength(row.length() - 1);
		return row.toString();
	}

	/**
	 * Get the values of row attributes from an input row String.
	 * 
	 * @param row
	 *            The row String from which the attribute values gets
	 *            extracted.
	 * @param lower_index
	 *            The lower column of attributes to return [inclusive].
	 * @param upper_index
	 *            The upper column of attributes to return [exclusive].
	 * @return The attributes of the given row between the input columns. The
	 *         array always has two entries; positions that were not assigned
	 *         are -1.
	 */
	private int[] getAttributeValues(String row, int lower_index, int upper_index) {
		final int[] get_attributes = { -1, -1 };
		final String[] attr = row.split(";");
		// j fills a fixed two-slot array, so upper_index minus lower_index must not exceed 2 or
		// the write goes out of bounds.
		for (int i = lower_index, j = 0; i < upper_index; i++, j++) {
			get_attributes[j] = Integer.parseInt(attr[i]);
		}
		return get_attributes;
	}

	/**
	 * Gets the values of one column of the internal list.
	 * 
	 * @param col
	 *            The column index of the wanted values.
	 * @return All values of the rows at the given column.
	 */
	protected int[] getColumnValues(int col) {
		final int[] col_values = new int[data.size()];
		int index = 0;
		for (final String map_iter : data) {
			final String[] column = map_iter.split(";");
			// Every row must have a parseable int at col, or the whole call throws.
			col_values[index] = Integer.parseInt(column[col]);
			++index;
		}
		return col_values;
	}

	/**
	 * Gets the data at the given index of the internal list as int array.
	 * 
	 * @param index
	 *            The wanted index of the internal list.
	 * @return The data as int array with conversion of all elements to
	 *         integers. The column separator is ';'. If the input index is -1,
	 *         then the int array is of size 1 and the value stored to index 0
	 *         is -1.
	 */
	protected int[] getDataAsInt(int index) {
		final int[] err = { -1 };
		// -1 is the "not found" index from getIndex, passed through as a one-element result. Any
		// other index must be in range.
		if (index == -1) {
			return err;
		}
		final String get_data = data.get(index);
		final String[] row = get_data.split(";");
		final int[] int_data = new int[row.length];
		for (int i = 0; i < int_data.length; i++) {
			int_data[i] = Integer.parseInt(row[i]);
		}
		return int_data;
	}

	/**
	 * Gets the data at the given index of the internal list as String.
	 * 
	 * @param index
	 *            The wanted index of the internal list.
	 * @return The data as String. The column separator is ';'. If the input
	 *         index is -1, then this method returns "-1".
	 */
	protected String getDataAsString(int index) {
		// Mirrors getDataAsInt: the -1 sentinel maps to the text "-1".
		return index != -1 ? data.get(index) : "-1";
	}

	/**
	 * Get the id the one attribute row String. The input row String need NOT to
	 * have one id attribute. If the input row String has more columns, then
	 * these columns get ignored.
	 * 
	 * @param row
	 *            The row String whose first column contains the id of the row.
	 *            The columns of the row String are separated by ';'.
	 * @return The id of the given row.
	 */
	protected int getIdOfThisRow(String row) {
		return getAttributeValues(row, 0, 1)[0];
	}

	/**
	 * Gets the two ids of the given row String. The input row String need NOT
	 * to have two ids. If the input row String has more columns, then these
	 * columns get ignored.
	 * 
	 * @param row
	 *            The row String whose first column contains the ids of the row.
	 *            The columns of the row String are separated by ';'.
	 * @return The ids of the given row.
	 */
	private int[] getIdsOfThisRow(String row) {
		return getAttributeValues(row, 0, 2);
	}

	/**
	 * Gets the index of a row in the GameDataEntry via an ordered int array.
	 * Note: There is no check if all ids of the GameDataEntry are unique. Thus,
	 * the classes inheriting this class must make sure that ids are unique.
	 * 
	 * @param to_compare
	 *            An array of size one or two. The ints of the array are
	 *            compared with the first few ints of a row String. If the
	 *            input array is not of size one or two, the method returns -1.
	 * @return The index of the row with the input ints. Return -1 if there is
	 *         no matching row.
	 */
	protected int getIndex(int[] to_compare) {
		int index = 0;
		boolean is_there = false;
		int[] ids = { -1, -1 };
		// The index advances in the loop update, and break skips that update, so index still
		// points at the matching row. With duplicate ids the first match wins. Arrays of any
		// length other than one or two scan every row without matching and yield -1.
		for (final Iterator<String> iter = data.iterator(); iter.hasNext(); ++index) {
			final String row = iter.next();
			if (to_compare.length == 1) {
				if (getIdOfThisRow(row) == to_compare[0]) {
					is_there = true;
					break;
				}
			} else {
				if (to_compare.length == 2) {
					ids = getIdsOfThisRow(row);
					if (ids[0] == to_compare[0] && ids[1] == to_compare[1]) {
						is_there = true;
						break;
					}
				}
			}
		}
		return is_there ? index : -1;
	}

	/**
	 * Get the int attribute from a row of a GameDataEntry identified by one id.
	 *
	 * @param id
	 *            The unique id of the row in the data list.
	 * @param attr
	 *            The column position of the wanted attribute. Counting starts
	 *            identically to the array indices. I.e. this method assumes
	 *            that 0 is the id column.
	 * @return The int attribute at the given column. If there is no such row
	 *         with the input id, then return -1. Return -1 if there the wanted
	 *         attribute does not exits that is specified by the given id and
	 *         the attribute position.
	 */
	protected int getIntAttributeFromRow(int id, int attr) {
		final int[] search = { id };
		final int vector_index = getIndex(search);
		// A missing row and a stored attribute of -1 both return -1, so callers cannot tell them
		// apart.
		if (vector_index < 0) {
			return -1;
		}
		final String vector_row = data.get(vector_index);
		final String[] row = vector_row.split(";");
		int value = -1;
		// Only guards the upper bound; a negative attr still throws.
		if (row.length > attr) {
			value = Integer.valueOf(row[attr]);
		}
		return value;
	}

	/**
	 * Inserts a new row at the end of the internal list.
	 * 
	 * @param string_row
	 *            The String row which gets inserted into the internal list.
	 *            Note that no verification is done of the inserted String. The
	 *            row gets appended using standard append method, regardless the
	 *            uniqueness of the way of the ids of this GameDataEntry's list
	 *            and the string_row String. The columns of the rows are
	 *            separated by ';'.
	 */
	protected void insertRowAsStringAtEnd(String string_row) {
		data.add(string_row);
	}

	/**
	 * Insert a new row at the index-th position of the internal list.
	 * 
	 * @param index
	 *            The index where the new row gets inserted. Note that no
	 *            verification is done if the input index is within the range.
	 * @param string_row
	 *            The String row which gets inserted into the internal list.
	 *            Note that no verification is done of the inserted String. The
	 *            columns of the rows are separated by ';'.
	 */
	protected void insertRowAsStringAtIndex(int index, String string_row) {
		data.add(index, string_row);
	}

	/**
	 * Remove the row at the given index of the internal Vector.
	 * 
	 * @param row_to_remove
	 *            The index of row to remove from the internal list.
	 * @return The removed row String.
	 */
	protected String removeRow(int row_to_remove) {
		return data.remove(row_to_remove);
	}

	/**
	 * Gets the size of the internal list.
	 * 
	 * @return The size of the internal list.
	 */
	public int size() {
		return data.size();
	}

	/**
	 * Change the row at the given column value. If the value is not 0 and no
	 * row with the same id exists, then the given row gets appended at the end
	 * of the internal Vector. If the value is 0, the row with the same id gets
	 * removed from the list. No verification is done if the column is within a
	 * reasonable range.
	 * 
	 * @param row
	 *            The ordered row that must contain the id at the first column.
	 *            There is no verification that row and toToggle are within the
	 *            range of the internal list.
	 * @param toToggle
	 *            The column from which a given value determines if the given
	 *            row is in the internal list or not.
	 */
	protected void toggleDataWithSingleId(int[] row, int toToggle) {
		final int[] ids = { row[0] };
		final int index = getIndex(ids);
		// Only the absent-to-present and present-to-absent changes act. A nonzero value for an
		// existing row leaves the stored row unchanged. Example: row {4,0} removes id 4, and row
		// {4,2} adds it only if id 4 is missing.
		if (row[toToggle] != 0 && index == -1) {
			insertRowAsStringAtEnd(createDataFromInts(row));
		}
		if (row[toToggle] == 0 && index > -1) {
			removeRow(index);
		}
	}

	/**
	 * Updates a single value in a row. The row to change is determined by the
	 * input index and the column by the column_number. Note that there is NO
	 * verification if the column_number or index are within the range of the
	 * data list.
	 * 
	 * @param index
	 *            The index of the row to be changed.
	 * @param column_number
	 *            The index of the column to be changed.
	 * @param row_value
	 *            The new value at the given position.
	 */
	protected void updateSingleValue(int index, int column_number,
			int row_value) {
		final String old_row = data.get(index);
		// Removing and then reinserting at the same index keeps the row's position, so later
		// indices stay valid for callers.
		data.remove(index);
		final String[] cols = old_row.split(";");
		cols[column_number] = String.valueOf(row_value);
		// Rejoined from split columns, so trailing empty columns of the old row are not carried
		// over.
		insertRowAsStringAtIndex(index, createDataFromStrings(cols));
	}

	/**
	 * Get an unmodifiable Collection of the internal list.
	 * 
	 * @return An unmodifiable Collection of the current internal data list.
	 */
	public Collection<String> view() {
		// The wrapper is a live view: later changes to the list show through, but callers cannot
		// modify it.
		return Collections.unmodifiableCollection(data);
	}
}
