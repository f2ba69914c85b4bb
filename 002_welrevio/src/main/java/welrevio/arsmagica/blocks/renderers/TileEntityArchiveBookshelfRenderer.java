/*
 * Archive bookshelf renderer with no overrides; only the empty base renderModel runs.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityArchiveBookshelfRenderer extends TileEntityAMRenderer {
}
