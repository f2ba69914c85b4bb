// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** Keeps a name and the chat messages it was sent (printed to stdout). */
public abstract class EntityPlayer extends EntityLiving implements ICommandSender {
    public String field_71092_bJ; // username
    /** The chat messages this player received, in order. */
    public final List<String> chat = new ArrayList<String>();

    public EntityPlayer(World world, String name) {
        super(world);
        field_71092_bJ = name;
    }

    public int func_70667_aM() {
        return 20;
    }

    public String func_70023_ak() {
        return field_71092_bJ;
    }

    public String func_70005_c_() { // getCommandSenderName
        return field_71092_bJ;
    }

    public void func_70006_a(String message) { // sendChatToPlayer
        chat.add(message);
        System.out.println("[chat to " + field_71092_bJ + "] " + message);
    }

    public void func_71035_c(String message) { // addChatMessage
        func_70006_a(message);
    }

    public boolean func_70003_b(int level, String command) { // canCommandSenderUseCommand
        return true;
    }

    /** Players stay in the world when they die; the death message goes to every player. */
    public void func_70645_a(DamageSource source) { // onDeath
        String message = source.func_76360_b(this);
        if (field_70170_p != null)
            for (Object o : field_70170_p.field_73010_i)
                ((EntityPlayer) o).func_70006_a(message);
    }

    protected void func_70088_a() {
    }

    protected void func_70037_a(NBTTagCompound tag) {
    }

    protected void func_70014_b(NBTTagCompound tag) {
    }
}
