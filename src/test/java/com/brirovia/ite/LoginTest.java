/*
 * Logs in and out of one program that is started in @BeforeClass and shared by every test. Test
 * order is not fixed, so each test that logs in ends logged out with the admin password back at
 * admin. Logged out the tab pane holds 6 tabs and logged in 9; dialogs are modal, so clicks that
 * open them go through later.
 */
package com.brirovia.ite;

import static com.brirovia.ite.ProgramRun.answerOption;
import static com.brirovia.ite.ProgramRun.doOnEdt;
import static com.brirovia.ite.ProgramRun.field;
import static com.brirovia.ite.ProgramRun.fillLogin;
import static com.brirovia.ite.ProgramRun.onEdt;
import static com.brirovia.ite.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brirovia.form.TopButtonPanel2;
import com.brirovia.form.login.LoginDialog;
import com.brirovia.form.login.PasswordConfirmDialog;
import com.brirovia.utility.Hash;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoginTest {
	static ITE ite;
	static TopButtonPanel2 top;
	static JTabbedPane tabs;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramRun.freshWorkFolder();
		ite = ProgramRun.start(true);
		top = (TopButtonPanel2) field(ite, "loginPanel");
		tabs = (JTabbedPane) field(ite, "tabbedPane");
	}

	static String title() throws Exception {
		return onEdt(() -> ((JFrame) field(ite, "guiFrame")).getTitle());
	}

	static void login(String user, String password) throws Exception {
		ProgramRun.login(ite, user, password);
	}

	static void logout() throws Exception {
		doOnEdt(top.button::doClick);
		// Six is the count of public tabs listed in startShowsThePublicTabsOnly, so reaching it
		// confirms the logout finished.
		waitFor("logout", 10000, () -> tabs.getTabCount() == 6);
	}

	@Test
	public void startShowsThePublicTabsOnly() throws Exception {
		String[] titles = onEdt(() -> {
			String[] t = new String[tabs.getTabCount()];
			for (int i = 0; i < t.length; i++) {
				t[i] = tabs.getTitleAt(i);
			}
			return t;
		});
		assertEquals("[Rx Exchange Page, Situation Page, Tx Group Page, Monitor Page, Schedule Page, VLC Schedule Page]",
				java.util.Arrays.toString(titles));
		assertTrue(title().contains("IP:127.0.0.1"));
	}

	@Test(timeout = 120000)
	public void wrongPasswordIsRefusedThenAdminLogsInAndOut() throws Exception {
		LoginDialog dialog = fillLogin(LoginDialog.class, top.button, "admin", "wrong");
		// Clicked with later because the error box is modal and would hold invokeAndWait until
		// answered.
		ProgramRun.later(dialog.btnLogin::doClick);
		assertEquals("Invalid username or password", answerOption("OK"));
		doOnEdt(dialog.btnCancel::doClick);
		// Still the six public tabs, so the refused login added none.
		assertEquals(6, (int) onEdt(tabs::getTabCount));

		login("admin", "admin");
		// Index 6 is the first tab past the six public ones, so only a login shows it.
		assertEquals("Scan Page", onEdt(() -> tabs.getTitleAt(6)));
		assertTrue(title().endsWith(" - admin - for test"));
		assertEquals("Logout", onEdt(top.button::getText));
		assertTrue(onEdt(top.button2::isVisible));

		logout();
		assertFalse(title().contains("admin"));
		assertFalse(onEdt(top.button2::isVisible));
	}

	/** Each login takes a pooled connection; the pool holds 8, so a leak hangs the ninth. */
	@Test(timeout = 120000)
	public void tenLoginsInARowStayResponsive() throws Exception {
		for (int i = 0; i < 10; i++) {
			login("admin", "admin");
			logout();
		}
	}

	@Test(timeout = 120000)
	public void modifyChangesTheStoredPassword() throws Exception {
		login("admin", "admin");
		// button2 opens the password dialog; it is visible only while logged in, as the previous
		// test asserts.
		PasswordConfirmDialog dialog = fillLogin(PasswordConfirmDialog.class, top.button2, "admin", "admin");
		doOnEdt(() -> {
			dialog.pfPasswordNew.setText("secret");
			dialog.pfPasswordConfirm.setText("secret");
			dialog.btnLogin.doClick();
		});
		assertFalse(onEdt(dialog::isShowing));
		// loginAuth takes the MD5 hash of the password, so the new password matches and the old
		// one no longer does.
		assertTrue(ite.loginAuth("admin", Hash.md5("secret")));
		assertFalse(ite.loginAuth("admin", Hash.md5("admin")));
		logout();
		login("admin", "secret");
		logout();
		// Puts the password back to admin through the program directly, so tests running later can
		// still log in as admin/admin.
		assertTrue(ite.loginModify("admin", Hash.md5("secret"), Hash.md5("admin")));
	}
}
