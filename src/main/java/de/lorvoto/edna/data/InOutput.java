package de.lorvoto.edna.data;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.gui.EdnaRoom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 * Klasse zur Verwaltung der Game Daten, um Spielern die speicherung 
 * für verschiedene Gameslots zu ermöglichen
 * 
 * Slot 0 ist der spezielle Slot ohne Screenshot.
 */
public class InOutput {
	
	/** file separator */
	static public String seperator = System.getProperty("file.separator");
	
	/**  user folder for writing and saving */
	static public String userFolder = System.getProperty("user.home") + seperator
		+ "Lorvoto" + seperator + "EdnaSE" + seperator + "savegame" + seperator;		
	
	
	/**
	 * Statische Initialisierung:
	 * 		Anlegen des Speicherordners
	 */
	static {
		
		// This is the same folder as userFolder, built with '/'. mkdirs does nothing if the folder
		// already exists, and its result is ignored.
		File outputDirectory = new File(System.getProperty("user.home")
				+ "/Lorvoto/EdnaSE/savegame");
		outputDirectory.mkdirs();
	}
	
	
	/** read former game progress
	 * @param gameSlot game slot which was saved
	 * @return GameState Object
	 */	
	private static GameState readGameDataEdna(int gameSlot){
		
		GameState myData = null;
		
		try (FileInputStream fis = new FileInputStream(userFolder + "game"+gameSlot+".dat")) {
			
			// Only classes accepted by isSavegameClass are resolved. Any other class raises
			// InvalidClassException and is handled like a version mismatch below.
			ObjectInputStream ois = new ObjectInputStream(fis){
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isSavegameClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "unexpected class in savegame");
					}
					return super.resolveClass(desc);
				}
			};
			myData = (GameState)ois.readObject();
			ois.close();

		} catch(InvalidClassException e1){
			// This also fires on a serialVersionUID mismatch. The program ends here.
			JOptionPane.showMessageDialog(null, "Dont forget, dear Players:\n" +
					"OLD SAVEGAMES DO NOT WORK WITH NEW JAR-FILES.\n" +
					"Please restart and begin a brand new game.",
					"MismatchingGameStateData", JOptionPane.OK_OPTION);
			System.exit(0);
			
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			
			e.printStackTrace();
		}		
		
		// null on any other failure. ladeSaveGame treats null as "slot not loaded".
		return myData;
	}
	
	/**
	 * Prüft, ob eine Klasse in einem Spielstand vorkommen darf
	 * @param name Klassenname aus dem Datenstrom
	 * @return true für Klassen des Spiels und der Java-Grundbibliothek
	 */
	private static boolean isSavegameClass(String name){
		// Array descriptors are unwrapped to their element class. A single letter after the
		// brackets is a primitive array, such as "[I", and passes.
		// "[[Lde.lorvoto.edna.data.GameState;" is checked as "de.lorvoto.edna.data.GameState". Any
		// other array form is rejected.
		String elementName = name;
		while (elementName.startsWith("[")) {
			elementName = elementName.substring(1);
		}
		if (elementName.length() != name.length()) {
			if (elementName.length() == 1) {
				return true;
			}
			if (elementName.startsWith("L") && elementName.endsWith(";")) {
				elementName = elementName.substring(1, elementName.length() - 1);
			} else {
				return false;
			}
		}
		return elementName.startsWith("de.lorvoto.edna.")
			|| elementName.startsWith("java.lang.")
			|| elementName.startsWith("java.util.");
	}
	
	/**
	 * 
	 * @param data
	 * @param slot
	 */
	private static void writeGameDataEdna(GameState data, int slot) throws IOException{
		
		// the listener (the open room) is not part of the savegame
		AchievementsListener listener = data.getAchievementsListener();
		// The listener is detached so it is not serialized. The finally block restores it even
		// when writing fails.
		data.removeAchievementListener();
		try (FileOutputStream fos = new FileOutputStream(userFolder + "game"+slot+".dat")) {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(data);
			oos.close();
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			
			e.printStackTrace();
			throw e;
		} finally {
			data.setAchievementListener(listener);
		}
	}
	

