package welrevio.arsmagica.blocks.renderers;

/**
 * bookOnly: draw only the podium's book (the podium itself is a plain model).
 */
public class TileEntityArchmagePodiumRenderer extends TileEntityAMRenderer {

	private final boolean bookOnly;

	public TileEntityArchmagePodiumRenderer(boolean bookOnly) {
		this.bookOnly = bookOnly;
	}
}
