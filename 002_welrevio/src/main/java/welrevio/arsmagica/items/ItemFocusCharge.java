/*
 * Defines a focus crafted from the shaped pattern "CFC": the standard focus in the middle of a
 * row, flanked by two of one block.
 */
package welrevio.arsmagica.items;

import net.minecraft.block.Block;

public class ItemFocusCharge extends ItemFocus {

	public ItemFocusCharge(int id) {
		super(id);
	}
	
	@Override
	public Object[] getRecipeItems() {
		return new Object[] {"CFC", 
            'F', ArsMagicaItemsCommonProxy.standardFocus, 
            'C', Block.field_71946_M
        };
	}

	@Override
	public String getInGameName() {
		return "Charge Focus";
	}

}
