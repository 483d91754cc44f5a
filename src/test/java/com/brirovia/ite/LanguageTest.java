/*
 * Switches the top panel's language combo while the default locale is Traditional Chinese and
 * checks the retitled tabs and login button: for indices 2 and 3 against a fixed title and the
 * messages bundle of that locale, then index 1 for English.
 */
package com.brirovia.ite;

import static com.brirovia.ite.ProgramRun.doOnEdt;
import static com.brirovia.ite.ProgramRun.field;
import static com.brirovia.ite.ProgramRun.onEdt;
import static org.junit.Assert.assertEquals;

import com.brirovia.form.TopButtonPanel2;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class LanguageTest {
	/** On a machine whose own language is Traditional Chinese. */
	@Test
	public void languageComboRetitlesFromTheBundleAndBackToEnglish() throws Exception {
		// Set before the program is built; ResourceBundle falls back to the default locale before
		// the base bundle, so the English check at the end also covers that fallback.
		Locale.setDefault(Locale.TAIWAN);
		ProgramRun.freshWorkFolder();
		ITE ite = ProgramRun.start(true);
		TopButtonPanel2 top = (TopButtonPanel2) field(ite, "loginPanel");
		JTabbedPane tabs = (JTabbedPane) field(ite, "tabbedPane");

		for (Object[] choice : new Object[][] { { 2, Locale.TAIWAN, "接收端交換頁面" }, { 3, new Locale("ru", "RU"), "Страница обмена приёмников" } }) {
			doOnEdt(() -> top.cbLang.setSelectedIndex((Integer) choice[0]));
			ResourceBundle bundle = ResourceBundle.getBundle("messages", (Locale) choice[1]);
			assertEquals(choice[2], onEdt(() -> tabs.getTitleAt(ITE.TAB_RX_EXCHANGE)));
			assertEquals(bundle.getString("VLCSchedulePage"), onEdt(() -> tabs.getTitleAt(ITE.TAB_VLC_SCHEDULE)));
			assertEquals(bundle.getString("Login"), onEdt(top.button::getText));
		}

		doOnEdt(() -> top.cbLang.setSelectedIndex(1));
		assertEquals("Rx Exchange Page", onEdt(() -> tabs.getTitleAt(ITE.TAB_RX_EXCHANGE)));
		assertEquals("Login", onEdt(top.button::getText));
	}
}
