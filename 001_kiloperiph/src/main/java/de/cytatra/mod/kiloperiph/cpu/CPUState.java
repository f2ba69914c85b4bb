/*
 * Lists three plain states, IDLE, RUNNING and DEAD, holding no data.
 */
package de.cytatra.mod.kiloperiph.cpu;

public enum CPUState {
	IDLE,
	RUNNING,
	DEAD
}
