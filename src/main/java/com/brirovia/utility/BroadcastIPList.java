/*
 * Refills a combo box with broadcast-address choices from NetTools, two entries per map key: one
 * with the mapped value and one with 255.255.255.255. The previous selection is restored if its
 * text still appears.
 */
package com.brirovia.utility;

import com.brirovia.nettools.NetTools;

import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;

public class BroadcastIPList {
	public static final String IP_BROADCAST_DASH = "-";
	public static void refreshIpBroadcastIPList(JComboBox<String> combo){
		// Read before removeAllItems, which clears the selection.
		String aSelItem = (String)combo.getSelectedItem();
		if (aSelItem == null) {
			aSelItem = "";
		}
		combo.removeAllItems();
		// Stays 0 when the old text is gone, so the first entry ends up selected.
		int aIndex = 0;
		Map<String, String> map = NetTools.getIpv4Broadcast();
		Set<String> set = map.keySet() ;
		for(String key : set){
			String value = map.get(key);
			String item = key + " " + IP_BROADCAST_DASH+ " " + value;
			combo.addItem(item);
			if (item.equals(aSelItem)) {
				aIndex=combo.getItemCount()-1;
			}
			item = key + " " + IP_BROADCAST_DASH+ " " + "255.255.255.255";
			combo.addItem(item);
			if (item.equals(aSelItem)) {
				aIndex=combo.getItemCount()-1;
			}
		}
		if (combo.getItemCount() > 0) {
			combo.setSelectedIndex(aIndex);
		}

	}

}
