/*
 * A GameDataSuperClass subtype that adds only a serialization id.
 */
package de.lorvoto.edna.data;

class Topic extends GameDataSuperClass {
	private static final long serialVersionUID = 4821219665413880825L;
}