// Laden	
	
	/**
	 * Finde das Skriptfolder abhängig von der Sprache
	 * @return
	 */	
	static String getScriptFolder() {
		return "script/" + EdnaMain.LANGUAGE +"/";
	}
	
	/**
	 * Findet das Screenshot in Dateisystem
	 * @param gameSlot 		- in welchen Slot ist das gespeichert
	 * @return Pfad zum Screenshot oder null
	 * @throws FileNotFoundException
	 */
	public static String getExistingScreenshotPath(int gameSlot) throws FileNotFoundException{

		if (screenshotExists(gameSlot)){
			
			return userFolder + "game"+gameSlot+".png";
		}

		return null;
	}
	
	/**
	 * Check ob Screenshot für Slot angelegt
	 * @param gameSlot
	 * @return
	 * @throws FileNotFoundException
	 */
	public static boolean screenshotExists(int gameSlot) throws FileNotFoundException{
		
		String path = userFolder + "game" + gameSlot + ".png";
		File screenshot = new File(path);						
		
		return screenshot.exists();
	}	
	
	/**
	 * check if gamestate is relevant
	 * @return true if the saved room id is greater than 10
	 *  */
	public static boolean isGameValid(int savegame) {
		try {

			File xmlfile = new File(userFolder + "game"+savegame+".xml");

			Properties eigenschaften = new Properties();
			try (FileInputStream isrc = new FileInputStream(xmlfile)) {
				eigenschaften.loadFromXML(isrc);
			}
			// A missing RaumID counts as 0, so the slot is invalid. A missing file is also
			// reported as invalid through the IOException.
			int nextGameID = Integer.parseInt(eigenschaften.getProperty("RaumID", "0"));
			if(nextGameID > 10){
				return true;
			}else{
				return false;
			}

		} catch(IOException ioex){
			
			// does not exist
			return false;
		}
	}
	
	/** read former game progress
	 * @param gameSlot game slot which was saved
	 * @param myEbaGameEngine
	 * @param room
	 * @return 
	 * @throws GameStateMismatchException
	 */
	public static boolean ladeSaveGame( int gameSlot, EdnaEngine myEbaGameEngine, EdnaRoom room ) throws GameStateMismatchException{
		
		try {
			// inititieren
			File xmlfile = new File(userFolder + "game"+gameSlot+".xml");
		
			GameState myData;
			// The xml file is opened first, so a slot without it fails before the .dat file is
			// read.
			try (FileInputStream isr = new FileInputStream(xmlfile)) {
				// ohne GameState wird der Slot nicht geladen
				myData = readGameDataEdna(gameSlot);
				if (myData == null) {
					return false;
				}
				readPropertiesFromInput(myEbaGameEngine, isr);
			}
			// gameData is replaced only after both files have been read.
			EdnaMain.gameData = myData;
			
			// The current room is finished only after the new state is in place.
			if (room!=null){
				room.finish();
			}	
				return true;
			
		} catch (IOException e) {		
			e.printStackTrace();
			return false;
		}		
	}
	
	/**
	 * Hilfsmethode zum einlesen von Eigenschaften
	 * @param myEbaGameEngine
	 * @param fis
	 */
	private static void readPropertiesFromInput(EdnaEngine myEbaGameEngine, FileInputStream fis) throws IOException {
		Properties eigenschaften = new Properties();
		
		try {
			eigenschaften.loadFromXML(fis);
		} catch (InvalidPropertiesFormatException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		
		// game data holen
		int walkInPointX = Integer.parseInt(eigenschaften.getProperty("characterx", "400"));
		int walkInPointY = Integer.parseInt(eigenschaften.getProperty("charactery", "520"));
		String charakterBlickrichtung = eigenschaften.getProperty("characterBlickrichtung", "w");
		int nextGameID = Integer.parseInt(eigenschaften.getProperty("RaumID", "0"));
		int nextChoiceListID = Integer.parseInt(eigenschaften.getProperty("choiceListID", "0"));
		int nextSkriptID = Integer.parseInt(eigenschaften.getProperty("scriptID", "0"));
		
		// interne ausgabe
		myEbaGameEngine.walkInPointX = walkInPointX;
		myEbaGameEngine.walkInPointY = walkInPointY;
		myEbaGameEngine.charakterBlickrichtung = charakterBlickrichtung;
		myEbaGameEngine.nextGameID = nextGameID;
		myEbaGameEngine.nextChoiceListID = nextChoiceListID;
		myEbaGameEngine.nextSkriptID = nextSkriptID;
		
	}
	
	
	
	//######################## Speichern begin##############################//
	
	
	/**
	 * spezial Slot
	 * @param myEbaGameEngine
	 * @param myEbaGameObject
	 */
	static void saveGameZero(EdnaEngine myEbaGameEngine, EdnaRoom myEbaGameObject){

		try {
			
			// Slot 0 gets no screenshot. A failure here is only printed and never reaches the
			// caller.
			speicherSaveGame( 0, myEbaGameEngine, myEbaGameObject, true );
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * 
	 * @param gameSlot
	 * @param myEbaGameObject
	 * @throws IOException
	 */
	private static void saveScreenshot(int gameSlot, EdnaRoom myEbaGameObject) throws IOException{
		
		// nur wenn nicht der zero slot.
		if (gameSlot>0){
				
			File newScreenshot = new File(userFolder + "game"+gameSlot+".png");
		
			// save current buffer
			ImageIO.write(myEbaGameObject.getScreenshotScaled(), "png", newScreenshot);
		}
		
	}
	
	/**
	 * writes game progress into file
	 * @param gameSlot
	 * @param myEbaGameEngine
	 * @param myEbaGameObject
	 * @param isQuitting
	 */
	public static void speicherSaveGame( int gameSlot, EdnaEngine myEbaGameEngine, EdnaRoom myEbaGameObject, boolean isQuitting) throws IOException{		
		
				// Files are written in this order: screenshot, xml, then dat. An IOException stops
				// the later ones.
				saveScreenshot(gameSlot, myEbaGameObject);
					
				// game data sammeln
				Properties eigenschaften = new Properties();
				
				// eigenschaften holen
				eigenschaften.setProperty("choiceListID", myEbaGameEngine.lastChoiceListID + "");
				eigenschaften.setProperty("scriptID", myEbaGameEngine.lastSkriptID + "");
				eigenschaften.setProperty("characterx", myEbaGameEngine.lastCharX + "");
				eigenschaften.setProperty("charactery", myEbaGameEngine.lastCharY + "");
				eigenschaften.setProperty("characterBlickrichtung", myEbaGameEngine.charakterBlickrichtung);
				eigenschaften.setProperty("RaumID", myEbaGameEngine.lastRaumID + "");
		
				// save properties
				File xmlfile = new File(userFolder + "game"+gameSlot+".xml");
				xmlfile.createNewFile();	
				try (FileOutputStream outIntern = new FileOutputStream(xmlfile)) {
					// "2.0" is written as the comment of the XML file.
					eigenschaften.storeToXML(outIntern, "2.0");
				}

				// speichere GameState
				writeGameDataEdna(EdnaMain.gameData, gameSlot);
	}
//############### Speichern end ########################
}
