package de.lorvoto.edna.data;

public class EdnaImageLoadException extends Exception {

	private String src;

	EdnaImageLoadException(String src) {
		this.src = src;
	}

	@Override
	public String getMessage() {
		return new StringBuilder().append("Cant load Image @ ").append(this.src)
				.toString();
	}

}
