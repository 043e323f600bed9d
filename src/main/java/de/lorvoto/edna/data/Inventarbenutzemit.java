/*
 * A GameDataSuperClass subtype that adds nothing but a no-argument constructor.
 */
package de.lorvoto.edna.data;

class Inventarbenutzemit extends GameDataSuperClass {
	private static final long serialVersionUID = 5707398234907832891L;

	public Inventarbenutzemit() { /** Dummy constructor. */ }
}
