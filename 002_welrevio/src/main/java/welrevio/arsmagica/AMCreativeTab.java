/*
 * A creative inventory tab whose icon index comes from setIconItemIndex and whose label string is
 * taken from the base tab.
 */
package welrevio.arsmagica;

import net.minecraft.creativetab.CreativeTabs;

public class AMCreativeTab
extends CreativeTabs
{
    private int iconIndex;

    public AMCreativeTab(String label, int iconItemIndex)
    {
        super(label);
    }
    
    public int func_78012_e()
    {
        return iconIndex;
    }

    public void setIconItemIndex(int index)
    {
        iconIndex = index;
    }

	public String func_78024_c() {
		return this.func_78013_b();
	}

}
