/*
 * Loads three button images from the classpath and, once all three are found, restyles buttons so
 * they draw only those images for the normal, rollover and pressed states. The constructor builds
 * the icons and then calls isExistIcon, which sets the exist flag that skin checks first.
 * skinPanel runs skin on each direct child of a panel, and skin ignores anything that is not a
 * JButton.
 */
package com.brirovia.ite;

import java.awt.Component;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ButtonSkin implements ISkin
{

	/**
	 * Resolved once when the class loads; getResource returns null when an image is missing, and
	 * each later check depends on that.
	 */
	public static URL urlIconBtn = ButtonSkin.class.getResource("/images/64x32oactive.png");
	public static URL urlIconBtnHover = ButtonSkin.class.getResource("/images/64x32ohover.png");
	public static URL urlIconBtnClick = ButtonSkin.class.getResource("/images/64x32oclick.png");
	
	public ImageIcon iconBtn;
	public ImageIcon iconBtnHover;
	public ImageIcon iconBtnClick;

	/**
	 * Set by isExistIcon; while false, skin leaves every component unchanged.
	 */
	protected boolean exist = false;
	
	public boolean isExist() {
		return exist;
	}
	
	public ButtonSkin()
	{
		if(urlIconBtn != null) iconBtn = new ImageIcon(urlIconBtn);
		if(urlIconBtnHover != null) iconBtnHover = new ImageIcon(urlIconBtnHover);
		if(urlIconBtnClick != null) iconBtnClick = new ImageIcon(urlIconBtnClick);
		
		isExistIcon();
	}	
	

	/**
	 * Clears exist, then stops at the first missing URL, so exist is true only when all three
	 * images were found.
	 */
	protected boolean isExistIcon()
	{
		exist = false;
		
		System.out.println("urlIconBtn:" + urlIconBtn);
		if(urlIconBtn == null) return false;
		System.out.println("urlIconBtn.getFile():" + urlIconBtn.getFile());
		if(urlIconBtnHover == null) return false;
		
		if(urlIconBtnClick == null) return false;
		
		exist = true;
		return true;
	}
	
	@Override
	public void skin(Component comp)
	{
		if(isExist() == false) return;
		
		if(comp instanceof JButton)
		{
			JButton button = (JButton) comp;
			button.setIcon(iconBtn);
			button.setRolloverIcon(iconBtnHover);
			button.setPressedIcon(iconBtnClick);
			
            // Centres the text over the icon and turns off the border and content fill, so only
            // the image and text are drawn.
            button.setHorizontalTextPosition(SwingConstants.CENTER);
            button.setRolloverEnabled(true);
            button.setBorderPainted(false);
            button.setContentAreaFilled(false);
            button.setBorder(BorderFactory.createEmptyBorder());
            
        }

	}
	
	@Override
	public void skinPanel(JPanel panel)
	{
		// Only direct children are visited, so buttons inside nested panels are not skinned.
		for (Component comp:  panel.getComponents())
		{
			skin(comp);
		}
	}
}
