package de.lorvoto.edna.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * GameState hält alle wichtigen Spieldaten. Dazu gehören:
 * 		Inventarobjekt, Choiceliste, Comments, Raumobjektinteraktion, Timer, Raumobjekt
 */
public class GameState implements Serializable {

	/**
	 * Changing this id makes older savegame files unreadable. InOutput.readGameDataEdna then gets
	 * an InvalidClassException, asks the player to start a new game and exits.
	 */
	private static final long serialVersionUID = 3L;

	private Inventarobjekt inv;	
	private Choiceliste choice;	
	private Comments comments;	
	private Raumobjektinteraktion raumobint;
	private Timer timer;
	private Raumobjekt raumob;
	private Benutzemit benutze;
	private Inventarbenutzemit invben;

	private Topic topic;
	
	/**
	 * This is created at declaration, so it exists before the constructor body runs. It is written
	 * with the rest of the state, but InOutput.writeGameDataEdna detaches its listener first.
	 */
	private AchievementData achievements = new AchievementData();
	
	
	/**
	 * Konstruktor, welcher alle Datenmodelle des Spielstands anlegt.
	 */
	public GameState(){
		this.topic = new Topic();
		this.inv = new Inventarobjekt();
		this.choice = new Choiceliste();
		this.comments = new Comments();
		this.raumobint = new Raumobjektinteraktion();
		this.timer = new Timer();
		this.raumob = new Raumobjekt();
		this.benutze = new Benutzemit();
		this.invben = new Inventarbenutzemit();
	}		
	
	//
	//		ACHIEVEMENT-RELATED-METHODS
	//
	
	/**
	 * @return
	 */
	public boolean isAchievementDejavuOneReached(){
		return this.achievements.isDejavuOneReached();
	}
		
	/**
	 * @param room
	 */
	public void addComment(int room) {
		this.comments.addComment(room);
		
	}
	
	/**
	 * @param al
	 */
	public void setAchievementListener(AchievementsListener al){
		this.achievements.setListener(al);
	}
	
	/**
	 * @return
	 */
	public AchievementsListener getAchievementsListener(){
		return this.achievements.getListener();
	}
	
	/**
	 * @param achievementString
	 * @param end
	 * @return
	 */
	public AchievementType getAchievementForString(String achievementString, int end){		
		
		// Drops the first character and the last end characters, then upper-cases the rest.
		// Example: "[abc]" with end 1 gives "ABC". If the string is shorter than end + 1,
		// substring throws.
		String erfolg = achievementString.substring(1, achievementString.length()-end).toUpperCase();					
		return this.achievements.getAchievementForString(erfolg);
	}
	
	/**
	 * 
	 */
	public void removeAchievementListener(){
		this.achievements.removeListener();
	}
	
	/**
	 * Diese Methode steuert die geeigneten Methoden der 
	 * für die Behandlung der Achievements zuständigen Klasse {@see de.lorvoto.edna.data.AchievementData#AchievementData}.
	 * @param achievementString		- die reine 'Achievement-ID', als String
	 * @param scriptId
	 */
	public void addAchievement(String achievementString, int scriptId){
		this.achievements.addAchievementState(achievementString,scriptId);
	}
	
	/**
	 * @param achievementType		-überprüft das entsprechende Achievement-Objekt, ob es zu einem Zeitpunkt erreicht wurde.
	 * @return
	 */
	public boolean isAchievementReached(AchievementType achievementType){
		return this.achievements.isAchievementReached(achievementType);
	}
	
	public boolean isCommentClicked(int x){
		return this.comments.isCommentClicked(x);
	}
	
	/**
	 * evaluating for Benutzemit
	 * @param row differing schema (here with 2 values!)
	 * @return script id, or -1 if not found
	 */
	public int getBenutzemitSkript(int[] row){
		// Only the first two values of row are the key. An index of -1 means no stored pair
		// matches.
		int index = this.benutze.getIndex(row);
		
		if(index == -1){
			return -1;
		}
		
		//retrieving the Benutzemit
		int[] requestedBenutze = this.benutze.getDataAsInt(index);
		// Column 2 of a stored Benutzemit row holds the script id.
		return requestedBenutze[2];
	}
	
