/*
 * Builds the empowerment table's container and hands it to the shared base with the screen's
 * texture, title and size.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.blocks.tileentities.TileEntityArcaneEmpowermentTable;
import welrevio.arsmagica.containers.ContainerArcaneEmpowermentTable;

/**
 * Empowerment table screen (GUI 2); the table has no slots.
 */
public class GuiArcaneEmpowermentTable extends GuiAMContainer {

	public GuiArcaneEmpowermentTable(TileEntityArcaneEmpowermentTable table) {
		// The inventory label is drawn at y 72 of the 166-pixel-tall background.
		super(new ContainerArcaneEmpowermentTable(table), "ArcaneEmpowermentTableGui.png", "Arcane Empowerment", 176, 166, 72);
	}
}
