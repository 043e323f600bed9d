/*
 * Inventory data table that starts with one default row and derives id lists, select clauses and
 * maximum positions from its rows.
 */
package de.lorvoto.edna.data;

class Inventarobjekt extends GameDataSuperClass {
	private static final long serialVersionUID = 4497204041291879881L;

	public Inventarobjekt() {
		int[] intRow = { 1001,-1,1,-1,-1,-1 };
		insertRowAsStringAtEnd(createDataFromInts(intRow));
	}

	public int[] getAllDataIdValues() {
		int[] ids = new int[this.size()];
		int index = 0;
		for(String row : this.view()) {
			int i = getIdOfThisRow(row);
			ids[index] = i;
			index++;
		}
		return ids;
	}

	public String createSelectKlausel(String idKey) {
		StringBuilder sb = new StringBuilder();
		int[] allIds = this.getAllDataIdValues();
		if(allIds.length > 0) {
		for(int id : allIds)
			sb.append(idKey).append('=').append(id).append(" or "); }
		// For ids 1001 and 1002 with key "id" the result is "id=1001 or id=1002 ".
		return sb.substring(0, sb.length()-3); // wegen dem 'or' am Ende + Leerzeichen
	}

	public int getMaxPosition(boolean standard) {
		int[] allPos = this.getColumnValues(2);
		int[] allIds = this.getColumnValues(0);
		assert (allPos.length == allIds.length);
		int max = -1;
		// Column 2 is compared only among rows whose column-0 id is below 4000 when standard is
		// true, and 4000 or above otherwise; max stays -1 if no row matches.
		for(int i = 0, j = 0; i < allPos.length; i++, j++) {
			if (standard == true) {
				if(allPos[i] > max && allIds[j] < 4000)
					max = allPos[i];
			} else {
				if(allPos[i] > max && allIds[j] >= 4000)
					max = allPos[i];
			}
		}
		assert (max > -1);
		return max;
	}
}