	/**
	 * get size of Benutzemit
	 * @return size
	 */
	public int getBenutzemitSize(){
		return this.benutze.size();
	}
		
	/**
	 * get size of Choices
	 * @return size
	 */
	public int getChoiceSize(){
		return this.choice.size();
	}
	
	/**
	 * evaluating for Choices
	 * @param row specifying the Choice
	 * @return
	 */
	public int getChoiceValueAt(int[] row, int column){
		// -1 is returned when no choice matches row. column is passed on without a range check.
		int choice2ret = -1;
		int index = this.choice.getIndex(row);
		
		if(index != -1){
			int[] choice = this.choice.getDataAsInt(index);		
			choice2ret = choice[column];	
		}		
		
		return choice2ret;
	}
	
	/**
	 * evaluating for Inventarobjekt
	 * @return the maximum position counter
	 */
	public int getEdnaGirlMaxInventoryPosition(){
		// false selects the EdnaGirl inventory (ids from 4000), true selects the EdnaStd one (ids
		// below 4000).
		return this.inv.getMaxPosition(false);
	}
	
	/**
	 * evaluating for Inventarobjekt
	 * @return the maximum position counter
	 */
	public int getEdnaMaxInventoryPosition(){
		return this.inv.getMaxPosition(true);
	}
	
	/**
	 * evaluating for Inventarbenutzemit
	 * @param row differing schema (here with 2 values!)
	 * @return script id, or -1 if not found
	 */
	public int getInventarbenutzemitSkript(int[] row){
		
		int index = this.invben.getIndex(row);
		int invbenut2ret = -1;
		
		if(index != -1){
			//retrieving the Benutzemit
			int[] requestedBenutze = this.invben.getDataAsInt(index);
			invbenut2ret = requestedBenutze[2];		
		}
		
		return invbenut2ret;
	}
	
	/**
	 * get size of Inventarbenutzemit
	 * @return size
	 */
	public int getInventarbenutzemitSize(){
		return this.invben.size();	
	}
	
	
	/**
	 * evaluating for Inventarobjekt
	 * @param id InventarobjektID
	 * @return
	 */
	public String getInventarIconpath(int id){
		
		int[] id2Find = new int[1];
		id2Find[0] = id; 
		int index = this.inv.getIndex(id2Find);
		
		//row retrieving
		String dataStr = this.inv.getDataAsString(index);
		// The stored inventory row is a ';'-separated string. Field 0 is the id, field 1 the icon
		// path and field 2 the position.
		String[] dataSplitted = dataStr.split(";");
		
		//Icon Pfad
		return dataSplitted[1];
	}
	
	/**
	 * get size of Inventarobjekt
	 * @return size of Inventarobjekt
	 */
	public int getInventarSize(){
		return this.inv.size();
	}

	/**
	 * evaluating for Inventarobjekt
	 * @param myId the InventarobjektID
	 * @return
	 */
	public int getInventarValueAt(int myId, int column){
		return this.inv.getIntAttributeFromRow(myId, column);
	}
	
	/**
	 * evaluating for Raumobjektinteraktion
	 * @param row row specifying the Raumobjektinteraktion
	 * @return
	 */
	public int getRaumobjektinteraktionValueAt(int row, int column){
		return this.raumobint.getIntAttributeFromRow(row, column);
	}
	
	/**
	 * evaluating for Raumobjekt
	 * @param row row specifying the Raumobjekt
	 * @return
	 */
	public int getRaumobjektValueAt(int row, int column){
		return this.raumob.getIntAttributeFromRow(row, column);
	}
	
	
	/**
	 * get size of Raumobjekt
	 * @return
	 */
	public int getRaumobjektSize(){
		return this.raumob.size();
	}
		
	/**
	 * get size of Raumobjektinteraktion
	 * @return
	 */
	public int getRaumobjektinteraktionSize(){
		return this.raumobint.size();
	}
	
	
	/**
	 * evaluating for Timer
	 * @param myTimerId TimerID
	 * @return
	 */
	public int getTimerState( int myTimerId ){
		// Column 1 of a timer row holds its state.
		return this.timer.getIntAttributeFromRow( myTimerId, 1 ); 
	}
	
	
	/**
	 * evaluating for Topic
	 * @param row row specifying the Topic
	 * @return
	 */
	public int getTopicValueAt(int row, int column){
		return this.topic.getIntAttributeFromRow(row, column);
	}
		
