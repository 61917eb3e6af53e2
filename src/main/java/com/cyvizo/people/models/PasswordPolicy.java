package com.cyvizo.people.models;

/**
 * The rules told to the user by error_passw_change and error_login_change. The callers check the
 * 8 to 16 character length of a username themselves.
 */
public class PasswordPolicy {
	//---------------------------------------
	// A strong password has at least 8 characters, a lower-case letter, an upper-case letter and a digit.
	public static boolean strongPolicy(String password) {
		// matches() tests the whole string, so each class is wrapped in .* to match anywhere.
		// There is no upper length limit.
		return password != null && password.length() >= 8 && password.matches(".*[a-z].*")
				&& password.matches(".*[A-Z].*") && password.matches(".*[0-9].*");
	}
	//---------------------------------------
	// A username starts with a letter and holds only letters, digits, '.', '_' and '-'.
	public static boolean usernameOk(String username) {
		// An empty or null username fails, because a leading letter is required.
		return username != null && username.matches("[A-Za-z][A-Za-z0-9._-]*");
	}
}
