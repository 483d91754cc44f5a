/*
 * Builds a modal username and password dialog and reports through succeeded whether the pair was
 * accepted. Enter in the username field moves focus on; Enter in the password field or the Login
 * button runs alLogin, which asks the overridable doLogin and then either closes the dialog or
 * shows an error and clears both fields. Because the dialog is modal, showing it blocks until
 * dispose, after which isSucceeded and the getters can be read. refreshIl8n replaces the built-in
 * English texts and also lets the error message be translated.
 */
package com.brirovia.form.login;

import com.brirovia.form.il8nStr;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginDialog extends JDialog
{
	private static final long	serialVersionUID	= 1L;

	public final Logger LOGGER = LoggerFactory.getLogger(getClass().getName());

	/**
	 * Stays null until refreshIl8n gets a non-null value; alLogin checks it and falls back to
	 * English text.
	 */
	protected il8nStr il8n;			// Internationlism.

	public JPanel panelInput;
	public JLabel lbUsername;
	public JTextField tfUsername;	// Input username.
	public JLabel lbPassword;
	public JPasswordField pfPassword;	// Input password.
	public JButton btnLogin;
	public JButton btnCancel;
	/**
	 * Within this class only alLogin sets it; Cancel leaves it alone, so it remains false unless a
	 * login was accepted.
	 */
	public boolean succeeded;

	/**
	 * Construct a login dialog.
	 * @param parent
	 */
	public LoginDialog( Frame parent ) {
		super( parent, "Login", true );

		setTitle( "Login" );

		lbUsername = new JLabel( "Username: " );
		tfUsername = new JTextField( 20 );

		lbPassword = new JLabel( "Password: " );
		pfPassword = new JPasswordField( 20 );

		panelInput = new JPanel();

		// Add controls to input panel.
		panelInput.add( lbUsername );
		panelInput.add( tfUsername );
		panelInput.add( lbPassword );
		panelInput.add( pfPassword );

		btnLogin = new JButton( "Login" );
		btnCancel = new JButton( "Cancel" );
		JPanel bp = new JPanel();
		bp.add( btnCancel );
		bp.add( btnLogin );

		getContentPane().add( panelInput, BorderLayout.CENTER );
		getContentPane().add( bp, BorderLayout.PAGE_END );

		//**** set layout

		GridBagLayout gbl = new GridBagLayout();
		// The controls were added under the panel's default layout; GridBagLayout looks
		// constraints up when it lays out, so recording them after the adds works because pack
		// runs afterwards.
		panelInput.setLayout( gbl );

		// One constraints object serves all four components; setConstraints stores a copy, so
		// changing cs afterwards does not alter components already set.
		GridBagConstraints cs = new GridBagConstraints();
		cs.fill = GridBagConstraints.HORIZONTAL;

		cs.gridx = 0;
		cs.gridy = 0;
		cs.gridwidth = 1;
		gbl.setConstraints( lbUsername, cs );
		cs.gridx = 1;
		cs.gridy = 0;
		cs.gridwidth = 2;
		gbl.setConstraints( tfUsername, cs );
		cs.gridx = 0;
		cs.gridy = 1;
		cs.gridwidth = 1;
		gbl.setConstraints( lbPassword, cs );
		cs.gridx = 1;
		cs.gridy = 1;
		cs.gridwidth = 2;
		gbl.setConstraints( pfPassword, cs );

		//**** set action.

		tfUsername.addActionListener( alNextFocus );
		pfPassword.addActionListener( alLogin );

		btnLogin.addActionListener( alLogin );
		btnCancel.addActionListener( alCancel );

		pack();
		setResizable( true );
		setLocationRelativeTo( parent );	// Position at center.
	}

	public String getUsername() {
		// Surrounding spaces are dropped, so "  bob " is passed on as "bob".
		return tfUsername.getText().trim();
	}

	public String getPassword() {
		return new String( pfPassword.getPassword() );
	}

	public boolean isSucceeded() {
		return succeeded;
	}

	/**
	 * Confirm the username and password correct or not.
	 * Application can extend this dialog and override this method.
	 * @param username
	 * @param password
	 * @return
	 */
	protected boolean doLogin( String username, String password ) {
		// The default accepts every pair, including empty ones, so without an override any input
		// closes the dialog with succeeded true.
		return true;
	}

	/**
	 * Confirm on click login button.
	 */
	protected ActionListener alLogin = new ActionListener() {
		@Override
		public void actionPerformed( ActionEvent e ) {
			if ( doLogin(getUsername(), getPassword()) ) {
				succeeded = true;
				dispose();
			} else {
				if ( il8n != null ) {
					JOptionPane.showMessageDialog( LoginDialog.this, il8n.getString( "InvalidUsernameOrPassword", "Invalid username or password" ), il8n.getString( "Login", "Login" ), JOptionPane.ERROR_MESSAGE );
				} else {
					JOptionPane.showMessageDialog( LoginDialog.this, "Invalid username or password", "Login", JOptionPane.ERROR_MESSAGE );
				}
				// On rejection the dialog stays open and both fields are emptied for another try.
				tfUsername.setText("");
				pfPassword.setText("");
				succeeded = false;
			}
		}
	};

	/**
	 * User click cancel button.
	 * Application can extend it and override this method.
	 */
	protected void doCancel() {}

	private ActionListener alCancel = new ActionListener() {
		@Override
		public void actionPerformed( ActionEvent e ) {
			doCancel();
			// doCancel runs before dispose, so an override can still read the field contents.
			dispose();
		}
	};

	private void focusNextComponent() {
		KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		manager.focusNextComponent();
	}

	/**
	 * When press enter key, focus will move to next component.
	 */
	protected ActionListener alNextFocus = new ActionListener() {
		@Override
		public void actionPerformed( ActionEvent e ) {
			focusNextComponent();
		}
	};

	/**
	 * Refresh dialog internationlism.
	 * @param il8n internationlism object.
	 */
	public void refreshIl8n( il8nStr il8n ) {
		// A null argument leaves both the current texts and the stored il8n unchanged.
		if ( il8n == null ) return;

		this.il8n = il8n;
		setTitle( il8n.getString( "Login", "Login" ) );
		lbUsername.setText( il8n.getString( "Username", "Username" ) + ": " );
		lbPassword.setText( il8n.getString( "Password", "Password" ) + ": " );
		btnLogin.setText( il8n.getString("Login", "Login" ) );
		btnCancel.setText( il8n.getString("Cancel", "Cancel" ) );
	}
}
