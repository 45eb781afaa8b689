/*
 * Stand-in for the hybrid platform's payload formats, which cannot be had here: the one the
 * library uses.
 */
package it.eng.hybrid.payload.converter;

public enum SerDesEnum {
	TGRAPH
}
