INSERT INTO login_user (username, password) VALUES ('admin', '21232f297a57a5a743894a0e4a801fc3')
