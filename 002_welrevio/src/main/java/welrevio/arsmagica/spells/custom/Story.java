package welrevio.arsmagica.spells.custom;

import java.util.ArrayList;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

/**
 * A journal in parts. A part (or several) is written into an item's tag the way a written book
 * keeps it: "title", "author" and a "pages" list of strings; a single part also gets its number
 * as "story_part".
 */
public class Story
{
	public static final int maxPageLength = 256;

	private String title;
	private String author;
	private ArrayList<String> parts;

	public Story(String title, String author, ArrayList<String> parts)
	{
		this.title = title;
		this.author = author;
		this.parts = parts;
	}

	public String getTitle()
	{
		return title;
	}

	public int getNumParts()
	{
		return parts.size();
	}

	public void WritePartToNBT(NBTTagCompound compound, int part)
	{
		compound.func_74778_a("title", title);
		compound.func_74778_a("author", author);
		compound.func_74777_a("story_part", (short)part);
		WritePartToNBT(compound, splitStoryPartIntoPages(part >= 0 && part < parts.size() ? parts.get(part) : ""));
	}

	/**
	 * The given parts in story order, one after the other.
	 */
	public void WriteMultiplePartsToNBT(NBTTagCompound compound, ArrayList<Short> partNumbers)
	{
		compound.func_74778_a("title", title);
		compound.func_74778_a("author", author);
		ArrayList<String> pages = new ArrayList<String>();
		for (int part = 0; part < parts.size(); ++part)
			if (partNumbers.contains((short)part))
				pages.addAll(splitStoryPartIntoPages(parts.get(part)));
		WritePartToNBT(compound, pages);
	}

	/**
	 * Cuts text into book pages of at most maxPageLength characters, breaking after a line end or
	 * a space where one is found.
	 */
	public static ArrayList<String> splitStoryPartIntoPages(String text)
	{
		ArrayList<String> pages = new ArrayList<String>();
		while (text.length() > maxPageLength)
		{
			int cut = text.lastIndexOf('\n', maxPageLength - 1);
			if (cut <= 0) cut = text.lastIndexOf(' ', maxPageLength - 1);
			if (cut <= 0) cut = maxPageLength - 1;
			pages.add(text.substring(0, cut + 1));
			text = text.substring(cut + 1);
		}
		if (text.length() > 0 || pages.isEmpty()) pages.add(text);
		return pages;
	}

	public static void WritePartToNBT(NBTTagCompound compound, ArrayList<String> pages)
	{
		NBTTagList list = new NBTTagList("pages");
		for (int i = 0; i < pages.size(); ++i)
			list.func_74742_a(new NBTTagString("" + (i + 1), pages.get(i)));
		compound.func_74782_a("pages", list);
	}
}
