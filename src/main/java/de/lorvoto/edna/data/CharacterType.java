/*
 * Integer identifiers for character variants: 1 to 5, and 400.
 */
package de.lorvoto.edna.data;

public interface CharacterType
{
	int EDNA_STD = 1;
	int EDNA_CRAWLING = 2;
	int HARVEY = 3;
	int EDNA_CLINCH = 4;
	int EDNA_CHEWING = 5;

	int EDNA_GIRL = 400;
}
