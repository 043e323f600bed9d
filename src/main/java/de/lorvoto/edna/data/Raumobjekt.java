/*
 * A GameDataSuperClass subtype that adds only a serialization id.
 */
package de.lorvoto.edna.data;

class Raumobjekt extends GameDataSuperClass {
	private static final long serialVersionUID = -2650746741467845499L;
}
