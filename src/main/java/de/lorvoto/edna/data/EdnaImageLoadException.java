/*
 * Checked exception for a failed image load; its message reports the stored source, and only this
 * package can construct it.
 */
package de.lorvoto.edna.data;

public class EdnaImageLoadException extends Exception {

	private String src;

	EdnaImageLoadException(String src) {
		this.src = src;
	}

	@Override
	public String getMessage() {
		return "Cant load Image @ " + this.src;
	}

}
