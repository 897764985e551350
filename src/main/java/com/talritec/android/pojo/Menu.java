/*
 * Holds one menu entry's title, tip, image value and type, set through the constructor and
 * changeable through setters.
 */
package com.talritec.android.pojo;

/**
 * 菜单选项实体类 (单个数据)
 * */
public class Menu
{
	private int menuImage;
	private String menuTip;
	private String menuTitle;
	private String menuType;

	/**
	 * Arguments come in the order title, tip, image, type, which differs from the field order;
	 * title, tip and type are all strings, so swapping any two of them compiles without error.
	 */
	public Menu(String menuTitle, String menuTip, int menuImage,
			String menuType)
	{
		super();
		this.menuImage = menuImage;
		this.menuTip = menuTip;
		this.menuTitle = menuTitle;
		this.menuType = menuType;
	}

	public int getMenuImage()
	{
		return menuImage;
	}

	public void setMenuImage(int menuImage)
	{
		this.menuImage = menuImage;
	}

	public String getMenuTip()
	{
		return menuTip;
	}

	public void setMenuTip(String menuTip)
	{
		this.menuTip = menuTip;
	}

	public String getMenuTitle()
	{
		return menuTitle;
	}

	public void setMenuTitle(String menuTitle)
	{
		this.menuTitle = menuTitle;
	}

	public String getMenuType()
	{
		return menuType;
	}

	public void setMenuType(String menuType)
	{
		this.menuType = menuType;
	}

}
