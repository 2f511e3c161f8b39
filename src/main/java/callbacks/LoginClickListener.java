/*
 * Reads the login form only when the button is tapped, so the latest text is sent; action is fixed
 * per button, and every value except 0 means log in.
 */
package callbacks;

import android.view.View;

import com.dalmedor.a_common.LoginActivity;

import app.support.ServiceAdapter;

/**
 * action 0 closes the login screen; 1 locks the form and sends email and password, the outcome going
 * to a ServiceAdapter (login kind).
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int action;

    public LoginClickListener(LoginActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            activity.finish();
            return;
        }
        activity.setLoading(true);
        // The email is trimmed, but the password is sent exactly as typed, spaces included.
        String email = String.valueOf(activity.emailInput.getText()).trim();
        String password = String.valueOf(activity.passwordInput.getText());
        activity.userHelper.login(email, password).enqueue(new ServiceAdapter(activity, 16));
    }
}