	/**
	 * evaluating for Topic
	 * @return returns size
	 */
	public int getTopicSize(){
		return this.topic.size();
	}
	
	/**
	 * Erzeugt die Select-Klausel für das Inventar
	 * @param row
	 */
	public String getInventorySelects(String row){
		return this.inv.createSelectKlausel(row);
	}
	
		//______________________________________Setzer_______________________________________________//
	
	/**
	 * saves the benutzemitSkript
	 * @param row target row
	 */
		
	public void setBenutzemitSkript(int[] row){
		// The key is the first two values and row[2] is the script id. A matching pair is updated
		// in place, so each pair keeps a single row.
		int[] id = {row[0],row[1]};
		int index = this.benutze.getIndex(id);
		
		if(index > -1)
			this.benutze.updateSingleValue(index, 2, row[2]);
		else
			this.benutze.insertRowAsStringAtEnd(this.benutze.createDataFromInts(row));
	}
	
	/**
	 * saves the benutzemitSkript
	 * @param row target row
	 */
	public void setInventarbenutzemitSkript(int[] row){
		int[] ids = {row[0],row[1]};
		int index = this.invben.getIndex(ids);
		
		if(index > -1)
			this.invben.updateSingleValue(index, 2, row[2]);
		else
			this.invben.insertRowAsStringAtEnd(this.invben.createDataFromInts(row));
	}
	
	
	/**
	 * Method for updating the gamestate
	 * @param row topic row with the script id
	 */
	public void setTopicSkriptId(int[] row){
		// Topics are keyed on row[0] alone, and column 2 holds the script id.
		int[] id = {row[0]};
		int index = this.topic.getIndex(id);
		
		if(index==-1){
			this.topic.insertRowAsStringAtEnd(this.topic.createDataFromInts(row));
		}else{
			this.topic.updateSingleValue(index,2,row[2]);
		}
	}
	
	/**
	 * Method for updating the gamestate due to using a timer
	 * @param myRow change this specific timer
	 */
	void toggleTimer( int[] myRow ){

		// update gamestate
		this.timer.toggleDataWithSingleId(myRow, 1);
	}

	
	/**
	 * Method for updating the gamestate due to using topic
	 * @param row array containing skr with current skr to evaluate
	 */
	public void updateTopic(int[] row){
		// search for topic-id
		int[] id = {row[0]};
		int index = this.topic.getIndex(id);
		
		if(index == -1){
			this.topic.insertRowAsStringAtEnd(this.topic.createDataFromInts(row));
		}else{
			//retrieving old data
			int[] data = this.topic.getDataAsInt(index);
			this.topic.removeRow(index);
			row = this.topic.createDataFromMergingRows(id, data, row);
			this.topic.insertRowAsStringAtIndex(index,this.topic.createDataFromInts(row));
		}
	}
	/**
	 * Method for updating the gamestate due to using choicenode
	 * @param row array containing skr with current skr to evaluate
	 */
	public void updateChoice(int[] row){
		this.choice.updateChoices(row);
	}
	
	
	/**
	 * Method for updating the gamestate due to using Inventarobjekt
	 * @param row data containing skr with current skr to evaluate
	 */
	public void updateInventarobjekt(String row){
		
		// first: the affected id
		// get affected id
		int[] id = {this.inv.getIdOfThisRow(row)};		
		// get index of affected id
		// if equals -1, insert new row
		// else: update row
		int index = this.inv.getIndex(id);
		
		if(index > -1){
			// removeRow returns the old row string. It is merged with the new one and put back at
			// the same index.
			String old = this.inv.removeRow(index);
			String merged = inv.createDataFromMergingRows(id, old, row);
			this.inv.insertRowAsStringAtIndex(index, merged);
		}else{
			this.inv.insertRowAsStringAtEnd(row);
		}
	}
	/**
	 * Method for updating the gamestate due to using Inventarobjekt
	 * @param removedItemPosition: position which was taken before, we now have to operate to get the positions ongoing
	 *    			       to fill out the hole.
	 * @param standard: EdnaStd (true, ids below 4000) or EdnaGirl (false, ids from 4000)
	 */
	public void updateInventarobjektPositions(int removedItemPosition, boolean standard){
		
		String stringrow;
		int idOfRow,oldPosition;
		String[] stringrowsplit;
		
		// Closes the gap left by a removed item in one inventory only. Example: EdnaStd items at
		// positions 1, 2 and 3; the item at 2 is removed, so the item at 3 becomes 2. Rows at
		// position 0 and rows of the other inventory are never moved.
		for(int i=0;i<this.inv.size();i++){
		
			stringrow = this.inv.getDataAsString(i);
			stringrowsplit = stringrow.split(";");
			oldPosition = Integer.parseInt(stringrowsplit[2]);
			idOfRow = Integer.parseInt(stringrowsplit[0]);
			
			// was requested to make reorganizing for EdnaStd
			if(standard){

				// any object which is below the ditched one (positions are ongoing, no high value needed)
				// and not itself below the affected positions on a same niveau has to be reranked
				if(oldPosition > removedItemPosition && oldPosition > 0 && idOfRow < 4000){

					// update one down
					this.inv.updateSingleValue(i, 2, oldPosition-1);
				}
			}		
			
			// was requested to make reorganizing for EdnaGirl
			if(!standard){
				// any object which is below the ditched one (positions are ongoing, no high value needed)
				// and not itself below the affected positions on a same niveau has to be reranked
				if(oldPosition > removedItemPosition && oldPosition > 0 && idOfRow >= 4000){

						// update one down
						this.inv.updateSingleValue(i, 2, oldPosition-1);
				}
			}		
			
		}
	}
	
