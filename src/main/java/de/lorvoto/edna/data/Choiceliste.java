package de.lorvoto.edna.data;

class Choiceliste extends GameDataSuperClass
{
	private static final long serialVersionUID = -5617537448137888468L;


	public Choiceliste()
	{
		
	}
	
	/**
	 * Inserts a new Choice or last of already inserted
	 * @param row int[]{ srcChar,targetChar,evaluationResultId }
	 */
	public void updateChoices(int[] row)
	{
		int[] ids = new int[]{ row[0],row[1] };
		// Rows are matched on source and target only. The evaluation result id takes no part in
		// finding an existing row.
		int index = getIndex(ids);
		
		if (index==-1)
		{  // not inserted yet
			insertRowAsStringAtEnd(createDataFromInts(row));
		} else
		{  // combine slot ids and add used evaluation result id
			if (index>-1)
			{
				int[] old = getDataAsInt(index);
				int[] nu = createDataFromMergingRows(ids, old, row);
				// Removing and re-inserting moves the merged row to the end, so the most recently
				// updated pair is always last.
				removeRow(index);
				insertRowAsStringAtEnd(createDataFromInts(nu));
			}
		}
		
	}
	
}
