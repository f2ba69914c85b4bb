// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Its description packet stays null here; the game's sign sends its text.
 */
public class TileEntitySign extends TileEntity {
    public String[] field_70412_a = { "", "", "", "" }; // signText

    public void func_70310_b(NBTTagCompound tag) {
        super.func_70310_b(tag);
        for (int i = 0; i < 4; i++)
            tag.func_74778_a("Text" + (i + 1), field_70412_a[i]);
    }

    public void func_70307_a(NBTTagCompound tag) {
        super.func_70307_a(tag);
        for (int i = 0; i < 4; i++) {
            field_70412_a[i] = tag.func_74779_i("Text" + (i + 1));
            if (field_70412_a[i].length() > 15)
                field_70412_a[i] = field_70412_a[i].substring(0, 15);
        }
    }
}
