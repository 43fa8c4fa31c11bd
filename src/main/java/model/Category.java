/*
 * Plain holder for one category. CategoryDatabase reads and writes id, name and color, while
 * allNotes is never stored.
 */
package model;

/**
 * A category as CategoryAdapter lists it. The two built-in entries have id 0, so allNotes tells
 * them apart.
 */
public class Category
{
	private int id;
	private String name;
	/**
	 * A ColorUtil name such as "green", not a hex code.
	 */
	private String color;
	private boolean allNotes;
	
	public int getId()
	{
		return id;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getColor()
	{
		return color;
	}
	
	public void setColor(String color)
	{
		this.color = color;
	}
	
	public boolean isAllNotes()
	{
		return allNotes;
	}
	
	public void setAllNotes(boolean allNotes)
	{
		this.allNotes = allNotes;
	}
}
