/*
 * A GameDataSuperClass subtype that adds only a serialization id.
 */
package de.lorvoto.edna.data;

class Raumobjektinteraktion extends GameDataSuperClass {
	private static final long serialVersionUID = -4755117895717285301L;
}
