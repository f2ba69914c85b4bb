/*
 * Client key handler for the spell controls: the constructor hands five of the static bindings to
 * the FML key handler with repeat off and registers display names for all seven key strings. On
 * each client tick end, keyDown ignores presses while a screen is open, except that the
 * mana-display key flips a config flag inside the player inventory screen. Otherwise the
 * casting-mode key works out the next mode and sends it to the server, the two spellbook keys send
 * a next or previous request for a held spellbook, and the beta key opens a particle menu for beta
 * testers.
 */
package welrevio.arsmagica;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.registry.LanguageRegistry;

import java.util.EnumSet;

import welrevio.arsmagica.guis.BetaParticleCustomizationMenu;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet;
import net.minecraft.src.ModLoader;

public class ArsMagicaKeyBindings extends KeyBindingRegistry.KeyHandler {

    private static KeyBinding CastingModeKey = new KeyBinding("key.CastingMode", 46);
    private static KeyBinding SpellBookNextSpellKey = new KeyBinding("key.SpellBookNext", 45);
    private static KeyBinding SpellBookPrevSpellKey = new KeyBinding("key.SpellBookPrev", 44);
    private static KeyBinding BetaParticlesMenuKey = new KeyBinding("key.BetaParticles", 48);
    private static KeyBinding DebugToggleKey = new KeyBinding("key.DebugToggle", 39);
    private static KeyBinding RecordToggleKey = new KeyBinding("key.RecordToggle", 51);
    private static KeyBinding ManaToggleKey = new KeyBinding("key.ToggleManaDisplay", 24);

    public ArsMagicaKeyBindings() {
        super(SpellKeys, SpellKeyRepeaters);
        LanguageRegistry.instance().addStringLocalization("key.CastingMode", "Casting Mode");
        LanguageRegistry.instance().addStringLocalization("key.SpellBookNext", "Spellbook Next Slot");
        LanguageRegistry.instance().addStringLocalization("key.SpellBookPrev", "Spellbook Prev Slot");
        LanguageRegistry.instance().addStringLocalization("key.BetaParticles", "Beta Particles Menu");
        LanguageRegistry.instance().addStringLocalization("key.DebugToggle", "Debug Toggle");
        LanguageRegistry.instance().addStringLocalization("key.RecordToggle", "Record Toggle");
        LanguageRegistry.instance().addStringLocalization("key.ToggleManaDisplay", "Inv. Mana Display Toggle");
    }

    /**
     * Only these five bindings are passed to the handler, so only they reach keyDown. It sits
     * after the bindings it lists because static fields initialize in textual order, and an
     * earlier position would capture nulls.
     */
    private static final KeyBinding [] SpellKeys = new KeyBinding [] { CastingModeKey, SpellBookNextSpellKey, SpellBookPrevSpellKey, BetaParticlesMenuKey, ManaToggleKey };
    /**
     * One entry per binding in SpellKeys, matched by position; all false, so holding a key does
     * not repeat its action.
     */
    private static final boolean [] SpellKeyRepeaters = new boolean [] { false, false, false, false, false };
    @Override
    public String getLabel () { return "SC Keybinding"; }
    @Override
    public void keyDown(EnumSet types, KeyBinding kb, boolean tickEnd, boolean isRepeat)
    {
        EntityPlayer clientPlayer = (EntityPlayer)FMLClientHandler.instance().getClient().field_71439_g;

        // keyDown is called for both the start and the end of a tick; acting only on the end call
        // makes each press act once.
        if (!tickEnd) {
            return;           
        }
        
        // While any screen is open, keys must not act on the game. The only exception flips the
        // inventory mana display from its current config value.
        if (Minecraft.func_71410_x().field_71462_r != null) {
            if (Minecraft.func_71410_x().field_71462_r instanceof GuiInventory && kb == ManaToggleKey)
            {
            	boolean curDisplayFlag = AMCore.config.displayManaInInventory();
            	AMCore.config.setDisplayManaInInventory(!curDisplayFlag);
            }
            return;
        }
        if (kb == CastingModeKey) {
            //cycles 0 -> 1 -> 2 -> 0; mode 2 is skipped unless augmented casting is unlocked or the player is in creative
            int cm = AMCore.proxy.ExtendedPropertiesFor(clientPlayer).getCastingMode();
            switch (cm) {
            case 0:
                cm = 1;
                break;
            case 1:
                cm = AMCore.proxy.ExtendedPropertiesFor(clientPlayer).getHasUnlockedAugmented() || clientPlayer.field_71075_bZ.field_75098_d ? 2 : 0;
                break;
            case 2:
                cm = 0;
                break;
            }
            // The new mode goes to the server with the player's entity id; no local state is
            // changed here.
            SendCastingModeChangePacket(cm, clientPlayer.field_70157_k);
        }
        else if (kb == SpellBookNextSpellKey || kb == SpellBookPrevSpellKey) {
            EntityPlayer player = ModLoader.getMinecraftInstance().field_71439_g;
            // Reads the stack at the player's current item index; an empty hand ends handling.
            ItemStack curItem = player.field_71071_by.func_70301_a(player.field_71071_by.field_70461_c);
            if (curItem == null) {
            	return;
            }
            // Stacks are compared by item id, so any stack of the spellbook item qualifies
            // whatever its damage or data.
            if (curItem.func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.spellBook.field_77779_bT) {
                // subID tells the server the direction: 0 for next, 1 for previous.
                byte subID = 0;
                if (kb == SpellBookNextSpellKey) {
                    subID = 0;
                }
                else if (kb == SpellBookPrevSpellKey) {
                    subID = 1;
                }
                // Packet type 14 carries subID, entity id and current item index in that order,
                // and the server must read them in the same order.
                AMCore.proxy.packetSender.sendPacketToServer(
                	AMCore.proxy.packetSender.createArsMagicaServerPacket((byte)14, new ArsMagicaDataWriter().add(subID).add(player.field_70157_k).add(player.field_71071_by.field_70461_c).generate()));
                            }
        }
        else if (kb == BetaParticlesMenuKey) {
            // Non-testers get no feedback; the key does nothing for them.
            if (AMCore.IsBetaTester(clientPlayer)) {
                Minecraft.func_71410_x().func_71373_a(new BetaParticleCustomizationMenu());
            }
        }
    }
    
    /**
     * Packet type 1 payload: the new mode, then the entity id, both passed as int values.
     */
    private void SendCastingModeChangePacket(int newCastingMode, int entityid) {
    	byte []packetData = new ArsMagicaDataWriter().add(newCastingMode).add(entityid).generate();
    	Packet pkt = AMCore.proxy.packetSender.createArsMagicaServerPacket((byte)1, packetData);

    	AMCore.proxy.packetSender.sendPacketToServer(pkt);
    }
    
    @Override
    public void keyUp(EnumSet types, KeyBinding kb, boolean tickEnd) { }
    @Override
    public EnumSet ticks () { 
        // Registered for client ticks only, so key handling never runs on the server tick.
        EnumSet validTypes = EnumSet.of(TickType.CLIENT); return validTypes; }
}
