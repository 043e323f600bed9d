package de.lorvoto.edna.data;

/**
 * Enum zur Abbildung der unterschiedlichen Gui-Möglichkeiten
 */
public enum GuiType
{
	/**Ednastyle gui for intro/outro  */
	StartScreen, 
	/**Ednastyle gui*/
	EdnaStd, 
	/**harveystyle gui*/
	Harvey, 
	/**ednastyle gui*/
	EdnaGirl,
	/** interaction Skript on click */
	SkriptOnKlick, 
	/** Drag Skript: icons get dragged and thereafter a skript occurs*/
	DragSkript,
	/** zen gui */
	Zen, 
	/** gui for the main menu */
	MAINMENU;

	/**
	 * Only StartScreen has no player cursor icons. Every other type, including MAINMENU, returns
	 * true.
	 */
	public static boolean hasPlayerCurserIcons(GuiType guit) {
		if (guit == StartScreen) {
			return false;
		}
		return true;
	}
	
	/**
	 * Wandelt einen Integer in einen GuiType um.
	 * @param i Integer, von welchem eine GUI-Version erzeugt werden soll
	 * @return Die GuiType Version des Integer i.
	 */
	public static GuiType intToEnum(int i){
		// The integer follows the declaration order, 0 to 7. Any other value returns null, and a
		// new constant needs its own case here.
		GuiType gui = null;
		switch( i ){
			case 0: gui=GuiType.StartScreen; break;
			case 1: gui=GuiType.EdnaStd; break;
			case 2: gui=GuiType.Harvey; break;
			case 3: gui=GuiType.EdnaGirl; break;
			case 4: gui=GuiType.SkriptOnKlick; break;
			case 5: gui=GuiType.DragSkript; break;
			case 6: gui=GuiType.Zen; break;
			case 7: gui=GuiType.MAINMENU; break;								
		}		
		return gui;
	}	
}
