/*
 * Reuses the login dialog as a change-password form: two password rows are appended below the
 * existing ones, the username field is disabled and the Login button is rewired to alConfirm.
 * alConfirm first requires the new and confirm entries to match, then treats an unchanged password
 * as success without calling doConfirm, and otherwise accepts only when the overridable doConfirm
 * returns true. The result is reported through the inherited succeeded flag.
 */
package com.brirovia.form.login;

import com.brirovia.form.il8nStr;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class PasswordConfirmDialog extends LoginDialog
{
	private static final long serialVersionUID = 1L;

	public JLabel lbPasswordConfirm;
	public JPasswordField pfPasswordConfirm;

	public JLabel lbPasswordNew;
	public JPasswordField pfPasswordNew;

	/**
	 * Construct a password modify dialog.
	 * @param parent
	 */
	public PasswordConfirmDialog( Frame parent ) {
		super( parent );

		lbPasswordNew = new JLabel ( "New password: " );
		pfPasswordNew = new JPasswordField( 20 );

		lbPasswordConfirm = new JLabel( "Confirm new password: " );
		pfPasswordConfirm = new JPasswordField( 20 );

		// Add controls to input panel.
		panelInput.add( lbPasswordNew );
		panelInput.add( pfPasswordNew );
		panelInput.add( lbPasswordConfirm );
		panelInput.add( pfPasswordConfirm );

		//**** set layout

		GridBagLayout gbl = (GridBagLayout) panelInput.getLayout();
		GridBagConstraints cs = new GridBagConstraints();
		cs.fill = GridBagConstraints.HORIZONTAL;

		cs.gridx = 0;
		cs.gridy = 2;
		cs.gridwidth = 1;
		gbl.setConstraints( lbPasswordNew, cs );
		cs.gridx = 1;
		cs.gridy = 2;
		cs.gridwidth = 2;
		gbl.setConstraints( pfPasswordNew, cs );
		cs.gridx = 0;
		cs.gridy = 3;
		cs.gridwidth = 1;
		gbl.setConstraints( lbPasswordConfirm, cs );
		cs.gridx = 1;
		cs.gridy = 3;
		cs.gridwidth = 2;
		gbl.setConstraints( pfPasswordConfirm, cs );

		//**** set action.

		pfPasswordNew.addActionListener( alNextFocus );
		pfPasswordConfirm.addActionListener( alNextFocus );
		// Disabled, so getUsername returns whatever text the caller put in the field, or an empty
		// string if none.
		tfUsername.setEnabled( false );

		btnLogin.setText("Ok");
		// Removal uses the same alLogin instance that was registered, so the button stops running
		// doLogin; alConfirm, a field initializer, is already set at this point.
		btnLogin.removeActionListener( alLogin );
		btnLogin.addActionListener( alConfirm );
	}

	public String getPasswordNew() {
		return new String( pfPasswordNew.getPassword() );
	}

	public String getPasswordConfirm() {
		return new String( pfPasswordConfirm.getPassword() );
	}

	/**
	 * Confirm the password change.
	 * Application can extend this dialog and override this method.
	 * @param username
	 * @param password
	 * @param passwordNew
	 * @return
	 */
	protected boolean doConfirm( String username, String password, String passwordNew ) {
		return true;
	}

	/**
	 * Confirm user's information.
	 */
	private ActionListener alConfirm = new ActionListener() {
		@Override
		public void actionPerformed( ActionEvent e ) {
			// Checked first: new "abc" with confirm "abd" shows the error and keeps the dialog
			// open with every field left as typed.
			if ( ! getPasswordNew().equals( getPasswordConfirm() ) ) {
				if ( il8n != null ) {
					JOptionPane.showMessageDialog( PasswordConfirmDialog.this, il8n.getString("NewPasswordIsNotEqualConfirmPassword", "New password is not equal confirm password."), il8n.getString("ModifyPassword", "Modify password"), JOptionPane.ERROR_MESSAGE );
				} else {
					JOptionPane.showMessageDialog( PasswordConfirmDialog.this, "New password is not equal confirm password.", "Modify password", JOptionPane.ERROR_MESSAGE );
				}

				succeeded = false;
				return;
			}

			// When the new password equals the old one, doConfirm is skipped, succeeded becomes
			// true and the dialog closes.
			if ( getPassword().equals( getPasswordNew()) ) {
				succeeded = true;
				dispose();
			} else if ( doConfirm( getUsername(), getPassword(), getPasswordNew() ) ) {
				succeeded = true;
				dispose();
			} else {
				// A rejected doConfirm keeps the dialog open and shows no message.
				succeeded = false;
			}
		}
	};

	/**
	 * Refresh dialog internationlism.
	 * @param il8n internationlism object.
	 */
	@Override
	public void refreshIl8n( il8nStr il8n ) {
		// Checked here as well, because super returning early would not stop the lines below from
		// dereferencing il8n.
		if ( il8n == null ) return;

		super.refreshIl8n( il8n );
		lbPasswordNew.setText( il8n.getString( "NewPassword", "New password" ) + ": " );
		lbPasswordConfirm.setText( il8n.getString( "ConfirmNewPassword","Confirm new password" ) + ": " );
		// Runs after super.refreshIl8n, which sets this button to the Login text, so this order
		// keeps it reading Ok.
		btnLogin.setText( il8n.getString("Ok", "Ok" ) );
	}
}
