// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

public class ItemWritableBook extends Item {
    public ItemWritableBook(int id) {
        super(id);
        field_77777_bU = 1;
    }
}
