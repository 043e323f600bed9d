package de.lorvoto.edna.data;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Statische Bildverwaltungsklasse
 */
public class ImageCache {
	
	/**
	 * The cache is static and shared by all callers, keyed by path. Entries are never evicted.
	 */
	private static HashMap<String, BufferedImage> imageMap;
	private static List<String> notToCache;
	
	static{
		setImageMap( new HashMap<String, BufferedImage>(1024) );
		setNotToCache( new ArrayList<String>(32) );
		// Only isCacheable consults this list. getImage and getImageFromFile cache every path
		// regardless.
		getNotToCache().add("1");
		getNotToCache().add("2");
		getNotToCache().add("3");
		getNotToCache().add("800000"); //ed 
		getNotToCache().add("800001");
		getNotToCache().add("809101"); //eg
		getNotToCache().add("809201");
		getNotToCache().add("100100");
	}
	
	/**
	 * setter
	 * @param newMap
	 */
	static void setImageMap(HashMap<String, BufferedImage> newMap){
		imageMap = newMap;
	}
	
	/**
	 * getter
	 * @return
	 */
	static HashMap<String, BufferedImage> getImageMap(){
		return imageMap;
	}
	
	/**
	 * must not instantiate
	 */
	private ImageCache(){}
	
	/**
	 * Methode zur generellen Image-Bereitstellung
	 * @param path: Dateipfad zum Bild
	 * @return BufferedImage
	 */
	public static BufferedImage getImage( String path ){
		// If loading fails, nothing is stored. null is returned, and the next call tries the load
		// again.
		if(!getImageMap().containsKey(path)){
			try {
				getImageMap().put(path, VisualLoader.getImage(path, false));
			} catch (EdnaImageLoadException e) {
				e.printStackTrace();
			}
		}
		return getImageMap().get(path);
	}
	
	
	/**
	 * tells you if the key is cacheable
	 * @param input
	 * @return
	 */
	public static boolean isCacheable( String input ){
			return !getNotToCache().contains(input);
	}
	
	
	/**
	 * Methode zur generellen Image-Bereitstellung für Lade- und Speicherbildschirm
	 * @param path: Dateipfad zum Bild
	 * @return BufferedImage
	 */
	public static BufferedImage getImageFromFile( String path ){
		// This uses the same map as getImage, so a path cached by either method is returned by
		// both without reloading.
		if(!getImageMap().containsKey(path)){
			try {
				getImageMap().put(path, VisualLoader.getSavegameImage( path ));
			} catch (EdnaImageLoadException e) {
				e.printStackTrace();
			}
		}
		return getImageMap().get(path);
	}

	
	
	/**
	 * @param notToCache the notToCache to set
	 */
	static void setNotToCache(List<String> notToCache) {
		ImageCache.notToCache = notToCache;
	}

	/**
	 * @return the notToCache
	 */
	static List<String> getNotToCache() {
		return notToCache;
	}

}
