/*
 * JPanel with a black line border that shows a title when a caption is set; setCaption stores the
 * text and rebuilds the border each time.
 */
package com.brirovia.form;

import com.brirovia.utility.StrUtil;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class GroupBox extends JPanel {

	private static final long serialVersionUID = 1L;

	protected String caption="";
	
	public String getCaption() {
		return caption;
	}
	
	public static void createTitleBorder(JComponent comp,String caption) {
		// create a line border with the specified color
		Border blackline = BorderFactory.createLineBorder(Color.black);
		
        // When StrUtil.isEmpty reports the caption empty, a plain line border replaces any earlier
        // titled one.
        if (!StrUtil.isEmpty(caption)) {
	        // create a titled border using the previous border and a title
            TitledBorder title = BorderFactory.createTitledBorder(blackline,caption );
	        comp.setBorder(title);
        } else {
        	comp.setBorder(blackline);
        }
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
		createTitleBorder(this,caption);
	}

	/**
	 * The no-argument constructor sets no border until setCaption is called.
	 */
	public GroupBox() {
		super();
	}

	public GroupBox(LayoutManager layout) {
		super(layout);
	}

    public GroupBox(String caption) {
    	this();
        setCaption(caption);
    }
}
