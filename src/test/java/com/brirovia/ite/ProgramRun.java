package com.brirovia.ite;

import static org.junit.Assert.fail;

import com.brirovia.form.TopButtonPanel2;
import com.brirovia.form.login.LoginDialog;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Runs the program as a user does, in this test JVM: a fresh working folder (its own database
 * and ite.properties on loopback), the window on the Swing thread, and the device stand-in from
 * stubs/ as a separate process. Surefire gives every test class its own JVM.
 */
public class ProgramRun {
	public static final String TX = "127.0.0.2";
	public static final String RX1 = "127.0.0.3";
	public static final String RX2 = "127.0.0.4";

	/** Empties the working folder's database and points ite.properties at loopback. */
	public static void freshWorkFolder() throws IOException {
		delete(new File("db"));
		try (FileWriter w = new FileWriter("ite.properties")) {
			w.write("ip=127.0.0.1\nbroadcastIp=127.255.255.255\n");
		}
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/** Builds and shows the window as ITE.main does. */
	public static ITE start(boolean isTest) throws Exception {
		ITE ite = onEdt(() -> new ITE(Locale.ENGLISH, isTest));
		doOnEdt(() -> ((JFrame) field(ite, "guiFrame")).setVisible(true));
		return ite;
	}

	public static void doOnEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	public static <T> T onEdt(Callable<T> c) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Throwable> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Throwable e) {
				error.set(e);
			}
		});
		if (error.get() instanceof Error) {
			throw (Error) error.get();
		} else if (error.get() != null) {
			throw (Exception) error.get();
		}
		return result.get();
	}

	/** For actions that open a modal dialog: the Swing thread stays in it until it is closed. */
	public static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	public static void waitFor(String what, long millis, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (onEdt(() -> condition.getAsBoolean())) {
				return;
			}
			Thread.sleep(100);
		}
		fail("timed out waiting for " + what);
	}

	/** The showing dialog of the given type, once it appears. */
	@SuppressWarnings("unchecked")
	public static <T extends Window> T waitWindow(Class<T> type) throws Exception {
		AtomicReference<T> found = new AtomicReference<>();
		waitFor(type.getSimpleName(), 10000, () -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					found.set((T) w);
					return true;
				}
			}
			return false;
		});
		return found.get();
	}

	/** The message of the showing option pane, after pressing its button with the given text. */
	public static String answerOption(String buttonText) throws Exception {
		JOptionPane pane = waitOptionPane();
		later(() -> find(pane, JButton.class, buttonText).doClick());
		return String.valueOf(pane.getMessage());
	}

	/** Types the text into the showing input dialog and presses OK. */
	public static void answerInput(String text) throws Exception {
		JOptionPane pane = waitOptionPane();
		later(() -> {
			find(pane, javax.swing.JTextField.class, null).setText(text);
			find(pane, JButton.class, "OK").doClick();
		});
	}

	private static JOptionPane waitOptionPane() throws Exception {
		AtomicReference<JOptionPane> found = new AtomicReference<>();
		waitFor("a message dialog", 10000, () -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					found.set((JOptionPane) ((JDialog) w).getContentPane().getComponent(0));
					return true;
				}
			}
			return false;
		});
		return found.get();
	}

	/** The first component of the type inside c, a button only with the given text. */
	private static <T> T find(java.awt.Container c, Class<T> type, String text) {
		for (java.awt.Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof java.awt.Container) {
				T b = find((java.awt.Container) child, type, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Presses a button that opens the login or password dialog and fills it in. */
	public static <T extends LoginDialog> T fillLogin(Class<T> type, JButton opener, String user, String password)
			throws Exception {
		later(opener::doClick);
		T dialog = waitWindow(type);
		doOnEdt(() -> {
			dialog.tfUsername.setText(user);
			dialog.pfPassword.setText(password);
		});
		return dialog;
	}

	/** Logs in through the top Login button and its dialog. */
	public static void login(ITE ite, String user, String password) throws Exception {
		LoginDialog dialog = fillLogin(LoginDialog.class, ((TopButtonPanel2) field(ite, "loginPanel")).button, user,
				password);
		doOnEdt(dialog.btnLogin::doClick);
		JTabbedPane tabs = (JTabbedPane) field(ite, "tabbedPane");
		waitFor("the login tabs", 10000, () -> tabs.getTabCount() == 9);
	}

	/** Selects a tab as a user's click does. */
	public static void openTab(ITE ite, int index) throws Exception {
		doOnEdt(() -> ((JTabbedPane) field(ite, "tabbedPane")).setSelectedIndex(index));
	}

	public static Object field(Object target, String name) {
		try {
			Class<?> c = target.getClass();
			while (c != null) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f.get(target);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
				}
			}
			throw new IllegalArgumentException(name);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Calls a method that the program itself calls but does not make public. */
	public static Object call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
		Class<?> c = target.getClass();
		while (c != null) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				return m.invoke(target, args);
			} catch (NoSuchMethodException e) {
				c = c.getSuperclass();
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** The device stand-in from stubs/, with the lines it printed. */
	public static class StandIn {
		private final Process process;
		private final List<String> lines = new ArrayList<>();

		public StandIn(String... devices) throws Exception {
			List<String> cmd = new ArrayList<>();
			cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
			cmd.add(new File(System.getProperty("project.basedir"), "stubs/DeviceStandIn.java").getPath());
			for (String d : devices) {
				cmd.add(d);
			}
			process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			Thread reader = new Thread(() -> {
				try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
					String line;
					while ((line = in.readLine()) != null) {
						synchronized (lines) {
							lines.add(line);
						}
					}
				} catch (IOException e) {
					// the process ended
				}
			});
			reader.setDaemon(true);
			reader.start();
			waitLine(devices.length + " devices listening", 30000, () -> count(" on 127.") == devices.length);
		}

		/** Tx on 127.0.0.2, Rx on 127.0.0.3 and 127.0.0.4. */
		public static StandIn oneTxTwoRx() throws Exception {
			return new StandIn("tx:" + TX, "rx:" + RX1, "rx:" + RX2);
		}

		public int count(String part) {
			synchronized (lines) {
				return (int) lines.stream().filter(l -> l.contains(part)).count();
			}
		}

		public int mark() {
			synchronized (lines) {
				return lines.size();
			}
		}

		/** Whether a line printed after the mark contains the text. */
		public boolean saidSince(int mark, String part) {
			synchronized (lines) {
				return lines.subList(mark, lines.size()).stream().anyMatch(l -> l.contains(part));
			}
		}

		public void waitSaid(int mark, String part) throws Exception {
			waitLine(part, 15000, () -> saidSince(mark, part));
		}

		private static void waitLine(String what, long millis, BooleanSupplier condition) throws Exception {
			long end = System.currentTimeMillis() + millis;
			while (!condition.getAsBoolean()) {
				if (System.currentTimeMillis() > end) {
					fail("stand-in did not print: " + what);
				}
				Thread.sleep(100);
			}
		}

		public void stop() throws Exception {
			process.destroy();
			process.waitFor();
		}
	}
}