	/**
	 * Method for updating the gamestate due to using Raumobjekt
	 * @param row data containing skr with current skr to evaluate
	 */
	public void updateRaumobjekt(int[] row){
		
		// first: the affected id
		// get affected id
		int affectedId[] = new int[1];
		affectedId[0] = row[0];
		// get index of affected id
		// if equals -1, insert new row
		// else: update row
		int index = this.raumob.getIndex(affectedId);
		if(index > -1){
			// retrieve old values
			int[] data = this.raumob.getDataAsInt(index);
			
			// For ids above 80000000 or below 10, a 0 in column 3 deletes the row instead of
			// merging it. Other ids are always merged.
			if ((row[0]>80000000 || row[0]<10) && row[3]==0){
				this.raumob.removeRow(index);
			}else{
			// The old data is read before the row is removed. It is reinserted at the same index
			// so the row order stays unchanged.
			row = this.raumob.createDataFromMergingRows(affectedId, data,row);
			//removing old object
			this.raumob.removeRow(index);
			this.raumob.insertRowAsStringAtIndex(index, this.raumob.createDataFromInts(row));
			}
		}else{
			this.raumob.insertRowAsStringAtEnd(this.raumob.createDataFromInts(row));
		}		
	}
	
	/**
	 * Method for updating the gamestate due to using Raumobjektinteraktion
	 * @param row data containing skr with current skr to evaluate
	 */
	public void updateRaumobjektinteraktion(int[] row){
		
		// A -1 in either key column means nothing is stored. The row is only logged to stderr.
		if(row[0] != -1 && row[1] != -1){
	
			// first: the affected id
			// get affected id
			int affectedId[] = new int[2];
			affectedId[0] = row[0];
			affectedId[1] = row[1];
			
			// get row of affected id
			// if equals -1, insert new row
			// else: update row
			int index = this.raumobint.getIndex(affectedId);
			
			if(index != -1){
				int[] data = this.raumobint.getDataAsInt(index);	
				this.raumobint.removeRow(index);
				// Merged from the old data that was read before removeRow, then put back at the
				// old index.
				row = this.raumobint.createDataFromMergingRows(affectedId, data, row);
				this.raumobint.insertRowAsStringAtIndex(index, this.raumobint.createDataFromInts(row));
			}else{
				this.raumobint.insertRowAsStringAtEnd(this.raumobint.createDataFromInts(row));
			}
		}else{
			System.err.println("GameState.updateRaumobjektinteraktion WITH " + Arrays.toString(row));
		}
	}
}
