/*
 * Client screen for an inscription table: it lists the player's known spell scroll items as a
 * three-row grid that the slider scrolls sideways, filtered by the text box, and picking one
 * records it on the table and tells the server. The background pass, the click handler and
 * getHoveredSpell each recompute the same grid layout, so any change to spacing or row order must
 * be made in all three. func_73866_w_ must run before any drawing or input, because it is the only
 * place that creates the slider and text box the other methods use. The foreground pass shows the
 * runes and base item for the selected scroll and a name tooltip for the hovered one.
 */
package welrevio.arsmagica.guis;

import java.util.ArrayList;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ITieredSpell;
import welrevio.arsmagica.blocks.tileentities.TileEntityInscriptionTable;
import welrevio.arsmagica.containers.ContainerInscriptionTable;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GuiInscriptionTable extends GuiContainer{

	/**
	 * Scroll picked by the last click on the grid; it is null until then, and the foreground pass
	 * draws rune icons only when it is set.
	 */
	SpellScrollBase currentCraftScroll;
	GuiSlideControl spellsSlider;
	GuiTextField filterBox;

	private TileEntityInscriptionTable inscriptionTableInventory;


	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		field_73882_e.field_71446_o.func_98187_b(AMCore.proxy.GetGuiTexturePath("inscriptionTableGui.png"));
		GL11.glColor4f(1f, 1f, 1f, 1f);
		// Centres the panel: a 198-wide panel on a 480-wide screen gives guiLeft (480-198)/2 =
		// 141.
		int guiLeft = (field_73880_f - field_74194_b) / 2;
		int guiTop = (field_73881_g - field_74195_c) / 2;
		func_73729_b(guiLeft, guiTop, 0, 0, field_74194_b, field_74195_c);
		
		ArrayList<Integer> knownSpellIDs = AMCore.proxy.ExtendedPropertiesFor(field_73882_e.field_71439_g).getKnownSpellsFiltered(getFilterText());
		// count is 1-based. The column is (count-1)/3, and the row comes from the nested modulo
		// test, so counts 1, 2, 3 give y 16, 33, 50 in column 0, while counts 4, 5, 6 give 33, 16,
		// 50 in column 1 because 4 is even and 5 is odd.
		int count = 1;
		for (int spellIdObject : knownSpellIDs){
			ItemStack stack = new ItemStack(Item.field_77698_e[spellIdObject]);
			// Each column sits 20 px right of the last, and each slider step moves the grid 20 px
			// left; at shift 0, columns 0 to 2 land at guiLeft+20, +40 and +60.
			int x = (int)(guiLeft + (20 * Math.floor((count-1) / 3)) - (spellsSlider.getShiftedValue() * 20)) + 20;
			int y = count %3 == 0 ? 50 : count % 2 == 0 ? 33 : 16;
			// Only icons whose x lies from guiLeft+5 to guiLeft+77 are drawn, so column 3, at +80,
			// stays hidden until the slider moves one step.
			if (x >= guiLeft + 5 && x <= (guiLeft + (field_74194_b / 2)) - 22){
				DrawIconAtXY(Item.field_77698_e[spellIdObject].func_77650_f(stack), x, guiTop+y, false);
			}
			count++;
		}
		
		// redraw the frame edges over icons scrolled outside the list area
		field_73882_e.field_71446_o.func_98187_b(AMCore.proxy.GetGuiTexturePath("inscriptionTableGui.png"));
		GL11.glColor4f(1f, 1f, 1f, 1f);
		// The left strip covers panel x 0 to 17 and the right strip x 77 to 106, which hides the
		// parts of 16-px icons that stick out of the list window.
		func_73729_b(guiLeft, guiTop, 0, 0, 18, field_74195_c); 
		func_73729_b(guiLeft + (field_74194_b / 2) - 22, guiTop, field_74194_b / 2 - 22, 0, 30, field_74195_c);
		
		// It is drawn after the strips, which it overlaps, so the text box stays on top.
		this.filterBox.func_73795_f();
	}
	
	@Override
	protected void func_73864_a(int x, int y, int mouseButton){
		super.func_73864_a(x, y, mouseButton);
		this.filterBox.func_73793_a(x, y, mouseButton);
		
		int guiLeft = (field_73880_f - field_74194_b) / 2;
		int guiTop = (field_73881_g - field_74195_c) / 2;
		// Clicks outside the list window skip the search; the range guiTop+16 to +70 spans the
		// three rows of slots.
		if (x >= guiLeft + 5 && x <= (guiLeft + (field_74194_b / 2)) - 22 && y >= guiTop + 16 && y <= guiTop + 70){
			ArrayList<Integer> knownSpellIDs = AMCore.proxy.ExtendedPropertiesFor(field_73882_e.field_71439_g).getKnownSpellsFiltered(getFilterText());
			int count = 1;
			for (int spellIdObject : knownSpellIDs){
				ItemStack stack = new ItemStack(Item.field_77698_e[spellIdObject]);
				int slotX = (int)(guiLeft + (20 * Math.floor((count-1) / 3)) - (spellsSlider.getShiftedValue() * 20)) + 20;
				int slotY = count %3 == 0 ? 50 : count % 2 == 0 ? 33 : 16;
				slotY += guiTop;
				// Both bounds are inclusive, so each hit box is 19 px wide. The first match
				// returns at once, so a click makes at most one selection and sends at most one
				// packet.
				if (x >= slotX && x <= slotX + 18 && y >= slotY && y <= slotY + 18){
					// Because the scroll is stored here as well as on the table, the foreground
					// pass shows its runes on the next frame.
					currentCraftScroll = (SpellScrollBase)Item.field_77698_e[spellIdObject];
					inscriptionTableInventory.setCurrentScroll(currentCraftScroll);
					ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
					writer.add(inscriptionTableInventory.field_70329_l); //x
					writer.add(inscriptionTableInventory.field_70330_m); //y
					writer.add(inscriptionTableInventory.field_70327_n); //z
					writer.add(inscriptionTableInventory.field_70331_k.field_73011_w.field_76574_g); //dim
					writer.add(spellIdObject);
					
					// The payload holds the values in the order they were added, the table's
					// coordinates and dimension and then the item id, and goes out as server
					// packet 23.
					AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte)23, writer.generate()));
					
					return;
				}
				count++;
			}
			
		}
		
	}
	
	@Override
	protected void func_73879_b(int mouseX, int mouseY, int mouseButton){
		// Only left-button drags move the slider; every drag still reaches the parent handler.
		if (mouseButton == 0) {
			spellsSlider.func_73740_a(mouseX, mouseY);
		}
		super.func_73879_b(mouseX, mouseY, mouseButton);
	}
	
    private SpellScrollBase getHoveredSpell(int x, int y)
    {
		int guiLeft = (field_73880_f - field_74194_b) / 2;
		int guiTop = (field_73881_g - field_74195_c) / 2;
		// Uses the same layout as the click handler, but the accepted area starts at guiTop+10
		// rather than +16; returns null when no slot is under the cursor.
		if (x >= guiLeft + 5 && x <= (guiLeft + (field_74194_b / 2)) - 22 && y >= guiTop + 10 && y <= guiTop + 70){
			ArrayList<Integer> knownSpellIDs = AMCore.proxy.ExtendedPropertiesFor(field_73882_e.field_71439_g).getKnownSpellsFiltered(getFilterText());
			int count = 1;
			for (int spellIdObject : knownSpellIDs){
				ItemStack stack = new ItemStack(Item.field_77698_e[spellIdObject]);
				int slotX = (int)(guiLeft + (20 * Math.floor((count-1) / 3)) - (spellsSlider.getShiftedValue() * 20)) + 20;
				int slotY = count %3 == 0 ? 50 : count % 2 == 0 ? 33 : 16;
				slotY += guiTop;
				if (x >= slotX && x <= slotX + 18 && y >= slotY && y <= slotY + 18){
					return (SpellScrollBase)Item.field_77698_e[spellIdObject];
				}
				count++;
			}
			
		}
        return null;
    }
    
    private void drawSpellToolTip(String tip, int x, int y)
    {
	    {
	        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
	        RenderHelper.func_74518_a();
	        GL11.glDisable(GL11.GL_LIGHTING);
	        GL11.glDisable(GL11.GL_DEPTH_TEST);
	        // The box is sized from the text width plus a 3 to 4 px margin on each side, and is
	        // placed 12 px right of and 12 px above the given point.
	        int length = field_73886_k.func_78256_a(tip);
	        int left = x + 12;
	        int top = y - 12;
	        byte textHeight = 8;

	        // Both values are set to 300 for the tooltip and put back to 0 at the end;
	        // field_73735_i is also the z that DrawIconAtXY uses.
	        this.field_73735_i = 300.0F;
	        this.field_74196_a.field_77023_b = 300.0F;
	        int backgroundColor = -267386864;
	        // Five fills build the background: one-pixel top and bottom strips, the main body,
	        // then one-pixel left and right strips, which leaves the corners open.
	        this.func_73733_a(left - 3, top - 4, left + length + 3, top - 3, backgroundColor, backgroundColor);
	        this.func_73733_a(left - 3, top + textHeight + 3, left + length + 3, top + textHeight + 4, backgroundColor, backgroundColor);
	        this.func_73733_a(left - 3, top - 3, left + length + 3, top + textHeight + 3, backgroundColor, backgroundColor);
	        this.func_73733_a(left - 4, top - 3, left - 3, top + textHeight + 3, backgroundColor, backgroundColor);
	        this.func_73733_a(left + length + 3, top - 3, left + length + 4, top + textHeight + 3, backgroundColor, backgroundColor);
	        int borderColorTop = 1347420415;
	        // 16711422 clears the low bit of each colour byte, so the shift halves red, green and
	        // blue separately while the top byte is kept; 0x505000FF becomes 0x5028007F.
	        int borderColorBottom = (borderColorTop & 16711422) >> 1 | borderColorTop & -16777216;
	        // Four one-pixel border lines follow: left and right fade from the top colour to the
	        // halved one, the top uses only the top colour and the bottom only the halved one.
	        this.func_73733_a(left - 3, top - 3 + 1, left - 3 + 1, top + textHeight + 3 - 1, borderColorTop, borderColorBottom);
	        this.func_73733_a(left + length + 2, top - 3 + 1, left + length + 3, top + textHeight + 3 - 1, borderColorTop, borderColorBottom);
	        this.func_73733_a(left - 3, top - 3, left + length + 3, top - 3 + 1, borderColorTop, borderColorTop);
	        this.func_73733_a(left - 3, top + textHeight + 2, left + length + 3, top + textHeight + 3, borderColorBottom, borderColorBottom);

	        field_73886_k.func_78261_a(tip, left, top, -1);

	        // Restores the state changed at the start, so drawing after the tooltip does not run
	        // with lighting and depth testing off.
	        this.field_73735_i = 0.0F;
	        this.field_74196_a.field_77023_b = 0.0F;
	        GL11.glEnable(GL11.GL_LIGHTING);
	        GL11.glEnable(GL11.GL_DEPTH_TEST);
	        RenderHelper.func_74519_b();
	        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
	    }
    }

	public GuiInscriptionTable(InventoryPlayer inventoryplayer, TileEntityInscriptionTable inscriptionTableTileEntity)
	{
		super(new ContainerInscriptionTable(inventoryplayer, inscriptionTableTileEntity));
		inscriptionTableInventory = inscriptionTableTileEntity;
		// Extents used to centre the panel and draw its texture; the list window and slider widths
		// come from half the width, 99.
		field_74194_b = 198;
		field_74195_c = 240;
		currentCraftScroll = null;
	}
	
	@Override
	public void func_73866_w_(){
		super.func_73866_w_();
		int guiLeft = (field_73880_f - field_74194_b) / 2;
		int guiTop = (field_73881_g - field_74195_c) / 2;
		int spellsKnown = AMCore.proxy.ExtendedPropertiesFor(field_73882_e.field_71439_g).getKnownSpells().size();
		// The maximum is one column per three spells, minus the three columns that fit in view, so
		// 10 known spells give ceil(10/3)-3 = 1. Six or fewer spells give a negative result, so
		// the maximum is set to 1 and the slider is disabled; seven to nine leave it enabled with
		// a maximum of 0. This count is unfiltered, while the grid shows the filtered list.
		int max = (int)Math.ceil((float)spellsKnown/3) - 3;
		boolean enableScroll = true;
		if (max < 0){
			max = 1;
			enableScroll = false;
		}

		spellsSlider = new GuiSlideControl(100, guiLeft+12, guiTop+67, field_74194_b/2 - 30, 10, "Known Spells", 0f, 0f, max);
		spellsSlider.field_73742_g = enableScroll;
		spellsSlider.setNoDynamicDisplay(true);
		
        field_73887_h.add(spellsSlider);
        
        // A new box is made on each call and starts empty, so any filter text typed before is not
        // kept.
        this.filterBox = new GuiTextField(Minecraft.func_71410_x().field_71466_p, guiLeft + 12, guiTop + 5, field_74194_b / 2 - 30, 10);
	}
	
    @Override
    protected void func_73869_a(char par1, int par2)
    {
        // While func_73806_l is true, the key goes only to the text box and super is not called.
        // Each such key also resets the slider value to 0, because the filtered list may have
        // changed.
        if (this.filterBox.func_73806_l())
        {
            this.filterBox.func_73802_a(par1, par2);
            this.spellsSlider.sliderValue = 0f;
        }
        else
        {
            super.func_73869_a(par1, par2);
        }
    }
    
    private String getFilterText()
    {
        return this.filterBox.func_73781_b();
    }
	
	@Override
	protected void func_74189_g(int p_74189_1_, int p_74189_2_)
	{	
		if (currentCraftScroll != null){

			int spellKey = AMCore.proxy.GetSpellRecipeRandomSeed(Minecraft.func_71410_x().field_71439_g);
			
			// Runes are drawn semitransparent at y 91, starting at x 9 and stepping 18 px to the
			// right, so rune 2 sits at x 45.
			Item[] runes = AMCore.spellHelper.GetRequiredRunes(Minecraft.func_71410_x().field_71439_g, currentCraftScroll, spellKey);		
			for (int i = 0; i < runes.length; i++){
				ItemStack stack = new ItemStack(runes[i]);
				DrawIconAtXY(runes[i].func_77650_f(stack), 9 + (18 * i), 91, true);
			}
	
			// Tiered scrolls show their base tier item at (46,117); other scrolls show the spell
			// parchment there.
			if (currentCraftScroll instanceof ITieredSpell){
				DrawIconAtXY(((ITieredSpell)currentCraftScroll).getBaseTierSpell().func_77617_a(0),46,117,true);
			}else{
				DrawIconAtXY(ArsMagicaItemsCommonProxy.spellParchment.func_77617_a(0),46,117,true);
			}
		}
		
		SpellScrollBase hoveredSpell = getHoveredSpell(p_74189_1_, p_74189_2_);
		if (hoveredSpell != null)
		{
			int guiLeft = (field_73880_f - field_74194_b) / 2;
			int guiTop = (field_73881_g - field_74195_c) / 2;
        // The other positions in this method are small fixed offsets, so the mouse position is
        // moved into the same panel-relative space before the tooltip is drawn.
        drawSpellToolTip(hoveredSpell.spellScrollName(), p_74189_1_ - guiLeft, p_74189_2_ - guiTop);
		}
	}
	
	private void DrawIconAtXY(Icon icon, int x, int y, boolean semitransparent){
		GL11.glPushMatrix();
		// Semitransparent icons turn on alpha blending, which lets the 0.4 alpha set below show;
		// blending is turned off again after the quad.
		if (semitransparent){
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}
		if (icon != null){
			// The texture file is the second colon-separated part of the icon name, so a name such
			// as mod:fire loads .../items/fire.png, and the name must contain a colon. A null icon
			// falls back to unknown.png.
			this.field_73882_e.field_71446_o.func_98187_b("/mods/ArsMagica/textures/items/" + icon.func_94215_i().split(":")[1] + ".png");
		}else{
			this.field_73882_e.field_71446_o.func_98187_b("/mods/ArsMagica/textures/items/unknown.png");
		}
		GL11.glColor4f(1f, 1f, 1f, 0.4f);
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		// A 16-px square with the whole texture mapped onto it, drawn at z field_73735_i.
		tessellator.func_78374_a(x, y + 16, this.field_73735_i, 0, 1);
		tessellator.func_78374_a(x + 16, y + 16, this.field_73735_i, 1, 1);
		tessellator.func_78374_a(x + 16, y, this.field_73735_i, 1, 0);
		tessellator.func_78374_a(x, y, this.field_73735_i, 0, 0);
		tessellator.func_78381_a(); 
		if (semitransparent){
			GL11.glDisable(GL11.GL_BLEND);
		}
		GL11.glPopMatrix();
	}

}
